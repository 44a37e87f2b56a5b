package com.ibm.etools.sfm.custominvokes;

/**
 * One custom invoke contributed on the com.ibm.etools.sfm.custominvokes extension point: its id,
 * the name of the subproject made for it, and the extra folders and builders that subproject gets
 * (read by ICustomInvokeProject.createProject).
 */
public class CustomInvokeExtension {

	private String id;
	private String subproject;
	private String[] subfolderNames;
	private String[] builderIDs;

	public CustomInvokeExtension(String id, String subproject, String[] subfolderNames, String[] builderIDs) {
		this.id = id;
		this.subproject = subproject;
		this.subfolderNames = subfolderNames;
		this.builderIDs = builderIDs;
	}

	public String getId() {
		return id;
	}

	public String getSubproject() {
		return subproject;
	}

	public String[] getSubfolderNames() {
		return subfolderNames;
	}

	public String[] getBuilderIDs() {
		return builderIDs;
	}
}
