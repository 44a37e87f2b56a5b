package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

/**
 * Action child of a service bean node: the service's invoking method, named by the bean's instance
 * ID and the method name (e.g. "svc.doAction").
 */
public class ServiceBeanActionPageDataNode extends PageActionNode {

	private final String fActionName;

	public ServiceBeanActionPageDataNode(IPageDataModel model, IPageDataNode parent, String actionName) {
		super(model, parent);
		fActionName = actionName;
	}

	public String getActionName() {
		return fActionName;
	}
}
