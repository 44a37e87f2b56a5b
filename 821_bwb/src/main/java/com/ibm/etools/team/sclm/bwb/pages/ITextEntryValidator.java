package com.ibm.etools.team.sclm.bwb.pages;

import org.eclipse.swt.widgets.Text;

/**
 * Checks what the user entered in a text field of a dialog, and gives the dialog's title, its
 * message and the message shown for a wrong entry.
 */
public interface ITextEntryValidator {

	public String getTitle();

	public String getMessage();

	public String getErrorMessage();

	/** Whether the entry in the field is acceptable. */
	public boolean validEntry(Text text);
}
