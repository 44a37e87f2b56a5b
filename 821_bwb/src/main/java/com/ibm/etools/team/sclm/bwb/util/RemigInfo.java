package com.ibm.etools.team.sclm.bwb.util;

/**
 * The members of one project and group that are migrated again from a data set, with the language of each.
 */
public class RemigInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String projectName;

	private String group;

	private String type;

	private java.util.ArrayList<String> memberName = new java.util.ArrayList<String>();

	private java.util.ArrayList<String> memberLang = new java.util.ArrayList<String>();

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public java.util.ArrayList<String> getMemberName() {
		return memberName;
	}

	public java.util.ArrayList<String> getMemberLang() {
		return memberLang;
	}
}
