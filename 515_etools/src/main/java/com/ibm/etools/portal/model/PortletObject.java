/*
 * Gives a minimal view of a portlet that only exposes its name.
 */
package com.ibm.etools.portal.model;

public interface PortletObject
{
	public String getName();
}
