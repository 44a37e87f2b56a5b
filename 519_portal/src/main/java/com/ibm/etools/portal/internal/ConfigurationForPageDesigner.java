/*
 * Gives the page designer the portal topology model, the layout element being edited and resource
 * bundles looked up by base name.
 */
package com.ibm.etools.portal.internal;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import java.util.ResourceBundle;

public interface ConfigurationForPageDesigner {
	
	public IbmPortalTopology getContentModel();
	
	public LayoutElement getCurrentLayoutElement();
	
	public ResourceBundle getContentModelResourceBundle(String basename); 
	
}
