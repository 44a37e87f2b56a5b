package com.ibm.etools.iseries.webfacing.convert.settings;

import java.util.Hashtable;

/** Cache of the default function key labels that a conversion run reads from the project's rules; cleared between runs. */
public class DefaultAIDKeyLabelListCreator {

	private static final Hashtable CACHE = new Hashtable();

	public static void resetCreater() {
		CACHE.clear();
	}
}
