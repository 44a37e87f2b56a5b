// Stand-in for the integration developer's visual editor utilities (com.ibm.wbit.visual.utils.UIMnemonics, the
// maker's library): gives the items of a menu, and of its sub menus, mnemonics ('&' before a letter) that are
// unique within each menu level.
package com.ibm.wbit.visual.utils;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class UIMnemonics {

	public static final char MNEMONIC_CHAR = '&';

	/**
	 * Sets mnemonics on the menu's items and, recursively, its sub menus. Items that have one keep
	 * it unless <code>replaceExistingMnemonics</code>; the others get the first letter or digit of
	 * their text not yet taken on that level (none when all are taken). The accelerator text after
	 * a tab is left as it is.
	 */
	public static void setMenuMnemonics(Menu menu, boolean replaceExistingMnemonics) {
		if (menu == null || menu.isDisposed())
			return;
		MenuItem[] items = menu.getItems();
		Set<Character> taken = new HashSet<Character>();
		String[] labels = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			String text = items[i].getText();
			int tab = text.indexOf('\t');
			labels[i] = tab < 0 ? text : text.substring(0, tab);
			if (replaceExistingMnemonics) {
				labels[i] = removeMnemonic(labels[i]);
			} else {
				char existing = mnemonicOf(labels[i]);
				if (existing != 0)
					taken.add(Character.toLowerCase(existing));
			}
		}
		for (int i = 0; i < items.length; i++) {
			String label = labels[i];
			if (label.length() > 0 && mnemonicOf(label) == 0) {
				for (int c = 0; c < label.length(); c++) {
					char ch = label.charAt(c);
					if (Character.isLetterOrDigit(ch) && taken.add(Character.toLowerCase(ch))) {
						label = label.substring(0, c) + MNEMONIC_CHAR + label.substring(c);
						break;
					}
				}
			}
			String text = items[i].getText();
			int tab = text.indexOf('\t');
			String newText = tab < 0 ? label : label + text.substring(tab);
			if (!newText.equals(text))
				items[i].setText(newText);
			if (items[i].getMenu() != null)
				setMenuMnemonics(items[i].getMenu(), replaceExistingMnemonics);
		}
	}

	/** The label without its mnemonic marks ("&&" stays a literal '&'). */
	public static String removeMnemonic(String label) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < label.length(); i++) {
			char c = label.charAt(i);
			if (c == MNEMONIC_CHAR && i + 1 < label.length() && label.charAt(i + 1) == MNEMONIC_CHAR) {
				b.append("&&"); //$NON-NLS-1$
				i++;
			} else if (c != MNEMONIC_CHAR) {
				b.append(c);
			}
		}
		return b.toString();
	}

	private static char mnemonicOf(String label) {
		for (int i = 0; i < label.length() - 1; i++) {
			if (label.charAt(i) == MNEMONIC_CHAR) {
				if (label.charAt(i + 1) != MNEMONIC_CHAR)
					return label.charAt(i + 1);
				i++;
			}
		}
		return 0;
	}
}
