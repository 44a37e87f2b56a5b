/*
 * Carries the values of one request between callers through plain getters and setters: a location,
 * authCode, changeCode, five string lists and a list of RemigInfo entries. It does no checking or
 * copying of its own.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;

import java.util.ArrayList;
import java.util.List;

public class RemigrateDSData {
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Both codes start as empty strings, so their getters return "" rather than null until they
	 * are set.
	 */
	private String  		authCode = "";
	private String  		changeCode = "";

	
	private ISCLMLocation location;
	
	/**
	 * These lists are null until set. Setters store the caller's list itself and getters hand it
	 * back, so later changes by either side are seen by both. The class does not check that the
	 * lists have matching sizes.
	 */
	private List<String> strDSMembNameLst;
	private List<String> strDSMembProjLst;
	private List<String> strDSMembGrpLst;
	private List<String> strDSMembTypeLst;
	private List<String> strDSMembLangLst;
	
	private ArrayList<RemigInfo> listOfUniqueProjGroup;
	
	
	
	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getChangeCode() {
		return changeCode;
	}

	public void setChangeCode(String changeCode) {
		this.changeCode = changeCode;
	}

	public ArrayList<RemigInfo> getListOfUniqueProjGroup() {
		return listOfUniqueProjGroup;
	}

	public void setListOfUniqueProjGroup(
			ArrayList<RemigInfo> listOfUniqueProjGroup) {
		this.listOfUniqueProjGroup = listOfUniqueProjGroup;
	}

	public ISCLMLocation getLocation() {
		return location;
	}

	public void setLocation(ISCLMLocation location) {
		this.location = location;
	}

	public List<String> getStrDSMembGrpLst() {
		return strDSMembGrpLst;
	}

	public void setStrDSMembGrpLst(List<String> strDSMembGrpLst) {
		this.strDSMembGrpLst = strDSMembGrpLst;
	}

	public List<String> getStrDSMembLangLst() {
		return strDSMembLangLst;
	}

	public void setStrDSMembLangLst(List<String> strDSMembLangLst) {
		this.strDSMembLangLst = strDSMembLangLst;
	}

	/**
	 * The name, project and type getters return a raw List, although the fields hold strings.
	 */
	public List getStrDSMembNameLst() {
		return strDSMembNameLst;
	}

	public void setStrDSMembNameLst(List<String> strDSMembNameLst) {
		this.strDSMembNameLst = strDSMembNameLst;
	}

	public List getStrDSMembProjLst() {
		return strDSMembProjLst;
	}

	public void setStrDSMembProjLst(List<String> strDSMembProjLst) {
		this.strDSMembProjLst = strDSMembProjLst;
	}

	public List getStrDSMembTypeLst() {
		return strDSMembTypeLst;
	}

	public void setStrDSMembTypeLst(List<String> strDSMembTypeLst) {
		this.strDSMembTypeLst = strDSMembTypeLst;
	}
	
	
}
