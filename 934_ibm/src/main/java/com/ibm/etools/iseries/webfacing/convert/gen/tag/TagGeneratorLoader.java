package com.ibm.etools.iseries.webfacing.convert.gen.tag;

import java.util.Hashtable;

/** The tag generators the conversion has loaded, by class name; reset before each conversion run. */
public class TagGeneratorLoader {

	private static final Hashtable LOADED = new Hashtable();

	public static void resetTagGeneratorLoader() {
		LOADED.clear();
	}
}
