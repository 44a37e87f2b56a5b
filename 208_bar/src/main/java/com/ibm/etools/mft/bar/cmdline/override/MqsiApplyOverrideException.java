/*
 * Written for this build: the apply-override command's failure (its message has been posted
 * already when it is thrown), as 209_bar's MqsiCreateBarException for the create command.
 */
package com.ibm.etools.mft.bar.cmdline.override;

public class MqsiApplyOverrideException extends Exception {

	private static final long serialVersionUID = 1L;

	public MqsiApplyOverrideException() {
	}

	public MqsiApplyOverrideException(String message) {
		super(message);
	}
}
