/*
 * Imports SCLM members into an Eclipse project. It sends a J2EEIMP request built from the
 * project's stored SCLM settings and the caller's filters, then parses the member list in the
 * reply. It then downloads the zip file that the reply names into a local temp file and asks the
 * host to delete that server file. The connector, connection and function properties live in the
 * SCLMOperation base class. All host calls run while holding a lock on the connector key for the
 * project's location. Callers read getZipFile and getResponseData after execute returns.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class ImportOperation extends SCLMOperation {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Used to find the connection and the SCLM location for every host call in execute.
	 */
	private IProject project;
	/**
	 * Stays null until execute reaches the download, so it is still null after an early return for
	 * an empty or failed reply.
	 */
	private File tmpZipFile = null;
	
	/**
	 * Set only when the import reply was non-empty and its return code was below 8.
	 */
	private MemberInfoParser responseParser;
	
	/**
	 * The first three values come from the project's persistent properties and the rest come from
	 * the caller; setPropertyValues copies them into the request.
	 */
	private String sclmProject;
	private String projectDefinition;
	private String developmentGroup;
	private String groupFilter;
	private String typeFilter;
	private String memberFilter;
	private String languageFilter;
	private String authorityCodeFilter;
	private String changeCodeFilter;
	private String archdefName;
	private String archdefGroup;
	private String archdefType;
	/**
	 * When non-empty, it is appended to the task name in parentheses; it has effect only if
	 * setMonitorText is called before execute.
	 */
	private String monitorText = ""; //$NON-NLS-1$
	
	/**
	 * The page's filter values are read once, here, so edits made on the page later do not reach
	 * this operation.
	 */
	public ImportOperation(SCLMFiltersPage page, IProject project) {
		super(project);
		this.project = project;
		setValues(PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName),
				  PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef),
				  PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup),
				  page.getGroupFilter(),			  
				  page.getTypeFilter(),
				  page.getMemberFilter(),
				  page.getLanguageFilter(),
				  page.getAuthorityCodeFilter(),
				  page.getChangeCodeFilter(),
				  page.getArchdef(),
				  page.getArchdefGroup(),
				  page.getArchdefType());
	}
	
	/**
	 * Same as the page-based constructor, but the caller passes the filter and archdef values
	 * directly.
	 */
	public ImportOperation(IProject project, 
						   String groupFilter,	
						   String typeFilter,
						   String memberFilter,
						   String languageFilter,
						   String authCodeFilter,
						   String changeCodeFilter,
						   String archdef,
						   String archdefGroup,
						   String archdefType) {
		super(project);
		this.project = project;
		setValues(PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName),
				  PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef),
				  PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup),
				  groupFilter,
				  typeFilter,
				  memberFilter,
				  languageFilter,
				  authCodeFilter,
				  changeCodeFilter,
				  archdef,
				  archdefGroup,
				  archdefType);
	}
	
	
	private void setValues(String projectName,
						   String projDef,
						   String devGrp,
						   String groupFilter,	
						   String typeFilter,
						   String memberFilter,
						   String languageFilter,
						   String authCodeFilter,
						   String changeCodeFilter,
						   String archdef,
						   String archdefGroup,
						   String archdefType) {
		sclmProject = projectName;
		projectDefinition = projDef;
		developmentGroup = devGrp;
		this.groupFilter = groupFilter;
		this.typeFilter = typeFilter;
		this.memberFilter = memberFilter;
		this.languageFilter = languageFilter;
		this.authorityCodeFilter = authCodeFilter;
		this.changeCodeFilter = changeCodeFilter;
		this.archdefName = archdef;
		this.archdefGroup = archdefGroup;
		this.archdefType = archdefType;
	}
	
	/**
	 * PROJECT, PROJDEF and REPDGRP are always set, even when null. Each filter key is added only
	 * when passValue accepts it, so a blank filter leaves its key out of the request.
	 */
	private void setPropertyValues(SCLMFunctionProperties p) {
		p.setProperty("SCLMFUNC", "J2EEIMP"); //$NON-NLS-1$ //$NON-NLS-2$
		p.setProperty("PROJECT", sclmProject);   //$NON-NLS-1$
		p.setProperty("PROJDEF", projectDefinition); //$NON-NLS-1$
		p.setProperty("REPDGRP", developmentGroup); //$NON-NLS-1$
		if (passValue(groupFilter))
			p.setProperty("GROUP", groupFilter); //$NON-NLS-1$
		if (passValue(typeFilter))
			p.setProperty("TYPE", typeFilter); //$NON-NLS-1$
		if (passValue(memberFilter))
			p.setProperty("MEMBER", memberFilter); //$NON-NLS-1$
		if (passValue(languageFilter))
			p.setProperty("REPLANG", languageFilter); //$NON-NLS-1$
		if (passValue(authorityCodeFilter))
			p.setProperty("REPACODE", authorityCodeFilter); //$NON-NLS-1$
		if (passValue(changeCodeFilter))
			p.setProperty("REPCCODE", changeCodeFilter); //$NON-NLS-1$
		if (passValue(archdefName))
			p.setProperty("REPARCHM", archdefName);  //$NON-NLS-1$
		if (passValue(archdefGroup))
			p.setProperty("REPARCHG", archdefGroup);  //$NON-NLS-1$
		if (passValue(archdefType))
			p.setProperty("REPARCHT", archdefType); //$NON-NLS-1$
	}	
	
	/**
	 * Rejects null and whitespace-only values: " " trims to length 0, so the value is not passed,
	 * while " A " is passed as it stands.
	 */
	private boolean passValue(String value) {
		if ((value == null) || (value.trim().length() == 0)) {
			return false;
		} else {
			return true;
		}
	}
	
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		
		// If an earlier connection attempt failed, nothing is sent and the monitor is not started.
		if (isFailedConnection()) {
			return;
		}
		
		monitor.beginTask("", 5); //$NON-NLS-1$
		// For example, monitorText "X" gives the suffix " (X)", and an empty monitorText gives no
		// suffix.
		String addendum = (monitorText.length()>0) ? " ("+monitorText+")" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress") + addendum); //$NON-NLS-1$ //$NON-NLS-2$
		
		// build input properties for the import function
		funcProps = new SCLMFunctionProperties();
		setPropertyValues(funcProps);
		
		if (SCLMTeamPlugin.getDefault().isDebugging()) {
			SCLMTeamPlugin.log(IStatus.INFO, "-------"+getName()+" properties: ", funcProps.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		connection = SCLMTeamPlugin.getConnections().getConnection(project);
		// The key is shared by every operation on the same SCLM location, so synchronising on it
		// serialises their host traffic.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project));
		
		// The lock covers the request, the download and the server-side delete, so no other
		// operation on this location can use the connector between them.
		synchronized (connectionKey) {
			
			// connect to SCLM
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			
			// make import call
			con.doPut(funcProps);
			// The reply text and the return code are read below through getInfo and getRC.
			con.doGet(connection);
			
			// An empty reply counts as a failure. The return code is raised to at least 8 (4
			// becomes 8, while 12 stays 12), and no parsing or download happens.
			if(getInfo().length() == 0){
				getMessage().append("\n").append(NLS.getString("SCLM.NoResp"));//$NON-NLS-1$ //$NON-NLS-2$
				if(getRC() < 8){
					setRC(8);
				}
				return;
			}
			
			// check for error
			if (getRC() >= 8) {
				// A return code of 8 or more stops the operation before parsing. The details are
				// logged only in debug mode.
				SCLMTeamPlugin.log(IStatus.ERROR, "importOperation", getName()); //$NON-NLS-1$
				if (SCLMTeamPlugin.getDefault().isDebugging()) {
					SCLMTeamPlugin.log(IStatus.ERROR, "Failed ImportOperation Details:\n", toString()); //$NON-NLS-1$
				}
				return;
			}
			
			// if no error, parse response
			responseParser = new MemberInfoParser(getInfo(), true, getHostMajorVersion());
			
			// set encoding and bidi attributes from the project information
			SclmProject projectInformation = SclmResourceManager.getProjectInformation(sclmProject,projectDefinition, SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project));
			// Each element is an ArrayList of MemberInformation. Every member gets the project's
			// ASCII code page as its local encoding.
			Enumeration data = responseParser.getAllMembers();
			while(data.hasMoreElements()){
				ArrayList memberList = (ArrayList)data.nextElement();
				for(int i = 0; i < memberList.size(); i++){
					MemberInformation currentMember = (MemberInformation)memberList.get(i);
					currentMember.setLocalEncoding(projectInformation.getAsciiCodePage());
					//set and keep track of bidi attributes						
					if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
						currentMember.setHostBidiAttributes(projectInformation.getLanguageByName(currentMember.getLanguage()).getBidiInformation().getBidiAttributes().getAttributesAsInteger());						
						currentMember.setBinary(projectInformation.getLanguageByName(currentMember.getLanguage()).isStoredAsBinary());
						currentMember.setRecordLength(projectInformation.getTypeByName(currentMember.getType()).getRecordLength());
						currentMember.setRecordFormat(projectInformation.getTypeByName(currentMember.getType()).getRecordFormat());						
					}
				}
			}
			
			// now we have the member info, get the zip file it's referring to
			String serverZipFileName = responseParser.getFileName();
			
			// The local name is "IMPORT" plus the current time in milliseconds plus ".zip", placed
			// under the plugin's temp path.
			tmpZipFile = SCLMTeamPlugin.getTmpPath().append("IMPORT" + (System.currentTimeMillis()) + ".zip").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Reconnects to the path /J2EEPUT/ followed by the server file name, and doGet then
			// writes the downloaded body into the temp file.
			con.connect(connection, "/J2EEPUT/"+serverZipFileName); //$NON-NLS-1$
			con.doGet(tmpZipFile);
			
			// The download's return code is saved here because the delete request below runs
			// another exchange. setRCForced puts the saved code back at the end.
			int operationRC = getRC();
			
			// reconnect and delete the zip file on the server
			con.connect(connection);
			
			// funcProps is reused, so the import keys are sent again alongside DELHFS and the
			// absolute FILENAME.
			funcProps.setProperty("SCLMFUNC", "DELHFS"); //$NON-NLS-1$ //$NON-NLS-2$
			funcProps.setProperty("FILENAME", "/"+serverZipFileName); //$NON-NLS-1$ //$NON-NLS-2$			
			con.doPut(funcProps);
			con.doGet(connection);			
			// The code reported is the download's, whatever the cleanup exchange returned.
			setRCForced(operationRC);
		}
	}
	
	/**
	 * Returns null until execute has reached the download step.
	 */
	public File getZipFile() {
		return tmpZipFile;
	}
	
	/**
	 * Returns null if execute returned before parsing the reply.
	 */
	public MemberInfoParser getResponseData() {
		return responseParser;
	}
	
	// cancel while executing: drop the server connection
	public void cancel() {
		setCancelled(true);
		con.disconnect();
	}
	
	public void end() {
		// The connector is ended only when the return code is 8 or more. In every case the
		// operation is marked as not connected and ended, and the end is traced and logged.
		if (getRC() >= 8) {
			if (con != null) {
				con.end();
			}
		}
		connected = false;
		ended = true;
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 
						  3, 
				NLS.getFormattedString("TraceHelper.OperationEnd",  //$NON-NLS-1$
										getClass().getName()));
		SCLMTeamPlugin.log(IStatus.INFO, getName(), "Operation Ended"); //$NON-NLS-1$
	}
	
	/**
	 * Call this before execute, because the task name is built only when execute starts.
	 */
	public void setMonitorText(String name) {
		monitorText = name;
	}
}
