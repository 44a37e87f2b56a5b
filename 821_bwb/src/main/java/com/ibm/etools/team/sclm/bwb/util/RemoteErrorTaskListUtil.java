package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;
import com.ibm.ftt.services.errorfeedback.ErrorFeedbackGrouping;
import com.ibm.ftt.services.errorfeedback.ZOSErrorFeedbackFileLinkedWithResource;
import com.ibm.ftt.services.errorfeedback.ZOSErrorParsingUtility;
import com.ibm.tpf.connectionmgr.actions.RemoteActionHelper;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;

 /**
  * This class contains methods required to post the compile errors of an SCLM Build or Migrate
  * to the task list.
  *
  */
public class RemoteErrorTaskListUtil {
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	
	/** Internal start for a SYSXMLSD message extracted from a SCLM Build or Migrate **/
	private static final String SYSXMLSD_START = "<SYSXMLSD>"; //$NON-NLS-1$
	
	
	/** Internal end for a SYSXMLSD message extracted from a SCLM Build or Migrate **/
	private static final String SYSXMLSD_END = "</SYSXMLSD>"; //$NON-NLS-1$
	
	
	/** Internal start for a HOSTFILE name extracted from a SCLM Build or Migrate **/
	private static final String HOSTFILE_START = "<HOSTFILE>"; //$NON-NLS-1$
	
	
	/** Internal end for a HOSTFILE name extracted from a SCLM Build or Migrate **/
	private static final String HOSTFILE_END = "</HOSTFILE>"; //$NON-NLS-1$
	
	
	/** The ISCLMLocation that identifies where the SCLM Build or Migrate associated with this object occurred. **/
	private final ISCLMLocation location;
	
	
	/** The SCLMFunctionProperties that define the properties of the SCLM Build or Migrate for the file operated on **/
	private final SCLMFunctionProperties funcProps;
	
	
	private String xmlMemberName;
	private boolean xmlBuild;
	
	/**
	 * Constructor.
	 * 
	 * @param location The ISCLMLocation that identifies where the SCLM Build or Migrate associated with this object occurred.
	 * @param funcProps The SCLMFunctionProperties that define the properties of the SCLM Build or Migrate for the file operated on
	 * @param operationInfo The response returned from the SCLM Build or Migrate, which may contain the name of the error feedback XML file.
	 */
	public RemoteErrorTaskListUtil(final ISCLMLocation location, final SCLMFunctionProperties funcProps, final StringBuffer operationInfo) {
		this.location = location;
		this.funcProps = funcProps;
		this.xmlMemberName = extractBuildXML(operationInfo);
		this.xmlBuild = xmlMemberName.length() > 0;
	}

	public boolean isXMLBuild() {
		return xmlBuild;
	}
	
	/**
	 * Posts errors to the common error feedback routines (i.e. the task view). 
	 * 
	 * Note that this silently returns if the system, data set or member cannot be found.
	 * 
	 */
	public void postErrorsToTaskList()
	{
		IPhysicalSystemRegistry systemRegistry = PhysicalSystemRegistryFactory.getSingleton();
		IZOSSystemImage system = (IZOSSystemImage) systemRegistry.find(location.toString(), 2);
		if (system==null) return;
		Object root = system.getRoot();
		if (root==null) return;
		IZOSCatalog catalog = (IZOSCatalog)root;
		
		String project = funcProps.getProperty("PROJECT");
		String memberString = funcProps.getProperty("MEMBER");
		String group = funcProps.getProperty("GROUP");
		String type = funcProps.getProperty("TYPE");
		// load the data sets of the group into the catalog
		((ZOSCatalog)catalog).members(project+"."+group+".*");
		
		IZOSPartitionedDataSet pPDS1 = (IZOSPartitionedDataSet) catalog.findMember(project+"."+group+"."+type);
		if (pPDS1==null) return;
		IZOSDataSetMember member = (IZOSDataSetMember) pPDS1.findMember(memberString);
		if (member==null) return;
		
		ZOSErrorFeedbackFileLinkedWithResource errfdbkObj = new ZOSErrorFeedbackFileLinkedWithResource(); 
		errfdbkObj.setErrorFeedbackXMLFileName(xmlMemberName);
		errfdbkObj.setPhysicalFileCompiled(member);

		Vector<ZOSErrorFeedbackFileLinkedWithResource> v = new Vector<ZOSErrorFeedbackFileLinkedWithResource>();
		if (xmlMemberName.length() > 1){
			v.addElement(errfdbkObj);		
		}
		ErrorFeedbackGrouping efg = new ErrorFeedbackGrouping(); 	
		efg.setGlistOfErrorFeedbackFiles(v);
		efg.setPhysicalFileBuilt(member);
		Vector<ErrorFeedbackGrouping> vefg = new Vector<ErrorFeedbackGrouping>();
		vefg.addElement(efg);
		
		ZOSErrorParsingUtility parsingUtil = new ZOSErrorParsingUtility();
		
		// Remove the problem markers of the config project so that only the remote errors are shown.
		try {
			SCLMTeamPlugin.getConfigProject().deleteMarkers (
					IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		} catch (Exception e) {}

		// Remove the markers of any previous build
		RemoteActionHelper.removeMarkersForFolder(location.toString(), "", "com.ibm.tpf.connectionmgr.zOSProblemMarker");
		
		// Post errors to the task list...
		parsingUtil.postErrorsToTaskList(member, vefg, "com.ibm.etools.team.sclm.bwb.sclmzservices.markers.RemoteResolver", null);
	}
	
	
	/**
	 * In XML builds the response returned to us has a ERROR XML at the end delimited by the following markers:
	 * <SYSXMLSD>
	 * <HOSTFILE>$(HLQ).$(DEVGRP).$(GROUP).OUTPUT($(MEMBER))</HOSTFILE>
	 * </SYSXMLSD>
	 * 
	 * We extract here the HOSTFILE string which will be posted to the task list...
	 * 
	 * @param info The StringBuffer containing the response to the build command.
	 * @return The MVS filename of the XML file that defines the
	 *   set of errors and how they should be displayed. This string will have a length of 0 if nothing is defined.
	 */
	private String extractBuildXML(StringBuffer info) {
		StringTokenizer response = new StringTokenizer(info.toString(), "\n");
		String line = null;
		boolean inXML = false;
		while (response.hasMoreTokens()) {
			line = response.nextToken().trim();
			if (line.startsWith(SYSXMLSD_START)) {
				inXML = true;
				continue;
			}
			if (line.startsWith(SYSXMLSD_END)) {
				break;
			}
			if (inXML) {
				if (line.startsWith(HOSTFILE_START) && line.endsWith(HOSTFILE_END)) {
					return line.substring(HOSTFILE_START.length()+1, line.indexOf(HOSTFILE_END)-1);
				}
			}
		}
		// no host file found
		return "" ;
	}

}
