/*
 * Stand-in for the maker's RDz team integration (com.ibm.ftt.common.team.integration), which no
 * registry serves: the proxy keeps, per team provider, which resources are shared with it.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.common.team.integration;

import java.util.HashMap;
import java.util.Map;

/** Hands out one model proxy per team provider id. */
public class ModelProxyFactory {
	private static final ModelProxyFactory SINGLETON = new ModelProxyFactory();
	private final Map<String, Proxy> proxies = new HashMap<String, Proxy>();

	public static ModelProxyFactory getSingleton() {
		return SINGLETON;
	}

	public synchronized IModelProxy getModelProxy(String providerId) {
		Proxy proxy = proxies.get(providerId);
		if (proxy == null)
			proxies.put(providerId, proxy = new Proxy());
		return proxy;
	}

	private static final class Proxy implements IModelProxy {
		private final Map<Object, ITeamResourceInfo> shared = new HashMap<Object, ITeamResourceInfo>();

		public IModelResourceInfo getResourceInfo(final Object resource) {
			return new IModelResourceInfo() {
				public Object getResource() {
					return resource;
				}

				public ITeamResourceInfo getSharedResource() {
					synchronized (shared) {
						return shared.get(key(resource));
					}
				}
			};
		}

		public void registerResource(IModelResourceInfo resource, ITeamResourceInfo info) {
			synchronized (shared) {
				shared.put(key(resource.getResource()), info);
			}
		}

		public void disconnectResource(IModelResourceInfo resource) {
			synchronized (shared) {
				shared.remove(key(resource.getResource()));
			}
		}

		/** Resources are told apart by their printed name (handles are made afresh by each lookup). */
		private static Object key(Object resource) {
			return resource == null ? null : resource.getClass().getName() + ':' + resource;
		}
	}
}
