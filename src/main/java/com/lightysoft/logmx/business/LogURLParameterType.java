package com.lightysoft.logmx.business;

/**
 * The kind of value a LogURL parameter holds.
 */
public enum LogURLParameterType {
	STRING, FILEPATH
}
