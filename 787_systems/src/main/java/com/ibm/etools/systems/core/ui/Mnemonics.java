package com.ibm.etools.systems.core.ui;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Gives the buttons and labels of a composite unique mnemonics: an ampersand before the first
 * letter of each text not taken yet (on a preference page, the letters of Restore Defaults and
 * Apply are taken).
 */
public class Mnemonics {

	private final Set used = new HashSet();

	public Mnemonics setOnPreferencePage(boolean page) {
		if (page) {
			used.add(Character.valueOf('d'));
			used.add(Character.valueOf('a'));
		}
		return this;
	}

	/** Sets a mnemonic on each button and label of the composite and its children. */
	public void setMnemonics(Composite parent) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			Control c = children[i];
			if (c instanceof Button)
				((Button) c).setText(setUniqueMnemonic(((Button) c).getText()));
			else if (c instanceof Label)
				((Label) c).setText(setUniqueMnemonic(((Label) c).getText()));
			else if (c instanceof Composite)
				setMnemonics((Composite) c);
		}
	}

	/** Frees the letter of the button's mnemonic for other controls (the button is going away). */
	public void removeMnemonic(Button button) {
		String text = button.getText();
		int at = text == null ? -1 : text.indexOf('&');
		if (at >= 0 && at + 1 < text.length())
			used.remove(Character.valueOf(Character.toLowerCase(text.charAt(at + 1))));
	}

	/** The text with a mnemonic on its first letter not taken yet; as it was when none is left. */
	public String setUniqueMnemonic(String text) {
		if (text == null || text.indexOf('&') >= 0)
			return text;
		for (int i = 0; i < text.length(); i++) {
			char c = Character.toLowerCase(text.charAt(i));
			if (Character.isLetterOrDigit(c) && used.add(Character.valueOf(c)))
				return text.substring(0, i) + '&' + text.substring(i);
		}
		return text;
	}
}
