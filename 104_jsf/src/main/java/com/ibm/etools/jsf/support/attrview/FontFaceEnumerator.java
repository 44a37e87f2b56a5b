/*
 * Lazily built, shared list of font face names taken from FontUtil. The names are cached after the
 * first non-empty result. An empty or null list leaves the cache null, so each later getFaceNames
 * call asks FontUtil again.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.util.FontUtil;

import java.util.List;

public class FontFaceEnumerator {
	private String[] faceNames;
	private static FontFaceEnumerator enumerator = null;

	public void enumerate() {
		List names = FontUtil.getFaceNames();
		if (names == null || names.size() < 1) {
			faceNames = null;
			return;
		}
		faceNames = new String[names.size()];
		for (int i = 0; i < names.size(); i++) {
			faceNames[i] = (String)names.get(i);
		}
	}

	public String[] getFaceNames() {
		if (faceNames == null) enumerate();
		return faceNames;
	}

	public static synchronized FontFaceEnumerator getInstance() {
		if (enumerator == null) {
			enumerator = new FontFaceEnumerator();
		}
		return enumerator;
	}
}
