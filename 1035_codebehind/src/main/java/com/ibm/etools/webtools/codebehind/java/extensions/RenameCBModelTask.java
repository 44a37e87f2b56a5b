package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.javamodel.internal.tasks.RenameModelTask;

import org.eclipse.core.resources.IProject;

/**
 * Rename task for code behind models. The renaming support in the
 * base class basically takes care of everything for us.
 */
public class RenameCBModelTask extends RenameModelTask {
 
	/**
	 * Adds no state of its own; all renaming is done by RenameModelTask.
	 */
	public RenameCBModelTask() {
		super();
	}
 
	/**
	 * Exposed to allow subclasses to perform additional fixups. The page code
	 * file has everything it needs.
	 */
	protected void performAdditionalFixup(IProject project, String oldQualifiedName, String newQualifiedName) {
		
	}
}
