package com.ibm.etools.rpe.internal.ui.browser;

/**
 * Exception indicating Safari not available 
 */
public class SafariUnavailableException extends Exception {
	/**
	 * Serializable id for this marker exception.
	 */
	private static final long serialVersionUID = 4598797038478771981L;

}
