package com.ibm.etools.mft.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Gives the buttons and labels of a composite keyboard mnemonics ('&' before a letter), each a
 * letter not used by another control of the composite.
 */
public class UIMnemonics {

	public static final char MNEMONIC_CHAR = '&';

	private final Set<Character> used = new HashSet<Character>();
	private boolean applyMnemonicsToPrecedingLabels;

	/**
	 * Sets mnemonics on the composite's buttons and, when asked, on its labels (which pass the
	 * focus to the control after them).
	 */
	public static UIMnemonics setCompositeMnemonics(Composite composite, boolean applyMnemonicsToPrecedingLabels) {
		UIMnemonics mnemonics = new UIMnemonics();
		mnemonics.applyMnemonicsToPrecedingLabels = applyMnemonicsToPrecedingLabels;
		mnemonics.setMnemonics(composite);
		return mnemonics;
	}

	public void setMnemonics(Composite composite) {
		Control[] children = composite.getChildren();
		// mnemonics already given keep their letters
		for (Control child : children) {
			int at = getText(child) == null ? -1 : getText(child).indexOf(MNEMONIC_CHAR);
			if (at >= 0 && at + 1 < getText(child).length())
				used.add(Character.toLowerCase(getText(child).charAt(at + 1)));
		}
		for (Control child : children) {
			if (child instanceof Label && !applyMnemonicsToPrecedingLabels)
				continue;
			String text = getText(child);
			if (text == null || text.length() == 0 || text.indexOf(MNEMONIC_CHAR) >= 0)
				continue;
			String withMnemonic = addMnemonic(text);
			if (child instanceof Button)
				((Button) child).setText(withMnemonic);
			else
				((Label) child).setText(withMnemonic);
		}
	}

	/** The text with '&' before its first letter or digit not yet used; unchanged when all are used. */
	private String addMnemonic(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isLetterOrDigit(c) && used.add(Character.toLowerCase(c)))
				return text.substring(0, i) + MNEMONIC_CHAR + text.substring(i);
		}
		return text;
	}

	private static String getText(Control control) {
		if (control instanceof Button)
			return ((Button) control).getText();
		if (control instanceof Label)
			return ((Label) control).getText();
		return null;
	}
}
