/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSPageFormat;

/** MFSDevice: its features are kept by the model's reflective store. */
public class MFSDeviceImpl extends MFSStatementImpl implements MFSDevice {

	/**
	 * The no-argument form takes the EClass that MFSPackageImpl.eclass returns for the name
	 * "MFSDevice"; MFSFactoryImpl.createMFSDevice calls it.
	 */
	protected MFSDeviceImpl() {
		super(MFSPackageImpl.eclass("MFSDevice"));
	}

	/**
	 * Lets a subclass pass its own EClass up through MFSStatementImpl in place of the MFSDevice
	 * one.
	 */
	protected MFSDeviceImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * String features such as this one come back as stored, cast to String; the key must match the
	 * feature name exactly, since nothing checks the string at compile time.
	 */
	public String getDefaultSystemControlArea() {
		return (String) get("defaultSystemControlArea");
	}

	public void setDefaultSystemControlArea(String value) {
		set("defaultSystemControlArea", value);
	}

	public void unsetDefaultSystemControlArea() {
		unset("defaultSystemControlArea");
	}

	public boolean isSetDefaultSystemControlArea() {
		return isSet("defaultSystemControlArea");
	}

	/**
	 * Features and the function key list are single objects, and each setter replaces the whole
	 * object rather than merging values into it.
	 */
	public MFSFeatures getFeatures() {
		return (MFSFeatures) get("features");
	}

	public void setFeatures(MFSFeatures value) {
		set("features", value);
	}

	public void unsetFeatures() {
		unset("features");
	}

	public boolean isSetFeatures() {
		return isSet("features");
	}

	public MFSFunctionKeyList getFunctionKeyList() {
		return (MFSFunctionKeyList) get("functionKeyList");
	}

	public void setFunctionKeyList(MFSFunctionKeyList value) {
		set("functionKeyList", value);
	}

	public void unsetFunctionKeyList() {
		unset("functionKeyList");
	}

	public boolean isSetFunctionKeyList() {
		return isSet("functionKeyList");
	}

	public MFSPageFormat getPageFormat() {
		return (MFSPageFormat) get("pageFormat");
	}

	public void setPageFormat(MFSPageFormat value) {
		set("pageFormat", value);
	}

	public void unsetPageFormat() {
		unset("pageFormat");
	}

	public boolean isSetPageFormat() {
		return isSet("pageFormat");
	}

	public String getSubstitution() {
		return (String) get("substitution");
	}

	public void setSubstitution(String value) {
		set("substitution", value);
	}

	public void unsetSubstitution() {
		unset("substitution");
	}

	public boolean isSetSubstitution() {
		return isSet("substitution");
	}

	public String getType() {
		return (String) get("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public void unsetType() {
		unset("type");
	}

	public boolean isSetType() {
		return isSet("type");
	}

	/**
	 * Width is an Integer in the store, unboxed here and boxed by setWidth through
	 * Integer.valueOf.
	 */
	public int getWidth() {
		return ((Integer) get("width")).intValue();
	}

	public void setWidth(int value) {
		set("width", Integer.valueOf(value));
	}

	public void unsetWidth() {
		unset("width");
	}

	public boolean isSetWidth() {
		return isSet("width");
	}

	/**
	 * The class has no setter or unset for systemMessage, so the list this returns is the only
	 * handle on that feature; the cast assumes the store keeps an EList under the key.
	 */
	public EList getSystemMessage() {
		return (EList) get("systemMessage");
	}

	/**
	 * Pen and card are typed MFSDeviceField on a device, unlike the MFSPen of a device field or
	 * the boolean card of MFSFeatures.
	 */
	public MFSDeviceField getPen() {
		return (MFSDeviceField) get("pen");
	}

	public void setPen(MFSDeviceField value) {
		set("pen", value);
	}

	public void unsetPen() {
		unset("pen");
	}

	public boolean isSetPen() {
		return isSet("pen");
	}

	/**
	 * Divisions work like systemMessage: there is no setter, and the returned EList is the only
	 * access.
	 */
	public EList getDivisions() {
		return (EList) get("divisions");
	}

	public MFSDeviceField getCard() {
		return (MFSDeviceField) get("card");
	}

	public void setCard(MFSDeviceField value) {
		set("card", value);
	}

	public void unsetCard() {
		unset("card");
	}

	/**
	 * Uses the same "card" key as getCard, setCard and unsetCard.
	 */
	public boolean isSetCard() {
		return isSet("card");
	}
}
