/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The LogicalPage element of the MFS model. */
public interface MFSLogicalPage extends MFSStatement {

	MFSLogicalPageCondition getCondition();

	void setCondition(MFSLogicalPageCondition value);

	void unsetCondition();

	boolean isSetCondition();

	String getPromptValue();

	void setPromptValue(String value);

	void unsetPromptValue();

	boolean isSetPromptValue();

	MFSPassword getPassword();

	void setPassword(MFSPassword value);

	void unsetPassword();

	boolean isSetPassword();

	MFSDeviceField getPrompt();

	void setPrompt(MFSDeviceField value);

	void unsetPrompt();

	boolean isSetPrompt();

	EList getDevicePages();

	EList getSegments();

	MFSMessage getNextMessage();

	void setNextMessage(MFSMessage value);

	void unsetNextMessage();

	boolean isSetNextMessage();
}
