/*
 * Collects the contributor elements declared under the com.ibm.etools.rpe NodeEditContributors
 * extension point once, in a lazily created singleton, and keeps them sorted by
 * ReversePriorityComparator on their priority attribute. getNodeEditContributors walks that sorted
 * list and checks each element's enablement child against the given project. It instantiates each
 * contributor class on first use and caches the object per element, so later calls return the same
 * instance. The returned list follows the sorted element order.
 */
package com.ibm.etools.rpe.internal.extension;

import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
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

/**
 * Helper class to read extension point com.ibm.etools.rpe.NodeEditContributors
 */
public class ExtensionContributorRegistryReader {
	/**
	 * Synchronized on the class so that concurrent first callers share one instance; the registry
	 * is read only once, in the constructor.
	 */
	public static synchronized ExtensionContributorRegistryReader getInstance() {
		if (instance == null) {
			instance = new ExtensionContributorRegistryReader();
		}
		return instance;
	}

	private static ExtensionContributorRegistryReader instance = null;
	private static final String EXTENSION_ID = "NodeEditContributors"; //$NON-NLS-1$
	private static final String ELEMENT_CONTRIBUTOR = "contributor"; //$NON-NLS-1$
	private static final String ELEMENT_ENABLEMENT = "enablement"; //$NON-NLS-1$
	private static final String ATTR_CLASSNAME = "className"; //$NON-NLS-1$
	private static final String ATTR_PRIORITY = "priority"; //$NON-NLS-1$
	
	/**
	 * Holds only elements named contributor, in sorted order; the constructor fills it and no
	 * shown code changes it afterwards.
	 */
	private List<IConfigurationElement> contributorElementsList = new ArrayList<IConfigurationElement>();
	/**
	 * Cache of created contributors, keyed by their configuration element; an entry is added only
	 * when creation succeeded and produced an AbstractNodeEditContributor.
	 */
	private Map<IConfigurationElement, AbstractNodeEditContributor> nodeContributorInstancesMap = new HashMap<IConfigurationElement, AbstractNodeEditContributor>();
	
	private ExtensionContributorRegistryReader() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.rpe", EXTENSION_ID); //$NON-NLS-1$
		// A missing extension point leaves the list empty, so every later query returns an empty
		// list.
		if (point != null) {
			IConfigurationElement elements[] = point.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				if (ELEMENT_CONTRIBUTOR.equals(element.getName())) {
					contributorElementsList.add(element);
				}
			}
		}
		// sort the elements by priority reverted
		Comparator comparator = new ReversePriorityComparator(ATTR_PRIORITY);
		Collections.sort(contributorElementsList, comparator);
	}
	
	public synchronized List<AbstractNodeEditContributor> getNodeEditContributors(IProject project) {
		List<AbstractNodeEditContributor> contributors = new ArrayList<AbstractNodeEditContributor>();
		Iterator<IConfigurationElement> iter = contributorElementsList.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = (IConfigurationElement)iter.next();
			if (RegistryReaderUtils.checkEnablement(project, element, ELEMENT_ENABLEMENT)) {
				AbstractNodeEditContributor contributor = nodeContributorInstancesMap.get(element);
				if (contributor == null) {
					try {
						// Creates the class named by the className attribute; a CoreException is
						// swallowed below, and since nothing is cached, creation is tried again on
						// the next call.
						Object executable = element.createExecutableExtension(ATTR_CLASSNAME);
						if (executable instanceof AbstractNodeEditContributor) {
							contributor = (AbstractNodeEditContributor)executable;
							if (contributor != null) {
								nodeContributorInstancesMap.put(element, contributor);
							}
						} 
					}
					catch (CoreException e) {
					}
				}
				// Elements that failed to load are skipped silently rather than reported.
				if (contributor != null) {
					contributors.add(contributor);
				}
			}
		}
		return contributors;
	}
	
	
}
