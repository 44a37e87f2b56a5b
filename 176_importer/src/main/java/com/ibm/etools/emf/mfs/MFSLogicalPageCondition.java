/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The LogicalPageCondition element of the MFS model. */
public interface MFSLogicalPageCondition extends EObject {

	int getOffset();

	void setOffset(int value);

	void unsetOffset();

	boolean isSetOffset();

	MFSConditionOperator getOperator();

	void setOperator(MFSConditionOperator value);

	void unsetOperator();

	boolean isSetOperator();

	String getValue();

	void setValue(String value);

	void unsetValue();

	boolean isSetValue();

	MFSMessageField getMessageField();

	void setMessageField(MFSMessageField value);

	void unsetMessageField();

	boolean isSetMessageField();
}
