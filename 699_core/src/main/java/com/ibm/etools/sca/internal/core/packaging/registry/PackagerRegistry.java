package com.ibm.etools.sca.internal.core.packaging.registry;

import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;
import com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor;
import com.ibm.etools.sca.internal.core.packaging.impl.ContributionDependencyProcessor;
import com.ibm.etools.sca.internal.core.packaging.impl.ContributionPackagerProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The singleton registry of packaging processors. It uses a PackagerRegistryReader to create 
 * IDependencyProcessor and IPackagerProcessor instances and caches them per extension id.
 */
public class PackagerRegistry {

	
	/**
	 * Maps each processor to the extension ids it serves, so one processor instance can answer
	 * several ids; lookup is a linear scan over the keys.
	 */
	private Map<IDependencyProcessor, List<String>> cachedDependencyProcessors = 
			new HashMap<IDependencyProcessor, List<String>>();

	private Map<IPackagerProcessor, List<String>> cachedPackagerProcessors = 
			new HashMap<IPackagerProcessor, List<String>>();
	
	
	/**
	 * Created lazily on the first getInstance call, which also reads the extension registry.
	 */
	private static PackagerRegistry instance;
	private PackagerRegistryReader reader;


	private PackagerRegistry() {
		reader = new PackagerRegistryReader();
		reader.read();

		// The metadata processors are put in before any lookup, so the metamodel artifacts id is
		// always found in the cache and never sent to the reader.
		buildMetadataProcessors();
	}

	/**
	 * Registers the Dependency and Packager processors for the metamodel artifacts, which are always available.
	 */
	private void buildMetadataProcessors() {
		List<String> metadataKeyList = new ArrayList<String>();
		metadataKeyList.add("com.ibm.etools.sca.metamodel.artifacts");
		cachedDependencyProcessors.put(new ContributionDependencyProcessor(), metadataKeyList);
		cachedPackagerProcessors.put(new ContributionPackagerProcessor(), metadataKeyList);
	}

	/**
	 * @return The singleton instance of the PackagerRegistry
	 */
	public static PackagerRegistry getInstance() {
		// The check and the assignment are not synchronized, so two threads making the first call
		// at the same time could each build a registry.
		if (instance == null) {
			instance = new PackagerRegistry();
		}
		return instance;
	}

	/**
	 * Retrieves the IDependencyProcessor for the given extension id. The method returns a unique IDependencyProcessor per
	 * extension id.
	 * 
	 * @param extensionId the extension id
	 * @return an instance of IDependencyProcessor or null.
	 */
	public IDependencyProcessor getDependencyProcessor(String extensionId) {
		// A cache hit returns the processor already created for this id, so repeated calls give
		// the same instance.
		Object processorFound = findProcessor(cachedDependencyProcessors, extensionId);

		if (processorFound != null) {
			IDependencyProcessor dependencyProcessor = (IDependencyProcessor)processorFound;
			return dependencyProcessor;
		}
		// Create the processor.
		IDependencyProcessor dependencyProcessor = reader.getDependencyProcessor(extensionId);

		// The reader creates a new instance on every call, so this get normally finds nothing and
		// a new list is started. When the reader returns null, HashMap accepts null as a key, so
		// the id is cached against null. Because findProcessor then returns null, later calls ask
		// the reader again and add the id a second time.
		List<String> extIds = cachedDependencyProcessors.get(dependencyProcessor);
		if (extIds == null) {
			extIds = new ArrayList<String>();
			cachedDependencyProcessors.put(dependencyProcessor, extIds);
		}
		extIds.add(extensionId);

		return dependencyProcessor;
	}

	/**
	 * Retrieves the IPackagerProcessor for the given extension id. The method returns a unique IPackagerProcessor per
	 * extension id.
	 * 
	 * @param extensionId the extension id
	 * @return an instance of IPackagerProcessor or null.
	 */
	public IPackagerProcessor getPackagerProcessor(String extensionId) {
		//Find the processor and create if not found.
		Object processorFound = findProcessor(cachedPackagerProcessors, extensionId);

		if (processorFound != null) {
			IPackagerProcessor packagerProcessor = (IPackagerProcessor)processorFound;
			return packagerProcessor;
		}

		//Extract the processor otherwise.
		IPackagerProcessor packagerProcessor = reader.getPackagerProcessor(extensionId);

		// Same caching rule as for dependency processors; a null result from the reader is stored
		// under the null key.
		List<String> extIds = cachedPackagerProcessors.get(packagerProcessor);
		if (extIds == null) {
			extIds = new ArrayList<String>();
			cachedPackagerProcessors.put(packagerProcessor, extIds);
		}
		extIds.add(extensionId);

		return packagerProcessor;
	}

	/**
	 * Returns the first key whose id list contains the id. HashMap iteration order is unspecified,
	 * so if two keys list the same id, which one wins is not defined.
	 */
	private Object findProcessor(Map<? extends Object, List<String>> processorsByExtId, String extensionId) {
		Set<? extends Object> dependencyProcessors = processorsByExtId.keySet();
		for (Iterator iterator = dependencyProcessors.iterator(); iterator.hasNext();) {
			Object dependencyProcessor = (Object)iterator.next();
			List<String> extIds = processorsByExtId.get(dependencyProcessor);
			if (extIds.contains(extensionId)) {
				return dependencyProcessor;
			}
		}
		return null;
	}

}
