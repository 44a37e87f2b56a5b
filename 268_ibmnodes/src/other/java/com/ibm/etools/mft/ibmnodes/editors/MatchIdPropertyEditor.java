/*
 * Edits a match identifier as text and stores the literal "no" when the field is empty. getValue
 * and setCurrentValue translate between the two forms, so a stored "no" shows as an empty field
 * and an empty field is saved as "no". isValid accepts empty text unless the property is required.
 * Otherwise it requires an even number of hexadecimal characters, at most 48, in either case.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.AbstractStringPropertyEditor;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class MatchIdPropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	private static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes.eb";
	private static final String PROPERTY_QUALIFIER =
		"MatchIdPropertyEditor.";
	private ResourceBundle editorBundle;
	public MatchIdPropertyEditor() {
		super();
		Plugin plugin = Platform.getPlugin(PLUGIN_ID);
		ResourceBundle bundle = plugin.getDescriptor().getResourceBundle();
		this.editorBundle = bundle;
	}
	public Object getValue() {
		String matchid = (String)super.getValue();
		// Saving empty text as "no" mirrors setCurrentValue, so the value round-trips back to an
		// empty field.
		if (matchid.equals("")) {
			return "no";
		}
		return matchid;
	}
	public void setCurrentValue(Object newValue) {
		if (newValue != null
			&& ((String)newValue).equals("no")) {
			newValue = "";
		}
		super.setCurrentValue(newValue);
	}
	public String isValid() {
		if (this.text != null) {
			String tmp = this.text.getText();
			if (tmp.equals("")) {
				if (required) {
					return this.editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				} else {
					return null;
				}
			}
			String errorMsg =
				this.editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			// at most 48 hex digits, in pairs
			int lngth = tmp.length();
			// For example, 50 characters fail here, and "abc" fails the next test because its
			// length is odd.
			if (lngth > 48) {
				return errorMsg;
			} else if ((lngth % 2) != 0) {
				return errorMsg;
			}
			// Lowercasing lets "AB" and "ab" pass the same range test; "0aF1" passes, while "0g"
			// fails because g lies past f.
			tmp = tmp.toLowerCase();
			for (int i = 0; i < tmp.length(); i++) {
				char c = tmp.charAt(i);
				if (!Character.isLetterOrDigit(c)) {
					return errorMsg;
				}
				if (Character.isLetter(c) && ((c < 'a') || (c > 'f'))) {
					return errorMsg;
				}
			}
		}
		return null;
	}
}
