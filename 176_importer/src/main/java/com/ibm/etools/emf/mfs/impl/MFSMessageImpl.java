/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;

/** MFSMessage: its features are kept by the model's reflective store. */
public class MFSMessageImpl extends MFSStatementImpl implements MFSMessage {

	/**
	 * Binds to the MFSMessage class, a subtype of MFSStatement, built and registered by
	 * MFSPackageImpl on first use.
	 */
	protected MFSMessageImpl() {
		super(MFSPackageImpl.eclass("MFSMessage"));
	}

	protected MFSMessageImpl(EClass eClass) {
		super(eClass);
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

	/**
	 * ignore and paging are boolean attributes stored boxed. Unsetting one makes its isSet method
	 * report false.
	 */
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
	 * option is an int attribute; the setter boxes it with Integer.valueOf and the getter unboxes
	 * it.
	 */
	public int getOption() {
		return ((Integer) get("option")).intValue();
	}

	public void setOption(int value) {
		set("option", Integer.valueOf(value));
	}

	public void unsetOption() {
		unset("option");
	}

	public boolean isSetOption() {
		return isSet("option");
	}

	public boolean isPaging() {
		return ((Boolean) get("paging")).booleanValue();
	}

	public void setPaging(boolean value) {
		set("paging", Boolean.valueOf(value));
	}

	public void unsetPaging() {
		unset("paging");
	}

	public boolean isSetPaging() {
		return isSet("paging");
	}

	/**
	 * type holds an MFSMessageType enumerator. MFSIfCondition's type is a different feature with
	 * its own enumeration, since features are scoped to their class.
	 */
	public MFSMessageType getType() {
		return (MFSMessageType) get("type");
	}

	public void setType(MFSMessageType value) {
		set("type", value);
	}

	public void unsetType() {
		unset("type");
	}

	public boolean isSetType() {
		return isSet("type");
	}

	/**
	 * logicalPages is a containment list, so it has only a getter. Adding a logical page to the
	 * returned live list makes this message its owner.
	 */
	public EList getLogicalPages() {
		return (EList) get("logicalPages");
	}

	/**
	 * format is a single non-containment reference: the message names an MFSFormat that it does
	 * not own.
	 */
	public MFSFormat getFormat() {
		return (MFSFormat) get("format");
	}

	public void setFormat(MFSFormat value) {
		set("format", value);
	}

	public void unsetFormat() {
		unset("format");
	}

	public boolean isSetFormat() {
		return isSet("format");
	}

	/**
	 * nextMessage is also non-containment, so pointing at another message leaves that message in
	 * its own container.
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
