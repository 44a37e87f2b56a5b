package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import org.osgi.framework.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.runtime.Platform;

/**
 * EsqlConstants keeps track of ESQL constants which should not be error marked by the validator.
 */
public class EsqlConstants {
	
	private static Collection fConstants;
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$
	
	static {
		fConstants = new HashSet();
	}

	/**
	 * Loads the constants, one per line, from the plugin's constants.txt.
	 */
	public static void initialize() {

		// Constants come from constants.txt in the plugin install location; each whole line,
		// untrimmed, becomes one entry.
		Bundle pd = Platform.getBundle("com.ibm.etools.mft.esql"); //$NON-NLS-1$

		try {
			URL pluginPath = pd.getEntry("/"); //$NON-NLS-1$
			URL fullPathString = new URL(pluginPath,
					"constants.txt"); //$NON-NLS-1$

			InputStream url = null;
			try {
				url = fullPathString.openStream();
			} catch (IOException e) {
				EsqlUtil.logError(e);
			}

			// If openStream failed, url is still null when it reaches the reader.
			InputStreamReader isr = new InputStreamReader(url);
			BufferedReader reader = new BufferedReader(isr);

			String line = ""; //$NON-NLS-1$

			try {
				while ((line = reader.readLine()) != null) {
					fConstants.add(line);
				}
			} catch (IOException e) {
			}
		} catch (MalformedURLException e) {
			EsqlUtil.logError(e);
		}
	}

	/**
	 * Figures out if a string is an esql constant.
	 * 
	 * @param symbol: The symbol to look for.
	 * @return: true if the symbol is found, false otherwise
	 */
	public static boolean isEsqlConstant(String symbol) {
		// Matching is exact and case-sensitive, and before initialize() runs the set is empty, so
		// this returns false.
		if (fConstants.contains(symbol))
			return true;

		return false;
	}
}
