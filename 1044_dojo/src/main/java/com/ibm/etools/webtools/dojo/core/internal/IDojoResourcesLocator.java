package com.ibm.etools.webtools.dojo.core.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Finds the Dojo sources a project's target runtime brings (Dojo core, in no part; written with the member its
 * implementors in the part provide).
 */
public interface IDojoResourcesLocator {

	/** @return the folder holding the runtime's Dojo sources, or null when the runtime brings none */
	IPath getDojoSourceFolder(IRuntime projectTargetRuntime);
}
