/*
 * Shared UI attribute that PortletPageDataNode.getAdapter hands out for every portlet node. It
 * gives an empty label and description, a fixed icon, no expansion on add, and a transfer id for
 * drag and drop.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * UI information for portlet page data nodes
 */
public class PortletNodeUIAttribute implements IPageDataNodeUIAttribute {
	private static IPageDataNodeUIAttribute singleton;
	
	/**
	 * Created lazily on the first call, then the same instance is returned every time.
	 */
	public static IPageDataNodeUIAttribute getInstance(){
		if(singleton == null){
			singleton = new PortletNodeUIAttribute();
		}
		return singleton;
	}
	
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	public Image getIcon(IPageDataNode node) {
		return PortletPageDataViewPlugin.getDefault().getImage("variable.gif"); //$NON-NLS-1$
	}

	public String getLabel(IPageDataNode node) {
		return ""; //$NON-NLS-1$
	}

	public String getDescription(IPageDataNode node) {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Fixed id that tags drag-and-drop transfers coming from portlet nodes.
	 */
	public String getDNDTransferID() {
		return "com.ibm.etools.portlet.pagedataview.PortletTransfer"; //$NON-NLS-1$
	}
}
