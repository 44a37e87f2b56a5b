/*
 * Read-only view of a producer's remote portlet: handles, group, name, texts.
 */
package com.ibm.etools.portal.internal.wsrp;

public interface WSRPRemotePortlet {
	
	public String getPortletHandle();
	
	public String getProducerReference();
	
	public String getGroupId();
	
	public String getPortletName();

	public String getTitle();
	
	public String getDescription(); 

}
