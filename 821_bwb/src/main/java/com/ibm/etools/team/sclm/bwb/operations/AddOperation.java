package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.Wizard.SCLMAddMembersWizard;
import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectStructure;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.util.ZipFileGroupManager;
import com.ibm.etools.team.sclm.bwb.util.ZipFileOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

public class AddOperation extends SCLMOperation implements SCLMTeamConstants{

	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	ZipFileGroupManager manager;
	ArrayList<ArrayList<String>> memberInfo;
	SCLMAddMembersWizard members;
	IProject project;
    private IProgressMonitor monitor;
    ZipFileGroupManager memInfoManager;
    
    public AddOperation(IProject project, SCLMAddMembersWizard members, SclmProject projectInformation) {
		super(project);
		this.members = members;
		this.project = project;
		this.projectInformation = projectInformation;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if(isFailedConnection()) return;
		this.monitor = monitor;
		
		// General script properties
		funcProps = new SCLMFunctionProperties();
		funcProps.setProperties(project);
		funcProps.setProperty("SCLMFUNC", "J2EEMIG");

		if(members.forceMigrate()) funcProps.setProperty("MIGMODE", "FORCE");
		
		if (members.getArchdefName().length() > 0) {
			funcProps.setProperty("PROJARCH", members.getArchdefName());
			funcProps.setProperty("ARCHTYPE", members.getArchdefTye());
			funcProps.setProperty("ARCHCC", members.getArchdefChangeCode());
			funcProps.setProperty("ARCHAC", members.getArchdefAuthCode());
		}
		
		if(members.getChangeCode().length() > 0) funcProps.setProperty("CCODE", members.getChangeCode());
		if(members.getAuthCode().length() > 0) funcProps.setProperty("AUTHCODE", members.getAuthCode());
		if(members.getSecuritySubproject().length() > 0) funcProps.setProperty("SUBPROJ", members.getSecuritySubproject());
		
		if(members.isNewJavaProject()) {
			funcProps.setProperty("J2EESINC",members.getNewProjBuildScriptName());
			funcProps.setProperty("J2EETYPE",members.getNewProjTypeKey());
		}
		
		if(members.getArchdefRefList().length() > 0) funcProps.setProperty("SCLMREFS", members.getArchdefRefList());
		
		// Get the list of resources for this add request
		List memberList = members.getSelectedResources();

		// Member attributes selected in the wizard
		memberInfo = members.getMemberInfo();
			
		manager = new ZipFileGroupManager();		
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
			memInfoManager = new ZipFileGroupManager();
		}
		for (int i = 0; i < memberList.size(); i++) {
			if(!(memberList.get(i) instanceof IFile)) continue;
			// Member attributes are indexed in parallel with the resource list, so the index is
			// kept even when a non-file entry is skipped.
			ArrayList selectedValues = memberInfo.get(i);
			// Only rows whose fifth column is the localized Yes are sent; the others are left out
			// of every group.
			if(((String)selectedValues.get(4)).equals(NLS.getString("SCLM.Yes"))) { //$NON-NLS-1$
				// Make sure local file matches what we have in the workbench editor
				SynchronizeWithLocalFileSystem.synch((IFile)memberList.get(i));
				// Tests to see if the lrecls for the file match the record length specified on the type definition.
				if(!projectInformation.getLanguageByName((String) selectedValues.get(1)).isStoredAsBinary()) {
                    String type = (String)selectedValues.get(2);
                    int recordLength = projectInformation.getTypeByName(type).getRecordLength();
					// The first file with bad record lengths stops the whole request before
					// anything is transferred, with return code 8.
					if (!checkRecordLength((IFile)memberList.get(i), recordLength)) {
						completed = false;
						setRC(8);
						getMessage().append(NLS.getFormattedString("InvalidRecordLength",(((IFile)memberList.get(i)).getProjectRelativePath()).toString()));//$NON-NLS-3
						return;
					}
				}
				manager.add((IFile)memberList.get(i), memberInfo.get(i));
                if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
                    boolean isSL = BidiTools.isSmartLogical((IFile)memberList.get(i));
                    int localAttrs = new BidiAttributes((String)selectedValues.get(7)).getAttributesAsInteger();
                    if (isSL) {
                        // mark the local file as smart logical
                        localAttrs = localAttrs | 0x80;
                    }
                    memInfoManager.add(new BidiTransformProperties(projectInformation, 
                                        (String) selectedValues.get(1), // language
                                        (String) selectedValues.get(2), // type
                                        ((IFile)memberList.get(i)).getRawLocation().toFile(), // local file
                                        false, // unzip
                                        localAttrs // local attributes
                                        ), memberInfo.get(i));
                }
				
			}
		}
		// Five work units are reserved for each file that is queued.
		monitor.beginTask("", manager.size() * 5); //$NON-NLS-1$
		connection = SCLMTeamPlugin.getConnections().getConnection(project);
		
		// The lock is shared by every operation on the same SCLM location, so their transfers over
		// one connector do not interleave.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project));
		synchronized(connectionKey) {
			// While there is still work to be done, zip up a file, send it, add table entries
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			// Library and architecture information
			String msg = NLS.getString("SCLM.Project")+"=" // Header
			+ PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName)
			+ " "
			+ NLS.getString("SCLM.ProjDef") + "=" // Header
			+ PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef) 
			+ "\n";
			
			combInformation.append(msg);
			combMessage.append(msg);
			
			while (manager.hasNext()) {
                if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
                    // The two managers were filled in the same order, so advancing both keeps the
                    // bidi group aligned with the file group that is sent.
                    memInfoManager.hasNext();
                    sendZipFile((ArrayList) manager.next(), manager.getLanguage(), manager.getType(), ProjectStructure.getSourceFolders(project), (ArrayList) memInfoManager.next());
                }
				else sendZipFile((ArrayList) manager.next(), manager.getLanguage(), manager.getType(), ProjectStructure.getSourceFolders(project));
			}
			// From here on the getters return the combined results collected over all archives
			// instead of the last single response.
			completed = true;
		}
	}
	
	/*
	 * Validate the record length for the resource to be added.
	 *
	 * @param file  the resource to be added.
	 * @param recordLength  the expected record length.
	 *
	 * @return true if the records for the member all correspond to the expected length
	 */
	private boolean checkRecordLength(IFile file, int recordLength) {
		try {
			
			ArrayList invalidLines = RecordLengthCheck.checkLength(file, recordLength);
			if (invalidLines.size() > 0) {
				String errorMessage = NLS.getString("SCLM.Record")+" = "+ recordLength + "\n";//$NON-NLS-2
				errorMessage += NLS.getString("InvalidRecordLengthMessageHeader") + "\n\n"; //$NON-NLS-1$ 
				for (int i=0; i<invalidLines.size(); i++) {
					errorMessage += (String)invalidLines.get(i) + "\n"; //$NON-NLS-1$
				}
				String description = NLS.getString("SCLM.InvalidRecordLen") + ": " +  //$NON-NLS-1$
				                    file.getProjectRelativePath().toString();
				
				TextDialogPage page = new TextDialogPage(description,errorMessage, 50, 100, 0, true);
				DialogThread dialogThread = new DialogThread(page);
				// A synchronous call blocks this worker until the dialog is closed, so the failing
				// file is reported before the method returns.
				Display.getDefault().syncExec(dialogThread);  // Use synchron so errors show consistently in 
				                                              // order of the list 
		    	
				return false;
			}
			return true;
		
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), (Throwable)e); //$NON-NLS-1$
			return false;
		}
		
	}
	
	
	private void sendZipFile(ArrayList group, String language, String type, ArrayList sourceFolders) throws SCLMException, InterruptedException {
	    sendZipFile(group, language, type, sourceFolders, null);
	}

	private void sendZipFile(ArrayList group, String language, String type, ArrayList sourceFolders, ArrayList bidiInfo) throws SCLMException, InterruptedException {

		SclmProject projInfo = SclmResourceManager.getProjectInformation(project);
		
		int nextFile = 0;
		int zipIndx = 0;
		// A group may be split over several archives; each pass sends one archive and its own
		// request, and the loop ends when the zip call reports -1.
		while (nextFile != -1) {
			monitor.setTaskName(NLS.getString("SCLM.Sending")+" "+type+", "+language+" ("+(zipIndx+1)+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			zipIndx++;
			SCLMLog.getLog().println(""); //$NON-NLS-1$
			SCLMLog.getLog().println("------------------------------"); //$NON-NLS-1$
			SCLMLog.getLog().println(type+":"+language+" ("+(zipIndx)+")"); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			SCLMLog.getLog().println("------------------------------"); //$NON-NLS-1$
			
			
			// create the zip file to transfer to the host.
			String zipFileName = "JARFILE-"+System.currentTimeMillis(); //$NON-NLS-1$
			File zipFile = SCLMTeamPlugin.getTmpPath().append(zipFileName).toFile();
					
			int firstFile = nextFile;
			
			nextFile = ZipFileOperations.zip(group, zipFile, nextFile, sourceFolders, projInfo, language, bidiInfo);
			
			// Store the zip file
			con.connect(connection, "/J2EEPUT/"+zipFileName);
			con.doPut(zipFile);

			// Send the function properties
			funcProps.setProperty("TYPE",manager.getType()); //$NON-NLS-1$
			funcProps.setProperty("MEMBER","*"); //$NON-NLS-1$ //$NON-NLS-2$
			funcProps.setProperty("LANG",manager.getLanguage()); //$NON-NLS-1$
			funcProps.setProperty("J2EEFILE", zipFileName); //$NON-NLS-1$
			
			con.connect(connection);
			con.doPut(funcProps);
			// The reply sets the return code, info and message read just below.
			con.doGet(connection);
			
			String msg = "\n"+NLS.getString("SCLM.Language")+"="+language //$NON-NLS-2$ //$NON-NLS-1$
			+" "+NLS.getString("SCLM.Type")+"="+type //$NON-NLS-2$ //$NON-NLS-1$
			+" "+" "+"RC="+getRC() //$NON-NLS-1$
			+"\n"; //$NON-NLS-1$
			combInformation.append(msg);
			combMessage.append(msg);

			if(getInfo().length() > 0){ 		
				// Parse the returned attributes and set the properties.  This will also
				// remove non-add's from the list.
				MemberInfoParser responseParser = new MemberInfoParser(getInfo(), true, getHostMajorVersion()); 
				
				// Set the REPORT member list
				ArrayList<String> failedMemberNames = parseMigrateReport(new StringTokenizer(getInfo().toString(),"\n")); //$NON-NLS-1$
				
				// The zip call returns the index of the first file it did not fit, or -1 once the
				// group is exhausted, so this bound covers exactly the files packed into this
				// archive, for example indexes 0 to 9 when it returns 10.
				for (int i=firstFile; i<nextFile || (nextFile == -1 && i < group.size());i++) {
	 			   if (bidiInfo != null) {
	 			       setData((IFile)group.get(i), responseParser, sourceFolders, failedMemberNames, (BidiTransformProperties)bidiInfo.get(i));
	 			   } else {
	 			       setData((IFile)group.get(i), responseParser, sourceFolders, failedMemberNames);
	 			   }
				}
			} else {
				for (int i=firstFile; i<nextFile || (nextFile == -1 && i < group.size());i++) {
				    SCLMLog.getLog().println(NLS.getString("SCLM.Failed") +": "+((IFile)group.get(i)).getFullPath());
					failedCount++;
				}
			}
	

			combInformation.append(getInfo()+"\n"); //$NON-NLS-1$
			combMessage.append(getMessage()+"\n"); //$NON-NLS-1$

			if(failedCount > 0) {
				combInformation.append(NLS.getString("AddOperation.failed")+" "+failedCount+"\n"); //$NON-NLS-2$ //$NON-NLS-1$
			}
			// The combined return code keeps the highest value seen across all archives; it starts
			// at -1 so the first reply always replaces it.
			combRC = (getRC() > combRC)? getRC() : combRC;
			// The per-request results are cleared before the next archive, after being copied into
			// the combined buffers.
			reset();
			failedCount = 0;		
		}
	}
	

	
	/*
	 * Set the property values for the newly added member.
	 * 
	 * @param f   The current file being added
	 * @param responseData  The parsed result from the SCLMAPI
	 * @param sourceFolders The array list of defined source folders.
	 * @param failedMemberNames members reported as failed from the migrate report
	 *  
	 * @throws SCLMException
	 */
	 private void setData(IFile f, MemberInfoParser responseData, ArrayList sourceFolders, ArrayList<String> failedMemberNames) 
	                 throws SCLMException {
	     setData(f, responseData, sourceFolders, failedMemberNames, null);
	 }

    /*
     * Set the property values for the newly added member.
     * 
     * @param f   The current file being added
     * @param responseData  The parsed result from the SCLMAPI
     * @param sourceFolders The array list of defined source folders.
     * @param failedMemberNames members reported as failed from the migrate report
     * @param bidiProbs bidi properties to be set in local properties store 
     *  
     * @throws SCLMException
     */
	private void setData(IFile f, MemberInfoParser responseData, 
	                      ArrayList sourceFolders, ArrayList<String> failedMemberNames, 
	                      BidiTransformProperties bidiProbs) 
	                      throws SCLMException {

		
		String fileName = ProjectStructure.getResourceNameWithModifiedSourceFolderName(sourceFolders, f.getProjectRelativePath().toString());
		
		MemberInformation member = responseData.getMember(fileName);
	
        // Strip the extension off and retry if it wasn't found and if it had an 
        // extension initially
        
		if(member == null){
		    // The retry only happens when the file has an extension, so lastIndexOf finds a dot to
		    // cut at.
		    if (f.getFileExtension() != null) {
		        fileName = fileName.substring(0, fileName.lastIndexOf('.'));
		        member = responseData.getMember(fileName);
		    }
		}
		
		if(member == null){
			SCLMLog.getLog().println(NLS.getString("SCLM.Failed") +": "+f.getFullPath()); //$NON-NLS-1$
			failedCount++;
			return;
		}
		
		String membername = member.getShortName();
		if (failedMemberNames != null) {
			// Failed names are compared in upper case, so the report is expected to list them that
			// way.
			if (failedMemberNames.contains(membername.toUpperCase())) {
				SCLMLog.getLog().println(NLS.getString("SCLM.Failed") +": "+membername); //$NON-NLS-1$
				failedCount++;
				return;
			}
		}
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
		    // When the host reports the 0x20 bit, the host attributes computed locally replace the
		    // ones returned by the host.
		    if (((member.getHostBidiAttributes() & 0x20) != 0) && bidiProbs != null) {
		        member.setHostBidiAttributes(bidiProbs.getHostAttributes());
		    }
		}

		PrptyMng.setPersistentProperty(f, PrptyMng.Qstatus, PrptyMng.AVAILABLE);
		PrptyMng.setPersistentProperty(f, PrptyMng.Qgroup, member.getGroup());
		PrptyMng.setPersistentProperty(f, PrptyMng.Qtype, member.getType());
		PrptyMng.setPersistentProperty(f, PrptyMng.Qmember, member.getShortName());
		PrptyMng.setPersistentProperty(f, PrptyMng.Qlanguage, member.getLanguage());
		// The access key and modified marker are cleared because the member was just stored as
		// available.
		PrptyMng.setPersistentProperty(f, PrptyMng.QaccessKey, null);
		PrptyMng.setPersistentProperty(f, PrptyMng.Qmodified, null);
		PrptyMng.setPersistentProperty(f, PrptyMng.QtimeStamp, member.getTimeStamp());
		PrptyMng.setPersistentProperty(f, PrptyMng.QlongName, member.getLongName());
		
        if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") && bidiProbs != null) {
            PrptyMng.setPersistentProperty(f, PrptyMng.QlocalBidiAttributes, String.valueOf(bidiProbs.getLocalAttributes()));
            PrptyMng.setPersistentProperty(f, PrptyMng.QhostBidiAttributes, String.valueOf(member.getHostBidiAttributes()));
            PrptyMng.setPersistentProperty(f, PrptyMng.QbinaryType, Boolean.toString(bidiProbs.isBinary()));
            PrptyMng.setPersistentProperty(f, PrptyMng.QrecordLength, Integer.toString(bidiProbs.getRecordLength()));
            PrptyMng.setPersistentProperty(f, PrptyMng.QrecordFormat, bidiProbs.getRecordFormat());
            PrptyMng.setPersistentProperty(f, PrptyMng.QlocalEncoding, bidiProbs.getLocalEncoding());
            member.setLocalBidiAttributes(bidiProbs.getLocalAttributes());
        }
		PrptyMng.updateDecorator(f);
	}

	public void cancel() {
		con.disconnect();
	}
	
	private int combRC = -1;
	private StringBuffer combMessage = new StringBuffer();
	private StringBuffer combInformation = new StringBuffer();
	private boolean completed = false;
	private int failedCount;
	private SclmProject projectInformation;
	
	// Override some of the get methods so that we can substitute the combined result.
	public int getRC() {
		// Before the operation completes, the values of the current single request are returned
		// instead.
		if(completed) return combRC;
		else return super.getRC();
	}

	public StringBuffer getInfo() {
		if(completed) return combInformation;
		else return super.getInfo();
	}

	public StringBuffer getMessage() {
		if(completed) return combMessage;
		else return super.getMessage();
	}
	
	/*
	 * Parses the output from the SCLM Java mgmt api
	 * This returns a list of member names that were reported as failed from the output string passed in or null if
	 * REPORT lines are not found
	 * 
	 * @param output from the SCLM Java api for mgmt task called
	 * 
	 * @return a list member names that were reported as failed from the output passed in.
	 */
	public ArrayList parseResult(String result)	{
		// Null rather than an empty list tells the caller that no report header was found.
		ArrayList failedMembers = null;
	
		StringTokenizer st = new StringTokenizer(result,"\n");
		while (st.hasMoreTokens()) {
			String currentLine = st.nextToken().trim();
			
			if (currentLine.equals("<MIGRATE REPORT>")) {
				failedMembers = parseMigrateReport(st);
				break;
			}
		}
		return failedMembers;
	}
	
	/*
	 * Get member names for the failed members from the MIGRATE report.
	 * 
	 * @param The result as a string tokenizer
	 * 
	 * @return a list of zero or more members 
	 */
	public ArrayList<String> parseMigrateReport(StringTokenizer st) {
		ArrayList<String> failedMemberNames = new ArrayList<String>(); 
		
		// The first line after the caller's position is read unconditionally, so an exhausted
		// tokenizer throws here; the loop stops on the closing tag or when no more lines remain,
		// and the last line read is never examined.
		String line = st.nextToken().trim();
		boolean done = false;

		while (st.hasMoreTokens() && !done) {			
			if(line.equals("</MIGRATE REPORT>")) {
				done = true;
				continue;
			}
			
			StringTokenizer lt = new StringTokenizer(line);

			String name = lt.nextToken();
		    if (isValidMemberName(name) && lt.hasMoreTokens()) {
		    	String status = lt.nextToken();
				if (status.equalsIgnoreCase("FAILED")) {
					failedMemberNames.add(name);
				}
		    }
			line = st.nextToken().trim(); 
		}
		failedMemberNames.trimToSize();
		return failedMemberNames;
	}
	 
	public boolean isValidMemberName(String memberName) {
		String basename = memberName;
		
		int firstdot = memberName.indexOf(".");
		if (firstdot == 0) return false; // dot at start of member name
		
		
		if (firstdot > -1) {
			if (firstdot == memberName.lastIndexOf(".")) {
				basename = memberName.substring(0, firstdot);
			}
		}
		// The base name must be 1 to 8 characters and match the pattern once converted to upper
		// case.
		if (basename == null || basename.length() <= 0 || basename.length() > 8 ||
			!memberNamePattern.matcher(basename.toUpperCase()).matches()) {
			return false;
		}
		
		return true;
	}
}
