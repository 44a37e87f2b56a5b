/*
 * Holds a command's return code with its captured standard output and error text, as public fields
 * that toString renders.
 */
package com.ibm.etools.mft.eou.operations;

public final class EouCommandLineResult {
	
	public int rc;
	public String stdOut;
	public String stdErr;
	
	public EouCommandLineResult(int returnCode, String stdout, String stderr) {
		this.rc = returnCode;
		this.stdOut = stdout;
		this.stdErr = stderr;
	}

	public String toString() {
		// Brackets around each stream keep empty or whitespace-only output visible.
		return "EouCommandLineResult: rc=" + rc + "; stdout=[" + stdOut + "]; stderr=[" + stdErr + "]";
	}
}
