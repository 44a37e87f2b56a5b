package com.ibm.etools.webpage.template.commands;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Finds the file of a template definition named in a page, for removing the template from the page (written: in
 * no part; RemoveTemplateCommand asks the helpers, TilesTemplateRemovalHelper answers for Tiles definitions).
 */
public interface ITemplateRemovalHelper {

	/** The path of the file the definition stands for in the project, or null when it has none. */
	public IPath getFileforDefinition(String definition, IProject project);
}
