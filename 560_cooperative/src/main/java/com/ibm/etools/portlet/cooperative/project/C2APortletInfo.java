/*
 * Holds one portlet's cooperative settings: its id, WSDL file, resource bundle, C2A role and
 * portlet type. The id is fixed at construction, while the role and type setters are
 * package-private, so only this package changes them.
 */
package com.ibm.etools.portlet.cooperative.project;

public class C2APortletInfo {
	
	/**
	 * Role values; SOURCE_TARGET is 3, the bitwise OR of SOURCE (1) and TARGET (2).
	 */
	public static final int C2ATYPE_NONE = 0;
	public static final int C2ATYPE_SOURCE = 1;
	public static final int C2ATYPE_TARGET = 2;
	public static final int C2ATYPE_SOURCE_TARGET = 3;
	
	
	private String portletId;
	private String wsdlFile;
	private String resourceBundle;
	private int c2aType = C2ATYPE_NONE;
	/**
	 * Default type; C2APortletEnabler.getMessageInfo treats only the JSF type differently.
	 */
	private String portletType = "com.ibm.etools.portal.designtime.portlet.simple";

	C2APortletInfo(String portletId, String wsdlFile, String resourceBundle) {
		this.portletId = portletId;
		this.wsdlFile = wsdlFile;
		this.resourceBundle = resourceBundle;
	}
	
	public String getPortletId() {
		return portletId;
	}
	
	public String getResourceBundle() {
		return resourceBundle;
	}
	
	public String getWsdlFile() {
		return wsdlFile;
	}
	
	public int getC2AType() {
		return c2aType;
	}
	
	public String getPortletType() {
		return portletType;
	}
	
	public void setResourceBundle(String string) {
		resourceBundle = string;
	}
	
	public void setWsdlFile(String string) {
		wsdlFile = string;
	}
	
	void setC2AType(int i) {
		c2aType = i;
	}
	
	void setPortletType(String string) {
		portletType = string;
	}
	
}
