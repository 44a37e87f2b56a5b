package com.ibm.etools.logging.adapter.util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.tptp.platform.provisional.fastxpath.FastXPathAPI;

/**
 * Hands out one xpath matcher per enrichment rules file, with the rules' xpaths compiled into it.
 * An xpath that does not compile is left out of the matcher: matching it later fails, and the
 * engine then counts it as no match.
 */
public class FastXPathHelper {

	/** Matchers by the canonical path of their rules file. */
	private static final Map instances = new HashMap();

	private FastXPathHelper() {
	}

	/**
	 * The matcher of the rules file, made on first use; the xpaths are compiled into it each time
	 * (compiling one twice costs nothing).
	 */
	public static synchronized FastXPathAPI getInstance(File configFile, List xpaths) {
		String key = configFile == null ? "" : configFile.getAbsolutePath(); //$NON-NLS-1$
		FastXPathAPI api = (FastXPathAPI) instances.get(key);
		if (api == null) {
			api = new FastXPathAPI();
			instances.put(key, api);
		}
		if (xpaths != null) {
			for (Iterator i = xpaths.iterator(); i.hasNext();) {
				Object xpath = i.next();
				if (xpath == null)
					continue;
				try {
					api.compile(xpath.toString());
				} catch (Exception e) {
					// not an xpath: it never matches
				}
			}
		}
		return api;
	}
}
