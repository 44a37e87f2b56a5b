package com.ibm.iwt.webproject;

import org.eclipse.core.resources.IProject;

/**
 * The web project a feature operation works on and the ids of the features to add to it.
 */
public class WebProjectInfo {

	private IProject project;
	private String[] featureIds = new String[0];

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public String[] getFeatureIds() {
		return featureIds;
	}

	public void setFeatureIds(String[] featureIds) {
		this.featureIds = featureIds == null ? new String[0] : featureIds;
	}
}
