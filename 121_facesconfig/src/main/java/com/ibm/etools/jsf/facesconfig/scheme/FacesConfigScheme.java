/*
 * Contract for a scheme that picks the faces config file for an artifact ID and resource, tuned by
 * property flag bits.
 */
package com.ibm.etools.jsf.facesconfig.scheme;

import org.eclipse.core.resources.IResource;

/**
 * Interface for FacesConfig location schemes
 */
public interface FacesConfigScheme {

	public static final int NONE             = 0x0000;
	/**
	 * Equals 2; passed as the property argument when global navigation rules are wanted.
	 */
	public static final int GLOBAL_NAV_RULE  = 1 << 1;
	
	public String getFacesConfigPath(String facesConfigArtifactID, IResource resource, int property);
	public FacesConfigSchemeFilter[] getConfigFileFilters();
	public String getID();
	
}
