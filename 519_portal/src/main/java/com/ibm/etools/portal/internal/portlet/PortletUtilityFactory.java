/*
 * Picks a PortletUtility for a component from the portlet type its PortletArtifactEdit reports. It
 * hands out one shared instance per type, created on first use and kept in static fields.
 */
package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletUtilityFactory
{
	private static PortletUtility legacyUtility = null;
	private static PortletUtility jsr168Utility = null;
	private static PortletUtility jsr286Utility = null;
	
	/**
	 * Opens a read-only artifact edit only to read the portlet type, and disposes it in finally
	 * before returning. It returns null when no edit is available or the type is not JSR168, WP4
	 * or JSR286.
	 */
	public static PortletUtility getPortletUtility(IVirtualComponent component)
	{
		PortletArtifactEdit artifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
		if(artifactEdit == null)
			return null;
		try
		{
			if("JSR168".equals(artifactEdit.getPortletType()))
			{
				if(jsr168Utility == null)
					jsr168Utility = new JSR168PortletUtility();
				
				return jsr168Utility;
			}
			else if("WP4".equals(artifactEdit.getPortletType()))
			{
				if(legacyUtility == null)
					legacyUtility = new WpsPortletUtility();
				return legacyUtility;			
			}
			else if("JSR286".equals(artifactEdit.getPortletType()))
			{
				if(jsr286Utility == null)
					jsr286Utility = new JSR286PortletUtility();
				return jsr286Utility;							
			}
			return null;
		}
		finally
		{	artifactEdit.dispose();	}
	}
}
