/*
 * Represents an SAP mediator bean getter in the page data model. getAdapter returns a new
 * SAPCBDataNodeActionDelegateAdapter for the action delegate key. For the UI attribute key, it
 * returns an SAPMediatorBeanUIAttribute built from the SDO name recovered from the getter's name.
 * Every other key goes to the superclass.
 */
package com.ibm.etools.portlet.eis.sap.pagedata;

import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class SAPCBDataNode extends EISMediatorBeanPageDataNode {
	public SAPCBDataNode(IMethod cbMethod, 
						   IPageDataModel pdModel, String beanName) {
		super(cbMethod, pdModel, beanName);
	}
	
	public Object getAdapter(Class adapter) {
		if (adapter.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			// A new adapter is created on each request; none is cached on the node.
			return new SAPCBDataNodeActionDelegateAdapter();	
		}
		if(adapter.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)){
			// Retrieve the SDO object's name
			IMethod cbMethod = getCodeBehindMethod();
			String cbMethodName = cbMethod.getElementName();
			// The SDO name is recomputed from the getter name on every request for the UI
			// attribute.
			String sdoDataFieldName = new ReverseNamingConventionForMethods(cbMethodName).sdoDataFieldName();
			return new SAPMediatorBeanUIAttribute(sdoDataFieldName);
		}
		return super.getAdapter(adapter);
	}
}
