package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Properties of a WebFacing element (project, CL command, DDS or UIM file) kept in a property file:
 * a property source plus the file it is read from and written to. Written for the tooling (no part
 * holds it); the members its implementers and callers use.
 */
public interface IWebFacingPropertyData extends IPropertySource
{
	/** The file the properties are kept in. */
	IResource getPropertyFile();

	void setPropertyFile(IResource theFile);

	/** True once the properties are read. */
	boolean isReady();
}
