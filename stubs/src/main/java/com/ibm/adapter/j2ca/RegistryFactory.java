/*
 * Stand-in for the J2C registry factory (com.ibm.adapter.j2ca), the maker's enterprise metadata
 * discovery library, not fetched. Its registry holds the resource adapters installed in the studio:
 * none are installed here (the adapter archives come with the maker's runtime), so the list is empty.
 */
package com.ibm.adapter.j2ca;

import java.util.ArrayList;
import java.util.List;

public class RegistryFactory {
	private static final RegistryFactory FACTORY = new RegistryFactory();
	private final List<IResourceAdapterDescriptor> adapters = new ArrayList<IResourceAdapterDescriptor>();
	private final IResourceAdapterRegistry registry = new IResourceAdapterRegistry() {
		public IResourceAdapterDescriptor[] getAllResourceAdapters() {
			synchronized (adapters) {
				return adapters.toArray(new IResourceAdapterDescriptor[adapters.size()]);
			}
		}
	};

	public static RegistryFactory getFactory() {
		return FACTORY;
	}

	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		return registry;
	}
}
