package com.ibm.etools.iseries.webfacing.convert.settings;

import java.util.Hashtable;

/** Cache of the edit code mappings that a conversion run reads from the project's rules; cleared between runs. */
public class EditCodeMappingHandler {

	private static final Hashtable CACHE = new Hashtable();

	public static void resetHandler() {
		CACHE.clear();
	}
}
