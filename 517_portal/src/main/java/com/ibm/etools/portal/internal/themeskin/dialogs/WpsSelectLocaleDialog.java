package com.ibm.etools.portal.internal.themeskin.dialogs;

import java.util.Locale;
import java.util.TreeSet;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Lets the user tick locales (as locale strings such as "en" or "pt_BR") for the locale
 * attributes of the portal tags; the result is the ticked locale strings.
 */
public class WpsSelectLocaleDialog extends ListSelectionDialog {

	public WpsSelectLocaleDialog(Shell parent) {
		super(parent, getLocaleStrings(), new ArrayContentProvider(), new LabelProvider() {
			public String getText(Object element) {
				Locale l = toLocale((String) element);
				return element + " - " + l.getDisplayName(); //$NON-NLS-1$
			}
		}, Messages._UI_WpsSelectLocaleDialog_0);
		setTitle(Messages._UI_WpsSelectLocaleDialog_1);
	}

	/** The locales of the runtime, as sorted locale strings. */
	static String[] getLocaleStrings() {
		TreeSet set = new TreeSet();
		Locale[] locales = Locale.getAvailableLocales();
		for (int i = 0; i < locales.length; i++) {
			String s = locales[i].toString();
			if (s.length() > 0 && s.indexOf('#') < 0) {
				set.add(s);
			}
		}
		return (String[]) set.toArray(new String[set.size()]);
	}

	static Locale toLocale(String s) {
		String[] p = s.split("_", 3); //$NON-NLS-1$
		return p.length == 1 ? new Locale(p[0]) : p.length == 2 ? new Locale(p[0], p[1]) : new Locale(p[0], p[1], p[2]);
	}
}
