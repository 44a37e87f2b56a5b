package com.ibm.etools.portlet.resource.serving;

/**
 * portlet information
 */
public class ResourceServingPortletInfo {
	private String portletId;
	private String portletType;

	/**
	 * PortletInfo constructor 
	 * 
	 */
	public ResourceServingPortletInfo(String pId) {
		this.portletId = pId;
		// Every info starts with the simple portlet type; the enabler replaces it only once the
		// portlet is found in a valid web module.
		this.portletType = "com.ibm.etools.portal.designtime.portlet.simple"; //$NON-NLS-1$
	}

	/**
	 * gets the portletId
	 * @return portletId
	 */
	public String getPortletId() {
		return portletId;
	}

	/**
	 * gets the portlet type
	 * @return portletType
	 */
	public String getPortletType() {
		return portletType;
	}

	/**
	 * sets the portletType
	 * @param portletType
	 */
	public void setPortletType(String portletType) {
		this.portletType = portletType;
	}
}
