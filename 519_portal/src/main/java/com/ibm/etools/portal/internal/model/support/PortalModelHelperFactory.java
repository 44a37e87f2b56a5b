package com.ibm.etools.portal.internal.model.support;

import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Factory class for creation of a PortalModelHelper object depending on the WP version of a project
 */
public class PortalModelHelperFactory {
	
	private static PortalModelHelper portalTopology5100;
	private static PortalModelHelper portalTopology51;
	private static PortalModelHelper portalTopology6;
	private static PortalModelHelper portalTopology61;
	
	/**
	 * Returns an initialized PortalModelHelper object depending on the WP version of the object passed to it.
	 * 
	 * Returns singleton WP6PortalModelHelper and WP61PortalModelHelper objects
	 *  
	 * @param eObj
	 * @return A WP6PortalModelHelper or WP61PortalModelHelper object that implements the interface
	 * PortalModelHelper
	 */
	public static PortalModelHelper getPortalModelHelper(EObject eObj) {
		return getPortalModelHelper(ProjectUtil.getPortalVersion(eObj));
	}
	
	public static PortalModelHelper getPortalModelHelper(IVirtualComponent component) {
		return getPortalModelHelper(ProjectUtil.getPortalVersion(component));
	}
	
	public static PortalModelHelper getPortalModelHelper(String version) {
		// Any version below 6.1 gets the WP6 helper; 6.1 and everything above share the WP61
		// helper.
		if (VersionUtil.isLower(version, "6.1")) //$NON-NLS-1$
		{
			// Created once and reused; later calls with a different pre-6.1 version still get the
			// helper built with the first version seen.
			if (portalTopology6 == null)
				portalTopology6 = new WP6PortalModelHelper(version);
			return portalTopology6;
		}
		else 
		{
			if (portalTopology61 == null)
				portalTopology61 = new WP61PortalModelHelper(version);
			// The single WP61 instance is retargeted to the requested version, so a caller holding
			// it sees its version change when another version is requested later.
			if (!portalTopology61.getVersion().equals(version))
				portalTopology61.setVersion(version);
			return portalTopology61;
		}
	}
}
