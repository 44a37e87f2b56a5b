/*
 * Represents a source file as a build resource. The model-node constructor reads its CCSID, record
 * length, DBCS flag and description from model properties, while the raw-data constructor leaves
 * all four null. Creating the file, checking its properties and pushing them go to the matching
 * RBSystem calls, and pushing contents does nothing.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import java.util.Set;

/**
 * A Source File resource for a build.
 */
public class RBSourceFile extends RBFile {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Uppercases the key and appends "-2", the same number getGender returns, so "qrpglesrc"
	 * becomes "QRPGLESRC-2".
	 */
	public static String makeKey(String shortKey) {
		return shortKey.toUpperCase()+"-"+2;
	}
	
	private String ccsid;
	private String rcdlen;
	private String dbcs;
	private String text;

	/**
	 * Creates a source file from the model node
	 */
	public RBSourceFile(AbstractISeriesNativeObject node) {
		super(node);
		this.ccsid= getModelProperty("com.ibm.etools.iseries.perspective.srcpf-ccsid");
		this.rcdlen= getModelProperty("com.ibm.etools.iseries.perspective.srcpf-record-length");
		this.dbcs= getModelProperty("com.ibm.etools.iseries.perspective.srcpf-dbcs");
		// Boolean.valueOf is true only for "true" in any case, so null or any other value becomes
		// "*NO".
		if (Boolean.valueOf(dbcs).booleanValue())
			dbcs= "*YES";
		else
			dbcs= "*NO";
		this.text= getModelProperty("com.ibm.etools.iseries.perspective.srcpf-description");
	}

	/**
	 * Creates a source file from raw data.
	 */
	public RBSourceFile(String name, long stamp, long size) {
		super(name, stamp, size);
	}

	public int getGender() {
		return 2;
	}

	public String getTagName() {
		return "source-file";
	}

	public String getCCSID() {
		return ccsid;
	}

	public String getRecordLength() {
		return rcdlen;
	}

	public String getDBCS() {
		return dbcs;
	}

	public String getText() {
		return text;
	}

	/**
	 * @see RBResource
	 */
	public RBStatus createOn(RBSystem system) {
		return system.createSourceFile(this);
	}
	
	/**
	 * @see RBResource
	 */
	public RBStatus checkPropertiesOn(RBSystem system) {
		return system.checkSourceFileProperties(this);
	}

	/**
	 * @see RBResource
	 */
	public RBStatus pushContentsTo(RBSystem system) {
		// Always returns OK without contacting the system.
		return new RBStatus(RBStatus.CODE_OK);
	}

	/**
	 * @see RBResource
	 */
	public RBStatus pushPropertiesTo(RBSystem system, Set propNames) {
		return system.modifySourceFileProperties(this, propNames);
	}
}
