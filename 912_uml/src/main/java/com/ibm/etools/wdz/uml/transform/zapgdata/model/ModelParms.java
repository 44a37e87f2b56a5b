/*
 * Declares the transform parameters for the whole model: four bidirectional attribute sets for
 * database data, database metadata, web services and the host, the host code page, the project
 * deployment settings, whether to generate JCL and its prefix, and the DB2 version string, each
 * read and written through a getter and setter pair.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

/**
 * Transform parameters of the whole model.
 */
public interface ModelParms extends TransformParameter {
	BidiAttributes getDbBidiAttributes();
	void setDbBidiAttributes(BidiAttributes newDbBidiAttributes);
	BidiAttributes getDbMetadataBidiAttributes();
	void setDbMetadataBidiAttributes(BidiAttributes newDbMetadataBidiAttributes);
	BidiAttributes getWebServiceBidiAttributes();
	void setWebServiceBidiAttributes(BidiAttributes newWebServiceBidiAttributes);
	BidiAttributes getHostBidiAttributes();
	void setHostBidiAttributes(BidiAttributes newHostBidiAttributes);
	String getHostCodepage();
	void setHostCodepage(String newHostCodepage);
	ProjectDeployment getDeploymentOptions();
	void setDeploymentOptions(ProjectDeployment newDeploymentOptions);
	boolean isGenerateJCL();
	void setGenerateJCL(boolean newGenerateJCL);
	String getJclPrefix();
	void setJclPrefix(String newJclPrefix);
	String getDb2Version();
	void setDb2Version(String newDb2Version);
}
