package com.ibm.etools.webedit.common.internal.utils;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Gives controls that show only an image (color and browse buttons) the name a screen reader
 * reads: the text of the label they stand for, without mnemonic ampersands.
 */
public class AccessibleUtil {

	private AccessibleUtil() {
	}

	public static void addAccessibleListener(Control control, final String name) {
		if (control == null || name == null)
			return;
		final String text = stripMnemonic(name);
		control.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = text;
			}
		});
	}

	static String stripMnemonic(String s) {
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				if (i + 1 < s.length() && s.charAt(i + 1) == '&') {
					b.append('&');
					i++;
				}
				continue;
			}
			b.append(c);
		}
		return b.toString().trim();
	}
}
