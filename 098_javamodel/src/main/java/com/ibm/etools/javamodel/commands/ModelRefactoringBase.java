package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * <p>
 * This class is a base class for all the tools designed to perform "refactoring" commands on 
 * the model.</p>
 * 
 */
public class ModelRefactoringBase extends JavaCommand {

	/**
	 * This base does nothing on execute; subclasses supply the actual refactoring.
	 */
	public void execute(JavaModel context, IProgressMonitor progressMonitor) throws JavaModelException {
		// Do nothing
	}

}
