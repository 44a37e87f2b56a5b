/*
 * Supplies fixed UI attributes for the application settings component node. It expands on add,
 * shows a plugin icon, uses the same constant text for the label and the description, and returns
 * an empty transfer ID. No result depends on the node passed in, so one shared instance serves
 * every call.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * Defines the icon, label, etc. attributes that can change between instances of the same type.
 */
public class PortletApplicationSettingsNodeUIAttribute implements IPageDataNodeUIAttribute{

	private static IPageDataNodeUIAttribute singleton= null;
	
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton= new PortletApplicationSettingsNodeUIAttribute();
		}
		return singleton;
	}

	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}
	
	public Image getIcon(IPageDataNode node) {
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletappliset_obj.gif"); //$NON-NLS-1$
	}
	
	public String getLabel(IPageDataNode node) {
		return "PortletApplicationSettings" ; //$NON-NLS-1$
	}
	
	public String getDescription(IPageDataNode node) {
		return "PortletApplicationSettings"; //$NON-NLS-1$
	}
	
	/**
	 * Empty, unlike entry nodes, which name their transfer class here.
	 */
	public String getDNDTransferID() {
		return ""; //$NON-NLS-1$
	}
}
