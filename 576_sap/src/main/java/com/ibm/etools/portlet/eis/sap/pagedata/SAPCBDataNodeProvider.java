/*
 * Adds SAP support to the EIS code-behind node provider. It gives the base provider the factory id
 * "SAPSDOToolsFactory" and makes it create an SAPCBDataNode for each method it turns into a page
 * data node.
 */
package com.ibm.etools.portlet.eis.sap.pagedata;

import com.ibm.etools.portlet.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

public class SAPCBDataNodeProvider extends EISCBDataNodeProvider {
	protected String getSDOToolsFactoryId() {
		return "SAPSDOToolsFactory";
	}

	protected EISMediatorBeanPageDataNode createMediatorPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName){
		return new SAPCBDataNode(method, pageDataModel,codeBehindBeanName);
	}

}
