/*
 * Collects link modifier contributions from the com.ibm.etools.rpe LinkModifiers extension point
 * into one shared singleton. The constructor reads and sorts the modifier elements once.
 * getLinkModifiers then filters them by enablement for a project and creates each matching class
 * the first time it is needed, caching the instance per configuration element so later calls reuse
 * it.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.extension.AbstractLinkModifier;
import com.ibm.etools.rpe.internal.util.RegistryReaderUtils;
import com.ibm.etools.rpe.internal.util.ReversePriorityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class LinkModifierRegistryReader {

	private static LinkModifierRegistryReader instance = null;

	private static final String EXTENSION_ID = "LinkModifiers";
	private static final String ELEMENT_CONTRIBUTOR = "modifier";
	private static final String ELEMENT_ENABLEMENT = "enablement";
	private static final String ATTR_CLASSNAME = "className";
	private static final String ATTR_PRIORITY = "priority";

	/**
	 * Sorted once in the constructor by the priority attribute, and that order is the order of the
	 * list getLinkModifiers returns.
	 */
	private List<IConfigurationElement> linkModifierElementsList = new ArrayList<IConfigurationElement>();
	/**
	 * Filled lazily by getLinkModifiers and guarded by that method's synchronization.
	 */
	private Map<IConfigurationElement, AbstractLinkModifier> linkModifierInstancesMap = new HashMap<IConfigurationElement, AbstractLinkModifier>();

	public static synchronized LinkModifierRegistryReader getInstance() {
		if (instance == null) {
			instance = new LinkModifierRegistryReader();
		}
		return instance;
	}

	private LinkModifierRegistryReader() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(
				"com.ibm.etools.rpe", EXTENSION_ID);
		if (extensionPoint != null) {
			IConfigurationElement[] elements = extensionPoint
					.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Only elements named modifier are kept; any other element kinds under the
				// extension point are ignored.
				if (ELEMENT_CONTRIBUTOR.equals(element.getName())) {
					linkModifierElementsList.add(element);
				}
			}
		}
		Comparator comparator = new ReversePriorityComparator(ATTR_PRIORITY);
		Collections.sort(linkModifierElementsList, comparator);
	}

	public synchronized List<AbstractLinkModifier> getLinkModifiers(
			IProject project) {

		List<AbstractLinkModifier> modifiers = new ArrayList<AbstractLinkModifier>();
		Iterator<IConfigurationElement> iter = linkModifierElementsList
				.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = iter.next();
			// Enablement is checked on every call, so one project may get a subset of what another
			// gets, while the cached instances are shared across projects.
			if (RegistryReaderUtils.checkEnablement(project, element,
					ELEMENT_ENABLEMENT)) {
				AbstractLinkModifier modifier = linkModifierInstancesMap
						.get(element);
				if (modifier == null) {
					try {
						Object o = element
								.createExecutableExtension(ATTR_CLASSNAME);
						if (o instanceof AbstractLinkModifier) {
							modifier = (AbstractLinkModifier) o;
							if (modifier != null) {
								linkModifierInstancesMap.put(element, modifier);
							}
						}
					} catch (CoreException exception) {
						// continue
					}
				}

				if (modifier != null) {
					modifiers.add(modifier);
				}
			}
		}

		return modifiers;
	}

}
