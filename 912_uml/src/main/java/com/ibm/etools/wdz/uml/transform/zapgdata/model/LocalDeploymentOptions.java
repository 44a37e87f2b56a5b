package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Deployment settings for a local (workspace) target.
 */
public interface LocalDeploymentOptions extends EObject {
	String getRemoteSourcePath();
	void setRemoteSourcePath(String newRemoteSourcePath);
}
