/*
 * Wraps one broker service in a `RepositoryModel`, caching its service name at construction and on
 * each `refresh()`. `getAdapter` supplies a single lazily created property source bound to this
 * wrapper.
 */
package com.ibm.etools.mft.broker.repository.model;

import com.ibm.broker.config.common.CommonServiceInterface;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

public class ServiceModel implements IAdaptable {

	private CommonServiceInterface proxy;

	private RepositoryModel brokerModel;

	private String name;

	protected ServicePropertySource servicePropertySource;

	public ServiceModel(RepositoryModel brokerModel,
			CommonServiceInterface service) {
		this.proxy = service;
		this.brokerModel = brokerModel;

		refresh();
	}

	/**
	 * Re-reads the name from the wrapped service. `getName` returns only this cached copy.
	 */
	public void refresh() {
		name = proxy.getServiceName();
	}

	public String getName() {

		return name;
	}

	/**
	 * The same property source is reused and rebound on each call. Other adapter types give null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			if (servicePropertySource == null) {
				servicePropertySource = new ServicePropertySource();
			}

			if (servicePropertySource != null) {
				servicePropertySource.setModel(this);
			}
			return servicePropertySource;
		}

		return null;
	}

	public RepositoryModel getBrokerModel() {
		return brokerModel;
	}

	public CommonServiceInterface getProxy() {
		return proxy;
	}

}
