/*
 * Loads named groups of CSS property names from property_group.xml into one static map shared by
 * all instances. The map is keyed by group name, translated through stringMap when known, with a
 * String array of property names as each value. initialize parses only while that map is empty, so
 * only the first instance reads the file. getGroupMap hands out a copy that keeps the groups in
 * the order they were read.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public class PropertyGroupReader extends AttrDataReader {

	/**
	 * A Map whose keySet keeps insertion order through a LinkedHashSet held beside a HashMap;
	 * entrySet and values come from the HashMap and so are unordered.
	 */
	private static class GroupMap implements Map {
		private Map map;
		private Set keySet;
		public GroupMap() {
			map = new HashMap();
			keySet = new LinkedHashSet();
		}
		public GroupMap(Map map) {
			this.map = new HashMap(map);
			this.keySet = new LinkedHashSet(map.keySet());
		}
		public void clear() {
			map.clear();
			keySet.clear();
		}
		public boolean containsKey(Object key) {
			return map.containsKey(key);
		}
		public boolean containsValue(Object arg0) {
			return map.containsValue(arg0);
		}
		public Set entrySet() {
			return map.entrySet();
		}
		public Object get(Object objecy) {
			return map.get(objecy);
		}
		public boolean isEmpty() {
			return map.isEmpty();
		}
		public Set keySet() {
			return keySet;
		}
		public Object put(Object key, Object value) {
			keySet.add(key);
			return map.put(key, value);
		}
		public void putAll(Map map) {
			keySet.addAll(map.keySet());
			this.map.putAll(map);
		}
		public Object remove(Object object) {
			keySet.remove(object);
			return map.remove(object);
		}
		public int size() {
			return map.size();
		}
		public Collection values() {
			return map.values();
		}
	}

	private static Map groupMap = new GroupMap();

	/**
	 * Maps group names found in the XML to localized labels; names not listed are used as they
	 * are.
	 */
	private static final Map stringMap = new HashMap();
	static {
		stringMap.put("Font", ResourceHandler._UI_PropertyGroupReader_0);
		stringMap.put("Font_styles", ResourceHandler._UI_PropertyGroupReader_1);
		stringMap.put("Background", ResourceHandler._UI_PropertyGroupReader_2);
		stringMap.put("Text_Layout", ResourceHandler._UI_PropertyGroupReader_3);
		stringMap.put("Layout", ResourceHandler._UI_PropertyGroupReader_4);
		stringMap.put("Margin", ResourceHandler._UI_PropertyGroupReader_5);
		stringMap.put("Border_Color", ResourceHandler._UI_PropertyGroupReader_6);
		stringMap.put("Border_Style", ResourceHandler._UI_PropertyGroupReader_7);
		stringMap.put("Border_Width", ResourceHandler._UI_PropertyGroupReader_8);
		stringMap.put("Padding", ResourceHandler._UI_PropertyGroupReader_9);
		stringMap.put("Position", ResourceHandler._UI_PropertyGroupReader_10);
	}

	public PropertyGroupReader() {
		super();
	}

	protected String getFileName() {
		return "property_group.xml";
	}

	public Map getGroupMap() {
		Map map = new GroupMap(groupMap);
		return map;
	}

	/**
	 * Works when called from the base constructor because groupMap is static. If the file yields
	 * no groups, the map stays empty and each new instance parses again.
	 */
	protected void initialize() {
		if(groupMap.isEmpty()) {
			super.initialize();
			initializeGroup();
		}
	}

	/**
	 * For each group element at any depth, the direct property children of every direct properties
	 * child are stored. A second properties child under the same group replaces the first, since
	 * put overwrites by name.
	 */
	protected void initializeGroup() {
		if(document == null) return;
		Element root = document.getDocumentElement();
		List list = getElementList(root, "group", true);
		if(list == null) return;
		int grpListCount = list.size();
		for (int i = 0; i < grpListCount; i ++) {
			List tmpList = getElementList((Element) list.get(i), "properties", false);
			if(tmpList == null) continue;
			int size = tmpList.size();
			for (int j = 0; j < size; j ++) {
				List list2 = getElementList((Element) tmpList.get(j), "property", false);
				putGroupMap((Element) list.get(i), list2);
			}
		}
	}

	private void putGroupMap(Element group, List list) {
		if(group == null || list == null) return;
		String groupName = group.getAttribute("name");
		List tmpList = new ArrayList();
		int listSize = list.size();
		for (int i = 0; i < listSize; i ++ ) {
			tmpList.add(((Element) list.get(i)).getAttribute("name"));
		}
		if(tmpList.size() > 0) {
			if(stringMap.containsKey(groupName)) {
				groupName = (String) stringMap.get(groupName);
			}
			groupMap.put(groupName, (String[]) tmpList.toArray(new String[tmpList.size()]));
		}
	}


}
