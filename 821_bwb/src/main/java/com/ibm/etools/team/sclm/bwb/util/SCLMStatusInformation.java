/*
 * Holds, as plain strings, what the host reported about one SCLM member's status: where it lives
 * (group, type, data set), its language, lock access key and authorization code, its dates and who
 * last changed it, plus several detail texts. Each field starts null and is set one at a time
 * through its setter. Nothing here parses or checks a value, so a getter returns exactly the
 * string that was stored. Because the class is serializable, a filled instance can be passed on or
 * stored as a whole.
 */
package com.ibm.etools.team.sclm.bwb.util;

/**
 * What the host reports about the status of one member (SCLM status function): its place, language, lock and account details.
 */
public class SCLMStatusInformation implements java.io.Serializable {

	/**
	 * Fixed at 1 so that serialized instances still match this class across builds, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String member;

	private String group;

	private String type;

	private String language;

	private String status;

	/**
	 * Compare this key with AccessKeyHandler.accessKeysEqual rather than equals. That method
	 * ignores surrounding blanks and case and treats null as empty, so "USER1 " and "user1" count
	 * as the same key.
	 */
	private String accessKey;

	private String authorizationCode;

	private String dataset;

	/**
	 * Dates are kept as the host's text; nothing in this class turns them into a Date.
	 */
	private String createDate;

	private String changeDate;

	private String lastChangeBy;

	private String changeCodeDetails;

	private String groupHierarchyDetails;

	private String includeDetails;

	private String userEntryDetails;

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public void setLastChangeBy(String lastChangeBy) {
		this.lastChangeBy = lastChangeBy;
	}

	public String getChangeCodeDetails() {
		return changeCodeDetails;
	}

	public void setChangeCodeDetails(String changeCodeDetails) {
		this.changeCodeDetails = changeCodeDetails;
	}

	public void setGroupHierarchyDetails(String groupHierarchyDetails) {
		this.groupHierarchyDetails = groupHierarchyDetails;
	}

	public String getIncludeDetails() {
		return includeDetails;
	}

	public void setIncludeDetails(String includeDetails) {
		this.includeDetails = includeDetails;
	}

	public String getUserEntryDetails() {
		return userEntryDetails;
	}

	public void setUserEntryDetails(String userEntryDetails) {
		this.userEntryDetails = userEntryDetails;
	}
}
