/*
 * Supplies the page data view's label, description, icon and drag id for a mediator bean node.
 * Label and description are both the data name given at construction, whatever node is passed in.
 */
package com.ibm.etools.portlet.eis.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute
 */
public class EISMediatorBeanUIAttribute implements IPageDataNodeUIAttribute {
	private String dataname; //represents the dataname matching the mediator
	public EISMediatorBeanUIAttribute(String dataname) {
		 this.dataname  = dataname;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode pageDataNode) {
		// Adding the node never auto-expands it.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getIcon(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public Image getIcon(IPageDataNode pageDataNode) {
		// The icon is looked up by key from the plugin, so every node gets the same image.
		return EISToolsPlugin.getDefault().getImage("obj16/mediatorBean");
	}

	public String getLabel(IPageDataNode pageDataNode) {
		return dataname;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getDescription(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDescription(IPageDataNode pageDataNode) {
		return dataname;
	}
	public String getDNDTransferID() {
		// A fixed id shared by every instance, regardless of node.
		return "com.ibm.etools.portlet.eis.dummy";
	}

}
