package com.ibm.etools.tiles.internal.util;

import com.ibm.etools.tiles.TilesPlugin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.framework.Bundle;

/**
 * Reads the taglib prefix and uri contributions, together with the project
 * facet versions they apply to, from the extension registry.
 */
public class TilesActionTaglibURIRegistryReader {

	/**
	 * Project facet id and version range paired with prefix and taglib uri.
	 * This defines for what facet versions this prefix and uri may be used.
	 */
	public static class Element {
		/**
		 * Get set of IProjectFacetsVersion objects.
		 */
		public final Set facetVersions;

		public final String prefix;

		public final String uri;

		public Element(Set facetVersions, String prefix, String uri) {
			this.facetVersions = facetVersions;
			this.prefix = prefix;
			this.uri = uri;
		}
	}

	private final static String ELE_TAGLIBURI = "tagliburi"; //$NON-NLS-1$

	private final static String TAG_TAGLIB = "taglib"; //$NON-NLS-1$

	private final static String TAG_FACET = "facet"; //$NON-NLS-1$

	private final static String FACETID = "facetId"; //$NON-NLS-1$

	private final static String VERSION = "version"; //$NON-NLS-1$

	private final static String URI = "uri"; //$NON-NLS-1$

	private final static String PREFIX = "prefix"; //$NON-NLS-1$

	/**
	 * Weak so the parsed registry contents can be collected and are rebuilt on the next call;
	 * getElements never returns null.
	 */
	private static WeakReference elementsReference;

	/**
	 * Get all elements from registry.
	 */
	public static Element[] getElements() {
		if (elementsReference != null) {
			Element[] elements = (Element[]) elementsReference.get();
			if (elements != null) {
				return elements;
			}
		}
		Element[] elements = createElements();
		elementsReference = new WeakReference(elements);
		return elements;
	}

	/**
	 * Create elements from registry.
	 */
	private static Element[] createElements() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(
				TilesPlugin.getPluginId(), ELE_TAGLIBURI);
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			// Sorting by contributing bundle name gives a stable order across runs; extensions
			// whose bundle cannot be found sort first.
			Arrays.sort(extensions, new PluginIdComparator());
			List elementList = new ArrayList(extensions.length);
			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];
				IConfigurationElement[] elements = extension
						.getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					IConfigurationElement element = elements[j];
					if (element.getName().equals(TAG_TAGLIB)) {
						readTaglib(element, elementList);
					}
				}
			}
			// An empty array is returned both when the extension point is missing and when no
			// taglib qualified.
			if (!elementList.isEmpty()) {
				return (Element[]) elementList.toArray(new Element[elementList
						.size()]);
			}
		}
		return new Element[0];
	}

	/**
	 * Read a facet element from the registry and put in a set.
	 */
	private static void readFacet(IConfigurationElement element,
			Set facetVersions) {
		String id = element.getAttribute(FACETID);
		if (id != null) {
			String version = element.getAttribute(VERSION);
			if (version != null) {
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(id);
				if (facet != null) {
					try {
						// The version attribute is a range expression; a range the facet cannot
						// parse is skipped and adds no versions.
						Set versions = facet.getVersions(version);
						facetVersions.addAll(versions);
					} catch (CoreException e) {
						// Unknown version range
					}
				}
			}
		}
	}

	/**
	 * Read a taglib element from the registry and add an Element object to the
	 * list
	 */
	private static void readTaglib(IConfigurationElement element, 
			List elementList) {
		String prefix = element.getAttribute(PREFIX);
		if (prefix != null) {
			String uri = element.getAttribute(URI);
			if (uri != null) {
				Set facetVersions = new HashSet();
				IConfigurationElement[] elements = element.getChildren();
				for (int j = 0; j < elements.length; j++) {
					IConfigurationElement child = elements[j];
					if (child.getName().equals(TAG_FACET)) {
						readFacet(child, facetVersions);
					}
				}
				// A taglib is kept only if it has a prefix, a uri and at least one facet version
				// that resolved, so an element never has an empty facet set.
				if (!facetVersions.isEmpty()) {
					elementList.add(new Element(facetVersions, prefix, uri));
				}
			}
		}
	}

	/**
	 * Used to sort the taglib elements by the plugin id of the plugin that
	 * contributed them.
	 */
	private static class PluginIdComparator implements Comparator {
		public int compare(Object extension1, Object extension2) {
			Bundle bundle1 = Platform
					.getBundle(((IExtension) extension1).getContributor()
							.getName());
			Bundle bundle2 = Platform
					.getBundle(((IExtension) extension2).getContributor()
							.getName());
			// Two missing bundles compare equal and a missing bundle orders before any present
			// one, keeping the comparison consistent for the sort.
			if (bundle1 == null) {
				return bundle2 == null ? 0 : -1;
			}
			if (bundle2 == null) {
				return 1;
			}
			return bundle1.getSymbolicName().compareTo(bundle2.getSymbolicName());
		}
	}
}
