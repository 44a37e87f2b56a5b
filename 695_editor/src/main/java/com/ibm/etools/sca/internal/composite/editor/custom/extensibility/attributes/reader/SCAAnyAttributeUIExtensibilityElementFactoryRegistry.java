/*
 * Indexes provider descriptors two ways: by single facet ID, to find the providers that apply to a
 * facet, and by provider instance, to find the facets that provider was declared with.
 * putDescriptor fills both maps and the getters only read them, so lookups return nothing until
 * descriptors have been registered.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stores registered IAnyAttributeUIProviders and their required project facet
 * IDs.
 */

public class SCAAnyAttributeUIExtensibilityElementFactoryRegistry {
	/**
	 * Keyed by trimmed facet ID; a descriptor declared for several facets sits in the list of each
	 * of them.
	 */
	protected HashMap<String, List<SCAAnyAttributeUIExtensibilityElementDescriptor>> facetToDescriptorMap = new HashMap<String, List<SCAAnyAttributeUIExtensibilityElementDescriptor>>();
	/**
	 * Keyed by the provider the descriptor returns, so registering a descriptor already
	 * instantiates its provider.
	 */
	protected HashMap<IAnyAttributeUIProvider, List<String>> providerToFacetMap = new HashMap<IAnyAttributeUIProvider, List<String>>();

	public void putDescriptor(String projectFacets,
			SCAAnyAttributeUIExtensibilityElementDescriptor descriptor) {

		// step thru ',' separated list
		Iterator<String> facetsIT = ScaUtil.getListStringItems(projectFacets,
				",").iterator();
		while (facetsIT.hasNext()) {
			// Trimmed so that an item such as " b" coming from "a, b" is stored under the key "b".
			String key = facetsIT.next().trim();
			List<SCAAnyAttributeUIExtensibilityElementDescriptor> list = facetToDescriptorMap
					.get((Object) key);
			if (list == null) {
				list = new ArrayList<SCAAnyAttributeUIExtensibilityElementDescriptor>();
				facetToDescriptorMap.put(key, list);
			}
			list.add(descriptor);

			List<String> facetList = providerToFacetMap.get(descriptor
					.getUIProvider());
			if (facetList == null) {
				facetList = new ArrayList<String>();
				providerToFacetMap.put(descriptor.getUIProvider(), facetList);
			}
			// Appends the items of the whole declared list, as split and without trimming.
			String facetString = descriptor.getProjectFacets();
			List<String> facets = ScaUtil.getListStringItems(facetString, ",");
			facetList.addAll(facets);

		}
	}

	/**
	 * Returns the UI providers registered for the given project facet.
	 */
	public List<IAnyAttributeUIProvider> getExtensibilityElementUIProviders(
			String facet, String elementName) {
		List<IAnyAttributeUIProvider> list = new ArrayList<IAnyAttributeUIProvider>();
		// The facet must equal a stored key exactly, so a lookup with surrounding spaces finds
		// nothing and yields an empty list, never null.
		List<SCAAnyAttributeUIExtensibilityElementDescriptor> descriptors = (List<SCAAnyAttributeUIExtensibilityElementDescriptor>) (facetToDescriptorMap
				.get((Object) facet));
		if (descriptors != null) {
			Iterator it = descriptors.iterator();
			while (it.hasNext()) {
				SCAAnyAttributeUIExtensibilityElementDescriptor desc = (SCAAnyAttributeUIExtensibilityElementDescriptor) it
						.next();
				list.add(desc.getUIProvider());
			}
			return list;
		}
		return list;
	}

	/**
	 * Collects the providers from every facet list, so a descriptor registered under two facets
	 * adds its provider twice; the order follows the HashMap's iteration.
	 */
	public List<IAnyAttributeUIProvider> getExtensibilityElementUIProviders() {
		List<IAnyAttributeUIProvider> list = new ArrayList<IAnyAttributeUIProvider>();
		Iterator listIt = facetToDescriptorMap.values().iterator();
		while (listIt.hasNext()) {
			List<SCAAnyAttributeUIExtensibilityElementDescriptor> descriptors = (List<SCAAnyAttributeUIExtensibilityElementDescriptor>) listIt
					.next();
			Iterator it = descriptors.iterator();
			while (it.hasNext()) {
				SCAAnyAttributeUIExtensibilityElementDescriptor descriptor = (SCAAnyAttributeUIExtensibilityElementDescriptor) it
						.next();
				list.add(descriptor.getUIProvider());
			}
		}
		return list;
	}

	public List<String> getApplicableProjectFacets(
			IAnyAttributeUIProvider provider) {
		// Returns null for a provider that was never registered.
		return (List<String>) providerToFacetMap.get(provider);
	}

}
