// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): what the runtime asks its host (server API) for.
package com.ibm.phpj.sapi;

public abstract class SAPICallbacks {

	/** An error the script or runtime reported, in the runtime encoding. */
	public void logError(byte[] message) {
		System.err.println(new String(message));
	}

	/** The value of an environment variable, or null. */
	public String getEnv(String name) {
		return null;
	}
}
