package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.portlet.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

/**
 * Just overrides the Transfer used to convert the transferData to java for processing
 * 
 */
public class PortletUserDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(
			TransferData transferData) {
		// Decodes with the portlet user transfer, so only data written by that transfer yields
		// nodes.
		return (IPageDataNode[]) PortletUserTransfer.getTransferInstance().nativeToJava(transferData);
	}
}
