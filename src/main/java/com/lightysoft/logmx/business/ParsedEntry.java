package com.lightysoft.logmx.business;

/**
 * An entry filled by the log parser.
 */
public class ParsedEntry extends Entry {
	public void setIndex(int index) {
		this.index = index;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setThread(String thread) {
		this.thread = thread;
	}

	public void setEmitter(String emitter) {
		this.emitter = emitter;
	}

	public void setLevel(String levelText) {
		this.levelText = levelText;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
