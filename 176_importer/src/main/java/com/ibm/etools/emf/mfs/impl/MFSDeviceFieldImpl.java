/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSPen;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.MFSTable;

/** MFSDeviceField: its features are kept by the model's reflective store. */
public class MFSDeviceFieldImpl extends MFSStatementImpl implements MFSDeviceField {

	/**
	 * The no-argument form builds a device field whose EClass is the one MFSPackageImpl.eclass
	 * returns for the name "MFSDeviceField"; MFSFactoryImpl.createMFSDeviceField calls it.
	 */
	protected MFSDeviceFieldImpl() {
		super(MFSPackageImpl.eclass("MFSDeviceField"));
	}

	/**
	 * Lets a subclass pass its own EClass up through MFSStatementImpl instead of the
	 * MFSDeviceField one.
	 */
	protected MFSDeviceFieldImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Each accessor here forwards to the inherited store under a string key, so the key must match
	 * the feature's name exactly because the compiler does not check it; the cast assumes the
	 * stored value has the declared type.
	 */
	public MFSAttributes getAttributes() {
		return (MFSAttributes) get("attributes");
	}

	public void setAttributes(MFSAttributes value) {
		set("attributes", value);
	}

	public void unsetAttributes() {
		unset("attributes");
	}

	public boolean isSetAttributes() {
		return isSet("attributes");
	}

	public MFSExtendedAttributes getExtendedAttributes() {
		return (MFSExtendedAttributes) get("extendedAttributes");
	}

	public void setExtendedAttributes(MFSExtendedAttributes value) {
		set("extendedAttributes", value);
	}

	public void unsetExtendedAttributes() {
		unset("extendedAttributes");
	}

	public boolean isSetExtendedAttributes() {
		return isSet("extendedAttributes");
	}

	/**
	 * The stored value is an Integer that is unboxed here, and setLength boxes with
	 * Integer.valueOf, so get and set agree on the type.
	 */
	public int getLength() {
		return ((Integer) get("length")).intValue();
	}

	public void setLength(int value) {
		set("length", Integer.valueOf(value));
	}

	public void unsetLength() {
		unset("length");
	}

	public boolean isSetLength() {
		return isSet("length");
	}

	/**
	 * The flag is kept as a Boolean and unboxed here, matching the Boolean.valueOf boxing in
	 * setPassword.
	 */
	public boolean isPassword() {
		return ((Boolean) get("password")).booleanValue();
	}

	public void setPassword(boolean value) {
		set("password", Boolean.valueOf(value));
	}

	public void unsetPassword() {
		unset("password");
	}

	public boolean isSetPassword() {
		return isSet("password");
	}

	/**
	 * Pen here is an MFSPen, while MFSDeviceImpl types its own pen feature as an MFSDeviceField.
	 */
	public MFSPen getPen() {
		return (MFSPen) get("pen");
	}

	public void setPen(MFSPen value) {
		set("pen", value);
	}

	public void unsetPen() {
		unset("pen");
	}

	public boolean isSetPen() {
		return isSet("pen");
	}

	public MFSPosition getPosition() {
		return (MFSPosition) get("position");
	}

	public void setPosition(MFSPosition value) {
		set("position", value);
	}

	public void unsetPosition() {
		unset("position");
	}

	public boolean isSetPosition() {
		return isSet("position");
	}

	/**
	 * The value is a String returned as stored, with no parsing or trimming in this class.
	 */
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
	 * The operator control table is an MFSTable object kept under the key "operatorControlTable",
	 * which all four of its accessors share.
	 */
	public MFSTable getOperatorControlTable() {
		return (MFSTable) get("operatorControlTable");
	}

	public void setOperatorControlTable(MFSTable value) {
		set("operatorControlTable", value);
	}

	public void unsetOperatorControlTable() {
		unset("operatorControlTable");
	}

	/**
	 * Asks the store about the same key that set and unset use, so a rename has to change all four
	 * methods together.
	 */
	public boolean isSetOperatorControlTable() {
		return isSet("operatorControlTable");
	}
}
