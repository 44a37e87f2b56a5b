/*
 * Gives typed read and write access to named string properties kept for one portlet of a virtual
 * component. A portlet key is worked out from the portlet object, and each call then opens a new
 * PortletMetaPropertiesStore on that component and key. Reads therefore reload from the project
 * file each time, and each set or remove is saved to disk at once. When the component or key is
 * null, or the name is null or empty, reads return null, false or -1 and writes do nothing.
 */
package com.ibm.etools.portlet.properties;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletMetaProperties {
	
	public static final String WSRP_PRODUCER = "WSRP_PRODUCER";
	public static final String DEFAULT_PAGE = "DEFAULT_PAGE";

	private IVirtualComponent component;
	private String portletName;
	
	public static PortletMetaProperties getPortletMetaProperties(IVirtualComponent component, String portletName) {
		return new PortletMetaProperties(component, portletName);
	}
	
	public static PortletMetaProperties getPortletMetaProperties(IVirtualComponent component, PortletObject portlet) {
		return new PortletMetaProperties(component, getPortletName(portlet));
	}
	
	/**
	 * A ConcretePortlet whose container is a ConcretePortletApp is keyed by the app uid followed
	 * directly by its href, so uid "U" and href "H" give "UH". A null uid gives the href alone.
	 * Any other portlet uses its name.
	 */
	public static String getPortletName(PortletObject portlet) {
		if (portlet == null) {
			return null;
		}
		if (portlet instanceof ConcretePortlet) {
			ConcretePortlet concretePortlet = (ConcretePortlet)portlet;
			EObject eContainer = concretePortlet.eContainer();
			if (eContainer instanceof ConcretePortletApp) {
				String uid = ((ConcretePortletApp)eContainer).getUid();
				if (uid == null) {
					return concretePortlet.getHref();
				}
				return new StringBuilder(uid).append(concretePortlet.getHref()).toString();
			}
		}
		return portlet.getName();
	}
	
	private PortletMetaProperties(IVirtualComponent component, String portletName) {
		this.component = component;
		this.portletName = portletName;
	}
	
	/**
	 * Returns the concatenated text of the stored value element, or null when the name, store,
	 * portlet entry or value is missing.
	 */
	public String getProperty(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		PortletMetaPropertiesStore store = getStore();
		if (store == null) {
			return null;
		}
		String value = store.getProperty(name);
		return value;
	}
	
	/**
	 * The store writes the whole document at once. A null or empty value is kept as an empty value
	 * element, which getProperty later reads back as null.
	 */
	public void setProperty(String name, String value) {
		if (name == null || name.length() == 0) {
			return;
		}
		PortletMetaPropertiesStore store = getStore();
		if (store == null) {
			return;
		}
		store.setProperty(name, value);
		store.save();
	}

	public void removeProperty(String name) {
		if (name == null || name.length() == 0) {
			return;
		}
		PortletMetaPropertiesStore store = getStore();
		if (store == null) {
			return;
		}
		store.removeProperty(name);
		store.save();
	}

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case. Any other stored text, or a
	 * missing value, gives false.
	 */
	public boolean getBooleanProperty(String name) {
		String value = getProperty(name);
		if (value == null) {
			return false;
		}
		return Boolean.valueOf(value);
	}
	
	public void setBooleanProperty(String name, boolean value) {
		setProperty(name, Boolean.toString(value));
	}
	
	/**
	 * A missing property returns -1, so a stored "-1" cannot be told apart from an absent one.
	 * Stored text that is not a decimal integer makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getIntProperty(String name) {
		String value = getProperty(name);
		if (value == null) {
			return -1;
		}
		return Integer.parseInt(value);
	}

	public void setIntProperty(String name, int value) {
		setProperty(name, Integer.toString(value));
	}

	/**
	 * No store is cached. Each call creates a new one that loads its document lazily, so separate
	 * get and set calls never share in-memory state.
	 */
	private PortletMetaPropertiesStore getStore() {
		if (component == null || portletName == null) {
			return null;
		}
		return new PortletMetaPropertiesStore(component, portletName);
	}

}
