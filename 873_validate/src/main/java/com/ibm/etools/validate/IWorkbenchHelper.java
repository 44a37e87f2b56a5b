package com.ibm.etools.validate;

import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The helper a validator gets when it runs in the workbench: the project being validated and
 * the workspace resource of a changed file.
 */
public interface IWorkbenchHelper extends IHelper {

	/** The project being validated. */
	IProject getProject();

	/** The resource the delta names, or null when it names none. */
	IResource getResource(IFileDelta delta);
}
