package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * Parses a member information into segments.
 */
public class MemberInfoParser {

	public static final String copyright = "Licensed Materials - Property of Example Software Ltd. 5724-T07(C) Copyright Example Software Ltd. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	// Data members
	StringBuffer info = null;
	private final static String MEMBER1 = "MEM";
	private final static String MEMBER2 = "MEMBER";
	private final static String GROUP1 = "GRPS";
	private final static String GROUP2 = "GROUP";
	private final static String TYPE = "TYPE";
	private final static String LANGUAGE = "LANG";
	private final static String STATUS1 = "ST";
	private final static String ASTAT1 = "ASTAT";
	private final static String STATUS2 = "STATUS";
	private final static String ACCESSKEY1 = "AK";
	private final static String ACCESSKEY2 = "ACCESS-KEY";
	private final static String PGT = "PGT";
	private final static String REALDSN = "REALDSN";
	private final static String DEVDSN = "DEVDSN";
	private final static String CHANGE_DATE = "CHDATE";
	private final static String AUTHCODE = "AC";
	private final static String BMAP = "BMAP";
	private final static String J2EEFILE_HEADER = "J2EEFILE=";
	private final static String BUILD_MAP_LANGUAGE_TYPE = "NONE";
	private final static String SECURITY_SUBPROJECT = "SUBP";
	int currentIndex = 0;
	private String fileName = null;

	private Hashtable memberData;
	private StringBuffer token;

	private boolean withLongNameInfo = true;
	private int hostMajorVersion;

	/**
	 * MemberInfoParser constructor
	 *
	 * <ul>
	 * <li>With longName
	 * </ul>
	 */
	public MemberInfoParser(StringBuffer memberInfo, boolean isLongNameInfo, int hostMajorVersion) {
		// One token buffer is reused by every nextToken call, so a returned buffer stays valid
		// only until the next call.
		this.token = new StringBuffer(80);
		this.info = memberInfo;
		this.currentIndex = 0;
		this.memberData = null;
		this.withLongNameInfo = isLongNameInfo;
		this.memberData = new Hashtable();
		this.hostMajorVersion = hostMajorVersion;
		parseInfo();
	}

	/**
	 * Skips useless information (command submission info from client, etc)
	 * ended with &lt or ~<br>
	 * &nbsp &nbsp currentIndex will be set to start of member info
	 * (or -1 if there is none); the skipped header is returned
	 */
	private StringBuffer skipHeaderInfo() {
		StringBuffer token = new StringBuffer(80);
		if (currentIndex >= info.length()) {
			currentIndex = -1;
			return token;
		}
		// Stops at the first '~' or '<'. If neither one appears, currentIndex becomes -1 and the
		// whole input is returned as the header.
		while (info.charAt(currentIndex) != '~' && info.charAt(currentIndex) != '<') {
			token.append(info.charAt(currentIndex++));
			if (currentIndex >= info.length()){
				currentIndex = -1;
				return token;
			}
		}
		return token;
	}
	
	private void parseProjectInfo(String headerInfo){
		int fileNameStartIndex = headerInfo.indexOf(J2EEFILE_HEADER);
		if (fileNameStartIndex == -1){
			fileName = null;
			return;
		}
		// Assumes a newline follows the J2EEFILE= value; without one, indexOf returns -1 and
		// substring throws.
		fileName = headerInfo.substring(fileNameStartIndex + J2EEFILE_HEADER.length(), headerInfo.indexOf("\n", fileNameStartIndex));
	}

	public String getFileName(){
		return fileName;
	}
	

	/**
	 * Parses the information string to be sets and triplets. Each component
	 * (set or triplet) is separated by ','
	 */
	private void parseInfo() {
		StringBuffer result = skipHeaderInfo(); //the header may carry the J2EE filename
		parseProjectInfo(result.toString());
		// The file name is parsed before this return, so input that is only a header still gives
		// getFileName a value.
		if (currentIndex == -1)
			return;

		String tmp;
		MemberInformation tmpInfo = null;
		result = nextToken();
		while (result != null) {
			tmp = result.toString();
			// A MEM or MEMBER keyword closes the member before it and starts a new one. Keywords
			// seen before the first one are ignored.
			if (tmp.equals(MEMBER1) || tmp.equals(MEMBER2)) {
				if (tmpInfo != null)
					addNewMember(tmpInfo);
					
				tmpInfo = new MemberInformation();
				tmpInfo.setShortName(nextTokenAsString());
				if (this.withLongNameInfo) {
					String fileName = nextTokenAsString();
					String nameToUse = fileName;
					
					if(NonAsciiFileNameSupport.base64DecodeRequired(fileName)){
					 nameToUse = NonAsciiFileNameSupport.decodeFileNameWithDTEncodingPrefix(fileName);
					 if(nameToUse==null){
						 // If decoding fails, the error is logged and the encoded name is kept, so
						 // the member is still listed.
						 SCLMTeamPlugin.log(IStatus.ERROR,NLS.getString("MemberInfoParser.Base64DecodeFailureTitle") ,"MemberInfoParser.Base64DecodeFailureMsg");
						 //decoding failed, keep the undecoded name
						 nameToUse = fileName;
					 }
					}
					tmpInfo.setLongName(nameToUse);
				} else {
					tmpInfo.setLongName(tmpInfo.getShortName());
				}
			} else if (tmp.equals(GROUP1) || tmp.equals(GROUP2)) {
				if (tmpInfo != null)
					tmpInfo.setGroup(nextTokenAsString());
			} else if (tmp.equals(TYPE)) {
				if (tmpInfo != null)
					tmpInfo.setType(nextTokenAsString());
			} else if (tmp.equals(AUTHCODE)) {
				if (tmpInfo != null)
					tmpInfo.setAuthCode(nextTokenAsString());
			} else if (tmp.equals(BMAP)) { 
				if (tmpInfo != null)
					tmpInfo.setBuildMapAvailable(nextTokenAsString());
			} else if (tmp.equals(LANGUAGE)) {
				if (tmpInfo != null)
					tmpInfo.setLanguage(nextTokenAsString());

				//Bidi support
				if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") && tmpInfo != null){
					tmpInfo.setLocalBidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(tmpInfo.getLanguage()));
					tmpInfo.setHostBidiAttributes(32);
				}

			} else if (tmp.equals(ASTAT1)) {
				if (tmpInfo != null)
					tmpInfo.setAccountStatus(nextTokenAsString());
			} else if (tmp.equals(STATUS1) || tmp.equals(STATUS2)) {
				if (tmpInfo != null)
					tmpInfo.setStatus(nextTokenAsString());
			} else if (tmp.equals(ACCESSKEY1) || tmp.equals(ACCESSKEY2)) {
				if (tmpInfo != null)
					tmpInfo.setAccessKey(nextTokenAsString());
			} else if (tmp.equals(CHANGE_DATE)) {
					// The date is followed by two tokens, a separator and then the time. Both are
					// read even when no member is open, so the parse stays in step.
					String date = nextTokenAsString();
					nextToken();	// skip the token between date and time
					String time = nextTokenAsString();
					Date d = DateParser.getDate(date, time);
					if(d!=null){
						if (tmpInfo != null)
							tmpInfo.setTimeStamp(""+d.getTime());
					}
					else
						if (tmpInfo != null)
							tmpInfo.setTimeStamp("");
			} else if (tmp.equals(SECURITY_SUBPROJECT)) {
				if (tmpInfo != null)
					tmpInfo.setSecuritySubproject(nextTokenAsString());
			} else if (tmp.equals(PGT) || tmp.equals(REALDSN) || tmp.equals(DEVDSN)) {
				// Add the last possible member
				if (tmpInfo != null)
					addNewMember(tmpInfo);
				
				// Build map groups are used only when the host major version is 7 or above.
				if(getHostMajorVersion()>=7)
					setBuildMapGroups();
				return;
			}
			result = nextToken();
		}
		// Add the last possible member
		if (tmpInfo != null)
			addNewMember(tmpInfo);
			
		if(getHostMajorVersion()>=7)
			setBuildMapGroups();
	}
	
	/**
	 * This works in two passes. The first records the group of every build-map-only member by long
	 * name. The second hands that group to the regular members that share the long name. The first
	 * pass must finish before the second, because hash order is arbitrary.
	 */
	private void setBuildMapGroups(){
		//Figure out the 'pseudo' group of each member
		Hashtable buildMapNames = new Hashtable();
		
		Enumeration keys = memberData.keys();
		while(keys.hasMoreElements()){
			String currentKey = (String) keys.nextElement();
			ArrayList currentList = (ArrayList) memberData.get(currentKey);
			for(int i = 0; i<currentList.size(); i++){
				MemberInformation memInfo = (MemberInformation) currentList.get(i);
				//First, set up the pseudo groups for the members that need it
				if(memInfo.buildMapAvailable().equalsIgnoreCase("YES"))
					memInfo.setLowestBuildMapGroup(memInfo.getGroup());

				//Now let's find the buildMap-only members for later
				if(memInfo.isBuildMapOnly()){
					buildMapNames.put(memInfo.getLongName(), memInfo.getGroup());
				}
			}
		}
		//Done setting up the pseudo groups.
		//Now let's assign the buld map groups onto the members that need it.
		keys = memberData.keys();
		while(keys.hasMoreElements()){
			String currentKey = (String) keys.nextElement();
			ArrayList currentList = (ArrayList) memberData.get(currentKey);
			for(int i = 0; i<currentList.size(); i++){
				MemberInformation memInfo = (MemberInformation) currentList.get(i);
				//Skip the members that are not needed
				if(memInfo.isBuildMapOnly()) continue;
			
				//It needs the pseudo group!
				String group = (String) buildMapNames.get(memInfo.getLongName());
				if((group!=null)&&(group.length()>0)){
					memInfo.setLowestBuildMapGroup(group);
					memInfo.setBuildMapAvailable("YES");
				}
			}
		}
	}
	
	
	/*
	 * Returns Token as String
	 */
	private String nextTokenAsString() {
		StringBuffer nextTokn = nextToken();
		if (nextTokn != null) {
			return nextTokn.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Adds new member.
	 */
	private void addNewMember(MemberInformation memberInfo) {
		// This sets the long name to the value it already has, so it changes nothing.
		if ( withLongNameInfo && memberInfo.getLongName().equals(memberInfo.getShortName()) ) {
			memberInfo.setLongName(memberInfo.getShortName());
		}
		
		// Members are keyed by long name, and a list holds every entry that has the same name, for
		// example copies in different groups.
		ArrayList currentList =  ((ArrayList) memberData.get(memberInfo.getLongName()));
		if(currentList == null) {
			currentList = new ArrayList();
			memberData.put(memberInfo.getLongName(), currentList);
		}
		currentList.add(memberInfo);
	}

	/**
	 * Removes all build map information
	 */
	public void removeBuildMapInfo(){
		Hashtable newData = new Hashtable();
		
		Enumeration keys = memberData.keys();
		while(keys.hasMoreElements()){
			String currentKey = (String) keys.nextElement();
			ArrayList currentList = (ArrayList) memberData.get(currentKey);
	
			// clean up hierarchy and put the reduced array in the newer array
			ArrayList newList = new ArrayList();
			
			for(int i = 0; i < currentList.size(); i++){
				MemberInformation memInfo = (MemberInformation) currentList.get(i);
				// Only add the member to the new list if it is not a build map only member.
				if(getHostMajorVersion()>=7){
					if(!memInfo.isBuildMapOnly())
						newList.add(memInfo);
				} else {
					if (!memInfo.getLanguage().equalsIgnoreCase(BUILD_MAP_LANGUAGE_TYPE))
						newList.add(memInfo);
				}
			}
			
			// A name whose entries were all removed is dropped from the map entirely.
			if (newList.size() > 0) {
				newData.put(currentKey,newList);
			}
		}
		// replace the text of the original array (memberData)
		memberData = newData;
	}
	
	/** TEXT HIERARCHY SUPPORT 
	 * Removes all text hierarchy, keeping for each type the member whose group
	 * has the highest level
	 * @param projectInfo
	 */
	public void removeTextHierarchy(SclmProject projectInfo){
		Enumeration keys = memberData.keys();
		Hashtable newerData = new Hashtable();
		while(keys.hasMoreElements()){
			
				String currentKey = (String) keys.nextElement();
				ArrayList currentList = (ArrayList) memberData.get(currentKey);
				// clean up hierarchy and put the reduced array in the newer array
				ArrayList newList = new ArrayList();
				
				// Entries are grouped by type. For each type only the entry whose group has the
				// highest numeric level is kept. For example, levels 1 and 3 keep the level 3
				// entry. On a tie the first one found is kept.
				Hashtable uniqueList = new Hashtable();
				
				for(int i = 0; i < currentList.size(); i++){
					MemberInformation memInfo = (MemberInformation) currentList.get(i);
					
					String type = memInfo.getType();
					
					ArrayList list = (ArrayList) uniqueList.get(type);
					if(list == null)
						list = new ArrayList();
					
					list.add(memInfo);
					uniqueList.put(type,list);
				}
				
				
				Enumeration uniqueEnum = uniqueList.keys();
				while(uniqueEnum.hasMoreElements()){
					String currentType = (String) uniqueEnum.nextElement();
					ArrayList currentTypeList = (ArrayList) uniqueList.get(currentType);
					int lowest = -1;
					for (int i = 0; i < currentTypeList.size(); i++){
						MemberInformation memInfo = (MemberInformation) currentTypeList.get(i);
						if(lowest == -1){
							lowest = i;
						}
						else{
							
							String tempGroup = memInfo.getGroup();
							// This throws if a member's group is not defined in the project.
							String tempLevel = projectInfo.getGroupByName(tempGroup).getLevel().toString();
						
							MemberInformation memInfo2 = (MemberInformation) currentTypeList.get(lowest);
							String tempGroup2 = memInfo2.getGroup();
							String tempLevel2 = projectInfo.getGroupByName(tempGroup2).getLevel().toString();
							
							if(Integer.parseInt(tempLevel) > Integer.parseInt(tempLevel2)){
								lowest = i;
							}
						}
					}
					
					if(lowest != -1){
						newList.add(currentTypeList.get(lowest));
					}
					
				}
				if (newList.size() > 0) {
					newerData.put(currentKey,newList);
				}
			}
			// replace the text of the original array (memberData)
			memberData = newerData;
	}

	/**
	 * Returns the next token.
	 * <ul>
	 * <li>Setting currentIndex<br>
	 * </ul>
	 */
	private StringBuffer nextToken() {
		char currentChar;
		token.delete(0, token.length());
		if (currentIndex >= info.length())
			return null;
		while (currentIndex < info.length()) {
			currentChar = info.charAt(currentIndex);

			// Each delimiter ends the token and is used up, and no delimiter is ever returned as a
			// token. Newlines are dropped wherever they appear.
			if ((currentChar == '=') || (currentChar == '(') || (currentChar == ')') || (currentChar == ',') || (currentChar == '~')
					|| (currentChar == '<') || (currentChar == '>')) {
				currentIndex++;
				break;
			}
			if (currentChar == '\n') { // existence of ..the end of line..
										// character
				currentIndex++;
				continue;
			}
			token.append(currentChar);
			currentIndex++;
		}
		// Empty tokens, such as those between delimiters next to each other, are skipped by
		// recursion. A long run of them makes the recursion deep.
		if (token.length() == 0) {
			return nextToken();
		}
		
		// Host message lines that start with "MSG:" are skipped and never treated as data.
		if (token.toString().trim().startsWith("MSG:")) {
			return nextToken();
		}
		return token;
	}

	/**
	 * Returns the possible member information by member name (short name or long
	 * name).
	 * <p>
	 * If more than one entry exists for the name, a dialog is shown and null is
	 * returned.
	 * </p>
	 * 
	 * @param The
	 *            short name (or long name) of the member
	 * @return The member information object
	 */
	public MemberInformation getMember(String memberName) throws SCLMException{
		ArrayList lst = (ArrayList) memberData.get(memberName);
		
		if(lst==null) return null;
		
		// If the name has more than one entry, the user is shown a dialog on the UI thread and
		// null is returned, just as when nothing is found.
		if(lst.size()!=1){
			DialogThread d =new DialogThread(NLS.getString("UnZipOperation.MultipleEntriesInSCLMTitle"),
			NLS.getString("UnZipOperation.MultipleEntriesInSCLM") + memberName, 1);
			Display.getDefault().syncExec(d);
			return null;
		}
		
		return (MemberInformation)lst.get(0);
	}

	/**
	 * Returns null for an unknown name. The list returned is the internal one, not a copy.
	 */
	public ArrayList getMembers(String memberName){
		return ((ArrayList) memberData.get(memberName));
	}

	public Enumeration getAllMembers(){
		
		return memberData.elements();
	}

	/**
	 * This counts distinct long names, not member entries.
	 */
	public int getResponseSize(){
		
		return memberData.size();
	}

	/**
	 * @return the hostMajorVersion
	 */
	public int getHostMajorVersion() {
		return hostMajorVersion;
	}
	
	public void print(){
		Enumeration keys = memberData.keys();
		while(keys.hasMoreElements()){
			String currentKey = (String) keys.nextElement();
			ArrayList currentList = (ArrayList) memberData.get(currentKey);
			System.out.println("###########"+currentKey+"###############");
			for(int i = 0; i<currentList.size(); i++){
				MemberInformation memInfo = (MemberInformation) currentList.get(i);
				System.out.println(memInfo.toString());
			}
		}
	}

}
