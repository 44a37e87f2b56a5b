/*
 * A page data node for a service's result bean, built like the parameter bean node but returning
 * the shared result-bean view adapter for the view-attribute key.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.ResultBeanNodeViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class ServiceBeanResultBeanPageDataNode extends AbstractServiceBeanPageDataNode
{
	public ServiceBeanResultBeanPageDataNode(IPageDataModel model,
			IPageDataNode parent, String clazzName, String instanceid)
	{
		super(model, parent);
		setClassName(clazzName);
		setInstanceID(instanceid);
		
		// get fields right away
		//
		getChildren();
	}

	public Object getAdapter(Class key) {
		if(key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return ResultBeanNodeViewAdapter.getInstance();
		}
		return super.getAdapter(key);
	} 
}
