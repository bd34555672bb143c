/*
 * Stand-in for ProcessorConfig of the maker's commons library, which no registry serves:
 * only the fields this project sets.
 */
package com.misaza.commons.http;

public class ProcessorConfig {

	/** connect and read timeout, in milliseconds */
	public int timeout;

	public String userAgent;
}
