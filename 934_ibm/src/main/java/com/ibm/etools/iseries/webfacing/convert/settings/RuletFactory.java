package com.ibm.etools.iseries.webfacing.convert.settings;

import java.util.Hashtable;

/** Cache of the conversion rules that a conversion run reads from the project's rules; cleared between runs. */
public class RuletFactory {

	private static final Hashtable CACHE = new Hashtable();

	public static void resetRuletFactory() {
		CACHE.clear();
	}
}
