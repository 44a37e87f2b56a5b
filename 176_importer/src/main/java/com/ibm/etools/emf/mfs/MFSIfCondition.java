/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;


/** The IfCondition element of the MFS model. */
public interface MFSIfCondition extends MFSStatement {

	MFSControlFunction getAction();

	void setAction(MFSControlFunction value);

	void unsetAction();

	boolean isSetAction();

	MFSConditionOperator getOperator();

	void setOperator(MFSConditionOperator value);

	void unsetOperator();

	boolean isSetOperator();

	MFSConditionType getType();

	void setType(MFSConditionType value);

	void unsetType();

	boolean isSetType();

	String getValue();

	void setValue(String value);

	void unsetValue();

	boolean isSetValue();

	MFSIfCondition getNextCondition();

	void setNextCondition(MFSIfCondition value);

	void unsetNextCondition();

	boolean isSetNextCondition();
}
