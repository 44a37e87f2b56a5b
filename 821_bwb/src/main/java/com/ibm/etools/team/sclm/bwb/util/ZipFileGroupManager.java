package com.ibm.etools.team.sclm.bwb.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorts the files of a request into groups of the same language and type (fields 1 and 2 of each
 * file's member information row), in the order the groups first appear; each group is sent to the
 * host in its own archive. next() hands out the items of the next group; getLanguage and getType
 * are those of the group last handed out.
 */
public class ZipFileGroupManager {

	private final Map<String, ArrayList<Object>> groups = new LinkedHashMap<String, ArrayList<Object>>();
	private final Map<String, String[]> keys = new LinkedHashMap<String, String[]>();
	private Iterator<String> iterator;
	private String language;
	private String type;
	private int size;

	public void add(Object item, ArrayList<String> memberInfo) {
		String lang = memberInfo.size() > 1 ? memberInfo.get(1) : ""; //$NON-NLS-1$
		String typ = memberInfo.size() > 2 ? memberInfo.get(2) : ""; //$NON-NLS-1$
		String key = lang + '\u0000' + typ;
		ArrayList<Object> group = groups.get(key);
		if (group == null) {
			group = new ArrayList<Object>();
			groups.put(key, group);
			keys.put(key, new String[] { lang, typ });
		}
		group.add(item);
		size++;
		iterator = null;
	}

	/** The number of items in all groups. */
	public int size() {
		return size;
	}

	public boolean hasNext() {
		if (iterator == null)
			iterator = groups.keySet().iterator();
		return iterator.hasNext();
	}

	public List<Object> next() {
		if (!hasNext())
			return null;
		String key = iterator.next();
		String[] k = keys.get(key);
		language = k[0];
		type = k[1];
		return groups.get(key);
	}

	public String getLanguage() {
		return language;
	}

	public String getType() {
		return type;
	}
}
