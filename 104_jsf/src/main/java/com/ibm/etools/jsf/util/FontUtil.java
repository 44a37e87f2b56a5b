/*
 * Lazily builds one sorted, read-only list of distinct scalable font face names from the default
 * display, caches it in a static field, and returns that same list on later calls.
 */
package com.ibm.etools.jsf.util;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class FontUtil {
	private static List faceNames = null;
	public static List getFaceNames() {
		if (faceNames == null) {
			Display display = Display.getDefault();
			FontData [] fontdatas = display.getFontList(null, true);
			faceNames = new Vector(fontdatas.length);
			for (int i = 0; i < fontdatas.length; i++) {
				FontData fontdata = fontdatas [i];
				// Scanning stops at the first null entry.
				if (fontdata == null)
					break;
				String name = null;
				name = (String) null;
				name = fontdata.getName();
				if (name != null && !faceNames.contains(name))
					faceNames.add(name);
			}
			Collections.sort(faceNames);
			faceNames = Collections.unmodifiableList(faceNames);
		}
		return faceNames;
	}
}
