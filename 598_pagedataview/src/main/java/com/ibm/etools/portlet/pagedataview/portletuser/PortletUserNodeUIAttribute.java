/*
 * Supplies the shared UI attributes for the portlet user component node itself: a fixed icon
 * loaded from the plugin, the fixed text "User" as both label and description, expansion whenever
 * the node is added, and no drag transfer.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * UI attributes for Portlet User node.
 * 
 *
 */
public class PortletUserNodeUIAttribute implements IPageDataNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton;
	/**
	 * Lazily creates one shared instance on the first call; later calls, including every adapter
	 * request for the component node, return that same object.
	 */
	public static IPageDataNodeUIAttribute getInstance(){
		if(singleton == null)
			singleton = new PortletUserNodeUIAttribute();
		return singleton;
	}

	/**
	 * @see IPageDataNodeUIAttribute#expandOnAdd(IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode node){
		return true;
	}

	/**
	 * @see IPageDataNodeUIAttribute#getIcon(IPageDataNode)
	 */
	public Image getIcon(IPageDataNode node){
		Image image = null;
		// Loads the icon through the plugin on each call; the node argument is not used.
		image = PortletPageDataViewPlugin.getDefault().getImage("cview16/portletuserinfo_obj.gif"); //$NON-NLS-1$
		return image;
	}

	/**
	 * @see IPageDataNodeUIAttribute#getLabel(IPageDataNode node)
	 */
	public String getLabel(IPageDataNode node){
		return "User";
	}

	/**
	 * @see IPageDataNodeUIAttribute#getDescription(IPageDataNode node)
	 */
	public String getDescription(IPageDataNode node){
		return "User";
	}

	/**
	 * @see IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID() {
		//No drag so no transfer
		return ""; //$NON-NLS-1$
	}
}
