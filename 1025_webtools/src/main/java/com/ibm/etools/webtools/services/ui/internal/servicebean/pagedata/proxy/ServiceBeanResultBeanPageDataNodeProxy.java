/*
 * A separate subtype of the result bean node, used by the proxy service node; it passes its
 * arguments to the superclass, so it too requests its children during construction.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.ServiceBeanResultBeanPageDataNode;

public class ServiceBeanResultBeanPageDataNodeProxy extends
		ServiceBeanResultBeanPageDataNode {

	public ServiceBeanResultBeanPageDataNodeProxy(IPageDataModel model,
			IPageDataNode parent, String clazzName, String instanceid) {
		super(model, parent, clazzName, instanceid);
	}
}
