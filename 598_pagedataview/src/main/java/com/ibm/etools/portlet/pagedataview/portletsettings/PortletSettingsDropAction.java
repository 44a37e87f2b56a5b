/*
 * Gives the portlet drop action the page data nodes decoded from portlet settings transfer data.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.portlet.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletSettingsDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData transferData) {
		// The cast assumes the transfer decodes into a page data node array.
		return (IPageDataNode[]) PortletSettingsTransfer.getTransferInstance().nativeToJava(transferData);
	}

}
