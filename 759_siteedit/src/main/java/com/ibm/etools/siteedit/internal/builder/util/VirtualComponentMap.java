package com.ibm.etools.siteedit.internal.builder.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Map keyed by virtual component. Two component handles count as the same key when they name the
 * same component of the same project (as WebComponentUtil.encodeComponentToText does), since a new
 * handle is made on each lookup and handles need not be equal.
 */
public class VirtualComponentMap {
	private final Map map;

	public VirtualComponentMap() {
		map = new LinkedHashMap();
	}

	public VirtualComponentMap(int initialCapacity) {
		map = new LinkedHashMap(initialCapacity);
	}

	public Object get(IVirtualComponent component) {
		return map.get(new Key(component));
	}

	public Object put(IVirtualComponent component, Object value) {
		Key key = new Key(component);
		// the newest handle is kept as the key, as the value is
		Object old = map.remove(key);
		map.put(key, value);
		return old;
	}

	public Object remove(IVirtualComponent component) {
		return map.remove(new Key(component));
	}

	public boolean containsKey(IVirtualComponent component) {
		return map.containsKey(new Key(component));
	}

	/**
	 * A copy of the keys, matched the same way as this map.
	 */
	public VirtualComponentSet keySet() {
		List components = new ArrayList(map.size());
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			components.add(((Key) it.next()).component);
		}
		return new VirtualComponentSet(components);
	}

	public Collection values() {
		return map.values();
	}

	public int size() {
		return map.size();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public void clear() {
		map.clear();
	}

	private static class Key {
		final IVirtualComponent component;
		private final IProject project;
		private final String name;

		Key(IVirtualComponent component) {
			this.component = component;
			this.project = component.getProject();
			this.name = component.getName();
		}

		public boolean equals(Object obj) {
			if (!(obj instanceof Key)) return false;
			Key other = (Key) obj;
			return (project == null ? other.project == null : project.equals(other.project))
				&& (name == null ? other.name == null : name.equals(other.name));
		}

		public int hashCode() {
			return (project == null ? 0 : project.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
		}
	}
}
