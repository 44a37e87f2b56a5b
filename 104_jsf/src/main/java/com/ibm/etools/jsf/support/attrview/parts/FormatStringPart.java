/*
 * Shows a formatted version of a raw string in the text field. Reading it back returns the raw
 * string as long as the user has not changed the formatted text.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.StringUtil;

import org.eclipse.swt.widgets.Composite;

public class FormatStringPart extends StringPart {
	private String rawString;
	private String displayString;
	public FormatStringPart(Composite parent, String name) {
		super(parent, name);
	}

	/**
	 * Text equal to the formatted display gives back rawString. Edited text is returned as typed,
	 * and empty text gives null.
	 */
	public String getString() {
		String s = super.text.getText();
		
		if (StringUtil.compare(s, displayString))
			return rawString;
		else if (s != null && s.length() > 0)
			return s;
		else
			return null;
	}	

	/**
	 * Both cached strings are cleared so that a later getString cannot return a stale raw value.
	 */
	public void reset() {
		super.reset();
		this.rawString = null;
		this.displayString = null;
	}
	public void setString(String string) {
		rawString = string;
		displayString = StringUtil.formatText(rawString);
		super.setString(displayString );
	}
	
}
