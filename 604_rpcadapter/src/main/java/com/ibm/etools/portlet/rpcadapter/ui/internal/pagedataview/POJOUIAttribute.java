/*
 * Supplies how service nodes appear in the page data view: the label pairs the service name with
 * its implementation class, and the icon depends on whether the service is a POJO or an EJB.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.swt.graphics.Image;

public class POJOUIAttribute implements IPageDataNodeUIAttribute {
	
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	public String getDNDTransferID() {
		// Service nodes have no drag-and-drop transfer id, unlike method nodes.
		return null;
	}

	public String getLabel(IPageDataNode node) {
		Service service = ((POJOPageDataNode)node).getService();
		String fullName = service.getImplementation().getFullyQualifiedName();
		// For a service named calc implemented by a.b.Calc, the label is calc (a.b.Calc).
		return service.getName() + " (" + fullName + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getDescription(IPageDataNode node) {
		return null;
	}

	public Image getIcon(IPageDataNode node) {
		Service service = ((POJOPageDataNode)node).getService();
		// POJO is tested first, so a service reporting both kinds gets the POJO icon.
		if(service.isPOJO()) {
			return RPCAdapterActivator.getDefault().getImage("full/obj16/service");	 //$NON-NLS-1$
		} else {
			if(service.isEJB()) {
				return RPCAdapterActivator.getDefault().getImage("full/obj16//ejb_service");	 //$NON-NLS-1$
			}
		}
		// A service that is neither kind gets no icon.
		return null;
	}
}
