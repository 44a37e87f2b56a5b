package com.ibm.etools.webedit.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/** Font face names for the font pickers of the attributes view. */
public class FontUtil {
	/** The generic families of CSS, offered when no display can be asked for its fonts. */
	private static final String[] GENERIC = {"serif", "sans-serif", "cursive", "fantasy", "monospace"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private FontUtil() {
	}

	/**
	 * The face names of the fonts installed on this machine (scalable and bitmap), each once,
	 * sorted ignoring case; the generic families when called outside the user-interface thread.
	 */
	public static List getFaceNames() {
		List names = new ArrayList();
		Display display = Display.getCurrent();
		if (display == null) {
			for (int i = 0; i < GENERIC.length; i++)
				names.add(GENERIC[i]);
			return names;
		}
		addNames(names, display.getFontList(null, true));
		addNames(names, display.getFontList(null, false));
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	private static void addNames(List names, FontData[] fonts) {
		for (int i = 0; fonts != null && i < fonts.length; i++) {
			String name = fonts[i].getName();
			if (name != null && name.length() > 0 && !names.contains(name))
				names.add(name);
		}
	}
}
