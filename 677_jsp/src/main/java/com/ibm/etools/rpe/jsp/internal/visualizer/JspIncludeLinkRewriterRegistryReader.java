/*
 * Collects the contributor elements of this plugin's JspIncludeLinkRewriter extension point once,
 * then turns them into AbstractJspIncludeLinkRewriter instances on demand and caches each instance
 * per element. IncludeVisualizer asks for this list when rewriting an included document's links.
 * It hands the work to the first rewriter only, and rewrites the links itself when the list is
 * empty. A single shared instance holds the element list and the instance cache, and both of its
 * public methods lock on it.
 */
package com.ibm.etools.rpe.jsp.internal.visualizer;

import com.ibm.etools.rpe.jsp.api.AbstractJspIncludeLinkRewriter;
import com.ibm.etools.rpe.jsp.internal.RPEJSPPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class JspIncludeLinkRewriterRegistryReader {

	private static JspIncludeLinkRewriterRegistryReader instance = null;
	private static final String EXTENSION_ID = "JspIncludeLinkRewriter";
	private static final String ELEMENT_CONTRIBUTOR = "contributor";
	private static final String ATTR_CLASSNAME = "className";

	private List<IConfigurationElement> contributorElementsList;

	private Map<IConfigurationElement, AbstractJspIncludeLinkRewriter> contributorInstancesMap;

	/**
	 * Created lazily under the class lock, so the registry scan in the constructor runs once, and
	 * extensions added after that are not seen.
	 */
	public static synchronized JspIncludeLinkRewriterRegistryReader getInstance() {

		if (instance == null) {
			instance = new JspIncludeLinkRewriterRegistryReader();
		}
		return instance;
	}

	private JspIncludeLinkRewriterRegistryReader() {
		contributorElementsList = new ArrayList<IConfigurationElement>();
		contributorInstancesMap = new HashMap<IConfigurationElement, AbstractJspIncludeLinkRewriter>();

		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint(
				RPEJSPPlugin.PLUGIN_ID, EXTENSION_ID);
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Only elements named contributor are kept, in the order the registry returns
				// them, and that order decides which rewriter comes first.
				if (ELEMENT_CONTRIBUTOR.equals(element.getName())) {
					contributorElementsList.add(element);
				}
			}
		}
	}

	/**
	 * Returns a new list on each call but reuses cached instances. An element whose class cannot
	 * be created, or that is not an AbstractJspIncludeLinkRewriter, is left out and is not cached,
	 * so creating it is tried again on the next call.
	 */
	public synchronized List<AbstractJspIncludeLinkRewriter> getLinkRewriters() {
		List<AbstractJspIncludeLinkRewriter> contributors = new ArrayList<AbstractJspIncludeLinkRewriter>();
		Iterator<IConfigurationElement> iter = contributorElementsList
				.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = iter.next();
			AbstractJspIncludeLinkRewriter contributor = contributorInstancesMap
					.get(element);
			if (contributor == null) {
				try {
					// Instantiates the class named by the element's className attribute.
					Object o = element
							.createExecutableExtension(ATTR_CLASSNAME);
					if (o instanceof AbstractJspIncludeLinkRewriter) {
						contributor = (AbstractJspIncludeLinkRewriter) o;
						if (contributor != null) {
							contributorInstancesMap.put(element, contributor);
						}
					}
				} catch (CoreException e) {
					// nothing to do
				}
			}
			if (contributor != null) {
				contributors.add(contributor);
			}
		}
		return contributors;
	}

}
