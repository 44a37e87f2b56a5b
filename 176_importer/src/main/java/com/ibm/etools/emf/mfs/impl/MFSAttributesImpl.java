/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSIntensity;

/** MFSAttributes: its features are kept by the model's reflective store. */
public class MFSAttributesImpl extends MFSObjectImpl implements MFSAttributes {

	/**
	 * Passes the EClass that MFSPackageImpl.eclass returns for "MFSAttributes", and every accessor
	 * below reads and writes that object's features by name.
	 */
	protected MFSAttributesImpl() {
		super(MFSPackageImpl.eclass("MFSAttributes"));
	}

	/**
	 * Lets a subclass supply its own EClass while it reuses the accessors below.
	 */
	protected MFSAttributesImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * The stored value is cast to Boolean and then unboxed. If get returns null for
	 * "attributeBytes", the unboxing throws NullPointerException, whereas the enum getters below
	 * return null.
	 */
	public boolean isAttributeBytes() {
		return ((Boolean) get("attributeBytes")).booleanValue();
	}

	/**
	 * Boolean.valueOf hands back the shared TRUE or FALSE instance instead of allocating a new
	 * one.
	 */
	public void setAttributeBytes(boolean value) {
		set("attributeBytes", Boolean.valueOf(value));
	}

	/**
	 * The feature key is a plain string, so the compiler does not check it. All four accessors of
	 * one feature must use the identical text, or they will act on different entries.
	 */
	public void unsetAttributeBytes() {
		unset("attributeBytes");
	}

	public boolean isSetAttributeBytes() {
		return isSet("attributeBytes");
	}

	/**
	 * This is a cast without unboxing, so whatever the store holds is returned unchanged.
	 */
	public MFSDetectability getDetectable() {
		return (MFSDetectability) get("detectable");
	}

	public void setDetectable(MFSDetectability value) {
		set("detectable", value);
	}

	public void unsetDetectable() {
		unset("detectable");
	}

	public boolean isSetDetectable() {
		return isSet("detectable");
	}

	public MFSIntensity getIntensity() {
		return (MFSIntensity) get("intensity");
	}

	public void setIntensity(MFSIntensity value) {
		set("intensity", value);
	}

	public void unsetIntensity() {
		unset("intensity");
	}

	public boolean isSetIntensity() {
		return isSet("intensity");
	}

	public boolean isModified() {
		return ((Boolean) get("modified")).booleanValue();
	}

	public void setModified(boolean value) {
		set("modified", Boolean.valueOf(value));
	}

	public void unsetModified() {
		unset("modified");
	}

	public boolean isSetModified() {
		return isSet("modified");
	}

	public boolean isNumeric() {
		return ((Boolean) get("numeric")).booleanValue();
	}

	public void setNumeric(boolean value) {
		set("numeric", Boolean.valueOf(value));
	}

	public void unsetNumeric() {
		unset("numeric");
	}

	public boolean isSetNumeric() {
		return isSet("numeric");
	}

	/**
	 * Here "protected" is only a string key and has nothing to do with the Java modifier. It
	 * follows the same four-accessor pattern as the other boolean features.
	 */
	public boolean isProtected() {
		return ((Boolean) get("protected")).booleanValue();
	}

	public void setProtected(boolean value) {
		set("protected", Boolean.valueOf(value));
	}

	public void unsetProtected() {
		unset("protected");
	}

	public boolean isSetProtected() {
		return isSet("protected");
	}

	/**
	 * Like the other boolean getters, this one needs a non-null stored value; check isSetStrip
	 * first when absence matters.
	 */
	public boolean isStrip() {
		return ((Boolean) get("strip")).booleanValue();
	}

	public void setStrip(boolean value) {
		set("strip", Boolean.valueOf(value));
	}

	public void unsetStrip() {
		unset("strip");
	}

	public boolean isSetStrip() {
		return isSet("strip");
	}
}
