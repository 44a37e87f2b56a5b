/*
 * Wraps a deployed service's application proxy. Its running state is read from the proxy, with
 * false when the property is not yet initialized. getServiceContent turns the proxy's service
 * operations into tree nodes for the view.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ApplicationProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ServiceOperation;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** A service deployed to an execution group: its application proxy and one tree node per operation. */
public class ServiceModel extends DeployedObjectModel {

	public static final String OPERATION_TYPE_REQUEST_RESPONSE = "Request-Response"; //$NON-NLS-1$
	public static final String OPERATION_TYPE_ONE_WAY = "One-way"; //$NON-NLS-1$

	private final ApplicationProxy service;

	public ServiceModel(ExecutionGroupModel eg, ApplicationProxy service, Object container) throws ConfigManagerProxyPropertyNotInitializedException {
		super(eg, service, container);
		this.service = service;
	}

	public ApplicationProxy getProxy() {
		return service;
	}

	public boolean isRunning() {
		try {
			return service.isRunning();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			return false;
		}
	}

	/**
	 * Builds a new list on each call, with one node per operation in the proxy's order. Every node
	 * gets the request-response icon, whatever its operation type. If the operations are not
	 * initialized, the error is shown and the nodes gathered so far are returned, possibly none.
	 */
	public List<ServiceTreeNode> getServiceContent() {
		List<ServiceTreeNode> nodes = new ArrayList<ServiceTreeNode>();
		try {
			for (Enumeration e = service.getServiceOperations(); e.hasMoreElements();) {
				nodes.add(new ServiceTreeNode(this, ((ServiceOperation) e.nextElement()).getName(), "icons/full/obj16/op_reqresp.gif")); //$NON-NLS-1$
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
		return nodes;
	}
}
