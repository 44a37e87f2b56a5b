package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.BidiInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Retrieve the possible group and type values for a project.
 * 
 */
public class PrjValuesOperation extends SCLMOperation implements
		SCLMTeamConstants {
	// Attributes set by the constructor
	private String project;

	private String projDef;

	private ArrayList groups;

	private ArrayList groupLevels;

	private ArrayList devGroups;

	private ArrayList types;

	private ArrayList langs;

	private ArrayList tranLang;

	private ArrayList longLang;

	private ArrayList bidiLang;

	private String ascii_code_page_value;

	private String ebcdic_code_page_value;

	private String buildApproverName = "NONE";

	private String promoteApproverName = "NONE";

	private boolean ccodeAlways = false;

	private boolean foregroundBuildEnabled = true;

	private boolean foregroundPromoteEnabled = true;

	private boolean promoteOnlyFromArchdef = false;

	private StringBuffer globalInfo;

	private boolean deploySecurity;

	private HashMap<String, String[]> authcodes = new HashMap<String, String[]>();

	private Hashtable typeAndLength;

	private Hashtable typeAndRecfm;

	private ISCLMLocation location;

	private Hashtable bidiInfo = new Hashtable();

	// For debugging.
	private String TEST_BIDI = "<BiDi INFO>\n" +
			"LANG=*     TextOrient=LTR TextType=Visual  SymetricSwap=On  NumericSwap=Off\n" +
			"LANG=JAVA  TextOrient=RTL TextType=Logical  SymetricSwap=On  NumericSwap=Off\n" +
			"LANG=COBOL TextOrient=RTL TextType=Visual SymetricSwap=Off NumericSwap=Off\n" +
			"</BiDi INFO>\n";

	private String devGroup = "";

	private String buildJobCard[] = new String[] { "", "", "", "" };

	private String promoteJobCard[] = new String[] { "", "", "", "" };

	private String deployJobCard[] = new String[] { "", "", "", "" };

	private String hostVersion = "";

	private String realDSNPattern = "";

	/**
	 * Create an instance of the operation. The project values cannot be fetched
	 * until the operation is run.
	 * 
	 */
	public PrjValuesOperation(String project, String projDef,
			ISCLMLocation location) {
		super(new SCLMFunctionProperties(), SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.project = project;
		this.projDef = projDef;
		this.location = location;
		this.devGroup = "";
	}
	
	/**
	 * Create an instance of the operation for the given development group. The
	 * project values cannot be fetched until the operation is run.
	 * 
	 */
	public PrjValuesOperation(String project, String projDef,
			ISCLMLocation location, String devGroup) {
		super(new SCLMFunctionProperties(), SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.project = project;
		this.projDef = projDef;
		this.location = location;
		this.devGroup = devGroup;
	}


	/**
	 * Perform the operation requesting the data.
	 */
	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException {

		if (isFailedConnection())
			return;
		// Now, perform the operation
		monitor.beginTask("", 6);
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));

		try {
			funcProps.setProperty("SCLMFUNC", "PROJINFO");
			funcProps.setProperty("PROJECT", project);
			funcProps.setProperty("PROJDEF", projDef);
			funcProps.setProperty("REPDGRP", devGroup);

			Object connectionKey = SCLMTeamPlugin.getConnections()
					.getConnectorKey(location);
			synchronized (connectionKey) {
				con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
				con.setMonitor(monitor);
				con.connect(connection);
				checkCanceled();
				con.doPut(funcProps);

				con.doGet(connection);
			}

			// Extract the information we need from the output. The output is
			// made of tagged sections such as <GROUP INFO> ... </GROUP INFO>,
			// <TYPE INFO>, <LANG INFO>, <AUTHCODE INFO>, <DSN-PATTERN INFO>,
			// <TRAN INFO>, <PROJECT OPTION INFO>, <GLOBAL INFO> and
			// <BiDi INFO>. Untagged lines are collected, without their first
			// three characters, into the list of the current section.
			boolean isBidiTest = SCLMTeamPlugin.getSCLMData().getBoolean("sclm_bidi_test");
			// The test BiDi block is appended after the host reply only when the sclm_bidi_test
			// setting is on, so it is parsed like any other section.
			StringTokenizer response = new StringTokenizer(getInfo()
					.toString() + (isBidiTest ? TEST_BIDI : ""), "\n");
			String line = null;
			ArrayList list = null;
			while (response.hasMoreTokens()) {

				// Tokens are trimmed, so the substring(3) and substring(7) offsets used later
				// count from the first non-blank character of each line.
				line = response.nextToken().trim();

				if (line.startsWith("<GROUP INFO>")) {

					list = new ArrayList();

				} else if (line.startsWith("DT_VERSION")) {

					String[] tokens = line.split("=");

					if (tokens.length > 1) {
						hostVersion = tokens[1].trim();
					}

				} else if (line.startsWith("</GROUP INFO>")) {

					// The results for the groups must be finished. Figure out
					// which is the lowest development level that is part of
					// the return and put the groups at that level in the
					// devGroups variable.
					String lowestLevel = getTheLowestDevelopmentGroup(list);
					devGroups = new ArrayList();
					groups = new ArrayList();
					groupLevels = new ArrayList();
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							// Group lines carry a three-character level in columns 0-2 and the
							// group name from column 7 on, so a line shorter than 7 characters
							// throws here.
							if (((String) list.get(i)).substring(0, 3).equals(
									lowestLevel)) {
								devGroups.add(((String) list.get(i))
										.substring(7));
							}
							groups.add(((String) list.get(i)).substring(7));
							groupLevels.add(((String) list.get(i))
									.substring(0, 3));
						}
					}
					monitor.worked(1);

				} else if (line.startsWith("<TYPE INFO>")) {

					list = new ArrayList();

				} else if (line.startsWith("</TYPE INFO>")) {

					types = list;
					monitor.worked(1);
					
					typeAndLength = new Hashtable();
					typeAndRecfm = new Hashtable<String, String>();
					for (int i = 0; i < types.size(); i++) {
						String currentItem = (String) types.get(i);
						String typeValue = "";
						String lengthValue = "0";
						String recfmValue = "";
						StringTokenizer st = new StringTokenizer(currentItem, " ");
						if (st.hasMoreTokens()) {
							typeValue = st.nextToken().trim();
							while (st.hasMoreTokens()) {
								String token = st.nextToken().trim();
								if (token.startsWith("LRECL=")) {
									lengthValue = token.substring(6);
								} else if (token.startsWith("RECFM=")) {
									recfmValue = token.substring(6);
								}
							}
							typeAndLength.put(typeValue, lengthValue);
							typeAndRecfm.put(typeValue, recfmValue);
						}
					}

				} else if (line.startsWith("<LANG INFO>")) {

					list = new ArrayList();

				} else if (line.startsWith("</LANG INFO>")) {

					langs = list;
					monitor.worked(1);

				} else if (line.startsWith("<AUTHCODE INFO>")) {

					// we expect some lines with different length like
					// (GR=PATH1 DA=20 AC=AC1:AC2:AC3:AC4:AC5
					// AC6)
					// the code bellow try to handle this case
					authcodes = new HashMap<String, String[]>();
					ArrayList<String> lines = new ArrayList<String>();

					// The section reads ahead with nextToken until its closing tag; a reply cut
					// off before the tag throws NoSuchElementException.
					line = response.nextToken().trim();
					boolean inData = !line
							.equalsIgnoreCase("</AUTHCODE INFO>");
					while (inData) {
						if (line.startsWith("GR=")) {
							lines.add(line);
						} else {
							int t = lines.size();
							int ind = t - 1;
							// Continuation text is joined without a space, so "AC=AC1:AC5"
							// followed by "AC6" becomes "AC1:AC5AC6".
							String newLine = lines.get(ind) + line;
							lines.set(ind, newLine);
						}

						line = response.nextToken().trim();
						inData = !line.equalsIgnoreCase("</AUTHCODE INFO>");
					}

					Iterator<String> iter = lines.iterator();
					while (iter.hasNext()) {

						String realLine = iter.next();
						// For "GR=PATH1 DA=20 AC=AC1:AC2" the group is "PATH1" and the codes sort
						// to {"AC1","AC2"}; a later line for the same group replaces the earlier
						// one.
						String group = realLine.split("=")[1].split(" ")[0];
						String[] authArray = realLine.split("AC=")[1].split(":");
						Arrays.sort(authArray);
						authcodes.put(group, authArray);

					}

				} else if (line.startsWith("<DSN-PATTERN INFO>")) {

					line = response.nextToken().trim();

					boolean inData = !line
							.equalsIgnoreCase("</DSN-PATTERN INFO>");
					while (inData) {

						String group = line.split("=")[1].split(" ")[0];

						// the pattern itself might include '='
						String dsnpattern = line.split("NP=")[1];

						// Entries are kept as space-separated "group pattern" pairs; the field is
						// never reset, so running the operation twice appends to the earlier
						// value.
						realDSNPattern = realDSNPattern + " " + group + " "
								+ dsnpattern;

						line = response.nextToken().trim();
						inData = !line
								.equalsIgnoreCase("</DSN-PATTERN INFO>");
					}
					realDSNPattern = realDSNPattern.trim();

				} else if (line.startsWith("<TRAN INFO>")) {

					tranLang = new ArrayList();
					longLang = new ArrayList();
					line = response.nextToken().trim();
					while (!line.equalsIgnoreCase("</TRAN INFO>")) {
						if (line.startsWith("TRANLANG")) {
							String s = line.substring("TRANLANG".length(),
									line.length()).trim();
							tranLang.add(s);
						} else if (line.startsWith("LONGLANG")) {
							String s = line.substring("LONGLANG".length(),
									line.length()).trim();
							longLang.add(s);
						} else if (line.startsWith("CODEPAGE ASCII = ")) {
							ascii_code_page_value = line.substring(
									"CODEPAGE ASCII = ".length(), line.length())
									.trim();
						} else if (line.startsWith("CODEPAGE EBCDIC = ")) {
							ebcdic_code_page_value = line.substring(
									"CODEPAGE EBCDIC = ".length(), line.length())
									.trim();
						} else if (line.startsWith("</TRAN INFO>")) {
							break;
						}
						line = response.nextToken().trim();
					}

				} else if (line.startsWith("<PROJECT OPTION INFO>")) {

					line = response.nextToken().trim();
					while (!line.equalsIgnoreCase("</PROJECT OPTION INFO>")) {
						if (line.startsWith("BUILDAPPROVER=")) {
							buildApproverName = line.substring(
									"BUILDAPPROVER=".length(), line.length())
									.trim();
						} else if (line.startsWith("PROMOTEAPPROVER=")) {
							promoteApproverName = line.substring(
									"PROMOTEAPPROVER=".length(), line.length())
									.trim();
						} else if (line.startsWith("CCODE=")) {
							// Only the last character decides, so "CCODE=Y" and "CCODE=XY" both
							// enable and "CCODE=y" disables.
							if (line.endsWith("Y")) {
								ccodeAlways = true;
							} else {
								ccodeAlways = false;
							}
						} else if (line.startsWith("FOREGROUNDBUILD=")) {
							if (line.endsWith("Y")) {
								foregroundBuildEnabled = true;
							} else {
								foregroundBuildEnabled = false;
							}
						} else if (line.startsWith("FOREGROUNDPROMOTE=")) {
							if (line.endsWith("Y")) {
								foregroundPromoteEnabled = true;
							} else {
								foregroundPromoteEnabled = false;
							}
						} else if (line.startsWith("DEPLOYSECURITY=")) {
							if (line.endsWith("Y")) {
								deploySecurity = true;
							} else {
								deploySecurity = false;
							}
						} else if (line.startsWith("PROMOTEONLYFROMARCHDEF=")) {
							if (line.endsWith("Y")) {
								promoteOnlyFromArchdef = true;
							} else {
								promoteOnlyFromArchdef = false;
							}
						} else {
							// Any failure while reading a job card line is ignored, leaving that
							// card line as it was.
							try {
								if (line.startsWith("BATCHBUILD1=")) {
									buildJobCard[0] = getValueSegment(line);
								} else if (line.startsWith("BATCHBUILD2=")) {
									buildJobCard[1] = getValueSegment(line);
								} else if (line.startsWith("BATCHBUILD3=")) {
									buildJobCard[2] = getValueSegment(line);
								} else if (line.startsWith("BATCHBUILD4=")) {
									buildJobCard[3] = getValueSegment(line);
								} else if (line.startsWith("BATCHPROMOTE1=")) {
									promoteJobCard[0] = getValueSegment(line);
								} else if (line.startsWith("BATCHPROMOTE2=")) {
									promoteJobCard[1] = getValueSegment(line);
								} else if (line.startsWith("BATCHPROMOTE3=")) {
									promoteJobCard[2] = getValueSegment(line);
								} else if (line.startsWith("BATCHPROMOTE4=")) {
									promoteJobCard[3] = getValueSegment(line);
								} else if (line.startsWith("BATCHDEPLOY1=")) {
									deployJobCard[0] = getValueSegment(line);
								} else if (line.startsWith("BATCHDEPLOY2=")) {
									deployJobCard[1] = getValueSegment(line);
								} else if (line.startsWith("BATCHDEPLOY3=")) {
									deployJobCard[2] = getValueSegment(line);
								} else if (line.startsWith("BATCHDEPLOY4=")) {
									deployJobCard[3] = getValueSegment(line);
								}
							} catch (Exception e) {
								// Do nothing
							}
						}
						line = response.nextToken().trim();
					}

				} else if (line.startsWith("<GLOBAL INFO>")) {

					globalInfo = new StringBuffer();
					line = response.nextToken().trim();
					while (!line.equalsIgnoreCase("</GLOBAL INFO>")) {
						globalInfo.append(line + "\n");
						line = response.nextToken().trim();
					}
					
				}	else if (line.startsWith("<BiDi INFO>")) {
					list = new ArrayList();
					// Each BiDi line is parsed twice: once into a summary string for
					// getBidiInfoStrings and once into a BidiInformation keyed by its language.
					while (true) {
						line = response.nextToken().trim();
							
						if (line.startsWith("</BiDi INFO>")) {
							bidiLang = list;
							break;
						}

            String result = setBidiInfo(line);
            BidiInformation bidiInfoElement = new BidiInformation(line);
	           
            bidiInfo.put(bidiInfoElement.getLanguage(), bidiInfoElement);

            if (result != null)
							list.add(result);

						// If the reply ends before the closing tag, bidiLang stays unset and
						// getBidiInfoStrings returns an empty array.
						if (!response.hasMoreTokens())
							break;
					}
				} else {
					// Untagged lines before any opening tag are dropped, because list is still
					// null.
					if (list != null) {
						list.add(line.substring(3));
					}
				}

			}
		} finally {
			// If the connection check fails, execute returns before the try block, so this cleanup
			// only runs after con was set.
			con.setMonitor(null);
			monitor.done();
		}

	}

	
	private String getValueSegment(String line) {
		
		int i = line.indexOf("=");
		// A trailing blank is appended so a line ending in "=" yields an empty string instead of
		// failing; "BATCHBUILD1=//JOB" gives "//JOB".
		String sub = (line + " ").substring(i + 1).trim();
		return sub;
		
	}

	/**
	 * Builds "LANG=flags" from a line of KEY=VALUE pairs: Logical adds 2, RTL adds 4, and either
	 * swap set On adds 8. "LANG=JAVA TextOrient=RTL TextType=Logical SymetricSwap=On" gives
	 * "JAVA=14"; "*" becomes "DEFAULT". Returns null if LANG is not first or a key is unknown.
	 */
	private String setBidiInfo(String line) {

		StringBuffer result = new StringBuffer();
		StringTokenizer response = new StringTokenizer(line, " ");
		boolean keyFound = false;
		int flag = 0x0;
		
		while (true) {				
			if (!response.hasMoreTokens()) {
				if (keyFound) {
				  result.append("="+flag);
					return result.toString();					    
				} else {
					return null;
				}
			}
			           
			String line1 = response.nextToken().trim();
            StringTokenizer tz = new StringTokenizer(line1, "=");
            String line2 = tz.nextToken().trim();
            // A pair without "=" has no second token and throws NoSuchElementException.
            String line3 = tz.nextToken().trim();
            
            if (line2.equalsIgnoreCase("LANG")) {
            	if (!line3.equals("*"))
            	  result.append(line3);
            	else
            		result.append("DEFAULT");
            	keyFound = true;
            } else {
            	if (!keyFound) {
            		return null;
            	} else if (line2.equalsIgnoreCase("TextType")) {
            		if (line3.equalsIgnoreCase("Logical"))
            			flag = flag | 0x2;
            	} else if (line2.equalsIgnoreCase("TextOrient")) {
            		if (line3.equalsIgnoreCase("RTL"))
            			flag = flag | 0x4;
            	} else if (line2.equalsIgnoreCase("SymetricSwap")) {
            		if (line3.equalsIgnoreCase("On"))
            			flag = flag | 0x8;            		
            	} else if (line2.equalsIgnoreCase("NumericSwap")) {
            		if (line3.equalsIgnoreCase("On"))
            			flag = flag | 0x8;            		
            	} else {
            		return null;
            	}
            }

		}

	}
	
	/**
	 * Returns the highest level string by String.compareTo, which this class treats as the lowest
	 * development level; for levels "100" and "200" it returns "200". An empty list gives null,
	 * and a null list throws before any group list is built.
	 */
	private String getTheLowestDevelopmentGroup(ArrayList groupList) {

		String lowestLevel = null;

		for (int i = 0; i < groupList.size(); i++) {
			String currentLine = (String) groupList.get(i);
			String currentLevel = currentLine.substring(0, 3);
			if (lowestLevel == null) {
				lowestLevel = currentLevel;
			} else if (currentLevel.compareTo(lowestLevel) > 0) {
				lowestLevel = currentLevel;
			}
		}

		return lowestLevel;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#cancel()
	 */
	public void cancel() {
		con.disconnect();

	}

	/**
	 * Get the list of development groups that were returned.
	 * 
	 * @return array of strings (possibly empty never null)
	 */
	public String[] getDevGroups() {
		if (devGroups != null) {
			return (String[]) devGroups.toArray(new String[devGroups.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of groups that were returned.
	 * 
	 * @return array of strings (possibly empty never null)
	 */
	public String[] getGroups() {
		if (groups != null) {
			return (String[]) groups.toArray(new String[groups.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of group levels that were returned.
	 * 
	 * @return array of strings (possibly empty never null)
	 */
	public String[] getGroupLevels() {
		if (groupLevels != null) {
			// The array is sized from groups, which the group section fills in step with
			// groupLevels.
			return (String[]) groupLevels
					.toArray(new String[groups.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of languages that were returned.
	 * 
	 * @return array of strings (possibly empty never null)
	 */
	public String[] getLangs() {
		if (langs != null) {
			return (String[]) langs.toArray(new String[langs.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of types that were returned.
	 * 
	 * @return array of strings (possibly empty never null)
	 */
	public String[] getTypes() {
		if (typeAndLength != null) {
  		// Types come out in hash order, not in reply order, and a type listed twice appears once.
  		String[] allTypes = new String[typeAndLength.size()];
  		Enumeration keys = typeAndLength.keys();
  		for (int i=0; i< allTypes.length; i++) {
  			allTypes[i] = (String) keys.nextElement();
  		}
  		return allTypes;
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of translatable languages that were returned.
	 * 
	 * @return array of strings (possibly empty, never null)
	 */
	public String[] getTranLang() {
		if (tranLang != null) {
			return (String[]) tranLang.toArray(new String[tranLang.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of long languages that were returned.
	 * 
	 * @return array of strings (possibly empty, never null)
	 */
	public String[] getLongLang() {
		if (longLang != null) {
			return (String[]) longLang.toArray(new String[longLang.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Get the list of returned languages that are not long languages.
	 * 
	 * @return array of strings (possibly empty, never null)
	 */
	public String[] getShortLang() {
		String[] languages = getLangs();

		ArrayList shortLangs = new ArrayList();
		for (int i = 0; i < languages.length; i++) {
			if (!isLongLanguage(languages[i])) {
				shortLangs.add(languages[i]);
			}
		}

		return (String[]) shortLangs.toArray(new String[shortLangs.size()]);
	}

	/**
	 * Is this one of the long languages?
	 * 
	 * 
	 * @param s
	 *            a possible language identifier.
	 * @return true if it is a long language.
	 */
	private boolean isLongLanguage(String s) {
		String[] longLangs = getLongLang();
		for (int i = 0; i < longLangs.length; i++) {
			if (longLangs[i].equals(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the ascii code page value.
	 * 
	 * @return the value
	 */
	public String getAsciiCodePage() {
		return ascii_code_page_value;
	}

	/**
	 * Get the ebcdic code page value.
	 * 
	 * @return the value
	 */
	public String getEbcdicCodePage() {
		return ebcdic_code_page_value;
	}

	/**
	 * Get length value from type if available.
	 * 
	 * @param type
	 *            string containing the type value
	 * @return the record length, or -1 if it is not known
	 */
	public int getRecordLength(String type) {
		if (typeAndLength != null) {
			String recordLength = (String) typeAndLength.get(type);
			if (recordLength != null && recordLength.length() != 0)
				return Integer.parseInt(recordLength);
			else
				// return default when TYPE not specified
				return -1;
		} else
			return -1;
	}

	/**
	 * Get project name.
	 * 
	 * @return name of project
	 */
	public String getProjectName() {
		return project;
	}

	/**
	 * get current project definition.
	 * 
	 * @return the project definition
	 */
	public String getProjectDefinition() {
		return projDef;
	}

	/**
	 * Get build approver id.
	 * 
	 * @return the build approver id or NONE if there is no approver.
	 */
	public String getBuildApproverName() {
		return buildApproverName;
	}

	/**
	 * Get promote approver id.
	 * 
	 * @return the promote approver id or NONE if there is no approver.
	 */
	public String getPromoteApproverName() {
		return promoteApproverName;
	}

	/**
	 * Check if the compiler option CCODE is always used.
	 * 
	 * @return a boolean value
	 */
	public boolean ccodeAlways() {
		return ccodeAlways;
	}

	/**
	 * Check if foreground build is enabled.
	 * 
	 * @return a boolean value
	 */
	public boolean foregroundBuildEnabled() {
		return foregroundBuildEnabled;
	}

	/**
	 * Get the Authorization Code information of SCLM project.
	 * 
	 * @return HashMap
	 */
	public HashMap<String, String[]> getAuthcodes() {
		return authcodes;
	}

	public Hashtable getBidiInfo() {
		return bidiInfo;
	}
	
	/**
	 * Check if foreground promote is enabled.
	 * 
	 * @return a boolean value
	 */
	public boolean foregroundPromoteEnabled() {
		return foregroundPromoteEnabled;
	}

	/**
	 * Get the global information for the project.
	 * 
	 * @return the global information
	 */
	public StringBuffer getGlobalInfo() {

		if (globalInfo == null) {
			return new StringBuffer(NLS
					.getString("PrjValuesOperation.NoGlobalInfo"));
		}
		return globalInfo;
	}

	/**
	 * Get the value of deploy security flag.
	 * 
	 * @return the flag
	 */
	public boolean getDeploySecurity() {
		return deploySecurity;
	}

	/**
	 * Get the value of promote only from archdef flag.
	 * 
	 * @return the flag
	 */
	public boolean getPromoteOnlyFromArchdef() {
		return promoteOnlyFromArchdef;
	}

	
	public String[] getBidiInfoStrings() {
		if (bidiLang != null) {
			return (String[]) bidiLang.toArray(new String[bidiLang.size()]);
		} else {
			return new String[0];
		}
	
	}
	
	/**
	 * Get the record format value from type if available.
	 * 
	 * @param type
	 *            string containing the type value
	 * @return the record format, or an empty string if it is not known
	 */
	public String getRecordFormat(String type) {
		if (typeAndRecfm != null) {
			String recordFormat = (String) typeAndRecfm.get(type);
			if (recordFormat != null && recordFormat.length() != 0)
				return recordFormat;
			else
				// return default when FORMAT not specified
				return "";
		} else
			return "";
	}

	public String[] getBuildJobCard() {
		// The internal array is returned, so caller changes are seen by later calls.
		return buildJobCard;
	}

	public String[] getPromoteJobCard() {
		return promoteJobCard;
	}

	public String[] getDeployJobCard() {
		return deployJobCard;
	}

	public String getHostVersion() {
		return hostVersion;
	}

	public String getRealDSNPattern() {
		return realDSNPattern;
	}



}
