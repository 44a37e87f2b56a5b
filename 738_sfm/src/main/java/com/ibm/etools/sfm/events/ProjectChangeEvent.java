/*
 * Own gap (the SFM events package, com.ibm.etools.sfm.events, held by no part): written from its callers
 * (the project combos and the wizard pages that follow them). Only the members they use.
 */
package com.ibm.etools.sfm.events;

import java.util.EventObject;

import org.eclipse.core.resources.IProject;

/** The project chosen in a project combo changed from oldProject to newProject. */
public class ProjectChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final IProject oldProject;
	private final IProject newProject;

	public ProjectChangeEvent(Object source, IProject oldProject, IProject newProject) {
		super(source);
		this.oldProject = oldProject;
		this.newProject = newProject;
	}

	public IProject getOldProject() {
		return oldProject;
	}

	public IProject getNewProject() {
		return newProject;
	}
}
