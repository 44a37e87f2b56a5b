/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSConditionType;
import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSIfCondition;

/** MFSIfCondition: its features are kept by the model's reflective store. */
public class MFSIfConditionImpl extends MFSStatementImpl implements MFSIfCondition {

	/**
	 * The no-argument constructor binds to the MFSIfCondition class, which MFSPackageImpl.eclass
	 * builds and registers on first use. That class has MFSStatement as its supertype, so each
	 * instance also carries the label and comments features.
	 */
	protected MFSIfConditionImpl() {
		super(MFSPackageImpl.eclass("MFSIfCondition"));
	}

	/**
	 * Lets a subclass pass its own EClass. Every feature name used below must exist in that class
	 * or its supertypes, or the lookup in MFSObjectImpl throws IllegalArgumentException.
	 */
	protected MFSIfConditionImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * action is typed by the MFSControlFunction enumeration. Each of its literals holds the Java
	 * enumerator object itself as its instance, so the stored value casts straight to that type.
	 */
	public MFSControlFunction getAction() {
		return (MFSControlFunction) get("action");
	}

	public void setAction(MFSControlFunction value) {
		set("action", value);
	}

	/**
	 * Every attribute in the package is unsettable, so unsetting drops the stored value and makes
	 * isSetAction report false, which is distinct from having set some value.
	 */
	public void unsetAction() {
		unset("action");
	}

	public boolean isSetAction() {
		return isSet("action");
	}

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

	public MFSConditionType getType() {
		return (MFSConditionType) get("type");
	}

	public void setType(MFSConditionType value) {
		set("type", value);
	}

	public void unsetType() {
		unset("type");
	}

	public boolean isSetType() {
		return isSet("type");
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
	 * nextCondition is a single non-containment reference. It points at another condition, such as
	 * one held in a table's conditions list, without taking ownership, so setting it leaves that
	 * condition in its container.
	 */
	public MFSIfCondition getNextCondition() {
		return (MFSIfCondition) get("nextCondition");
	}

	public void setNextCondition(MFSIfCondition value) {
		set("nextCondition", value);
	}

	public void unsetNextCondition() {
		unset("nextCondition");
	}

	public boolean isSetNextCondition() {
		return isSet("nextCondition");
	}
}
