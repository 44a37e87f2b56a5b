/*
 * Holds a detached snapshot of one SCLM member's attributes as plain strings, ints and a flag. The
 * snapshot is filled either through the setters or in one pass from an SclmMember by the second
 * constructor. getSclmMember goes the other way: it builds a new model member inside a given
 * project and resolves the group, type and language names against that project. createCopy
 * duplicates the snapshot through the setters. toString and attributesAsString render it, adding
 * bidi flags only when the plugin's "sclm bidi enabled" setting is true, and compareTo orders
 * snapshots by type and then by short name.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.io.Serializable;

/**
 * Contains information about an SCLM member and its association with a particular dataset.
 * <br><br>
 * It should be noted that setting values into a MemberInformation object does not change
 * the values on the host.  Instances of this class are used to map information between
 * SCLM members and along with dataset information on the host.
 */
public class MemberInformation implements Serializable, Comparable {

	public final static String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public final static String BUILD_MAP_YES = "yes";
	public final static String BUILD_MAP_NO = "no";
	public final static String BUILD_MAP_ONLY = "only";

	private String shortName = "";
	private String longName = "";
	private String group = "";
	private String type = "";
	private String language = "";
	private String status = "";
	private String accountStatus = "";
	private String accessKey = "";
	private String timeStamp = "";

	/**
	 * Meant to hold one of the three BUILD_MAP_* constants, but setBuildMapAvailable accepts any
	 * string. Every reader in this class compares it case-insensitively, so "YES" and "yes" mean
	 * the same.
	 */
	private String buildMapAvailable = BUILD_MAP_NO;
	private String lowestBuildMapGroup = "";


	private String AuthCode = "";
	private int hostBidiAttrs = 0;
	private int localBidiAttrs = 0;
	private boolean isBinary = false;
	/**
	 * Instances made with the no-argument constructor start with the JVM's file.encoding property;
	 * the member constructor replaces it with the member's own local encoding.
	 */
	private String localEncoding = System.getProperty("file.encoding");
	/**
	 * Defaults to 0 until set by the member constructor or setRecordLength.
	 */
	private int recordLength;
	private String changeCode = "";
	private String recordFormat = "";
	private String projectName = "";
	private String securitySubproject = "";

	public MemberInformation(){
		
	}
	
	/**
	 * Every chained call here (group, type, language, status and the project lookup) is
	 * dereferenced without a check, so a member lacking any of these throws NullPointerException.
	 * lowestBuildMapGroup is left at "" because nothing in the member is read for it.
	 */
	public MemberInformation(SclmMember member) {
		shortName = member.getShortName();
        longName = member.getLongName();
		group = member.getGroup().getName();
		type = member.getType().getName();
		language = member.getLanguage().getName();
		status = member.getStatus().getName();
		accessKey = member.getAccessKey();
        timeStamp = member.getDateChanged();
        // Only YES or NO can come from a model member; BUILD_MAP_ONLY can be stored only through
        // setBuildMapAvailable.
        buildMapAvailable = member.isBuildMapAvailable() ? BUILD_MAP_YES : BUILD_MAP_NO;
        		
		AuthCode = member.getAuthorizationCode();
		hostBidiAttrs = member.getHostBidiAttributes();
		localBidiAttrs = member.getLocalBidiAttributes();
		isBinary = member.getLanguage().isStoredAsBinary();
		localEncoding = member.getLocalEncoding();
		recordLength = member.getType().getRecordLength();
		changeCode = member.getChangeCode();
		recordFormat = member.getType().getRecordFormat();  
		// The project name is not stored on the member itself, so it is taken from whatever
		// project SclmResourceManager reports as owning the member.
		projectName = SclmResourceManager.getProjectFor(member).getName();
		securitySubproject = member.getSecuritySubproject();
		accountStatus = member.getAccountStatus();
	}
	
	/**
	 * Creates a SclmMember instance, and attaches it to an SclmProject.
	 * @param project the project that will contain the new SclmMember
	 * @return a new SclmMember instance configured from the MemberInformation data.
	 */
	public SclmMember getSclmMember(SclmProject project){
		SclmMember member = SclmFactory.eINSTANCE.createSclmMember();
		// The new member joins the project's member list before any attribute is set, so it stays
		// in the project even if a later setter throws.
		project.getMembers().add(member);
		member.setShortName(shortName);
		member.setLongName(longName);
		// Group, type and language are looked up by name in the target project, so the member
		// points at that project's objects rather than at the stored strings.
		member.setGroup(project.getGroupByName(group));
		member.setType(project.getTypeByName(type));
		member.setLanguage(project.getLanguageByName(language));
		member.setStatus(SclmMemberStatus.get(status));
		member.setAccessKey(accessKey);
		member.setDateChanged(timeStamp);
		// Only "yes" in any case yields true; BUILD_MAP_ONLY and BUILD_MAP_NO both yield false.
		// isBinary, recordLength, recordFormat, projectName and lowestBuildMapGroup are not
		// written back here; in the constructor the first three came from the member's language
		// and type.
		member.setBuildMapAvailable(buildMapAvailable.equalsIgnoreCase(BUILD_MAP_YES));
		member.setAuthorizationCode(AuthCode);
		member.setHostBidiAttributes(hostBidiAttrs);
		member.setLocalBidiAttributes(localBidiAttrs);
		member.setLocalEncoding(localEncoding);
		member.setChangeCode(changeCode);
		member.setSecuritySubproject(securitySubproject);
		member.setAccountStatus(accountStatus);

		return member;
	}

	public String toString() {
        StringBuffer result = new StringBuffer(
                "short name = [" + shortName + "] " +
                " group = [" + group + "]" +
                " type = [" + type + "]" +
                " language = [" + language + "]" +
                " status = [" + status + "]" +
                " access key = [" + accessKey + "]" +
                " long name = [" + longName + "]" +
                " time stamp = [" + timeStamp + "]" +
                " build map available = [" + buildMapAvailable + "]" +
                " authCode= [" + AuthCode + "]" + 
                " changeCode= ]" + changeCode + "]");


		// The bidi attributes are appended only when the plugin setting is on, so the same object
		// prints differently depending on that setting.
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
			result.append(
	    		" host bidi attributes = [" + bidiAttributesToString(hostBidiAttrs) + "]" +
	    		" local bidi attributes = [" + bidiAttributesToString(localBidiAttrs) + "]"
            );
		}
		return result.toString();
	}

	public String attributesAsString(){
		// Returns two lines joined by a newline when bidi support is on, and the empty string
		// otherwise.
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
			return "Host Bidi Attributes = [" + bidiAttributesToString(hostBidiAttrs) + "] \n" +
			"Local Bidi Attributes = [" + bidiAttributesToString(localBidiAttrs) + "]";
		}

		else return "";
	}
    
	/**
	 * Turns bidi flag bits into concatenated words with no separator. Bits 0x02 and 0x04 always
	 * contribute one of two words each; bits 0x08, 0x10 and 0x40 add a word only when set; any
	 * other bits are ignored. For example, 0 gives "VisualLTR", and 0x0A (0x02|0x08) gives
	 * "LogicalLTRSymetricSwap".
	 */
	private static String bidiAttributesToString(int flags) {
		StringBuffer result = new StringBuffer();
    	if ((flags & 0x02) != 0) {result.append("Logical");} else {result.append("Visual");}
    	if ((flags & 0x04) != 0) {result.append("RTL");} else {result.append("LTR");}
    	if ((flags & 0x08) != 0) {result.append("SymetricSwap");}
    	if ((flags & 0x10) != 0) {result.append("NumericSwap");}
    	if ((flags & 0x40) != 0) {result.append("AllowsMarkers");}
    	return result.toString();
    }

	public boolean hasStatus(){
		// Only the exact empty string counts as absent, so a value such as a single space counts
		// as a status. The same rule holds for the two checks below.
		if (status.equals("")) return false;
		else return true;
	}
	
	public boolean hasAccessKey(){
		if (accessKey.equals("")) return false;
		else return true;
	}

	public boolean hasSecuritySubproject(){
		if (securitySubproject.equals("")) return false;
		else return true;
	}
	
	// GETTERS

	public String getAccessKey(){
		return accessKey;	
	}

	public String getGroup(){
		return group;	
	}

	public String getLanguage(){
		return language;	
	}
	
	public String getAuthCode(){
		return AuthCode;	
	}

	public String getLongName(){
		// Names stored with the DT-NON-ASCII-SUPPORT- prefix are decoded on every read, while the
		// field keeps the encoded form; toString and createCopy use the raw field. If the base64
		// payload is malformed, the decoder returns null and so does this getter.
		if (NonAsciiFileNameSupport.base64DecodeRequired(longName)){
			return NonAsciiFileNameSupport.decodeFileNameWithDTEncodingPrefix(longName);  
		} else {
			return longName;
		}	
	}

	public String getShortName(){
		return shortName;	
	}

	public String getStatus(){
		return status;	
	}
	
	public String getAccountStatus(){
		return accountStatus;	
	}


	public String getType(){
		return type;	
	}

	public String getTimeStamp(){
		return timeStamp;	
	}
	
	public int getHostBidiAttributes(){
		return hostBidiAttrs;
	}
	
	public int getLocalBidiAttributes(){
		return localBidiAttrs;
	}


	/**
	 * A BUILD_MAP_YES if available at the member level.
	 * <br>A BUILD_MAP_ONLY if available at a lower group level.
	 * <br>A BUILD_MAP_NO if not available.
	 * @return String
	 */
	public String buildMapAvailable(){
		return buildMapAvailable;	
	}

	/**
	 * A value of true indicates the build map is only available at a lower group
	 * level.
	 */
	public boolean isBuildMapOnly() {
		// True only for "only" in any case; "yes" and "no" both give false.
		return buildMapAvailable.equalsIgnoreCase(BUILD_MAP_ONLY);
	}

	/**
	 * This can differ from "group" only if isBuildMapOnly() returns true.
	 * @return String
	 */
	public String getLowestBuildMapGroup(){
		// Set only through setLowestBuildMapGroup; it remains "" for objects built from a member.
		return lowestBuildMapGroup;
	}

	public boolean isBinary () {
		return this.isBinary;
	}
	
	public String getLocalEncoding () {
		return this.localEncoding;
	}
	
	public int getRecordLength(){
		return this.recordLength;
	}
	
	public String getRecordFormat(){
		return this.recordFormat;
	}
	
	public String getSecuritySubproject(){
		return securitySubproject;
	}
	
public void setAccessKey(String accessKey){
		this.accessKey = accessKey;
	}

	public void setGroup(String group){
		this.group = group;	
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public void setAuthCode(String g){
		this.AuthCode = g;
	}

	public void setLongName(String longName){
		this.longName = longName;	
	}

	public void setShortName(String shortName){
		this.shortName = shortName;
	}

	public void setStatus(String status){
		this.status = status;
	}
	
	public void setAccountStatus(String accountStatus){
		this.accountStatus = accountStatus;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setTimeStamp(String timeStamp){
		this.timeStamp = timeStamp;
	}
	
	public void setHostBidiAttributes(int attrs){
		hostBidiAttrs = attrs;
	}
	
	public void setLocalBidiAttributes(int attrs){
		localBidiAttrs = attrs;
	}
	
	public void setBuildMapAvailable(String buildMapAvailable){
		this.buildMapAvailable = buildMapAvailable;
	}
	
	public void setLowestBuildMapGroup(String group){
		this.lowestBuildMapGroup = group;
	}
	
	public void setBinary(boolean isBinary ) {
		this.isBinary = isBinary;
	}
	
	public void setLocalEncoding(String localEncoding){
		this.localEncoding = localEncoding;
	}
	public void setRecordLength(int length){
		this.recordLength = length;
	}
	
	public void setRecordFormat(String format){
		this.recordFormat = format;
	}
	public String getChangeCode(){
	return changeCode;
	}
	public void setChangeCode(String changeCode){
		// Null is stored as "", so getChangeCode and toString never see null from this setter.
		if( changeCode == null){
		this.changeCode = "";
		}
		else{
			this.changeCode = changeCode;
		}    
	}
	
	public void setSecuritySubproject(String sub){
		// Null is ignored and the previous value is kept, which is "" on a new object.
		if (sub!=null){
			securitySubproject = sub;
		}
	}
	
	/**
	 * Creates a copy of this member information.
	 */
	public MemberInformation createCopy(){
		// Copying goes through the setters, so their null handling applies to the copy: a null
		// changeCode becomes "" and a null securitySubproject is skipped. longName is copied in
		// its stored, possibly still encoded form.
		MemberInformation newInfo = new MemberInformation();
		newInfo.setAccessKey(accessKey);
		newInfo.setAuthCode(AuthCode);
		newInfo.setBinary(isBinary);
		newInfo.setBuildMapAvailable(buildMapAvailable);
		newInfo.setLowestBuildMapGroup(lowestBuildMapGroup);
		newInfo.setChangeCode(changeCode);
		newInfo.setGroup(group);
		newInfo.setHostBidiAttributes(hostBidiAttrs);
		newInfo.setLanguage(language);
		newInfo.setLocalBidiAttributes(localBidiAttrs);
		newInfo.setLocalEncoding(localEncoding);
		newInfo.setLongName(longName);
		newInfo.setProjectName(projectName);
		newInfo.setRecordFormat(recordFormat);
		newInfo.setRecordLength(recordLength);
		newInfo.setShortName(shortName);
		newInfo.setStatus(status);
		newInfo.setTimeStamp(timeStamp);
		newInfo.setType(type);
		newInfo.setSecuritySubproject(securitySubproject);
		newInfo.setAccountStatus(accountStatus);
		return newInfo;
	}
	
	/*
	 * Compares by type; members of the same type are compared by short name.
	 * Objects that are not MemberInformation compare as equal.
	 */
	public int compareTo(Object arg) {
		if(arg instanceof MemberInformation){
			MemberInformation otherObj = (MemberInformation) arg;
			// Type equality is trimmed and case-insensitive, but ordering uses case-sensitive
			// compareTo. For example, types "COBOL" and "cobol " count as the same type and fall
			// through to short names, while "ASM" against "COBOL" returns a negative value. Short
			// names are also compared after trimming and with case sensitivity.
			if(otherObj.getType().trim().equalsIgnoreCase(this.getType().trim())){
				return (this.getShortName().trim().compareTo(otherObj.getShortName().trim()));
			}
			else{
				return (this.getType().trim().compareTo(otherObj.getType().trim()));
			}
		}
		return 0;
	}
	
	
	
/**
 * @return the projectName
 */
public String getProjectName() {
	return projectName;
}

/**
 * @param projectName the projectName to set
 */
public void setProjectName(String projectName) {
	this.projectName = projectName;
}

}
