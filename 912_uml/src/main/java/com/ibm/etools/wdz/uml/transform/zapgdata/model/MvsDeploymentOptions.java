/*
 * Declares the settings for deploying generated output to MVS data sets: the target system, one
 * data set name each for COBOL, JCL, load, DBRM, DB load, object and copy libraries, the code page
 * and the JCL job card. Every value is a plain string read and written through a getter and setter
 * pair.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Deployment settings for MVS data set targets.
 */
public interface MvsDeploymentOptions extends EObject {
	String getTargetSystem();
	void setTargetSystem(String newTargetSystem);
	String getCobolDataset();
	void setCobolDataset(String newCobolDataset);
	String getJclDataset();
	void setJclDataset(String newJclDataset);
	String getLoadLibraryDataset();
	void setLoadLibraryDataset(String newLoadLibraryDataset);
	String getDbrmLibraryDataset();
	void setDbrmLibraryDataset(String newDbrmLibraryDataset);
	String getDbloadLibraryDataset();
	void setDbloadLibraryDataset(String newDbloadLibraryDataset);
	String getObjLibraryDataset();
	void setObjLibraryDataset(String newObjLibraryDataset);
	String getCopyLibraryDataset();
	void setCopyLibraryDataset(String newCopyLibraryDataset);
	String getCodepage();
	void setCodepage(String newCodepage);
	String getJclJobCard();
	void setJclJobCard(String newJclJobCard);
}
