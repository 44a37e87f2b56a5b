/*
 * Defines an XML resource that gives out a portlet application model and names the portlet type
 * that model uses.
 */
package com.ibm.etools.portal.model;

import org.eclipse.jst.j2ee.internal.common.XMLResource;

public interface PortletAppResource extends XMLResource
{
	public PortletAppModel getPortletAppModel();
	public String getPortletType();
}
