/*
 * Defines a fixed set of command kinds as a type-safe enumeration. The private constructor makes
 * the eleven static instances the only ones, so they can be compared with ==. Each carries a
 * string key returned by toString, which getCMPArtifactObjectType maps back to the instance.
 * getLabel and getDescription look up display text from the constants in ICMPModelConstants.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

/**
 * For safety, the command type should remain immutable
 */

public class ArtifactCommandType 
implements ICMPModelConstants {
	
	/**
	 * Assigned only in the constructor and exposed only through toString.
	 */
	private String uniqueValue;

	private ArtifactCommandType(String uniqueValue) {
		this.uniqueValue = uniqueValue;
	}
	 
	/**
	 * Returns the key that getCMPArtifactObjectType matches against, for example "add.child" for
	 * addChild.
	 */
	public final String toString() {
		return uniqueValue;
	}

	/**
	 * Keys are dotted lower-case strings, and each must match a branch in getCMPArtifactObjectType
	 * for the round trip to work.
	 */
	public static final ArtifactCommandType create = new
				ArtifactCommandType("create");

	public static final ArtifactCommandType addChild = new
				ArtifactCommandType("add.child");

	public static final ArtifactCommandType addChildren = new
				ArtifactCommandType("add.children");

	public static final ArtifactCommandType delete = new
				ArtifactCommandType("delete");

	public static final ArtifactCommandType removeChild = new
				ArtifactCommandType("remove.child");

	public static final ArtifactCommandType removeChildren = new
				ArtifactCommandType("remove.children");

	public static final ArtifactCommandType removeAllChildren = new
				ArtifactCommandType("remove.all.children");
	
	/**
	 * Used as the type of ArtifactCommandList.
	 */
	public static final ArtifactCommandType list = new
				ArtifactCommandType("list");

	public static final ArtifactCommandType update = new
				ArtifactCommandType("update");
				
	public static final ArtifactCommandType refresh = new
				ArtifactCommandType("refresh");

	/**
	 * Default type of ArtifactCommand when no type is passed to its constructor.
	 */
	public static final ArtifactCommandType unknown = new
				ArtifactCommandType("unknown");

	/**
	 * Reverse of toString: for example, "remove.all.children" yields removeAllChildren. An
	 * unrecognised string yields null, and a null argument throws NullPointerException at the
	 * first equals call.
	 */
	protected static final ArtifactCommandType getCMPArtifactObjectType(String strType) {
		
		ArtifactCommandType type = null;

		if (strType.equals("create")) {
			type = create;
		} else if (strType.equals("add.child")) {   
			type = addChild;
		} else if (strType.equals("add.children")) {
			type = addChildren;
		} else if (strType.equals("delete")) {
			type = delete;
		} else if (strType.equals("remove.child")) {
			type = removeChild;
		} else if (strType.equals("remove.children")) {
			type = removeChildren;
		} else if (strType.equals("remove.all.children")) {
			type = removeAllChildren;
		} else if (strType.equals("list")) {
			type = list;
	   	} else if (strType.equals("update")) {
			type = update;
	   	} else if (strType.equals("refresh")) {
			type = refresh;
	   	} else if (strType.equals("unknown")) {
			type = unknown;
	   	}	
			
		return type;
			
	}
	
	/**
	 * Branches on identity, which works because no other instances exist. The unknown type has no
	 * branch and gets the empty string.
	 */
	public String getLabel() {
		
		String strLabel = "";
		
		if (this == create) {
			strLabel = ARTIFACT_COMMAND_CREATE_LABEL;
		} else if (this == addChild) {
			strLabel = ARTIFACT_COMMAND_ADD_CHILD_LABEL;
		} else if (this == addChildren) {
			strLabel = ARTIFACT_COMMAND_ADD_CHILDREN_LABEL;
		} else if (this == delete) {
			strLabel = ARTIFACT_COMMAND_DELETE_LABEL;
		} else if (this == removeChild) {
			strLabel = ARTIFACT_COMMAND_REMOVE_CHILD_LABEL;
		} else if (this == removeChildren) {
			strLabel = ARTIFACT_COMMAND_REMOVE_CHILDREN_LABEL;
		} else if (this == removeAllChildren) {
			strLabel = ARTIFACT_COMMAND_REMOVE_ALL_CHILDREN_LABEL;
		} else if (this == list) {
			strLabel = ARTIFACT_COMMAND_LIST_LABEL;
		} else if (this == update) {
			strLabel = ARTIFACT_COMMAND_UPDATE_LABEL;
		} else if (this == refresh) {
			strLabel = ARTIFACT_COMMAND_REFRESH_LABEL;
		} 
		
		return strLabel;
		
	}

	/**
	 * Same identity dispatch as getLabel, and unknown again gets the empty string.
	 */
	public String getDescription() {
		
		String strDescription = "";
		
		if (this == create) {
			strDescription = ARTIFACT_COMMAND_CREATE_DESCRIPTION;
		} else if (this == addChild) {
			strDescription = ARTIFACT_COMMAND_ADD_CHILD_DESCRIPTION;
		} else if (this == addChildren) {
			strDescription = ARTIFACT_COMMAND_ADD_CHILDREN_DESCRIPTION;
		} else if (this == delete) {
			strDescription = ARTIFACT_COMMAND_DELETE_DESCRIPTION;
		} else if (this == removeChild) {
			strDescription = ARTIFACT_COMMAND_REMOVE_CHILD_DESCRIPTION;
		} else if (this == removeChildren) {
			strDescription = ARTIFACT_COMMAND_REMOVE_CHILDREN_DESCRIPTION;
		} else if (this == removeAllChildren) {
			strDescription = ARTIFACT_COMMAND_REMOVE_ALL_CHILDREN_DESCRIPTION;
		} else if (this == list) {
			strDescription = ARTIFACT_COMMAND_LIST_DESCRIPTION;
		} else if (this == update) {
			strDescription = ARTIFACT_COMMAND_UPDATE_DESCRIPTION;
		} else if (this == refresh) {
			strDescription = ARTIFACT_COMMAND_REFRESH_DESCRIPTION;
		} 
		
		return strDescription;
		
	}	
	
}
