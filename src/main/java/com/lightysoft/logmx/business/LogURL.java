package com.lightysoft.logmx.business;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An sftp URL, {@code sftp://user[:password]@host[:port]/path[?Name=value&...]}, held as named
 * parameters: Host, Port, User, Password, File and each query parameter.
 */
public class LogURL {
	private static final Pattern SFTP_URL = Pattern
			.compile("sftp://([^:@/]+)(?::([^/?]*))?@([^@:/?]+)(?::(\\d+))?(/[^?]*)?(?:\\?(.*))?");
	private static final List<String> PARTS = Arrays.asList("User", "Password", "Host", "Port", "File");

	private final List<LogURLParameter> parameters = new ArrayList<>();

	public LogURL(String url) throws MalformedURLException {
		Matcher m = SFTP_URL.matcher(url);
		if (!m.matches()) {
			throw new MalformedURLException("Not an sftp://user[:password]@host[:port]/path URL: " + url);
		}
		for (int i = 0; i < PARTS.size(); i++) {
			if (m.group(i + 1) != null) {
				add(PARTS.get(i), i == 4 ? LogURLParameterType.FILEPATH : LogURLParameterType.STRING, m.group(i + 1));
			}
		}
		if (m.group(6) != null) {
			for (String pair : m.group(6).split("&")) {
				String[] nameValue = pair.split("=", 2);
				add(nameValue[0], LogURLParameterType.STRING, nameValue.length > 1 ? nameValue[1] : null);
			}
		}
	}

	private void add(String name, LogURLParameterType type, String value) {
		LogURLParameter p = new LogURLParameter(name, type);
		p.setValue(value);
		addParameter(p);
	}

	/**
	 * @return the parameter of that name, or null
	 */
	public LogURLParameter getParameter(String name) {
		for (LogURLParameter p : parameters) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	public void addParameter(LogURLParameter p) {
		parameters.add(p);
	}

	private String value(String name) {
		LogURLParameter p = getParameter(name);
		return p == null ? null : p.getValue();
	}

	/**
	 * @return the URL written back from its parameters
	 */
	@Override
	public String toString() {
		StringBuilder url = new StringBuilder("sftp://").append(value("User"));
		if (value("Password") != null) {
			url.append(':').append(value("Password"));
		}
		url.append('@').append(value("Host"));
		if (value("Port") != null) {
			url.append(':').append(value("Port"));
		}
		String file = value("File");
		if (file != null) {
			url.append(file.startsWith("/") ? "" : "/").append(file);
		}
		char separator = '?';
		for (LogURLParameter p : parameters) {
			if (!PARTS.contains(p.getName())) {
				url.append(separator).append(p.getName());
				if (p.getValue() != null) {
					url.append('=').append(p.getValue());
				}
				separator = '&';
			}
		}
		return url.toString();
	}
}
