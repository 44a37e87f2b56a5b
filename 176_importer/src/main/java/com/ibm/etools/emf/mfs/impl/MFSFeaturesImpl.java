/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSFeatures;

/** MFSFeatures: its features are kept by the model's reflective store. */
public class MFSFeaturesImpl extends MFSObjectImpl implements MFSFeatures {

	/**
	 * The no-argument form takes the EClass that MFSPackageImpl.eclass returns for "MFSFeatures",
	 * and MFSFactoryImpl.createMFSFeatures calls it.
	 */
	protected MFSFeaturesImpl() {
		super(MFSPackageImpl.eclass("MFSFeatures"));
	}

	/**
	 * Lets a subclass pass its own EClass up through MFSObjectImpl.
	 */
	protected MFSFeaturesImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Boolean features here are kept as Boolean objects and unboxed on read; each setter boxes
	 * with Boolean.valueOf, so reads and writes agree on the stored type.
	 */
	public boolean isCard() {
		return ((Boolean) get("card")).booleanValue();
	}

	public void setCard(boolean value) {
		set("card", Boolean.valueOf(value));
	}

	public void unsetCard() {
		unset("card");
	}

	public boolean isSetCard() {
		return isSet("card");
	}

	public boolean isDataEntryKeyboard() {
		return ((Boolean) get("dataEntryKeyboard")).booleanValue();
	}

	public void setDataEntryKeyboard(boolean value) {
		set("dataEntryKeyboard", Boolean.valueOf(value));
	}

	public void unsetDataEntryKeyboard() {
		unset("dataEntryKeyboard");
	}

	public boolean isSetDataEntryKeyboard() {
		return isSet("dataEntryKeyboard");
	}

	public boolean isFunctionKeys() {
		return ((Boolean) get("functionKeys")).booleanValue();
	}

	public void setFunctionKeys(boolean value) {
		set("functionKeys", Boolean.valueOf(value));
	}

	public void unsetFunctionKeys() {
		unset("functionKeys");
	}

	public boolean isSetFunctionKeys() {
		return isSet("functionKeys");
	}

	/**
	 * Group is an Integer in the store, unboxed here and boxed by setGroup through
	 * Integer.valueOf.
	 */
	public int getGroup() {
		return ((Integer) get("group")).intValue();
	}

	public void setGroup(int value) {
		set("group", Integer.valueOf(value));
	}

	public void unsetGroup() {
		unset("group");
	}

	public boolean isSetGroup() {
		return isSet("group");
	}

	public boolean isIgnore() {
		return ((Boolean) get("ignore")).booleanValue();
	}

	public void setIgnore(boolean value) {
		set("ignore", Boolean.valueOf(value));
	}

	public void unsetIgnore() {
		unset("ignore");
	}

	public boolean isSetIgnore() {
		return isSet("ignore");
	}

	/**
	 * Line length follows the same Integer boxing as group, under the key "lineLength".
	 */
	public int getLineLength() {
		return ((Integer) get("lineLength")).intValue();
	}

	public void setLineLength(int value) {
		set("lineLength", Integer.valueOf(value));
	}

	public void unsetLineLength() {
		unset("lineLength");
	}

	public boolean isSetLineLength() {
		return isSet("lineLength");
	}

	/**
	 * Pen here is a boolean flag, unlike the pen objects of MFSDeviceImpl and MFSDeviceFieldImpl.
	 */
	public boolean isPen() {
		return ((Boolean) get("pen")).booleanValue();
	}

	public void setPen(boolean value) {
		set("pen", Boolean.valueOf(value));
	}

	public void unsetPen() {
		unset("pen");
	}

	/**
	 * Uses the same "pen" key as isPen, setPen and unsetPen, so a rename must change all four
	 * methods together.
	 */
	public boolean isSetPen() {
		return isSet("pen");
	}
}
