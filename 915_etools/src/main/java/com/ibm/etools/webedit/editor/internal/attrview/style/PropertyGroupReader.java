/*
 * Loads named groups of CSS property names from property_group.xml and serves them in file order.
 * The parsed groups live in a static map shared by all instances. The XML is read on the first
 * construction and reused afterwards, as long as that read produced at least one group. A group
 * name is replaced by a localized string when it is one of the keys in stringMap. getGroupMap
 * hands out a copy, so callers can change the result without touching the shared map.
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
	 * Map that keeps its keys in insertion order.
	 */
	private static class GroupMap implements Map {
		/**
		 * Only keySet keeps insertion order; entrySet and values come straight from the HashMap
		 * and are unordered. Ordered traversal therefore means iterating keySet and calling get.
		 */
		private Map map;
		private Set keySet;

		public GroupMap() {
			this.map = new HashMap();
			this.keySet = new LinkedHashSet();
		}

		/**
		 * Copying another GroupMap keeps its order, because the key set is built from that map's
		 * ordered keySet.
		 */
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

		public boolean containsValue(Object value) {
			return map.containsValue(value);
		}

		public Set entrySet() {
			return map.entrySet();
		}

		public Object get(Object key) {
			return map.get(key);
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

		public void putAll(Map t) {
			keySet.addAll(t.keySet());
			map.putAll(t);
		}

		public Object remove(Object key) {
			keySet.remove(key);
			return map.remove(key);
		}

		public int size() {
			return map.size();
		}

		public Collection values() {
			return map.values();
		}
	}
	/**
	 * Filled by initializeGroup and afterwards only read, through the copies made by getGroupMap.
	 */
	private static Map groupMap = new GroupMap();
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

	protected String getFileName() {
		return "property_group.xml";
	}

	public Map getGroupMap() {
		return new GroupMap(groupMap);
	}

	/**
	 * Runs from the AttrDataReader constructor, when static fields are already set, so groupMap
	 * can be tested here. Parsing happens only while groupMap is empty.
	 */
	protected void initialize() {
		if (groupMap.isEmpty()) {
			super.initialize();
			initializeGroup();
		}
	}

	protected void initializeGroup() {
		if (document == null) {
			return;
		}

		Element docElement = document.getDocumentElement();

		// Groups are found at any depth, but properties elements must be direct children of a
		// group, and property elements direct children of properties.
		List groupList = getElementList(docElement, "group", true);
		int gSize = groupList != null ? groupList.size() : 0;
		for (int gIndex = 0; gIndex < gSize; gIndex++) {
			List propertiesList = getElementList((Element) groupList
					.get(gIndex), "properties", false);
			int pSize = propertiesList != null ? propertiesList.size() : 0;
			for (int pIndex = 0; pIndex < pSize; pIndex++) {
				List propertyList = getElementList(
						(Element) propertiesList.get(pIndex), "property", false);
				// Called once per properties element. If a group holds several, each later list
				// replaces the earlier one under the same name, while the name keeps its first
				// position in the key order.
				putGroupMap((Element) groupList.get(gIndex), propertyList);
			}
		}
	}

	private void putGroupMap(Element group, List propertyList) {
		if (group == null || propertyList == null) {
			return;
		}

		String groupName = group.getAttribute("name");
		List nameList = new ArrayList();
		int pSize = propertyList.size();
		for (int pIndex = 0; pIndex < pSize; pIndex++) {
			nameList.add(((Element) propertyList.get(pIndex))
					.getAttribute("name"));
		}

		// A group with no property names is not stored.
		if (nameList.size() > 0) {
			if (stringMap.containsKey(groupName))
				groupName = (String) stringMap.get(groupName);
			groupMap.put(groupName, nameList.toArray(new String[nameList
					.size()]));
		}
	}

}
