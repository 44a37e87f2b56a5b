// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): the
// registry of API definition providers. Providers installed on the class path are found with
// java.util.ServiceLoader (META-INF/services/com.ibm.broker.rest.ApiProvider), in class path order.
package com.ibm.broker.rest;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ApiProviderFactory {

	private static ApiProviderFactory instance;

	private final List<ApiProvider> providers = new ArrayList<ApiProvider>();

	private ApiProviderFactory() {
		for (ApiProvider provider : ServiceLoader.load(ApiProvider.class, ApiProviderFactory.class.getClassLoader())) {
			providers.add(provider);
		}
	}

	public static synchronized ApiProviderFactory instance() {
		if (instance == null) {
			instance = new ApiProviderFactory();
		}
		return instance;
	}

	/** The installed provider with this id; ApiException when none has it. */
	public ApiProvider get(String id) throws ApiException {
		for (ApiProvider provider : providers) {
			if (provider.getID().equals(id)) {
				return provider;
			}
		}
		throw new ApiException("No REST API definition provider " + id); //$NON-NLS-1$
	}

	/** Every installed provider. */
	public List<ApiProvider> getAll() {
		return new ArrayList<ApiProvider>(providers);
	}
}
