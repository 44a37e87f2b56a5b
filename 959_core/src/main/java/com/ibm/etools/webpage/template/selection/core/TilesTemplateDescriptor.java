package com.ibm.etools.webpage.template.selection.core;

import org.eclipse.core.resources.IProject;

/**
 * Descriptor for a Tiles definition; the definition string serves as both name and ID.
 */
public class TilesTemplateDescriptor implements ITemplateDescriptor {

	private String definition;
	private IProject project;
	
	public TilesTemplateDescriptor(String definition, IProject project) {
		this.definition = definition;
		this.project = project;
	}

	public int getCategory() {
		return 2;
	}

	public String getPageType() {
		// Tiles templates are always dynamic, whatever the definition name.
		return "DYNAMIC"; //$NON-NLS-1$
	}

	public String getName() {
		return definition;
	}

	public String getID() {
		return definition;
	}

	public IProject getProject() {
		return project;
	}

	public boolean isTiles() {
		return true;
	}

	/** No description of its own: the selection page words one from the template's type. */
	public String getDescription() {
		return null;
	}
}
