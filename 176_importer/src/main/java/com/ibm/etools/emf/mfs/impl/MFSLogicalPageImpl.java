/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSPassword;
import com.ibm.etools.emf.mfs.MFSSegment;

/** MFSLogicalPage: its features are kept by the model's reflective store. */
public class MFSLogicalPageImpl extends MFSStatementImpl implements MFSLogicalPage {

	protected MFSLogicalPageImpl() {
		super(MFSPackageImpl.eclass("MFSLogicalPage"));
	}

	protected MFSLogicalPageImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * condition is a contained single reference: the MFSLogicalPageCondition set here becomes a
	 * child of this page. Under containment, setting it takes that object away from any previous
	 * container.
	 */
	public MFSLogicalPageCondition getCondition() {
		return (MFSLogicalPageCondition) get("condition");
	}

	public void setCondition(MFSLogicalPageCondition value) {
		set("condition", value);
	}

	public void unsetCondition() {
		unset("condition");
	}

	public boolean isSetCondition() {
		return isSet("condition");
	}

	public String getPromptValue() {
		return (String) get("promptValue");
	}

	public void setPromptValue(String value) {
		set("promptValue", value);
	}

	public void unsetPromptValue() {
		unset("promptValue");
	}

	public boolean isSetPromptValue() {
		return isSet("promptValue");
	}

	/**
	 * password is contained too, so this page owns the MFSPassword and its passwordFields list of
	 * message fields.
	 */
	public MFSPassword getPassword() {
		return (MFSPassword) get("password");
	}

	public void setPassword(MFSPassword value) {
		set("password", value);
	}

	public void unsetPassword() {
		unset("password");
	}

	public boolean isSetPassword() {
		return isSet("password");
	}

	/**
	 * prompt is a non-containment reference, so the device field stays where it is owned, such as
	 * in a physical page's deviceFields.
	 */
	public MFSDeviceField getPrompt() {
		return (MFSDeviceField) get("prompt");
	}

	public void setPrompt(MFSDeviceField value) {
		set("prompt", value);
	}

	public void unsetPrompt() {
		unset("prompt");
	}

	public boolean isSetPrompt() {
		return isSet("prompt");
	}

	/**
	 * List features have no setter: eGet returns the live list, and callers add or remove items on
	 * it directly. devicePages is non-containment, so adding a device page here does not take it
	 * from its division.
	 */
	public EList getDevicePages() {
		return (EList) get("devicePages");
	}

	/**
	 * segments is a containment list, so adding a segment here makes this page its owner.
	 */
	public EList getSegments() {
		return (EList) get("segments");
	}

	/**
	 * nextMessage is a single non-containment reference; it names a message without owning it.
	 */
	public MFSMessage getNextMessage() {
		return (MFSMessage) get("nextMessage");
	}

	public void setNextMessage(MFSMessage value) {
		set("nextMessage", value);
	}

	public void unsetNextMessage() {
		unset("nextMessage");
	}

	public boolean isSetNextMessage() {
		return isSet("nextMessage");
	}
}
