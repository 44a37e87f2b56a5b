package com.ibm.etools.sca.internal.core.packaging.registry;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;
import com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This reader recognizes the packager registry extensions. These extension
 * points will provide an IDependencyProcessor and/ or an IPackagerProcessor.
 */
public class PackagerRegistryReader {
	/**
	 * Extension point id whose configuration elements declare the processor classes.
	 */
	private static String EXT_ID = "com.ibm.etools.sca.core.packager";
	private static String ID_REF_ATTR = "idRef";
	private static String DEPENDENCY_PROCESSOR_CLASS_ATTR = "dependencyProcessorClass";
	private static String PACKAGER_PROCESSOR_CLASS_ATTR = "packagerProcessorClass";
	
	/**
	 * Each extension element maps to the idRef values of its children. An element with no children
	 * gets no entry and can never be matched.
	 */
	private Map<IConfigurationElement, List<String>> processorsByExtId;
	
	public PackagerRegistryReader() {
		processorsByExtId = new HashMap<IConfigurationElement, List<String>>();
	}
	
	/**
	 * Extracts the extensions from the EXT_ID. The ID_REF_ATTR attributes of the
	 * children of each extension element are the extension ids supported by the
	 * processors declared on that element.
	 * 
	 */
	public void read() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Every call to read adds the ids again, so calling it twice leaves duplicate ids in the
		// lists.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXT_ID);
		for (IConfigurationElement element : elements) {
			IConfigurationElement[] childrenElements = element.getChildren();
			for (IConfigurationElement childElement : childrenElements) {
				// A child without idRef adds null, which then matches a lookup for a null
				// extension id.
				String idRef = childElement.getAttribute(ID_REF_ATTR);

				List<String> extIds = processorsByExtId.get(element);
				if (extIds == null) {
					extIds = new ArrayList<String>();
					processorsByExtId.put(element, extIds);
				}
				// Duplicate idRefs under one element are all kept; contains still matches.
				extIds.add(idRef);
			}
		}
	}
	
	
	/**
	 * Creates the IDependencyProcessor for the given extension id.
	 * 
	 * @param extensionId the extension id
	 * @return an instance of IDependencyProcessor or null.
	 */
	public IDependencyProcessor getDependencyProcessor(String extensionId) {
		Object processor = getProcessor(extensionId, DEPENDENCY_PROCESSOR_CLASS_ATTR);
		return (IDependencyProcessor)processor;
	}

	/**
	 * Creates the IPackagerProcessor for the given extension id.
	 * 
	 * @param extensionId the extension id
	 * @return an instance of IPackagerProcessor or null.
	 */
	public IPackagerProcessor getPackagerProcessor(String extensionId) {
		Object processor = getProcessor(extensionId, PACKAGER_PROCESSOR_CLASS_ATTR);
		return (IPackagerProcessor)processor;
	}


	/**
	 * Creates the processor for the given extension id from the given class attribute.
	 *
	 * @param extensionId the extension id
	 * @param executableExtensionId the attribute naming the processor class
	 * @return an instance of the processor or null.
	 */
	private Object getProcessor(String extensionId, String executableExtensionId) {
		// Takes the first element whose ids include this id, in HashMap order. A matching element
		// that lacks the requested class attribute does not stop the search being over; its
		// creation simply fails and null is returned.
		Set<IConfigurationElement> elements = processorsByExtId.keySet();
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			IConfigurationElement element = (IConfigurationElement) iterator.next();
			List<String> extIds = processorsByExtId.get(element);
			if (extIds.contains(extensionId)) {
				// The same helper is used for both processor kinds; the attribute name chooses
				// which class is built.
				return createDependencyProcessor(element, executableExtensionId);
			}
		}
		return null;
	}

	private Object createDependencyProcessor(IConfigurationElement element, String executableExtensionId) {
		Object createdExtension = null;
		try {
			// A new instance is built on every call; nothing is cached at this level.
			createdExtension = element.createExecutableExtension(executableExtensionId);
		} catch (CoreException e) {
			// Failures are traced only when debug tracing is on, and null is returned.
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null,
						e.getMessage(), e);
			}
		}
		return createdExtension;
	}
}
