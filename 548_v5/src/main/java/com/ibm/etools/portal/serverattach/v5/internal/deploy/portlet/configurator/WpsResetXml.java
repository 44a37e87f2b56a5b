/*
 * Base for the version-specific documents that undo a preview setup. It holds the object ids to
 * delete and the preview place name, and subclasses build the delete package in updatePackage
 * through the abstract create methods. WpsConfigurator passes the ids to the constructor, then
 * sets the admin id, the debugger id and, when one is given, the place name before it calls
 * updatePackage.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reset XML class.
 */
public abstract class WpsResetXml extends WpsConfigurationXmlCommon{
	protected List deleteElementLst=null;
	/**
	 * Stays PortletPreview unless a non-empty place name is passed to resetConfiguration.
	 */
	protected String previewPlaceName="PortletPreview";

	/**
	 * constructor.
	 */
	public WpsResetXml(List deleteOidLst) {
		super();
		this.deleteElementLst=deleteOidLst;
	}
	
	public String getLoginUserId(){
		return getDebuggerId();
	}
	
	public void setPlaceName(String previewPlaceName){
		this.previewPlaceName=previewPlaceName;		
	}
	
	public abstract ByteArrayOutputStream updatePackage();

	protected abstract void createPackageDeleteById(Element elem, List oidList );

	protected abstract void createPackageDelete(Element elem, List oidList );

	protected abstract void createPlaceDelete(Element elem );

	protected abstract void createPageDelete(Element elem );

	protected abstract void createPagesDelete(Element elem, List oidList );

	protected abstract void createDeleteDebugComponent(Element elem );
}
