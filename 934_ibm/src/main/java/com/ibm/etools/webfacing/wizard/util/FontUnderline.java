package com.ibm.etools.webfacing.wizard.util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.swt.graphics.FontData;

/**
 * The underline flag of a font choice. SWT's FontData carries underline only in the Windows
 * port's native font record, so the flag is kept here beside the FontData.
 */
public class FontUnderline {

	private static final Map<FontData, Boolean> UNDERLINED = Collections.synchronizedMap(new WeakHashMap<FontData, Boolean>());

	public static void set(FontData fontData) {
		UNDERLINED.put(fontData, Boolean.TRUE);
	}

	public static boolean isSet(FontData fontData) {
		return fontData != null && UNDERLINED.containsKey(fontData);
	}
}
