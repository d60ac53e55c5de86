package com.lightysoft.logmx.business;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of a log source.
 */
public class Entry implements LogEntry, Cloneable {
	/**
	 * Severity rank used by the level tree: TRACE/DEBUG 1, INFO 2, WARN 3, ERROR 4, FATAL 5, other 0
	 */
	public int level;

	/**
	 * The index, zero-padded to a fixed width, so that string order is file order
	 */
	public String id;

	protected int index;
	protected String date;
	protected String thread;
	protected String emitter;
	protected String levelText;
	protected String message;
	protected Map<String, Object> userDefinedFields = new HashMap<>();

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public String getDate() {
		return date;
	}

	@Override
	public String getThread() {
		return thread;
	}

	@Override
	public String getEmitter() {
		return emitter;
	}

	@Override
	public String getLevel() {
		return levelText;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public Map<String, Object> getUserDefinedFields() {
		return userDefinedFields;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
