package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;

import java.io.ByteArrayOutputStream;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This Interface may be implemented by plug-ins, that want to change the default behavior of the WPS tooling when configuring
 * servers.
 * 
 */
public interface IXmlAccessExtension
{
	/**
	 * In this method the implementing object must aggregate the xml access request body, and return it as a ByteArrayOutputStream
	 * object.
	 * <p>
	 * Will only be called when <em>isExtensionApplicable()</em> method returns <b>true</b>.
	 * 
	 * @return the xmlaccess as a ByteArrayOutputStream object or <b>null</b> if an error occurred or if not applicable for exporting xmlaccess config.
	 */
	public ByteArrayOutputStream getXMLAccess();

	/**
	 * In this method the implementing object may check against module list and wps configured portlets to decide upon whether it
	 * should or not honour the contract of this interface.
	 * 
	 * @param modulesSet
	 *            the component list from servers deployment assembly (may be null)
	 * @param appTracker
	 *            object with current configuration present on server (only available in postReset when)
	 * @return true|false if is applicable for exporting xmlaccess config
	 */
	public boolean isExtensionApplicable(IVirtualComponent[] modulesSet, ServerAppContent appTracker);
}
