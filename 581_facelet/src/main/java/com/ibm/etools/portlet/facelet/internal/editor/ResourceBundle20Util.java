/*
 * Reads the resource-bundle name that a portlet 2.0 descriptor declares for one portlet.
 * getResourceBundle20 opens the module's portlet model for reading, finds the portlet by name
 * through getPortlet and returns the bundle value, or null as soon as any step yields nothing.
 */
package com.ibm.etools.portlet.facelet.internal.editor;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ResourceBundle20Util {
	
	public static String getResourceBundle20(IVirtualComponent module, String portletId) {
		PortletArtifactEdit portletModel = null;
		
		try {						
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (portletModel == null) {
				return null;
			}
			
			PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
			if (appType == null) {
				return null;
			}
			PortletType portletType = getPortlet(portletId, appType);
			if (portletType == null) {
				return null;
			}
			
			ResourceBundleType bundleType = portletType.getResourceBundle();
			if (bundleType == null) {
				return null;
			}
			
			return bundleType.getValue();
		} finally {
			if (portletModel != null) {
				portletModel.dispose();
			}
		}		
	}
	
	public static PortletType getPortlet(String portletId, PortletAppType appType) {
		EList portlets = appType.getPortlet();
		for (Iterator ite = portlets.iterator(); ite.hasNext();) {
			PortletType portlet = (PortletType) ite.next();
			PortletNameType nameType = portlet.getPortletName();
			boolean isEquals = false;
			// A null portletId matches only a portlet with no name element. The first match in
			// descriptor order is returned.
			if (portletId != null) {
				isEquals = nameType != null ? portletId.equals(nameType.getValue()) : false;
			} else {
				isEquals = nameType == null;
			}
			if (isEquals) {
				return portlet;
			}
		}
		return null;
	}
}
