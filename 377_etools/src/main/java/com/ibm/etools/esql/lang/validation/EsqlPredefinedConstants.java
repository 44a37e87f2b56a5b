/*
 * Loads predefined ESQL constant names from a plugin text file into static vectors shared by all
 * callers, one entry per line, and records the distinct text before each line's first dot as a
 * prefix. The lookup and filtering methods only read those vectors, so they see empty lists until
 * initialize has run.
 */
package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;

public class EsqlPredefinedConstants {
	
	/**
	 * 1500 is only the initial capacity; the vector grows past it if needed.
	 */
	private static Vector fConstants = new Vector(1500);
	private static Vector fConstantsPrefix = new Vector();
	
	public static String label = EsqllangPlugin.getInstance().
		getResourceBundle().getString("EsqlPredefinedConstants.label"); //$NON-NLS-1$
	
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved."	 //$NON-NLS-1$
		+ " US Government Users Restricted Rights - Use,"	 //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract"	 //$NON-NLS-1$
		+ " with Examplesoft Inc."; //$NON-NLS-1$

	public static void initialize() {
		InputStream inputFile = null;
		try {
			inputFile = EsqlUtil.getPluginFileContents("com.ibm.etools.mft.esql.lang", "constants.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (IOException e) {
			EsqlUtil.logError(e);
		}	
		// If the file cannot be opened, the failure is already logged and both lists stay as they
		// were.
		if (inputFile == null) {
			return;
		}
		InputStreamReader in = new InputStreamReader(inputFile);
		BufferedReader in2 = new BufferedReader(in);
		String line;
		try {
			int i;
			
			do {
				line = in2.readLine();
				if (line == null) break;
				fConstants.add(line.trim());
				i = line.indexOf('.');
				// A line with no dot gives -1 and one starting with a dot gives 0, so neither adds
				// a prefix; "A.B.C" adds "A".
				if (i > 0) {
					// the source list may not be sorted, so skip prefixes already added
					String prx = line.substring(0, i).trim();
					if (!fConstantsPrefix.contains(prx)) {
						fConstantsPrefix.add(prx);
					}
				}
			} while (true);
		} catch (IOException e) {
		}
	}
	
	public static boolean isEsqlConstant(String str) {
		// Exact, case-sensitive match against the trimmed lines.
		if (fConstants.contains(str)) return true;
		return false;
	}
	
	public static boolean isEsqlConstantPrefix(String str) {
		if (fConstantsPrefix.contains(str)) return true;
		return false;
	}
	
	public static Vector getConstants() {
		return fConstants;
	}
	
	public static Vector getMatchingConstants(String prefixString) {
		// Null returns the shared vector itself, while an empty prefix matches every entry into a
		// new vector.
		if (prefixString == null) return fConstants;
		Vector ret = new Vector();
		Iterator iter = EsqlPredefinedConstants.getConstants().iterator();
		while (iter.hasNext()) {
			String item = (String)iter.next();
			if (item.startsWith(prefixString)) {
				ret.add(item);
			}
		}
		return ret;
	}
}
