package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewMemberElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SCLM operation that retrieves member information from the
 * SCLM repository. The retrieved member is stored in a local
 * temporary file.
 * 
 */
public class BrowseCompareMemberOperation extends SCLMOperation {

	public static final String copyright =
		"Licensed Materials - Property of Acme Software Ltd 5724-T07(C) Copyright Acme Software Ltd 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Software Ltd";
	
	/* Currently selected SCLM member. */
	private TreeMember currentSelection = null;
	/* Currently selected CompareTreeNewMemberElement. */
	private CompareTreeNewMemberElement memberElement = null;
	
	/** 
	 * The IFile that was selected in the navigator tree prior to the operation.
	 */
	private IFile file = null;
		
	/**
	 * Handle to the file that holds the retrieved member.
	 */
	private File tmpFile;
	
	/**
	 * The user name to use for retrieving member data.
	 */
	private String userName;

	private IProject project;

	/**
	 * The information used to determine the translating requirements during upload or download
	 */
	private MemberInformation memberInformation = null;
	 
	private SclmMember member = null;
	
	/**
	 * Constructor for BrowseCompareMemberOperation.
	 */
	public BrowseCompareMemberOperation(IFile file, String userName) {
		super(file);
		currentSelection = null;
		this.file = file;
		this.userName = userName;
		this.project = null;
	}
	
	public BrowseCompareMemberOperation(CompareTreeNewMemberElement memberElement, String userName, IProject project) {
		super(null, null);
		currentSelection = null;
		this.file = null;
		this.userName  = userName;
		this.memberElement = memberElement;
		this.project = project;
	}
	
	/**
	 * Execute this operation with the specified progress monitor.
	 * @param monitor the <code>IProgressMonitor</code> to use while
	 *        running this operation
	 *        
	 */
	@Override
	public void execute(IProgressMonitor monitor)
		throws SCLMException, InterruptedException {
			
		if (isFailedConnection()) {
			return;
		}
						
		// currentSelection is never assigned a non-null value in this class, so the task name
		// comes from the file, or is left generic for a compare element.
		if (currentSelection != null) {
			String memberName = currentSelection.getMemberInfo().getLongName();
			int lastSlash = memberName.lastIndexOf('/');
			if (-1 < lastSlash) {
				memberName = memberName.substring(lastSlash + 1);
			} 
			monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress") + " (" + memberName + ")");
		} else if (file != null) {
			String memberName = file.getLocation().lastSegment().toString();
			monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress") + " (" + memberName + ")");
		} else {
			monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));
		}
		// Three units of work are declared on the monitor for this operation.
		monitor.beginTask("", 3);
		funcProps = new SCLMFunctionProperties();
		String memberName;
		// With no file, memberElement and project from the second constructor must be set, or this
		// branch fails on null.
		if (file != null ) {
			funcProps.setProperties(file);
			
			memberName = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
			
			// Set values and flags used for Bi-Di
			if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
				memberInformation = new MemberInformation();
				memberInformation.setShortName(memberName);
				memberInformation.setLocalEncoding(PrptyMng.getPersistentProperty(file, PrptyMng.QlocalEncoding));
				if(PrptyMng.getPersistentProperty(file, PrptyMng.QlocalBidiAttributes) != null) {
					memberInformation.setLocalBidiAttributes(new Integer(PrptyMng.getPersistentProperty(file, PrptyMng.QlocalBidiAttributes)));
				}
				if(PrptyMng.getPersistentProperty(file, PrptyMng.QhostBidiAttributes) != null) {
					memberInformation.setHostBidiAttributes(new Integer(PrptyMng.getPersistentProperty(file, PrptyMng.QhostBidiAttributes)));
				}
				if(PrptyMng.getPersistentProperty(file, PrptyMng.QbinaryType) != null) {
					memberInformation.setBinary(new Boolean(PrptyMng.getPersistentProperty(file, PrptyMng.QbinaryType)));
				}
				// The record length property is parsed without a null check, so a file lacking it
				// throws here when Bi-Di is enabled.
				memberInformation.setRecordLength(new Integer(PrptyMng.getPersistentProperty(file, PrptyMng.QrecordLength)));
				memberInformation.setRecordFormat(PrptyMng.getPersistentProperty(file, PrptyMng.QrecordFormat)); 
				memberInformation.setProjectName(PrptyMng.getPersistentProperty(file, PrptyMng.QprojectName));
			}
		} else {
			funcProps.setProperties(memberElement, project);
			memberName = memberElement.getInfo().getShortName();
			member = memberElement.getInfo();
		}
		funcProps.setProperty("SCLMFUNC", "browse");
		
		ISCLMLocation location = null;
		if (currentSelection != null) {
			location = currentSelection.getRoot().getLocation();
			connection = SCLMTeamPlugin.getConnections().getConnection(location);
		} else if (file != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(file);
			connection = SCLMTeamPlugin.getConnections().getConnection(file);
		} else if (project != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
			connection = SCLMTeamPlugin.getConnections().getConnection(project);
		}
		
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		// All host traffic for one location is serialized on the shared connector key, so the
		// browse request, the download and the host-side delete run as one unbroken sequence.
		synchronized (connectionKey) {
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
	
			// A return code of 8 or more means the browse failed and nothing is downloaded; lower
			// codes, such as warnings, still go on to fetch the member.
			if (getRC() >= 8) {
				// Browse failed, nothing to download
				tmpFile = null;
			} else {
	
				// The millisecond timestamp keeps repeated browses of the same member from writing
				// to one local file; for example "BROWSE-ABC-1700000000000".
				tmpFile = SCLMTeamPlugin.getTmpPath().append("BROWSE-" + memberName + "-" + System.currentTimeMillis()).toFile();
	
				
				// Bi-Di properties come from the local file's stored attributes when a file was
				// given, otherwise from the compare element's member.
				if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
					if (memberInformation != null) {
						bidiProps = new BidiTransformProperties(memberInformation, tmpFile, true);
					} else {
						bidiProps = new BidiTransformProperties(member, tmpFile, true);
					}
				}
	
				con.connect(connection, "/DWGET/" + userName + "/EDIT/" + memberName);
	
				con.doGet(tmpFile);
				
				// The download's return code is saved here because the delete request that follows
				// overwrites it, and it is restored afterwards with setRCForced.
				int operationRC = getRC();
					
				// Delete the temporary host file
				con.connect(connection);
				// The same property set is reused for the delete, so only SCLMFUNC and FILENAME
				// change; the path must match the one used by the DWGET download.
				funcProps.setProperty("SCLMFUNC", "DELHFS");
				funcProps.setProperty("FILENAME",
					"/" + userName + "/EDIT/" + memberName);
				con.doPut(funcProps);
				con.doGet(connection);
				
				setRCForced(operationRC);
			}
		}
	}

	/**
	 * @see SCLMOperation#cancel()
	 */
	@Override
	public void cancel() {
		// Fails with a null pointer if the operation is cancelled before execute has obtained a
		// connector.
		con.disconnect();
	}

	/**
	 * Get handle to local file that holds the retrieved member.
	 * 
	 * @return File handle to the temporary file.
	 */
	public File getTmpFile() {
		return tmpFile;
	}

	/**
	 * Get file contents.
	 * 
	 * @return StringBuffer holding the file contents.
	 * @throws IOException
	 */
	public StringBuffer getFileContentsAsString() throws IOException {
		StringBuffer contents = new StringBuffer(1000);

		// Read the contents of the temporary file
		BufferedReader input = new BufferedReader(new FileReader(tmpFile));
		String line = input.readLine();
		while (line != null) {
			contents.append(line + "\n");
			line = input.readLine();
		}
		input.close();
		return contents;
	}

}
