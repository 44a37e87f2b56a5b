/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessageField;

/** MFSLogicalPageCondition: its features are kept by the model's reflective store. */
public class MFSLogicalPageConditionImpl extends MFSObjectImpl implements MFSLogicalPageCondition {

	/**
	 * This class is declared with no supertype in the package, unlike the statement classes, so it
	 * has no label or comments features and extends MFSObjectImpl directly.
	 */
	protected MFSLogicalPageConditionImpl() {
		super(MFSPackageImpl.eclass("MFSLogicalPageCondition"));
	}

	protected MFSLogicalPageConditionImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * offset is an int attribute, so the reflective store keeps it boxed. The setter boxes it with
	 * Integer.valueOf and this getter unboxes it.
	 */
	public int getOffset() {
		return ((Integer) get("offset")).intValue();
	}

	public void setOffset(int value) {
		set("offset", Integer.valueOf(value));
	}

	public void unsetOffset() {
		unset("offset");
	}

	public boolean isSetOffset() {
		return isSet("offset");
	}

	/**
	 * MFSIfCondition also has an operator feature of the same enumeration. Each class declares its
	 * own, and the lookup by name is made in this object's class, so the two never collide.
	 */
	public MFSConditionOperator getOperator() {
		return (MFSConditionOperator) get("operator");
	}

	public void setOperator(MFSConditionOperator value) {
		set("operator", value);
	}

	public void unsetOperator() {
		unset("operator");
	}

	public boolean isSetOperator() {
		return isSet("operator");
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	public void unsetValue() {
		unset("value");
	}

	public boolean isSetValue() {
		return isSet("value");
	}

	/**
	 * messageField is a single non-containment reference. The condition names a message field that
	 * stays owned elsewhere, for example in a segment's messageFields list.
	 */
	public MFSMessageField getMessageField() {
		return (MFSMessageField) get("messageField");
	}

	public void setMessageField(MFSMessageField value) {
		set("messageField", value);
	}

	public void unsetMessageField() {
		unset("messageField");
	}

	public boolean isSetMessageField() {
		return isSet("messageField");
	}
}
