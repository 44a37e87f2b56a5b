package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CSS font-family value.
 */
public class FontFamilyUtil {

	/**
	 * The font faces of a font-family value in their order, without quotes; null for no value.
	 * A comma inside quotes belongs to the name.
	 */
	public static String[] getFaces(String family) {
		if (family == null || family.trim().length() == 0)
			return null;
		List faces = new ArrayList();
		StringBuffer face = new StringBuffer();
		char quote = 0;
		for (int i = 0; i <= family.length(); i++) {
			char c = i < family.length() ? family.charAt(i) : ',';
			if (quote != 0) {
				if (c == quote)
					quote = 0;
				else
					face.append(c);
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == ',') {
				String name = face.toString().trim().replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
				if (name.length() > 0)
					faces.add(name);
				face.setLength(0);
			} else {
				face.append(c);
			}
		}
		return (String[]) faces.toArray(new String[faces.size()]);
	}
}
