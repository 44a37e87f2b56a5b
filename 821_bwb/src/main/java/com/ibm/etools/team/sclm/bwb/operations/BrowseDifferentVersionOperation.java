package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SCLM operation that retrieves a different version of a member
 * from the SCLM repository. The retrieved member is stored in a local
 * temporary file.
 * 
 */
public class BrowseDifferentVersionOperation extends SCLMOperation {

	public static final String copyright =
		"Licensed Materials - Property of Acme Software Ltd 5724-T07(C) Copyright Acme Software Ltd 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Software Ltd";
	
	/* The VersionInformation of the member that should be retrieved. */
	private VersionInformation verInfo;
	/* The IFile of the member. */
	private IFile file;
	/* The SCLM member. */
	private SclmMember member;
	
	/**
	 * The user name to use for retrieving member data.
	 */
	private String userName;

	/**
	 * Handle to the file that holds the retrieved member.
	 */
	private File tmpFile;

	
	/**
	 * Constructor for BrowseDifferentVersionOperation.
	 */
	public BrowseDifferentVersionOperation(VersionInformation verInfo, IFile file, String userName) {
		super(null, null);
		this.verInfo = verInfo;
		this.file = file;
		this.userName = userName;
	}
	
	/**
	 * Constructor for BrowseDifferentVersionOperation, if the
	 * operation is started from a view.
	 */
	public BrowseDifferentVersionOperation(VersionInformation verInfo, SclmMember member, String userName) {
		super(null, null);
		this.verInfo = verInfo;
		this.member = member;
		this.userName = userName;
	}
	
	/**
	 * Execute this operation with the specified progress monitor.
	 * @param monitor the <code>IProgressMonitor</code> to use while
	 *        running this operation
	 */
	@Override
	public void execute(IProgressMonitor monitor)
		throws SCLMException, InterruptedException {
	
		monitor.beginTask("", 5);
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));
		try {
			Object key;
			if (file != null) {
				connection = SCLMTeamPlugin.getConnections().getConnection(file);
				// The connection is checked only in the file path; the member path goes on without
				// this check.
				if (isFailedConnection()) {		 
					return;
				}

				funcProps = new SCLMFunctionProperties();
				funcProps.setProperty("SCLMFUNC", "VERBROW");
				funcProps.setProperty("PROJECT", PrptyMng.getPersistentProperty(file.getProject(), PrptyMng.QprojectName));
				funcProps.setProperty("PROJDEF", PrptyMng.getPersistentProperty(file.getProject(), PrptyMng.Qprojdef));
				funcProps.setProperty("REPDGRP", PrptyMng.getPersistentProperty(file.getProject(), PrptyMng.QdevGroup));
				funcProps.setProperty("GROUP", verInfo.getGroup());
				funcProps.setProperty("TYPE", PrptyMng.getPersistentProperty(file, PrptyMng.Qtype));
				funcProps.setProperty("MEMBER", verInfo.getMemberName());
				funcProps.setProperty("VERDATE", verInfo.getAuditDate());
				funcProps.setProperty("VERTIME", verInfo.getAuditTime());
				ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(file);
				key = SCLMTeamPlugin.getConnections().getConnectorKey(location);
			} else {
				// In the view case member must be non-null; the development group is taken from
				// the currently selected filter, not from the member.
				SclmProject project = SclmResourceManager.getProjectFor(member);
				connection = SCLMTeamPlugin.getConnections().getConnection(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(SclmResourceManager.getProjectFor(member).getLocation()));
				
				funcProps = new SCLMFunctionProperties();
				funcProps.setProperty("SCLMFUNC", "VERBROW");
				funcProps.setProperty("PROJECT", project.getName());
				funcProps.setProperty("PROJDEF", project.getAlternate());
				funcProps.setProperty("REPDGRP", SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName());
				funcProps.setProperty("GROUP", verInfo.getGroup());
				funcProps.setProperty("TYPE", member.getType().getName());
				funcProps.setProperty("MEMBER", verInfo.getMemberName());
				funcProps.setProperty("VERDATE", verInfo.getAuditDate());
				funcProps.setProperty("VERTIME", verInfo.getAuditTime());
				ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation());
				key = SCLMTeamPlugin.getConnections().getConnectorKey(location);
			}
			
			// Requests for one location are serialized on its connector key, so the version
			// browse, the download and the host delete are not interleaved with other operations.
			synchronized (key) {
				con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
				con.setMonitor(monitor);
			
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
	
			// Unlike the member browse, any nonzero return code stops here, so warnings also skip
			// the download and tmpFile stays null.
			if (getRC() != 0) {
				return;
			}
			
			// The millisecond suffix keeps separate downloads of the same member from sharing a
			// local file.
			tmpFile = SCLMTeamPlugin.getTmpPath().append("BROWSE-" + verInfo.getMemberName() + "-" + System.currentTimeMillis()).toFile();
			con.connect(connection, "/DWGET/" + userName + "/VERSION/" + verInfo.getMemberName());
			con.doGet(tmpFile);
	
			// Kept because the delete request below replaces the return code; the download's code
			// is restored at the end.
			int operationRC = getRC();
					
			// Delete the temporary host file
			con.connect(connection);
			funcProps.setProperty("SCLMFUNC", "DELHFS");
			// Must match the VERSION path used by the DWGET download above, so the host copy that
			// was just fetched is the one removed.
			funcProps.setProperty("FILENAME", "/" + userName + "/VERSION/" + verInfo.getMemberName());
			con.doPut(funcProps);
			con.doGet(connection);
			setRCForced(operationRC);
			}
		} catch (Exception ioe) {
			throw new SCLMException(4, ioe);
		}	
	}

	/**
	 * @see SCLMOperation#cancel()
	 */
	@Override
	public void cancel() {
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
