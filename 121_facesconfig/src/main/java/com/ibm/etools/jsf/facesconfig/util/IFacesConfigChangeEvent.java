package com.ibm.etools.jsf.facesconfig.util;

/**
 * Tells the listeners of a faces-config change which kinds of entries changed, so that each
 * refreshes only what it shows.
 */
public interface IFacesConfigChangeEvent {

	boolean isManagedBeanChanged();

	boolean isNavigationRuleChanged();
}
