/*
 * Declares how a generated project is deployed: a flag for automatic deployment, a flag for
 * writing a deployment manifest, and one options object for each target kind (local, CICS, MVS and
 * USS), each with its own getter and setter.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Where and how the generated project is deployed (local, MVS, USS, CICS).
 */
public interface ProjectDeployment extends EObject {
	boolean isAutomaticDeployment();
	void setAutomaticDeployment(boolean newAutomaticDeployment);
	boolean isGenerateDeploymentManifest();
	void setGenerateDeploymentManifest(boolean newGenerateDeploymentManifest);
	LocalDeploymentOptions getLocalDeployment();
	void setLocalDeployment(LocalDeploymentOptions newLocalDeployment);
	CicsDeploymentOptions getCicsDeployment();
	void setCicsDeployment(CicsDeploymentOptions newCicsDeployment);
	MvsDeploymentOptions getMvsDeployment();
	void setMvsDeployment(MvsDeploymentOptions newMvsDeployment);
	UssDeploymentOptions getUssDeployment();
	void setUssDeployment(UssDeploymentOptions newUssDeployment);
}
