package com.ibm.etools.siteedit.internal.builder.site;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Read-only map of the site's groups for a navigation: a group name, as a page names it (qualified with
 * the page's component unless it holds '/'), maps to the SiteNavGroup of that group.
 */
public class SiteNavGroupMapImpl extends AbstractMap {
	private final GSStructure model;
	private final IVirtualComponent component;
	private Set entrySet;

	public SiteNavGroupMapImpl(GSStructure model, IVirtualComponent component) {
		super();
		this.model = model;
		this.component = component;
	}

	public boolean containsKey(Object key) {
		return get(key) != null;
	}

	public Object get(Object key) {
		if (!(key instanceof String))
			return null;
		GSGroup group = model.getGroup((String) key, component);
		return group == null ? null : new SiteNavGroupImpl(group);
	}

	/** Entries keyed by the qualified group names, built once. */
	public synchronized Set entrySet() {
		if (entrySet == null) {
			entrySet = new HashSet();
			for (Iterator it = model.getGroupMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				entrySet.add(new SimpleImmutableEntry(e.getKey(), new SiteNavGroupImpl((GSGroup) e.getValue())));
			}
		}
		return entrySet;
	}
}
