/*
 * Stand-in for HttpProcessor of the maker's commons library, which no registry serves:
 * only the members this project calls.
 */
package com.misaza.commons.http;

import java.util.List;

public interface HttpProcessor {

	/** POSTs the params (NameValuePair) as a form and returns the answer's body. */
	String post(String url, List params) throws Exception;

	void closeIdleConnection();
}
