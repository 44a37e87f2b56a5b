package com.ibm.etools.systems.pushtoclient.database;

import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class DBProfileUtils {
	
	/**
	 * Returns the file system location of the given plug-in, or null if it
	 * cannot be resolved.
	 */
	public static String getPluginLocation(String plugInID) {
		String pluginRoot = null;

		// Any failure, including a missing bundle, yields null instead of an exception.
		try {
			Bundle bundle = Platform.getBundle(plugInID);
			URL url = bundle.getEntry("/");       //$NON-NLS-1$ 

			// Only Linux keeps the resolved path unchanged; every other OS takes the Windows
			// branch.
			if (System.getProperty("os.name").startsWith("Linux")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				// on Unix, the path arrives from above as '/ibm/...' and
				// needs no
				// adjusting. On Windows, getFile is fine, but the path starts
				// with
				// */C:/ ...*/
				// and the initial forwardslash has to be deleted, and all
				// occurrences of / converted to \
				pluginRoot = FileLocator.resolve(url).getFile();
			} else {
				// Drops the leading slash before the drive letter, e.g. "/C:/x/" becomes "C:/x/",
				// then slashes turn into backslashes.
				pluginRoot = FileLocator.resolve(url).getFile().substring(1);
				pluginRoot = pluginRoot.replace('/', '\\');
			}
		} catch (Exception e) {
			return null;
		}
		return pluginRoot;
	}
	
	// replace the directory portion of the input string with shorthand ${JARPRFX}, which later translates to
	// <eclipse_install_directory>/plugins/com.ibm.datatools.db2/ directory
	// for example:
	// Win: D:\Rational\SDP9R0M2\eclipse\plugins\com.ibm.datatools.db2\dsc3.3.2\dsc3_3_2.zip will become 
	// ${JARPRFX}\dsc3.3.2\dsc3_3_2.zip.	
	// multiple urls separated by ; (: on Linux)
	public static String generalizeURL(String inputStr)
	{
		String retstr = "";              //$NON-NLS-1$
		// May be null when the plug-in cannot be resolved; startsWith(null) would then throw.
		String dstr = getPluginLocation("com.ibm.datatools.db2");     //$NON-NLS-1$
		String sepchr = null;
		String jsig = null;
		// Linux joins entries with ':' and uses "$(JARPRFX)/"; other systems use ';' and
		// "${JARPRFX}\"; replaceGeneralizedURL must use the same pair.
		if(System.getProperty("os.name").startsWith("Linux")) {     //$NON-NLS-1$ //$NON-NLS-2$
			sepchr = ":";                //$NON-NLS-1$
			jsig = "$(JARPRFX)/";        //$NON-NLS-1$
		} else {
			sepchr = ";";                //$NON-NLS-1$
			jsig = "${JARPRFX}\\";       //$NON-NLS-1$
		}
		String ts = "";                  //$NON-NLS-1$
		String ds = "";                  //$NON-NLS-1$
		// StringTokenizer skips empty tokens, so a doubled separator collapses to one in the
		// result.
		StringTokenizer st = new StringTokenizer(inputStr, sepchr);
		while(st.hasMoreTokens()) {
			ts=st.nextToken();
			ds=ts;
			
			// Only entries under the plug-in directory are shortened; other entries are copied
			// unchanged.
			if(ds.startsWith(dstr)) {
				ds=ds.substring(dstr.length(),ds.length());
				ds=jsig + ds;
				ds=ds+sepchr;
			} else {
				ds=ds+sepchr;
			}
			retstr=retstr+ds;
		}
		// eliminate last extra colon/semicolon
		if(retstr.length()>0) {
			// Drops the separator appended after the last entry; an empty input returns "".
			retstr = retstr.substring(0,retstr.length()-1);
		}
		return retstr;
	}

	// replace the shorthand for the directory portion of the input string with 
	// <eclipse_install_directory>/plugins/com.ibm.datatools.db2/ directory
	// 
	// reverse transformation from generalizeURL
	// reverse example:
	// Win: ${JARPRFX}\dsc3.3.2\dsc3_3_2.zip will become
	// D:\Rational\SDP9R0M2\eclipse\plugins\com.ibm.datatools.db2\dsc3.3.2\dsc3_3_2.zip
	public static String replaceGeneralizedURL(String inputStr)
	{
		String retstr = "";           //$NON-NLS-1$
		String dstr = getPluginLocation("com.ibm.datatools.db2");     //$NON-NLS-1$
		String sepchr = null;
		String jsig = null;
		if(System.getProperty("os.name").startsWith("Linux")) {     //$NON-NLS-1$ //$NON-NLS-2$
			sepchr = ":";             //$NON-NLS-1$
			jsig = "$(JARPRFX)/";     //$NON-NLS-1$
		} else {
			sepchr = ";";             //$NON-NLS-1$
			jsig = "${JARPRFX}\\";    //$NON-NLS-1$
		}
		String ts = "";               //$NON-NLS-1$
		String ds = "";               //$NON-NLS-1$
		StringTokenizer st = new StringTokenizer(inputStr, sepchr);
		while(st.hasMoreTokens()) {
			ts=st.nextToken();
			ds=ts;
			
			// Only entries that start with the exact prefix from generalizeURL are expanded.
			if(ds.startsWith(jsig)) {
				ds=ds.substring(jsig.length(),ds.length());
				ds=dstr + ds;
				ds=ds+sepchr;
			} else {
				ds=ds+sepchr;
			}
			retstr=retstr+ds;
		}
		// eliminate last extra colon/semicolon
		if(retstr.length()>1) {
			retstr = retstr.substring(0,retstr.length()-1);
		}
		return retstr;
	}
}
