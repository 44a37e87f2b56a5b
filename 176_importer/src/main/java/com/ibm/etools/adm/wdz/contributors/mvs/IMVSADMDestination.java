package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;

/** A data set member destination, with the code page the member is written in. */
public interface IMVSADMDestination {
	IADMDeploymentSystem getDeploymentSystem();

	String getDataSet();

	String getMember();

	String getCodePage();

	void setCodePage(String codePage);

	/** What the deployment does with the member (added for the MFS editor's wizards). */
	void setAction(int action);

	int getAction();

	/** The MVS deployment system. */
	MVSADMDeploymentSystem getSystem();
}
