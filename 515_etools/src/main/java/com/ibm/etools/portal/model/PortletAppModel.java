/*
 * Defines the root of a portlet application model, which gives out its portlets both as objects
 * and as names.
 */
package com.ibm.etools.portal.model;

import org.eclipse.emf.ecore.EObject;

public interface PortletAppModel extends EObject
{
	public Object[] getPortletObjects();
	public String[] getPortletNames();
}
