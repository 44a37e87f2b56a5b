/*
 * Looks up the resource bundle name configured for one portlet in a module's portlet 2.0
 * deployment model. getResourceBundle20 opens the portlet model for reading, finds the portlet by
 * name through getPortlet, and returns its resource bundle value. It returns null when any step
 * yields nothing, and the model is disposed in every case.
 */
package com.ibm.etools.portlet.jsp.internal.editor;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The Class ResourceBundle20Util.
 */
public class ResourceBundle20Util {

	/**
	 * Gets the resource bundle20.
	 *
	 * @param module the module
	 * @param portletId the portlet id
	 * @return the resource bundle20
	 */
	public static String getResourceBundle20(IVirtualComponent module, String portletId) {
		PortletArtifactEdit portletModel = null;
		
		try {
			// Opened for reading; the finally block disposes it on every return path, including
			// the early null returns.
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
			
			// A portlet without a resource bundle element yields null rather than an empty string.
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

	/**
	 * Gets the portlet.
	 *
	 * @param portletId the portlet id
	 * @param appType the app type
	 * @return the portlet
	 */
	public static PortletType getPortlet(String portletId, PortletAppType appType) {
		// Returns the first portlet in list order whose name value equals portletId. A null
		// portletId matches only a portlet with no name element, and a portlet without a name
		// never matches a non-null id. Returns null when nothing matches.
		EList portlets = appType.getPortlet();
		for (Iterator ite = portlets.iterator(); ite.hasNext();) {
			PortletType portlet = (PortletType) ite.next();
			PortletNameType nameType = portlet.getPortletName();
			boolean isEquals = false;
			if (portletId != null) {
				if (nameType != null) {
					isEquals = portletId.equals(nameType.getValue());
				}
			} else {
				isEquals = (nameType == null);
			}
			
			if (isEquals) {
				return portlet;
			}
		}
		
		return null;
	}

}
