package com.ibm.etools.webservice.consumption.datamodel.validate;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Keeps the projects whose validation the web service tools turned off while they change them.
 */
public class ValidationManager {

	private Set disabledProjects_ = new HashSet();

	public void disableValidationForProject(IProject project) {
		if (project != null)
			disabledProjects_.add(project);
	}
}
