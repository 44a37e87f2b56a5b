/*
 * Forms the root of the app10 model, with an id and a version string plus raw ELists of portlets,
 * custom portlet modes, custom window states, user attributes and security constraints. These
 * lists are edited in place. Through PortletAppModel the root also gives out its portlets as
 * objects and as names.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.locale.PropertiesManager;

import org.eclipse.emf.common.util.EList;

public interface PortletAppType extends PortletAppModel {

	public abstract String getId();

	public abstract void setId(String value);

	public abstract String getVersion();

	public abstract void setVersion(String value);

	public abstract EList getPortlet();

	public abstract EList getCustomPortletMode();

	public abstract EList getCustomWindowState();

	public abstract EList getUserAttribute();

	public abstract EList getSecurityConstraint();
	
	// returns a PropertiesManager for looking up localized properties
	public abstract PropertiesManager getPropertiesManager();
}
