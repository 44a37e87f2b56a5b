package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class ODCDataUIAttribute implements IPageDataNodeUIAttribute {

	/**
	 * The lazy singleton is not synchronized.
	 */
	private static ODCDataUIAttribute instance;
	
	private ODCDataUIAttribute() {
		
	}
	/**
	 * @return the shared instance
	 */
	public static ODCDataUIAttribute getInstance() {
		if (instance == null) {
			instance = new ODCDataUIAttribute();
		}
		return instance;
	}
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute.getIcon(IPageDataNode)
	 */
	public Image getIcon(IPageDataNode node) {
		// The node must be an ODCPageDataNode, or the cast throws ClassCastException.
		return ((ODCPageDataNode)node).getIcon();
	}
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute.getLabel(IPageDataNode)
	 */
	public String getLabel(IPageDataNode node) {
		return ((ODCPageDataNode)node).getUIName();
	}
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute.getDescription(IPageDataNode)
	 */
	public String getDescription(IPageDataNode node) {
		return null;
	}
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute.getDNDTransferID()
	 */
	public String getDNDTransferID() {
		return "com.ibm.etools.jsf.client.pagedata.dnd.ODCDataTransfer";
	}
	
	/**
	 * return true if we should automatically expand the node when this node is added to tree dynamically 
	 */
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}
}
