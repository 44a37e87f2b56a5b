/*
 * Collects the transformer declarations contributed to the ModelTransformers extension point and
 * hands out transformer objects for a given project. The one shared instance reads the registry
 * once in its private constructor. It splits page and node transformer elements into two lists,
 * then sorts each with the priority comparator. Each getter walks its sorted list and keeps the
 * elements whose enablement check passes for the project. It creates each element's class lazily
 * and caches the object per element, so later calls reuse it.
 */
package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.rpe.internal.util.RegistryReaderUtils;
import com.ibm.etools.rpe.internal.util.ReversePriorityComparator;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.AbstractPageTransformer;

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
 * Read the extensions registered for the com.ibm.etools.rpe.ModelTransformers extension point
 */
public class ModelTransformersRegistryReader
{
	/**
	 * Set on the first getInstance call and never reset, so the registry is read only once.
	 */
	private static ModelTransformersRegistryReader instance;
	
	/**
	 * Synchronized so two threads making the first call at once cannot each build a reader and
	 * scan the registry.
	 */
	public synchronized static ModelTransformersRegistryReader getInstance()
	{
		if (instance == null) {
			instance = new ModelTransformersRegistryReader();
		}
		return instance;
	}

	private static final String EXTENSION_ID = "ModelTransformers";
	private static final String ELEMENT_NODE_TRANSFORMER = "nodeTransformer";
	private static final String ELEMENT_PAGE_TRANSFORMER = "pageTransformer";
	private static final String ELEMENT_ENABLEMENT = "enablement";

	// attributes
	private static final String ATTR_CLASSNAME = "className";
	private static final String ATTR_PRIORITY = "priority";
	
	/**
	 * Page transformer declarations in sorted order, filled only by the constructor, so
	 * contributions added to the registry later are not picked up.
	 */
	private List<IConfigurationElement> pageTransformerElementsList;
	/**
	 * Caches the object created for each declaration, so its class is instantiated once and reused
	 * across calls and projects.
	 */
	private Map<IConfigurationElement, AbstractPageTransformer> pageTransformerInstancesMap;
	private List<IConfigurationElement> nodeTransformerElementsList;
	private Map<IConfigurationElement, AbstractNodeTransformer> nodeTransformerInstancesMap;
	
	private ModelTransformersRegistryReader()
	{
		this.pageTransformerElementsList = new ArrayList<IConfigurationElement>();
		this.pageTransformerInstancesMap = new HashMap<IConfigurationElement, AbstractPageTransformer>();

		this.nodeTransformerElementsList = new ArrayList<IConfigurationElement>();
		this.nodeTransformerInstancesMap = new HashMap<IConfigurationElement, AbstractNodeTransformer>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// When the extension point is missing, both lists stay empty and the getters return empty
		// lists.
		IExtensionPoint extensionPoint = registry.getExtensionPoint("com.ibm.etools.rpe", EXTENSION_ID);
		if (extensionPoint != null) {
			IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
			
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Elements with any other name are ignored.
				if (ELEMENT_PAGE_TRANSFORMER.equals(element.getName())) {
					this.pageTransformerElementsList.add(element);
				} else if (ELEMENT_NODE_TRANSFORMER.equals(element.getName())) {
					this.nodeTransformerElementsList.add(element);
				}
			}
		}
		
		// sort elements by reversed priority
		final Comparator comparator = new ReversePriorityComparator(ATTR_PRIORITY);
		Collections.sort(pageTransformerElementsList, comparator);
		Collections.sort(nodeTransformerElementsList, comparator);
	}
	
	/**
	 * Returns a new list on each call, in sorted declaration order. An element whose class fails
	 * to instantiate is left out; nothing is cached for it, so creation is tried again on the next
	 * call. Synchronized so the cache is not filled twice for one element.
	 */
	public synchronized List<AbstractPageTransformer> getPageTransformers(IProject project)
	{
		List<AbstractPageTransformer> transformers = new ArrayList<AbstractPageTransformer>();
		Iterator<IConfigurationElement> iter = this.pageTransformerElementsList.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = iter.next();
			if (RegistryReaderUtils.checkEnablement(project, element, ELEMENT_ENABLEMENT)) {
				AbstractPageTransformer transformer = (AbstractPageTransformer)pageTransformerInstancesMap.get(element);
				if (transformer == null) {
					try {
						transformer = (AbstractPageTransformer)element.createExecutableExtension(ATTR_CLASSNAME);
						if (transformer != null) {
							pageTransformerInstancesMap.put(element, transformer);
						}
					} catch (CoreException e) {}
				}
				if (transformer != null) {
					transformers.add(transformer);
				}
			}
		}
		return transformers;
	}

	/**
	 * Works the same way as getPageTransformers, over the node transformer declarations and their
	 * own cache.
	 */
	public synchronized List<AbstractNodeTransformer> getNodeTransformers(IProject project)
	{
		List<AbstractNodeTransformer> transformers = new ArrayList<AbstractNodeTransformer>();
		Iterator<IConfigurationElement> iter = this.nodeTransformerElementsList.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = iter.next();
			if (RegistryReaderUtils.checkEnablement(project, element, ELEMENT_ENABLEMENT)) {
				AbstractNodeTransformer transformer = (AbstractNodeTransformer)nodeTransformerInstancesMap.get(element);
				if (transformer == null) {
					try {
						transformer = (AbstractNodeTransformer)element.createExecutableExtension(ATTR_CLASSNAME);
						if (transformer != null) {
							nodeTransformerInstancesMap.put(element, transformer);
						}
					} catch (CoreException e) {}
				}
				if (transformer != null) {
					transformers.add(transformer);
				}
			}
		}
		return transformers;
	}
}
