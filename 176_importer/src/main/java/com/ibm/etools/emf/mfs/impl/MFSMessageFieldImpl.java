/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSystemLiteral;

/** MFSMessageField: its features are kept by the model's reflective store. */
public class MFSMessageFieldImpl extends MFSStatementImpl implements MFSMessageField {

	/**
	 * Binds to the MFSMessageField class, a subtype of MFSStatement, so label and comments are
	 * available alongside the features below.
	 */
	protected MFSMessageFieldImpl() {
		super(MFSPackageImpl.eclass("MFSMessageField"));
	}

	protected MFSMessageFieldImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Here attributes is a boolean attribute, while on MFSDeviceField the same name is a contained
	 * MFSAttributes reference. Features are looked up by name in this object's class, so each
	 * class gets its own.
	 */
	public boolean isAttributes() {
		return ((Boolean) get("attributes")).booleanValue();
	}

	/**
	 * The store holds a Boolean, so the value is boxed here and unboxed by isAttributes.
	 */
	public void setAttributes(boolean value) {
		set("attributes", Boolean.valueOf(value));
	}

	public void unsetAttributes() {
		unset("attributes");
	}

	public boolean isSetAttributes() {
		return isSet("attributes");
	}

	/**
	 * exit is a contained single reference: the MFSExit set here is owned by this field.
	 */
	public MFSExit getExit() {
		return (MFSExit) get("exit");
	}

	public void setExit(MFSExit value) {
		set("exit", value);
	}

	public void unsetExit() {
		unset("exit");
	}

	public boolean isSetExit() {
		return isSet("exit");
	}

	/**
	 * extendedAttributesNumber is an int attribute, kept boxed in the store like the other int
	 * features of this class.
	 */
	public int getExtendedAttributesNumber() {
		return ((Integer) get("extendedAttributesNumber")).intValue();
	}

	public void setExtendedAttributesNumber(int value) {
		set("extendedAttributesNumber", Integer.valueOf(value));
	}

	public void unsetExtendedAttributesNumber() {
		unset("extendedAttributesNumber");
	}

	public boolean isSetExtendedAttributesNumber() {
		return isSet("extendedAttributesNumber");
	}

	public String getFill() {
		return (String) get("fill");
	}

	public void setFill(String value) {
		set("fill", value);
	}

	public void unsetFill() {
		unset("fill");
	}

	public boolean isSetFill() {
		return isSet("fill");
	}

	public int getFirstByte() {
		return ((Integer) get("firstByte")).intValue();
	}

	public void setFirstByte(int value) {
		set("firstByte", Integer.valueOf(value));
	}

	public void unsetFirstByte() {
		unset("firstByte");
	}

	public boolean isSetFirstByte() {
		return isSet("firstByte");
	}

	/**
	 * justify holds an MFSJustification enumerator, taken from the EEnum whose literals carry the
	 * Java enumerator instances.
	 */
	public MFSJustification getJustify() {
		return (MFSJustification) get("justify");
	}

	public void setJustify(MFSJustification value) {
		set("justify", value);
	}

	public void unsetJustify() {
		unset("justify");
	}

	public boolean isSetJustify() {
		return isSet("justify");
	}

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
	 * literal and fill are plain String attributes. Like every attribute here they are unsettable,
	 * so isSetLiteral tells an explicit value apart from none.
	 */
	public String getLiteral() {
		return (String) get("literal");
	}

	public void setLiteral(String value) {
		set("literal", value);
	}

	public void unsetLiteral() {
		unset("literal");
	}

	public boolean isSetLiteral() {
		return isSet("literal");
	}

	public boolean isSystemControlArea() {
		return ((Boolean) get("systemControlArea")).booleanValue();
	}

	public void setSystemControlArea(boolean value) {
		set("systemControlArea", Boolean.valueOf(value));
	}

	public void unsetSystemControlArea() {
		unset("systemControlArea");
	}

	public boolean isSetSystemControlArea() {
		return isSet("systemControlArea");
	}

	/**
	 * systemLiteral holds an MFSSystemLiteral enumerator, cast directly from the reflective value.
	 */
	public MFSSystemLiteral getSystemLiteral() {
		return (MFSSystemLiteral) get("systemLiteral");
	}

	public void setSystemLiteral(MFSSystemLiteral value) {
		set("systemLiteral", value);
	}

	public void unsetSystemLiteral() {
		unset("systemLiteral");
	}

	public boolean isSetSystemLiteral() {
		return isSet("systemLiteral");
	}

	/**
	 * deviceFields is a many-valued non-containment reference, so it has only this getter. Callers
	 * edit the returned live list, and the device fields stay owned by their physical pages.
	 */
	public EList getDeviceFields() {
		return (EList) get("deviceFields");
	}
}
