package unnamed;

import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.business.LogURLParameter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jump host settings read from a LogURL's JumpHost parameter. The config is disabled unless that
 * parameter is present and non-empty.
 */
public final class JumpHostConfig {
	/** Whether JumpHost is enabled or not */
	public boolean enabled = false;
	/** User name on the jump host */
	public String jumpUser = null;
	/** Host name or IP address */
	public String jumpHost = null;
	/** Port on the jump host (default= 22) */
	public int jumpPort = 22;
	
	public JumpHostConfig() {
		
	}
	
	public JumpHostConfig(boolean enabled) {
		this.enabled = enabled;
	}

	
	/**
	 * The expected form is user@host:port. The groups are greedy, so "a@b@h:22" gives user "a@b"
	 * and host "h".
	 */
	private static final Pattern jumpHostPattern = Pattern.compile("^(.+)@(.+):(\\d+)$");
	
	/**
	 * Create and initialise an instance of JumpHostConfig based on the parameters from a LogURL.
	 * @param url - the LogURL whose parameters should be used
	 * @return The generated JumpHostConfig
	 */
	public static JumpHostConfig fromUrl(LogURL url) {
		JumpHostConfig jh = new JumpHostConfig();
		jh.enabled = false;
		LogURLParameter p = url.getParameter("JumpHost");
		// A missing or empty parameter yields a disabled config rather than an error.
		if (p == null || p.getValue() == null) { return jh; }
		String val = p.getValue();
		if (val == null || val.length() == 0) { return jh; }
		
		final Matcher m = jumpHostPattern.matcher(val);
		// A non-empty value that does not match the pattern stops the whole parse with an
		// exception.
		if (!m.matches()) throw new RuntimeException("Invalid JumpHost URL param: \"" + val + "\"");
		
		jh.enabled = true;
		jh.jumpUser = m.group(1);
		jh.jumpHost = m.group(2);
		// Digits too large for an int make parseInt throw. Values above 65535 that still fit in an
		// int are accepted.
		jh.jumpPort = Integer.parseInt(m.group(3), 10);
		
		return jh;
	}
}
