/*
 * Caches one TagParserConfig per links-collector ID, built on first request; clearCache drops them
 * all so later requests read the registry again.
 */
package com.ibm.etools.linkscollection.parser.tagparser;

import java.util.HashMap;

public class TagParserConfigManager {
	private static HashMap tagParsers = new HashMap(3);

	public static TagParserConfig getTagParserConfig(String linkCollectorID) {
		TagParserConfig tagParser = (TagParserConfig) tagParsers.get(linkCollectorID);
		// A null ID is stored as its own key, and its config reads the default collector.
		if (tagParser == null) {
			tagParser = new TagParserConfig(linkCollectorID);
			tagParsers.put(linkCollectorID, tagParser);
		}
		return tagParser;
	}

	public static void clearCache() {
		if (tagParsers != null) {
			tagParsers.clear();
		}
	}

	public static int getCacheCount() {
		if (tagParsers == null)
			return 0;

		return tagParsers.size();
	}

}
