/*
 * Checked exception declared by SaveAsPreparation.configureDefaultSave, with an optional message.
 */
package com.ibm.etools.webedit.common.page;

public class SaveCanceledException extends Exception {
	
	public SaveCanceledException() {
		super();
	}

	public SaveCanceledException(String msg) {
		super(msg);
	}

}
