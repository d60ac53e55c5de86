package com.lightysoft.logmx.mgr;

import java.util.List;

/**
 * A source that derives trace elements from its entries' stack traces.
 */
public interface TraceElementProvider {
	List getTraceElements();
}
