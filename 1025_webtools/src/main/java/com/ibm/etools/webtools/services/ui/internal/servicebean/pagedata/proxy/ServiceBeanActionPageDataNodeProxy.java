/*
 * A separate subtype of the service bean action node, created by the proxy service node;
 * construction passes the same model, parent and action name straight through.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.ServiceBeanActionPageDataNode;

public class ServiceBeanActionPageDataNodeProxy extends ServiceBeanActionPageDataNode {

	public ServiceBeanActionPageDataNodeProxy(IPageDataModel model, IPageDataNode parent, String actionName) {
		super(model, parent, actionName);
	}
}
