package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import java.util.Set;

/**
 * This class is where a source physical file is represented.  It derives
 * most of its properties from its base RBFile class.  It only
 * needs to tell about how it is created and how its properties are handled.
 *
 * An example of a source physical file is:
 * The result of a CRTSRCPF command on the AS/400.
 */

public class RBSourceFile extends RBFile {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	private String ccsid;
	private String rcdlen;
	private String dbcs;
	private String text;
/**
 * Helper to create a key for a source file.
 */
public static String makeKey(String name) {
	// Keys are the upper-cased name plus suffix 2, matching this class's gender; for example
	// "qrpglesrc" gives "QRPGLESRC-2".
	return name.toUpperCase() + "-" + 2; //$NON-NLS-1$
}
/**
 * Create a new file given the model for it.  It is assumed that
 * the model passed in does not have child resources.  If it does
 * we will ignore them.
 */
public RBSourceFile(AbstractISeriesNativeObject resource) {
	super(resource);
	this.ccsid = getModelProperty("com.ibm.etools.iseries.perspective.srcpf-ccsid"); //$NON-NLS-1$
	this.rcdlen = getModelProperty("com.ibm.etools.iseries.perspective.srcpf-record-length"); //$NON-NLS-1$
	this.dbcs = getModelProperty("com.ibm.etools.iseries.perspective.srcpf-dbcs"); //$NON-NLS-1$
	// Only a property equal to "true", ignoring case, maps to *YES; null or any other text gives
	// *NO.
	if (Boolean.valueOf(dbcs).booleanValue()) {
		dbcs = "*YES"; //$NON-NLS-1$
	} else {
		dbcs = "*NO"; //$NON-NLS-1$
	}
	this.text = getModelProperty("com.ibm.etools.iseries.perspective.srcpf-description");  //$NON-NLS-1$
}
/**
 * This constructor leaves CCSID, record length, DBCS and text null, so their getters return null.
 */
public RBSourceFile(String name, long localStamp, long targetStamp) {
	super(name, localStamp, targetStamp);
}
/**
 * Return the gender of this resource.
 */
@Override
public int getGender() {
	return 2;
}
/**
 * Return the tag name associated with this resource.  Used
 * for XML purposes.
 */
@Override
public String getTagName() {
	return "source-file"; //$NON-NLS-1$
}
/**
 * Return the CCSID.
 */
public String getCCSID() {
	return ccsid;
}
/**
 * Return the record length.
 */
public String getRecordLength() {
	return rcdlen;
}
/**
 * Return the DBCS flag.
 */
public String getDBCS() {
	return dbcs;
}
/**
 * Return the source file description.
 */
public String getText() {
	return text;
}
/**
 * Create a copy of the file on the remote.
 */
@Override
public RBStatus createOn(RBSystem system) {
	return system.createSourceFile(this);
}
/**
 * Check the remote properties.
 */
@Override
public RBStatus checkPropertiesOn(RBSystem system) {
	return system.checkSourceFileProperties(this);
}
/**
 * Push the local properties to the remote.
 */
@Override
public RBStatus pushPropertiesTo(RBSystem system, Set properties) {
	return system.modifySourceFileProperties(this, properties);
}
}
