/*
 * Downloads one SCLM member into a local temporary file so callers can read it. Each of the four
 * constructors records one source: a selected SclmMember, a workspace IFile, a member plus a
 * workspace project, or MemberInformation plus a project. execute builds the request properties
 * from that source and sends a browse request. If the return code is below 8, it downloads the
 * host copy from /DWGET/user/EDIT/member into a file named with a timestamp. It then asks the host
 * to delete that copy with DELHFS and restores the download's return code. Afterwards callers read
 * getTmpFile or getFileContentsAsString.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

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
public class BrowseMemberOperation extends SCLMOperation {

	public static final String copyright =
		"Licensed Materials - Property of Acme Software Ltd 5724-T07(C) Copyright Acme Software Ltd 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Software Ltd";
	
	/* Currently selected SCLM member. */
	private SclmMember currentSelection = null;
	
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
	
	private SclmProject sclmProject;
	
	/**
	 * The information used to determine the translating requirements during upload or download
	 */
	private MemberInformation memberInformation;
	 
	/**
	 * Constructor for BrowseMemberOperation.
	 */
	public BrowseMemberOperation(SclmMember member, String userName) {
		// The base class gets the SCLM location of the member's own project, and the same project
		// is kept in sclmProject for the connection lookup in execute.
		super(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(SclmResourceManager.getProjectFor(member).getLocation()));
		currentSelection = member;
		file = null;
		this.userName = userName;
		this.project = null;
		sclmProject = SclmResourceManager.getProjectFor(member);
	}

	public BrowseMemberOperation(IFile file, String userName) {
		super(file);
		currentSelection = null;
		this.file = file;
		this.userName = userName;
		this.project = null;
		sclmProject = null;
	}
	
	/**
	 * Like the member-only constructor, but it also keeps a workspace project; execute still takes
	 * both properties and connection from the member, because currentSelection is checked before
	 * project.
	 */
	public BrowseMemberOperation(SclmMember member, String userName, IProject project) {
		super(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(SclmResourceManager.getProjectFor(member).getLocation()));
		currentSelection = member;
		file = null;
		this.userName = userName;
		this.project = project;
		this.sclmProject = SclmResourceManager.getProjectFor(member);
	}
	
	/**
	 * Used when only member metadata is known: execute combines the project's persistent
	 * properties with the type, group and short name from memberInformation, and gets the
	 * connection from the project.
	 */
	public BrowseMemberOperation(MemberInformation memberInformation, String userName, IProject project) {
		super(project);
		currentSelection = null;
		file = null;
		this.userName = userName;
		this.memberInformation = memberInformation;
		this.project = project;
	}
	
	/**
	 * Execute this operation with the specified progress monitor.
	 * @param monitor the <code>IProgressMonitor</code> to use while
	 *        running this operation
	 */
	@Override
	public void execute(IProgressMonitor monitor)
		throws SCLMException, InterruptedException {
			
		// Returns before any task name is set or work is begun when the base class reports the
		// connection as failed.
		if (isFailedConnection()) {
			return;
		}
						
		// The task label shows only the last path segment of the long name, so "A/B/PROG1" becomes
		// "PROG1"; with no slash, lastIndexOf returns -1 and the full name is kept.
		if (currentSelection != null) {
			String memberName = currentSelection.getLongName();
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
		// Three work units are declared here, and the monitor is later handed to the connector.
		monitor.beginTask("", 3);
		funcProps = new SCLMFunctionProperties();
		String memberName;
		// The order of checks decides the source: a member selection wins over a file, and a file
		// wins over project data. The memberName chosen here names both the host file and the
		// local temporary file.
		if (currentSelection != null) {
			funcProps.setProperties(currentSelection);
			memberName = currentSelection.getShortName();
		} else if (file != null ) {
			funcProps.setProperties(file);
			
			memberName = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
			
			// Set values and flags used for Bi-Di
			if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
				// Bi-Di settings come from the file's persistent properties. The Bi-Di attributes
				// and binary flag are set only when present, but record length is always parsed,
				// so it must be present and numeric or the Integer constructor throws
				// NumberFormatException.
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
				memberInformation.setRecordLength(new Integer(PrptyMng.getPersistentProperty(file, PrptyMng.QrecordLength)));
				memberInformation.setRecordFormat(PrptyMng.getPersistentProperty(file, PrptyMng.QrecordFormat)); 
				memberInformation.setProjectName(PrptyMng.getPersistentProperty(file, PrptyMng.QprojectName));
			}
		} else if (project != null && memberInformation != null) {
			// Project data comes from the local project, type and group from memberInformation
			funcProps.setProperties(PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName), 
									PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef), 
									PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup),
									 memberInformation.getType(), memberInformation.getGroup(), memberInformation.getShortName());
			memberName = memberInformation.getShortName();
		} else {
			// Project data comes from the SCLM project and the selected filter
			funcProps.setProperties(sclmProject.getName(), 
					sclmProject.getAlternate(), 
					SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), 
					memberInformation.getType(), 
					memberInformation.getGroup(),
					memberInformation.getShortName());
			memberName = memberInformation.getShortName();
		}
		// Set after the properties that identify the member, so that this request runs the browse
		// function.
		funcProps.setProperty("SCLMFUNC", "browse");
		
		ISCLMLocation location = null;
		// Location and connection come from the first available source, in the order member, file,
		// project, SCLM project; the location also selects the lock key below.
		if (currentSelection != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(SclmResourceManager.getProjectFor(currentSelection).getLocation());
			connection = SCLMTeamPlugin.getConnections().getConnection(location);
		} else if (file != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(file);
			connection = SCLMTeamPlugin.getConnections().getConnection(file);
		} else if (project != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
			connection = SCLMTeamPlugin.getConnections().getConnection(project);
		} else if (sclmProject != null) {
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
			connection = SCLMTeamPlugin.getConnections().getConnection(location);			
		}

		// Operations on the same location synchronize on one shared key, so browse, download and
		// host cleanup run as one sequence on that connector.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized (connectionKey) {
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
	
			// A return code of 8 or higher leaves nothing to download, and getTmpFile then returns
			// null; codes below 8 go on to the download.
			if (getRC() >= 8) {
				// Browse failed, nothing to download
				tmpFile = null;
			} else {
	
				// The millisecond suffix keeps repeated browses of one member apart, for example
				// BROWSE-PROG1- followed by the current time in milliseconds.
				tmpFile = SCLMTeamPlugin.getTmpPath().append("BROWSE-" + memberName + "-" + System.currentTimeMillis()).toFile();
	
				
				// bidiProps is set before the download. memberInformation, built from the file or
				// passed in, takes precedence over the selected member.
				if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
					if (memberInformation != null) {
						bidiProps = new BidiTransformProperties(memberInformation, tmpFile, true);
					} else {
						bidiProps = new BidiTransformProperties(currentSelection, tmpFile, true);
					}
				}
	
				// The host path is built from the user and member names and matches the FILENAME
				// sent with DELHFS below.
				con.connect(connection, "/DWGET/" + userName + "/EDIT/" + memberName);
	
				con.doGet(tmpFile);
				
				// The download's return code is saved here because the delete request that follows
				// overwrites it.
				int operationRC = getRC();
					
				// Delete the temporary host file
				con.connect(connection);
				funcProps.setProperty("SCLMFUNC", "DELHFS");
				funcProps.setProperty("FILENAME",
					"/" + userName + "/EDIT/" + memberName);
				con.doPut(funcProps);
				con.doGet(connection);
				
				// Forcing the saved code back means callers see the download result, not the
				// cleanup result.
				setRCForced(operationRC);
			}
		}
	}

	/**
	 * @see SCLMOperation#cancel()
	 */
	@Override
	public void cancel() {
		// Disconnects the connector that execute obtained inside its locked section.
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
		// Reads the temporary file line by line and rejoins each line with "\n", so CRLF endings
		// become "\n" and non-empty content always ends with a newline. The file is decoded with
		// the platform default charset, and tmpFile must be non-null, so execute must have
		// finished with a return code below 8.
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
