/*
 * Supplies the portlet drop action with the page data nodes carried in a drag, decoded from native
 * data by the shared PortletSessionTransfer instance.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

import com.ibm.etools.portlet.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletSessionDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		return (IPageDataNode[]) PortletSessionTransfer.getTransferInstance().nativeToJava(data); 
	}
	
}
