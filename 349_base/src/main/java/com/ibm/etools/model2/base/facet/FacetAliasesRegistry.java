/*
 * Reads facet aliases from the extension registry once, on the first getInstance call, and keeps
 * them in a list. Each alias maps a facet id and version onto a referenced facet id and version.
 * Callers receive new lists, holding either all aliases or only those whose referenced id matches.
 */
package com.ibm.etools.model2.base.facet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Facet aliases contributed to the extension point com.ibm.etools.model2.base.facetAliases: an installed
 * facet version (facetId, facetVersion) that counts as another one (facetIdRef, facetVersionRef).
 */
public class FacetAliasesRegistry {

	public static final String EXTENSION_POINT = "com.ibm.etools.model2.base.facetAliases"; //$NON-NLS-1$

	public static class Entry {
		public final String facetId, facetVersion, facetIdRef, facetVersionRef;

		public Entry(String facetId, String facetVersion, String facetIdRef, String facetVersionRef) {
			this.facetId = facetId;
			this.facetVersion = facetVersion;
			this.facetIdRef = facetIdRef;
			this.facetVersionRef = facetVersionRef;
		}
	}

	private static FacetAliasesRegistry instance;

	private final List entries = new ArrayList();

	/**
	 * Synchronized, so concurrent first calls build and fill a single instance.
	 */
	public static synchronized FacetAliasesRegistry getInstance() {
		if (instance == null) {
			instance = new FacetAliasesRegistry();
			// Without an extension registry, the instance stays empty.
			if (Platform.getExtensionRegistry() != null) {
				IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
				for (int i = 0; i < elements.length; i++) {
					IConfigurationElement e = elements[i];
					// Contributions lacking either facet id are skipped, while the versions may be
					// null.
					if (e.getAttribute("facetId") != null && e.getAttribute("facetIdRef") != null) //$NON-NLS-1$ //$NON-NLS-2$
						instance.entries.add(new Entry(e.getAttribute("facetId"), e.getAttribute("facetVersion"), //$NON-NLS-1$ //$NON-NLS-2$
								e.getAttribute("facetIdRef"), e.getAttribute("facetVersionRef"))); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return instance;
	}

	/** All aliases. */
	public List getAliases() {
		// A new list each time, so callers cannot change the registry's entries.
		return new ArrayList(entries);
	}

	/** The aliases that stand for the given facet. */
	public List getAliases(String facetIdRef) {
		List result = new ArrayList();
		for (int i = 0; i < entries.size(); i++) {
			Entry e = (Entry) entries.get(i);
			// An exact, case-sensitive match; a null argument matches nothing, since every stored
			// facetIdRef is non-null.
			if (e.facetIdRef.equals(facetIdRef))
				result.add(e);
		}
		return result;
	}
}
