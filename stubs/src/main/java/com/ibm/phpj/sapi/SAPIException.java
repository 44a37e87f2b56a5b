// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): a failure of the runtime.
package com.ibm.phpj.sapi;

public class SAPIException extends Exception {

	private static final long serialVersionUID = 1L;

	public SAPIException(String message) {
		super(message);
	}

	public SAPIException(Throwable cause) {
		super(cause);
	}
}
