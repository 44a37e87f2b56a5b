package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import java.util.Set;

/**
 * A Save File resource for a build.
 */
public class RBSaveFile extends RBFile {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Creates a save file from the model node.
	 */
	public RBSaveFile(AbstractISeriesNativeObject node) {
		// All construction from the model node is handled by RBFile.
		super(node);
	}
	
	/**
	 * Creates a save file from raw data.
	 */
	public RBSaveFile(String name, long stamp, long size) {
		super(name, stamp, size);
	}
	
	/**
	 * Returns the resource gender.
	 */
	public int getGender() {
		// This gender value is distinct from the source file's 2 and the member's 6.
		return 4;
	}
	
	/**
	 * Returns the XML build save file element name.
	 */
	public String getTagName() {
		return "save-file";
	}
	
	/**
	 * @see RBResource
	 */
	public RBStatus createOn(RBSystem system) {
		return system.createSaveFile(this);
	}
	
	/**
	 * @see RBResource
	 */
	public RBStatus pushContentsTo(RBSystem system) {
		// Contents are written through the system, unlike source files, whose contents are pushed
		// per member.
		return system.writeSaveFile(this);
	}

	/**
	 * @see RBResource
	 */
	public RBStatus pushPropertiesTo(RBSystem system, Set propNames) {
		return system.modifySaveFileProperties(this, propNames);
	}

}
