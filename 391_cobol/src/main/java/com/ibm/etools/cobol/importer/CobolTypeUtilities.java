/*
 * Own gap (the COBOL importer, com.ibm.etools.cobol.importer, held by no part): the code page check that the
 * COBOL importer properties page calls. Only that member.
 */
package com.ibm.etools.cobol.importer;

import java.nio.charset.Charset;

public class CobolTypeUtilities {

	/** Accepts a code page given as a Java encoding name ("ISO8859_1") or a host CCSID ("037", "IBM-037"). */
	public static void validateCodepage(String codepage) throws Exception {
		String cp = codepage == null ? "" : codepage.trim(); //$NON-NLS-1$
		if (cp.length() > 0) {
			String num = cp.toUpperCase().replaceFirst("^(IBM|CP)-?", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String[] names = { cp, "Cp" + num, "IBM" + num, "x-IBM" + num }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (int i = 0; i < names.length; i++) {
				try {
					if (Charset.isSupported(names[i]))
						return;
				} catch (IllegalArgumentException e) {
					// not a legal charset name: try the next form
				}
			}
		}
		throw new Exception("Code page \"" + cp + "\" is not supported."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
