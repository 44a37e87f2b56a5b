/*
 * A Runnable that adds one line of text to a StyledText, or clears it when the message is null.
 * SWT widgets may only be used on their UI thread, so run must execute there.
 */
package com.ibm.etools.mft.admin.wizards.local;

import org.eclipse.swt.custom.StyledText;

public final class EouUpdateSummary implements Runnable {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
											"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
											"US Government Users Restricted Rights - Use,duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	private String message;
	private StyledText textbox;

	public EouUpdateSummary(String message, StyledText textbox) {
		this.message 	= message;
		this.textbox	= textbox;
	}

    public void run() {
		if (message != null) {
			textbox.append(message);
			textbox.append(textbox.getLineDelimiter());
			// Moves the caret to the end and scrolls it into view, so the newest line stays
			// visible.
			textbox.setSelection(textbox.getText().length());
			textbox.showSelection();
		} else {
			textbox.setText("");
		}
    }

}
