/*
 * Displays a formatted version of a string but hands back the original string as long as the user
 * leaves the text unchanged.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

public class FormatStringPart extends AVStringPart {

	private String rawString;
	private String displayString;

	public FormatStringPart(AVData dc, Composite parent, String columnTitle) {
		super(dc, parent, columnTitle);
	}

	public String getString() {
		String string = text.getText();
		// Unchanged text returns the raw string given to setString, not its formatted display
		// form; edited text that is empty returns null.
		if (StringUtil.compare(string, displayString)) {
			return rawString;
		}
		if (string == null || string.length() <= 0) {
			return null;
		}
		return string;
	}

	public void reset() {
		super.reset();
		// Cleared so that a later unchanged field isn't mapped back to a stale raw string.
		rawString = null;
		displayString = null;
	}

	public void setString(String string) {
		rawString = string;
		displayString = StringUtil.formatText(rawString);
		super.setString(displayString);
	}
}
