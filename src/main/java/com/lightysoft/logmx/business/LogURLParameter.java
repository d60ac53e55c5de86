package com.lightysoft.logmx.business;

/**
 * One named parameter of a LogURL.
 */
public class LogURLParameter {
	private final String name;
	private final LogURLParameterType type;
	private String value;

	public LogURLParameter(String name, LogURLParameterType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
