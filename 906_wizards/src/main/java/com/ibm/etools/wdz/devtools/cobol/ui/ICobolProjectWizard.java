package com.ibm.etools.wdz.devtools.cobol.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A wizard offered on the COBOL project template page: once the project exists, the new-project
 * wizard hands it over so that the chosen template fills it.
 */
public interface ICobolProjectWizard {
	/**
	 * Creates the template's resources in the new project.
	 * @return whether the generation succeeded
	 */
	boolean performFinish(IProject project, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
