/*
 * Declares the string settings for deploying generated code to a CICS target: target system,
 * transaction name, user and group, pipeline, URI prefix, bind options, bind package and DSN
 * system, each as a getter and setter pair.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Deployment settings for CICS targets.
 */
public interface CicsDeploymentOptions extends EObject {
	String getTargetSystem();
	void setTargetSystem(String newTargetSystem);
	String getTransactionName();
	void setTransactionName(String newTransactionName);
	String getUser();
	void setUser(String newUser);
	String getGroup();
	void setGroup(String newGroup);
	String getPipeline();
	void setPipeline(String newPipeline);
	String getUriPrefix();
	void setUriPrefix(String newUriPrefix);
	String getBindOptions();
	void setBindOptions(String newBindOptions);
	String getBindPackage();
	void setBindPackage(String newBindPackage);
	String getDsnSystem();
	void setDsnSystem(String newDsnSystem);
}
