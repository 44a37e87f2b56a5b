/*
 * Supplies the dropped nodes by decoding the transfer data with the shared application settings
 * transfer, and leaves the rest of the drop handling to the superclass.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.portlet.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

/**
 * A concrete implementation of the PDV IDropAction
 */
public class PortletApplicationSettingsDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		IPageDataNode[] dropObjects =  (IPageDataNode[]) PortletApplicationSettingsTransfer.getTransferInstance().nativeToJava(data);
		return dropObjects;
	}
	
}
