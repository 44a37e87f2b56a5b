/*
 * Checked exception signalling that a save was cancelled, with or without a message.
 */
package com.ibm.etools.webedit.editor.page;

public class SaveCanceledException extends Exception {
	public SaveCanceledException() {
		super();
	}
	
	public SaveCanceledException(String message) {
		super(message);
	}
}
