package com.ibm.etools.j2ee.web;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Layout constants of old static web projects.
 */
public interface ISimpleWebNatureConstants {

	/** The web content folder of static web projects whose settings are older than version 500. */
	IPath WEB_MODULE_PATH_V4 = new Path("webApplication"); //$NON-NLS-1$
}
