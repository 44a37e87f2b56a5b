package com.ibm.etools.jsf.nature;

import org.eclipse.emf.common.util.URI;

/**
 * JSF nature constants shared by the faces-config edit model and the Faces (model2) plug-in.
 */
public interface IJSFNatureConstants {

	/**
	 * The faces-config resource of a JSF project, relative to its web content root.
	 */
	public static final URI FACES_CONFIG_URI_OBJ = URI.createURI("WEB-INF/faces-config.xml"); //$NON-NLS-1$

}
