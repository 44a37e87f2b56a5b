/*
 * Turns the member-information text returned for a filter into SclmMember objects held by the
 * filter's project. parseInfo first collects the header up to the first '~' or '<' and takes the
 * J2EEFILE= value from it. It then pulls keywords and values from the nextToken lexer, which
 * shares currentIndex and one reused token buffer with it. A MEM or MEMBER keyword closes the open
 * member and starts a new one, other keywords fill fields of the open member, and PGT, REALDSN or
 * DEVDSN ends parsing. Closed members that have a type pass through project.update into the
 * results, and for host major version 7 or later build-map groups are then spread across members
 * with the same name and type.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.NonAsciiFileNameSupport;

import org.eclipse.core.runtime.IStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getResults and getFileName hold meaningful values only after parseInfo has run.
 */
public class SclmMemberInfoParser {

	/**
	 * Raw member info being parsed
	 */
	StringBuffer info = null;
	/**
	 * Current index into info
	 */
	int currentIndex = 0;
	
	/**
	 * Set by parseInfo from the header, and null when the header has no J2EEFILE= entry.
	 */
	private String fileName = null;

	private final SclmProject project;
	private final SclmBaseFilter filter;
	/**
	 * Null until parseInfo runs, which replaces it with a new list on every call.
	 */
	private List<SclmMember> results;

	// Tokens for parsing:
	private static final String MEMBER1		= "MEM";
	/**
	 * Keywords have short and long spellings (MEM/MEMBER, GRPS/GROUP, ST/STATUS, AK/ACCESS-KEY),
	 * and tokens must match them exactly, case included.
	 */
	private static final String MEMBER2		= "MEMBER";

	private static final String GROUP1			= "GRPS";
	private static final String GROUP2			= "GROUP";

	private static final String TYPE			= "TYPE";
	private static final String LANGUAGE		= "LANG";

	private static final String STATUS1		= "ST";
	private static final String ASTAT1		= "ASTAT";
	private static final String STATUS2		= "STATUS";
	private static final String ACCESSKEY1	= "AK";
	private static final String ACCESSKEY2	= "ACCESS-KEY";
	private static final String PGT			= "PGT";
	private static final String REALDSN		= "REALDSN";
	private static final String DEVDSN		= "DEVDSN";

	private static final String CHANGE_DATE = "CHDATE";
	private static final String AUTHCODE = "AC";
	private static final String BMAP = "BMAP";
	private static final String J2EEFILE_HEADER = "J2EEFILE=";
	private static final String BUILD_MAP_LANGUAGE_TYPE = "NONE";

	private static final String SECURITY_SUBPROJECT = "SUBP";
	/**
	 * From DSN on, most keys are read only when the character after the key's '=' is not a comma.
	 * A comma there means an empty value, so the setter is skipped and the field keeps its earlier
	 * value. The comma is then lexed as an empty token that matches no keyword.
	 */
	private static final String PHYSICAL_DATASET = "DSN";
	private static final String CHANGE_USER_ID = "CU";
	private static final String MEMBER_VERSION = "MV";
	private static final String CREATION_DATE = "CD";
	private static final String CREATION_TIME = "CT";
	private static final String PROMOTE_USER_ID = "PI";
	private static final String PROMOTE_DATE = "PD";
	private static final String PROMOTE_TIME = "PT";
	private static final String PREDECESSOR_DATE = "PRD";
	private static final String PREDECESSOR_TIME = "PRT";
	private static final String CHANGE_GROUP = "CG";
	private static final String AUTHCODE_CHANGE = "ACC";
	private static final String TRANSLATOR_VERSION = "TV";
	private static final String BUILDMAP_NAME = "BMN";
	private static final String BUILDMAP_TYPE = "BMT";
	private static final String BUILDMAP_DATE = "BMD";
	private static final String BUILDMAP_TIME = "BMTT";
	private static final String CHANGE_CODE = "CC";
	private static final String DESCRIPTION = "DESC";
	
	
	/**
	 * Buffer for lexical token
	 */
	private StringBuffer token;
	/**
	 * When true, every member's short name token is followed by a long name token. When false, the
	 * short name is also used as the long name.
	 */
	private boolean withLongNameInfo = true;
	/**
	 * A value of 7 or more makes parseInfo finish with setBuildMapGroups.
	 */
	private int hostMajorVersion;


	/**
	 * The project comes from the filter, and nothing is read from info until parseInfo is called.
	 */
	public SclmMemberInfoParser(SclmBaseFilter filter, StringBuffer info, boolean withLongNameInfo, int hostMajorVersion) {
		super();
		token = new StringBuffer(80);
		this.info = info;
		currentIndex = 0;
		this.withLongNameInfo = withLongNameInfo;
		this.hostMajorVersion = hostMajorVersion;
		this.project = filter.getProject();
		this.filter = filter;
	}

	/**
	 * Copies characters from currentIndex up to, but not including, the first '~' or '<', and
	 * leaves currentIndex on that character so the lexer consumes it as a delimiter. If the input
	 * ends first, or was already exhausted, currentIndex becomes -1. For example,
	 * "J2EEFILE=a.ear\n~MEM=..." gives the header "J2EEFILE=a.ear\n" with currentIndex on '~'.
	 */
	private StringBuffer skipHeaderInfo() {
		
		StringBuffer header = new StringBuffer(80);
		
		if(currentIndex>=info.length()) {
			currentIndex= -1;
			return header;
		}
		while(info.charAt(currentIndex) != '~' && info.charAt(currentIndex) != '<') {
			header.append(info.charAt(currentIndex));
			currentIndex++;
			if(currentIndex>=info.length()) {
				currentIndex= -1;
				return header;
			}
		}
		return header;
	}
	
	/**
	 * The file name is the text between "J2EEFILE=" and the next newline, which the header is
	 * expected to contain. The header above yields "a.ear".
	 */
	private void parseProjectInfo(String header) {
		int fileIndex = header.indexOf(J2EEFILE_HEADER);
		if(fileIndex == -1) {
			fileName = null;
		} else {
			fileName = header.substring(fileIndex+J2EEFILE_HEADER.length(), header.indexOf("\n",fileIndex));
		}
	}

	public String getFileName() {
		return fileName;
	}

	public List<SclmMember> getResults() {
		return results;
	}
	
	/**
	 * currentIndex is not reset here, so parsing starts wherever the index currently stands.
	 */
	public void parseInfo() {
		results = new ArrayList<SclmMember>();
		StringBuffer header = skipHeaderInfo();
		parseProjectInfo(header.toString());
		// -1 means no '~' or '<' was found, so results stays empty while fileName is still set.
		if(currentIndex == -1) {
			// no members found
			return;
		}
		StringBuffer tokenBuffer = nextToken();
		SclmMember memberInfo = null;
		while (tokenBuffer != null) {
			// The token is copied to a String because the next nextToken call overwrites the
			// shared buffer.
			String tokenString = tokenBuffer.toString();

			if ((tokenString.equals(MEMBER1)) || (tokenString.equals(MEMBER2))) {
				// Closes the previous member. If it had no LANG, it takes the language of the
				// first project member that matches it. It is kept only if it has a type, and
				// project.update returns the project's instance, which replaces the local one.
				if (memberInfo != null) {
					if (memberInfo.getLanguage() == null) {
						for (SclmMember prevMem: project.<SclmMember>getMembers()) {
							if (prevMem.matches(memberInfo)) {
								memberInfo.setLanguage(prevMem.getLanguage());
								break;
							}
						}
					}
					if(memberInfo.getType() != null) {
						memberInfo = project.update(memberInfo);
						results.add(memberInfo);
					}
				}
				memberInfo = SclmFactory.eINSTANCE.createSclmMember();
				// The token right after the keyword is the short name.
				memberInfo.setShortName(nextTokenAsString());
				memberInfo.getBaseFilters().add(filter);
				// erase data:
				memberInfo.setChangeCode("");
				memberInfo.setAuthorizationCode("");
				memberInfo.setAccessKey("");
				memberInfo.setDateChanged("");
				memberInfo.setSecuritySubproject("");
				memberInfo.setLocalEncoding("");
				memberInfo.setCreationDate("");
				memberInfo.setCreationTime("");
				memberInfo.setBuildMapDate("");
				memberInfo.setBuildMapTime("");
				
				if(withLongNameInfo) {
					String longName = nextTokenAsString();
					String tmp = longName;
					// Long names flagged as encoded are base64-decoded. If decoding fails, an
					// error is logged and the encoded token itself becomes the long name.
					if (NonAsciiFileNameSupport.base64DecodeRequired(longName)) {
						tmp = NonAsciiFileNameSupport.decodeFileNameWithDTEncodingPrefix(longName);
						if( tmp == null ) {
							SCLMTeamPlugin.log(
									IStatus.ERROR,
									NLS.getString("MemberInfoParser.Base64DecodeFailureTitle"), //$NON-NLS-1$
									"MemberInfoParser.Base64DecodeFailureMsg" //$NON-NLS-1$
							);
						}
						else {
							longName = tmp;
						}
					}
					memberInfo.setLongName(longName);
				} else {
					memberInfo.setLongName(memberInfo.getShortName());
				}
			} else if ((tokenString.equals(GROUP1)) || (tokenString.equals(GROUP2))){
				if (memberInfo != null)
					memberInfo.setGroup(project.getGroupByName(nextTokenAsString()));
			} else if (tokenString.equals(TYPE)) {
				if (memberInfo != null)
					memberInfo.setType(project.getTypeByName(nextTokenAsString()));
			} else if (tokenString.equals(AUTHCODE)){
				if (memberInfo != null)
					memberInfo.setAuthorizationCode(nextTokenAsString());
			} else if (tokenString.equals(BMAP)) {
				if (memberInfo != null) {
					String nextToken = nextTokenAsString();
					if (nextToken != null && nextToken.length() > 0) {
						// ONLY sets both build-map flags, YES sets only availability, and NO
						// clears it. Any other value is taken as a group name, so BMAP=DEV marks a
						// build map as available in group DEV. An empty value leaves both flags
						// unchanged.
						if (nextToken.equalsIgnoreCase("ONLY")) {
							memberInfo.setBuildMapAvailable(true);
							memberInfo.setBuildMapOnly(true);
						} else if (nextToken.equalsIgnoreCase("YES")) {
							memberInfo.setBuildMapAvailable(true);
						} else if (nextToken.equalsIgnoreCase("NO")) {
							memberInfo.setBuildMapAvailable(false);
						} else {
							memberInfo.setBuildMapAvailable(true);
							memberInfo.setBuildMapGroup(project.getGroupByName(nextToken));
						}
					}
				}
			} else if (tokenString.equals(LANGUAGE)){
				if (memberInfo != null) {
					String langName = nextTokenAsString();
					try {
						// An unknown language name raises IllegalArgumentException, which is
						// caught and leaves the member without a language.
						memberInfo.setLanguage(project.getLanguageByName(langName));
					} 
					catch (IllegalArgumentException e) {
						e.printStackTrace();
						memberInfo.setLanguage(null);
					}
				}	
				// With "sclm bidi enabled" on, the member's local bidi attributes come from its
				// language's defaults.
				if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
					if (memberInfo != null) {
						memberInfo.setLocalBidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(memberInfo.getLanguage().getName()));
						//Assume that member was promoted and mainframe orientation is same.
						memberInfo.setHostBidiAttributes(32);//0010 0000
					}
				}

			} else if (tokenString.equals(ASTAT1)) {
				if (memberInfo != null) {
					memberInfo.setAccountStatus(nextTokenAsString());				}
			} else if (tokenString.equals(STATUS1) || tokenString.equals(STATUS2)) {
				if (memberInfo != null) {
					memberInfo.setStatus(SclmMemberStatus.get(nextTokenAsString()));
				}
			} else if (tokenString.equals(ACCESSKEY1) || tokenString.equals(ACCESSKEY2)) {
				if (memberInfo != null)
					memberInfo.setAccessKey(nextTokenAsString());
			} else if (tokenString.equals(CHANGE_DATE)){
				// CHDATE spans three tokens: a date, one token that is read and dropped, and a
				// time. These are stored as date + ":" + time, so tokens d, x and t give "d:t".
				String date = nextTokenAsString();
				nextToken();
				String time = nextTokenAsString();
				memberInfo.setDateChanged(date + ":" + time);
			} else if (tokenString.equals(SECURITY_SUBPROJECT)){
				if (memberInfo != null) 
					memberInfo.setSecuritySubproject(nextTokenAsString());
			} else if (tokenString.equals(PHYSICAL_DATASET)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setPhysicalDataSet(nextTokenAsString());
			} else if (tokenString.equals(CHANGE_USER_ID)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setChangeUserId(nextTokenAsString());
			} else if (tokenString.equals(MEMBER_VERSION)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') {
						// A value that is not a number leaves the member version unchanged.
						String versionString = nextTokenAsString();
						int version = 0;
						try {
							version = Integer.parseInt(versionString);
							memberInfo.setMemberVersion(version);
						} catch (NumberFormatException e) {
						}					
					}
			} else if (tokenString.equals(CREATION_DATE)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setCreationDate(nextTokenAsString());
			} else if (tokenString.equals(CREATION_TIME)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setCreationTime(nextTokenAsString());
			} else if (tokenString.equals(PROMOTE_USER_ID)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setPromoteUserId(nextTokenAsString());
			} else if (tokenString.equals(PROMOTE_DATE)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setPromoteDate(nextTokenAsString());
			} else if (tokenString.equals(PROMOTE_TIME)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setPromoteTime(nextTokenAsString());
			} else if (tokenString.equals(PREDECESSOR_DATE)) {
				if (memberInfo != null) 
					if (info.charAt(currentIndex) != ',') memberInfo.setPredecessorDate(nextTokenAsString());
			} else if (tokenString.equals(PREDECESSOR_TIME)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setPredecessorTime(nextTokenAsString());
			} else if (tokenString.equals(CHANGE_GROUP)) {
				if (memberInfo != null) {
					if (info.charAt(currentIndex) != ',') {
						try {
							// A group name the project does not know raises
							// IllegalArgumentException, and the change group is then unset rather
							// than left with an old value.
							memberInfo.setChangeGroup(project.getGroupByName(nextTokenAsString()));
						} catch (IllegalArgumentException e) {
							memberInfo.unsetChangeGroup();
						}
					}
				}
			} else if (tokenString.equals(AUTHCODE_CHANGE)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setAuthorizationCodeChange(nextTokenAsString());
			} else if (tokenString.equals(TRANSLATOR_VERSION)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setTranslatorVersion(nextTokenAsString());
			} else if (tokenString.equals(BUILDMAP_NAME)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setBuildMapName(nextTokenAsString());
			} else if (tokenString.equals(BUILDMAP_TYPE)) {
				if (memberInfo != null) {
					if (info.charAt(currentIndex) != ',') {
						try {
							memberInfo.setBuildMapType(project.getTypeByName(nextTokenAsString()));
						} catch (IllegalArgumentException e) {
							memberInfo.unsetBuildMapType();
						}
					}
				}
			} else if (tokenString.equals(BUILDMAP_DATE)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setBuildMapDate(nextTokenAsString());
			} else if (tokenString.equals(BUILDMAP_TIME)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',') memberInfo.setBuildMapTime(nextTokenAsString());
			} else if (tokenString.equals(CHANGE_CODE)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',' && info.charAt(currentIndex) != '>') memberInfo.setChangeCode(nextTokenAsString());
			} else if (tokenString.equals(DESCRIPTION)) {
				if (memberInfo != null)
					if (info.charAt(currentIndex) != ',' && info.charAt(currentIndex) != '>') {
						// The description is read straight from info, bypassing the lexer, so
						// commas, '=' and other delimiters inside it are kept. For example, 0x02
						// "A,B" 0x03 gives "A,B" and leaves currentIndex just past 0x03. Without
						// the closing 0x03 the rest of the input is taken. If the first character
						// is not 0x02, the description is set to "" and currentIndex does not
						// move.
						StringBuffer description = new StringBuffer(64);
						char currentChar = info.charAt(currentIndex);
						// the description is enclosed in 0x02 ... 0x03
						if (currentChar != 0x02) {
							memberInfo.setDescription("");
						} else {
							currentIndex++;
							while (currentIndex < info.length()) {
								currentChar = info.charAt(currentIndex++);
								if (currentChar == 0x03) break;
								description.append(currentChar);
							}
							memberInfo.setDescription(description.toString());
						}
					}
			} else if ((tokenString.equals(PGT)) || (tokenString.equals(REALDSN)) || (tokenString.equals(DEVDSN))){
				if (memberInfo != null) {
					if (memberInfo.getLanguage() == null) {
						for (SclmMember prevMem: project.<SclmMember>getMembers()) {
							if (prevMem.matches(memberInfo)) {
								memberInfo.setLanguage(prevMem.getLanguage());
								break;
							}
						}
					}
					if(memberInfo.getType() != null) {
						memberInfo = project.update(memberInfo);
						results.add(memberInfo);
					}
				}
				if(hostMajorVersion >= 7) {
					setBuildMapGroups(project);			
				}
				return;
			}
			tokenBuffer = nextToken();
		}
		// The input ran out. The last member is kept if it has a type, without the language lookup
		// done in the other two closing paths.
		if (memberInfo != null) {
			if(memberInfo.getType() != null) {
				memberInfo = project.update(memberInfo);
				results.add(memberInfo);
			}
		}
		if(hostMajorVersion >= 7) {
			setBuildMapGroups(project);			
		}
	}
	
	/**
	 * Returns "" instead of null at the end of input, so setters receive an empty string.
	 */
	private String nextTokenAsString() {
		StringBuffer nextTokn = nextToken();
		if(nextTokn!=null) return nextTokn.toString();
		return "";
	}

	/**
	 * Strict lexer for the expected member-info output.
	 * @return the Token, or null at the end of the input
	 */
	private StringBuffer nextToken() {
		// One buffer serves every call, so each call overwrites the text of the token returned
		// before.
		token.delete(0, token.length());

        if (currentIndex>=info.length()) {
        	return null;
        }

        // A comma at the start is consumed and returned as an empty token, which is how an empty
        // value such as "CU=," reaches callers.
        if (info.charAt(currentIndex)==',') {
        	currentIndex++;
        	token.append(""); //$NON-NLS-1$
        	return token;
        }
        
		// Reads until a delimiter, which is consumed and not kept. Newlines are dropped, so a
		// token may span lines. For example, "MEM=ABC,TYPE" yields "MEM" and then "ABC".
		while (currentIndex < info.length()) {
        	char currentChar = info.charAt(currentIndex);
        	if (currentChar == '='
        		|| currentChar == '('
        		|| currentChar == ')' 
    			|| currentChar == ','
    			|| currentChar == '~'
    			|| currentChar == '<'
    			|| currentChar == '>') 
    		{
        		currentIndex++;
        		break;
        	}
        	if (currentChar == '\n') {
        		currentIndex++;
        		continue;
        	}
        	token.append(info.charAt(currentIndex));
        	currentIndex++;
        }

        // Back-to-back delimiters such as ")," give an empty token, so the lexer recurses to skip
        // it. The recursion depth grows with the length of such runs.
        if(token.length()==0) {
        	return nextToken();
        }
        // A token starting with "MSG:", after trimming, is dropped, and the lexer moves on to the
        // next token.
        if(token.toString().trim().startsWith("MSG:")) {
        	return nextToken();
        }
        
        return token;
	}

	SclmProject getProject() {
		return project;
	}

	/**
	 * Works over every member in the project, not only the members from this parse.
	 */
	private static void setBuildMapGroups(final SclmProject project)
	{
		// group members by short name and type
		Map<String, List<SclmMember>> stacks = new HashMap<String, List<SclmMember>>();
		for(Iterator<SclmMember> iter = project.<SclmMember>getMembers().iterator(); iter.hasNext(); )
		{
			SclmMember member = iter.next();
			// Members with the same short name and type in different groups share one stack, keyed
			// for example "PROG1.COBOL".
			String key = member.getShortName()+"."+member.getType().getName();
			
			List<SclmMember> mems = stacks.get(key);
			if (mems == null)
			{
				mems = new ArrayList<SclmMember>();
				stacks.put(key, mems);
			}
			mems.add(member);
			
			// sort by group level
			Collections.sort(mems, new Comparator<SclmMember>()
			{
				// Sorts by descending level number, so 999 comes before 100. A missing group or
				// level causes a NullPointerException, which is caught, and the pair is then
				// treated as equal.
				public int compare(SclmMember m1, SclmMember m2)
				{
					try
					{
						int result = m2.getGroup().getLevel().intValue() - m1.getGroup().getLevel().intValue();
		
						return result;
					}
					catch(NullPointerException npe)
					{
						npe.printStackTrace();
					}
					
					return 0;
				}
			});
		}
		
		// find the lowest level that has a build map
		Set<String> keySet = stacks.keySet();
		for(Iterator<String> iter1 = keySet.iterator(); iter1.hasNext(); )
		{
			String key = iter1.next();
			
			// Because the stack is sorted by descending level, the first member with a build map
			// gives the largest level that has one. Levels 999 (none), 500 (YES) and 100 (YES)
			// assign the level-500 group to all three members.
			SclmGroup lowestGroupWithBuildMap = null;
			for(Iterator<SclmMember> groupIter = stacks.get(key).iterator(); groupIter.hasNext(); )
			{
				SclmMember m = groupIter.next();
				if (m.isBuildMapAvailable() || m.isBuildMapOnly())
				{
					lowestGroupWithBuildMap = m.getGroup();
					break;
				}
			}
			
			// Stacks with no build map at any level are left unchanged.
			if (lowestGroupWithBuildMap != null)
			{
				for(Iterator<SclmMember> memberIter = stacks.get(key).iterator(); memberIter.hasNext();)
				{
					SclmMember m = memberIter.next();
					
					m.setBuildMapGroup(lowestGroupWithBuildMap);
				}
			}
		}
	}

	public int getHostMajorVersion() {
		return hostMajorVersion;
	}
}
