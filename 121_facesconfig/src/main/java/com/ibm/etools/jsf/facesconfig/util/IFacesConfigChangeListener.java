package com.ibm.etools.jsf.facesconfig.util;

/**
 * Told by FacesResourceChangeListener when faces configuration entries change.
 */
public interface IFacesConfigChangeListener {

	void resourceChanged(IFacesConfigChangeEvent event);
}
