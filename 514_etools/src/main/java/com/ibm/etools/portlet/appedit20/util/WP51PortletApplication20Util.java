package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.portal.model.app10.ext.PortletType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portlet.appedit.util.PortletAppTypeExtensionsHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Helpers for locating the extension portlet that belongs to a portlet app 2.0 portlet.
 */
public class WP51PortletApplication20Util  {
	
	/**
	 * Retrieves the portlet extension that goes with the specified portlet.
	 * @param corePortletType
	 * @param domain
	 * @return The extension portlet or null
	 */
	public static PortletType getPortletTypeExt(
		com.ibm.etools.portal.model.app20.PortletType corePortletType, 
		EditingDomain domain)
	{

		// Finds the extension portlet whose href ends with the core portlet's name; null if the
		// portlet app has no extension model or nothing matches.
		if (corePortletType == null || domain == null)
			return null;

		final String coreId = getPortletId(corePortletType);
		if (coreId == null || coreId.length() == 0)
			return null;

		// The core portlet must be directly contained in a PortletAppType; any other container
		// throws ClassCastException.
		final PortletAppType corePortletAppType = (PortletAppType)corePortletType.eContainer();
		if (corePortletAppType == null)
			return null;

		final com.ibm.etools.portal.model.app10.ext.PortletAppType extPortletAppType = PortletAppTypeExtensionsHelper.getPortletAppTypeExtension(corePortletAppType.eResource(), domain.getResourceSet());
		if (extPortletAppType == null)
			return null;

		final EList extPortlets = extPortletAppType.getPortlet();
		final int sz = extPortlets.size();
		PortletType extPortlet = null;
		for (int i = 0; i < sz; i++) {
			extPortlet = (PortletType)extPortlets.get(i);
			
			// Match by the portlet href, which ends with the core portlet ID.
			final String href = extPortlet.getHref();
			// A suffix match, so a name that is a suffix of another, like "A" and "BA", can match
			// the wrong portlet; the first hit in list order wins.
			if (href != null && href.endsWith(coreId))
				break;
			else
				extPortlet = null;
		}
		return extPortlet;
	}
	
	
	/**
	 * Retrieves the portlet ID string (the portlet name).  Reports null if the portlet does not have one assigned
	 * @param portlet
	 * @return String with portlet ID
	 */
	public static String getPortletId(com.ibm.etools.portal.model.app20.PortletType portlet){

		// Returns null for a null portlet or a missing name element; the name value itself may
		// also be null.
		if (portlet == null)
			return null;

		final PortletNameType portletNameType = portlet.getPortletName();
		return portletNameType != null ? portletNameType.getValue() : null;
	}
}
