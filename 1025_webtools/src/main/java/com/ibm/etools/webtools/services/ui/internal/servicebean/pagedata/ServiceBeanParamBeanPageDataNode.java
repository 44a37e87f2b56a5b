/*
 * A page data node for a service's parameter bean, identified by the class name and instance ID
 * given at construction; for the view-attribute adapter key it returns the shared parameter-bean
 * view adapter and otherwise defers to the superclass.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.ParamBeanNodeViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class ServiceBeanParamBeanPageDataNode extends AbstractServiceBeanPageDataNode
{
	public ServiceBeanParamBeanPageDataNode(IPageDataModel model,
			IPageDataNode parent, String clazzName, String instanceid)
	{
		super(model, parent);
		setClassName(clazzName);
		setInstanceID(instanceid);
	}

	public Object getAdapter(Class key)
	{
		if(key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return ParamBeanNodeViewAdapter.getInstance();
		}
		return super.getAdapter(key);
	}
}
