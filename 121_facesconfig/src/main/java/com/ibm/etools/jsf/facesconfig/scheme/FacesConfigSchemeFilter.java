/*
 * Filter from a scheme that names and lists config files for an artifact ID, resource and property
 * flags.
 */
package com.ibm.etools.jsf.facesconfig.scheme;

import org.eclipse.core.resources.IResource;

public interface FacesConfigSchemeFilter {

	public String getID();
	public String getName(String facesConfigArtifactID, IResource inResource, int property);
	public String [] getConfigFiles(String facesConfigArtifactID, IResource inResource, int property) ;	
	
}
