package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

import java.util.ArrayList;

/**
 * Information about the migration target project and migration list.
 */
public class MigProcessingInfo {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The lists start out empty, not null, but their setters may replace them with null.
	 */
	private ArrayList<String> typeArrayList = new ArrayList<String>();
	private ArrayList<String> DSNArrayList = new ArrayList<String>();
	private ArrayList<String> dsnHistory = new ArrayList<String>();
 	private int numDNS;
 	private int numMembersInType;
	int totalNumMembers;
	int numTypes;
	/**
	 * Starts as true, so a result counts as successful until it is set to false.
	 */
	boolean operationResult = true;
	private boolean forceMigrate=false;
	/**
	 * migInfoArray, migInfo, projInfo, authCode and changeCode stay null until they are set.
	 */
	private DatasetToSCLMInformation migInfoArray[];
	private DatasetToSCLMInformation migInfo;
	private SclmProject projInfo;
	private String authCode;
	private String changeCode;
	
	/**
	 * @return the projInfo
	 */
	public SclmProject getProjInfo() {
		return projInfo;
	}
	/**
	 * @param projInfo the projInfo to set
	 */
	public void setProjInfo(SclmProject projInfo) {
		this.projInfo = projInfo;
	}
	public ArrayList<String> getDSNArrayList() {
		// Returns the live list, so changes the caller makes affect this object.
		return DSNArrayList;
	}
	public void setDSNArrayList(ArrayList<String> arrayList) {
		DSNArrayList = arrayList;
	}
	public ArrayList<String> getDsnHistory() {
		return dsnHistory;
	}
	public void setDsnHistory(ArrayList<String> dsnHistory) {
		this.dsnHistory = dsnHistory;
	}
	public int getNumDNS() {
		return numDNS;
	}
	public void setNumDNS(int numDNS) {
		this.numDNS = numDNS;
	}
	public int getNumMembersInType() {
		return numMembersInType;
	}
	public void setNumMembersInType(int numMembersInType) {
		this.numMembersInType = numMembersInType;
	}
	public ArrayList<String> getTypeArrayList() {
		return typeArrayList;
	}
	public void setTypeArrayList(ArrayList<String> typeArrayList) {
		this.typeArrayList = typeArrayList;
	}
	/**
	 * @return the numTypes
	 */
	public int getNumTypes() {
		return numTypes;
	}
	/**
	 * @param numTypes the numTypes to set
	 */
	public void setNumTypes(int numTypes) {
		this.numTypes = numTypes;
	}
	/**
	 * @return the totalNumMembers
	 */
	public int getTotalNumMembers() {
		return totalNumMembers;
	}
	/**
	 * @param totalNumMembers the totalNumMembers to set
	 */
	public void setTotalNumMembers(int totalNumMembers) {
		this.totalNumMembers = totalNumMembers;
	}
	/**
	 * @return the migInfo
	 */
	public DatasetToSCLMInformation getMigInfo() {
		return migInfo;
	}
	/**
	 * @param migInfo the migInfo to set
	 */
	public void setMigInfo(DatasetToSCLMInformation migInfo) {
		this.migInfo = migInfo;
	}
	/**
	 * @return the migInfoArray
	 */
	public DatasetToSCLMInformation[] getMigInfoArray() {
		return migInfoArray;
	}
	/**
	 * @param migInfoArray the migInfoArray to set
	 */
	public void setMigInfoArray(DatasetToSCLMInformation[] migInfoArray) {
		this.migInfoArray = migInfoArray;
	}
	/**
	 * @return the operationResult
	 */
	public boolean isOperationResult() {
		return operationResult;
	}
	/**
	 * @param operationResult the operationResult to set
	 */
	public void setOperationResult(boolean operationResult) {
		this.operationResult = operationResult;
	}
	/**
	 * @return the forceMigrate
	 */
	public boolean isForceMigrate() {
		return forceMigrate;
	}
	/**
	 * @param forceMigrate the forceMigrate to set
	 */
	public void setForceMigrate(boolean forceMigrate) {
		this.forceMigrate = forceMigrate;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String string) {
		authCode = string;
	}

	public String getChangeCode() {
		return changeCode;
	}

	public void setChangeCode(String string) {
		changeCode = string;
	}
	
}
