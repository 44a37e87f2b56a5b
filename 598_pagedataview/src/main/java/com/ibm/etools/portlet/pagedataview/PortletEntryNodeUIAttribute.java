/*
 * Base UI attribute for portlet entry nodes. These nodes never expand on add, have no description
 * and share one icon, and their label is the node name, optionally joined with its runtime type.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * Generic UI information for a page data node
 * 
 */
public abstract class PortletEntryNodeUIAttribute implements
		IPageDataNodeUIAttribute {

	protected PortletEntryNodeUIAttribute(){
		super();
	}
	
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	public String getDescription(IPageDataNode node) {
		return null;
	}

	public Image getIcon(IPageDataNode node) {
		// The image is loaded from the plugin's icons folder on first use and then served from its
		// image registry.
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/variable_obj.gif"); //$NON-NLS-1$
	}
	
	public String getLabel(IPageDataNode pageDataNode)
	{
		if (pageDataNode instanceof PortletPageDataNode) {
			PortletPageDataNode node = (PortletPageDataNode)pageDataNode;
			String runtimeTypeString = node.getRuntimeType();
			
			// A null or empty runtime type gives the bare name; otherwise name and type fill the
			// attribute_label pattern, for example "count" with "java.lang.Integer".
			if (runtimeTypeString == null || runtimeTypeString.equals("")) //$NON-NLS-1$
				return node.getName();
			
			return NLS.bind(PortletPageDataUI.attribute_label, new String[] {
					node.getName(), node.getRuntimeType()});
		}
		else {
			// Nodes that are not PortletPageDataNode instances get an empty label.
			return ""; //$NON-NLS-1$
		}
	}
}
