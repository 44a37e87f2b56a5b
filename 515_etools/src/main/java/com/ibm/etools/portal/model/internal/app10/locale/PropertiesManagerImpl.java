/*
 * Shares one Properties object per file path among several users and counts how many currently
 * hold it. getProperties creates the object on first request and raises the count;
 * releaseProperties lowers it and drops the entry once no holder is left.
 */
package com.ibm.etools.portal.model.internal.app10.locale;

import com.ibm.etools.portal.model.app10.locale.PropertiesManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/*******************************************************************************
 * パッケージ：com.ibm.etools.portal.model.internal.app10.locale
 * 概要：ファイル名で Properties を管理
 * <p>
 *******************************************************************************/

public class PropertiesManagerImpl implements PropertiesManager {
	/**
	 * Pairs a shared Properties object with the number of outstanding getProperties calls for its
	 * path.
	 */
	private class Entry {
		protected Properties properties = null;
		protected int count = 0;
	}
	
	/**
	 * Maps each path string to its Entry.
	 */
	private HashMap map = new HashMap();

	/**
	 * Repeated calls with the same path return the same instance, so every holder sees the others'
	 * edits.
	 */
	public Properties getProperties(String path) {
		Entry e = (Entry)map.get(path);
		if (e == null) {
			e = new Entry();
			map.put(path, e);
			e.properties = new Properties();
		}
		e.count++;
		return e.properties;
	}
	
	/**
	 * Finds the entry by object identity, not by equality; a Properties object that was never
	 * handed out is ignored.
	 */
	public void releaseProperties(Properties properties) {
		for(Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry me = (Map.Entry)it.next();
			Entry e = (Entry)me.getValue();
			if (e.properties == properties) {
				e.count--;
				if (e.count == 0) {
					map.remove(me.getKey());
				}
				break;
			}
		}
	}
}
