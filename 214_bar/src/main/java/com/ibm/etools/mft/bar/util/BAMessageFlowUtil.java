package com.ibm.etools.mft.bar.util;

import com.ibm.broker.config.appdev.FlowProperty;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A collection of utility methods to manipulate message flows	
 */

public class BAMessageFlowUtil implements BARConstants
{
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright IBM Corporation 2002, 2016 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$
        " Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	/**
	 * Holds static helpers only.
	 */
	private BAMessageFlowUtil() {
		//prevent instantiation
	}
		
	/** Returns all the message flow files in the workspace */
	public static List getMessageFlowFiles()
	{
		List list= new ArrayList();
		try
		{
			IProject[] projects = WorkbenchUtil.getWorkspace().getRoot().getProjects();
			
			if(projects != null)
			{
				for(int i=0; i<projects.length; i++){
					
					IResource[] children = projects[i].members();
					
					for(int j=0; j<children.length;j++){
						WorkbenchUtil.findChildFiles(children[j], list,"msgflow"); //$NON-NLS-1$
					}
				}
			}
		}catch(Exception e){}
		
		return list;
	}
	
	/** Returns true if the resource is a message flow file */
	public static boolean isMsgFlowFile(IResource aFile)
	{
		return BrokerArchiveUtil.isFileType(aFile, "msgflow"); //$NON-NLS-1$
	}
	
	/** Returns true if the <b>location</b> is a subflow file */
	public static boolean isSubFlowFile(String aLocation)
	{
		if(aLocation == null) return false;
	
		// When there is no dot, lastIndexOf returns -1 and the whole string is compared. A path
		// named just "subflow" therefore counts as a subflow.
		String fileExtension = aLocation.substring(aLocation.lastIndexOf('.')+1);
	
		if ( fileExtension.equals("subflow") ) return true; //$NON-NLS-1$
		
		return false;
	}
	
	/** Returns true if the <b>location</b> is a message flow file */
	public static boolean isMsgFlowFile(String aLocation)
	{
		if(aLocation == null) return false;
	
		String fileExtension = aLocation.substring(aLocation.lastIndexOf('.')+1);
	
		if ( fileExtension.equals("msgflow") ) return true; //$NON-NLS-1$
		
		return false;
	}
	
	/** Returns true if the <b>location</b> is a ESQL(esql) file */
	public static boolean isESQLFile(String aLocation)
	{
		if(aLocation == null) return false;
	
		String fileExtension = aLocation.substring(aLocation.lastIndexOf('.')+1);
	
		if ( fileExtension.equals("esql") ) return true; //$NON-NLS-1$
		
		return false;
	}

	/** Returns true if the <b>location</b> is a CMF file */
	public static boolean isCMF(String aLocation)
	{
		if(aLocation == null) return false;
	
		String fileExtension = aLocation.substring(aLocation.lastIndexOf('.')+1);
	
		if ( fileExtension.equals("cmf") ) return true; //$NON-NLS-1$
		
		return false;
	}
	
	/** Returns the list of all message flow project names in the current workspace*/
	public static List getAllMessageFlowProjectNames() {
		List names = new ArrayList();
		List projects = getAllMessageFlowProjects();

		for(Iterator itr = projects.iterator(); itr.hasNext();) {
			IProject project = (IProject) itr.next();
			names.add(project.getName());
		}
		
		return names;
	}
	
	/** Returns the list of all message flow projects in the current workspace */
	public static List getAllMessageFlowProjects() {
		IProject[] projects = WorkbenchUtil.getWorkspaceRoot().getProjects();
		List flowProjects = new ArrayList();
		
		if (projects != null) {
			for(int i=0; i<projects.length; i++) {
				IProject project = projects[i];
				if (BrokerArchiveUtil.hasMessageFlowNature(project)) {
					flowProjects.add(project);
				}
			}
		}
		return flowProjects;
	}
	
	/**
	 * Returns the set of all message flow projects that are referenced by the
	 * message flow or subflow project that contains the resource specified by
	 * <code>aResource</code>
	 */
	public static Set getReferencedMessageFlowProjects(IResource aResource) {
		
		// find the message flow or subflow project for aResource
		Set resources = new HashSet();
		resources.add(aResource.getProject());
		Set allReferenced = WorkbenchUtil.getDownProjects(resources);
		Set flowProjects = new HashSet();
		
		// now build the list of message flow projects
		for (Iterator itr = allReferenced.iterator(); itr.hasNext();) {
			IProject project = (IProject) itr.next();
			if (BrokerArchiveUtil.hasMessageFlowNature(project)) {
				flowProjects.add(project);
			}
		}
		
		return flowProjects;
	}
	
	/**
	 * Returns true if the border propety for the <code>Node</code> <b>node</b>
	 * has been promoted in the message flow <b>mflow</b>
	 * 
	 * @param node - the node element containing the border property
	 * @param mflow - the message flow model that contains the promoted border property
	 * @param fileExtension - the file extension (without period) of the promoted property's href
	 * @return true if the border property has been promoted
	 */
	
	public static boolean isPropertyPromoted(Node node, MessageFlow mflow, String fileExtension)
	{
		// Iterate through the properties
		for (Iterator i = mflow.getFlowProperties().iterator(); i.hasNext(); ) {
			FlowProperty fp = (FlowProperty) i.next();
			// We are only interested in promotions
			if (fp.isUserDefined())
				continue;
			if (!fp.isConfigurable())
				continue;

			PromotedProperty pp = (PromotedProperty) (Object) fp;

			// Match both the node name and fileExtension for the node
			Node[] propNodes = pp.getOverriddenNodes();
			for (int j = 0; j < propNodes.length; j++) {
				// Nodes are matched by name, then by the extension at the end of the property's
				// href.
				if (propNodes[j].getNodeName().equals(node.getNodeName())) {
					String href = pp.href; // i.e. xmlns:ComIbmWSInput.msgnode="ComIbmWSInput.msgnode"
					String thisFileExtension = href.substring(href.lastIndexOf(".") + 1); //$NON-NLS-1$
					if (thisFileExtension.equals(fileExtension)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Given the <code>String</code> <b>msgFlowName</b>, return the entry in the map 
	 * <b>brokerArchiveEntryMap</b> that stores the messageflow name <b>msgFlowName</b> with
	 * extension <b>extension</b>.
	 * <br>
	 * The key/value pair in the map has the <code>String</code> key <b>msgFlowName</b> that stores
	 * <code>BrokerMsgflowEntry</code> value that represents the messageflow. Given the
	 * <code>String</code> <b>msgFlowName</b>, the method returns the broker archive entry. 
	 * @param msgFlowName - the name of the message flow to find
	 * @param brokerArchiveEntryMap - the map containing the message flow files
	 * @param extension - the extension to search for 
	 * @return the message flow entry or <code>null</code> if not found
	 */
	public static BrokerArchiveEntry getMsgFlowEntry(String msgFlowName, Map brokerArchiveEntryMap, String extension) {
		
		// cmf file
		if(extension.equals(".cmf")) { //$NON-NLS-1$
			return (BrokerArchiveEntry) brokerArchiveEntryMap.get(msgFlowName + extension);
		}
		
		// search for generic platform specific separators here: i.e . or /
		if(msgFlowName.indexOf(".") != -1){ //$NON-NLS-1$
			String _msgFlowName = msgFlowName.replace('.',File.separatorChar);
			
			// On platforms that use '/' as the separator, this result is final even when null,
			// because the slash form has already been tried.
			if(brokerArchiveEntryMap.get(_msgFlowName + extension) !=null || File.separatorChar == '/')
				return (BrokerArchiveEntry)brokerArchiveEntryMap.get(_msgFlowName + extension);
			
			msgFlowName = _msgFlowName.replace(File.separatorChar,'/');
			if(brokerArchiveEntryMap.get(msgFlowName + extension) !=null)
				return (BrokerArchiveEntry)brokerArchiveEntryMap.get(msgFlowName + extension);
		}
		
		if(msgFlowName.indexOf("/") != -1){ //$NON-NLS-1$
			if(brokerArchiveEntryMap.get(msgFlowName + extension) !=null)
				return (BrokerArchiveEntry)brokerArchiveEntryMap.get(msgFlowName + extension);
			
			msgFlowName = msgFlowName.replace('/',File.separatorChar);
		}
		
		//for back compatibility
		BrokerArchiveEntry entry = (BrokerArchiveEntry)brokerArchiveEntryMap.get(msgFlowName + extension);
		if( entry == null){
			// handle app library entry
			Set keySet = brokerArchiveEntryMap.keySet();
			Iterator iter = keySet.iterator();
			while(iter.hasNext()){
				Object element = brokerArchiveEntryMap.get(iter.next());
				if(element != null && element instanceof BrokerArchiveAppLibDeployableEntry ){
					BrokerApplicationLibraryIOFile file = ((BrokerArchiveAppLibDeployableEntry)element).getAppArchiveFile();
					if(file != null){
						List list = file.getBrokerArchiveDeployableEntries();
						if(list != null){
							for(int i=0; i<list.size(); i++){
								Object obj = list.get(i);
								if(obj instanceof BrokerArchiveDeployableMsgflowEntry){
									BrokerArchiveDeployableMsgflowEntry msgFlowEntry = (BrokerArchiveDeployableMsgflowEntry)obj;
									if((msgFlowName + extension).equals(msgFlowEntry.getName())){
										return msgFlowEntry;
									}
								}
							}
						}
					}
				}
			}	
		}		
		return entry;
	}
	
	/**
	 * Finds the archive entry for the flow <b>aFlowName</b>, looking for a
	 * .cmf entry first, then a .msgflow entry and finally a .subflow entry.
	 * @param aArchFile - the broker archive to search
	 * @param aFlowName - the name of the flow
	 * @return the entry found or <code>null</code>
	 */
	public static BrokerArchiveEntry getCMFFile(BrokerArchiveIOFile aArchFile, String aFlowName)
	{

		BrokerArchiveEntry mFlowEntry = null;
		String mPattern = null;
		
		String cmfDotName = aFlowName + ".cmf"; //$NON-NLS-1$
		
		mPattern = aArchFile.getPatternName(cmfDotName);
		
		String cmfRef = null;
		
		if (mPattern != null)
		{
			cmfRef = mPattern + '/' + cmfDotName;
		}
		
		mFlowEntry = BAMessageFlowUtil.getMsgFlowEntry(aFlowName, aArchFile.getModel(), ".cmf"); //$NON-NLS-1$
		
		if (mFlowEntry == null)
		{
			// Look for FlowEntry called "flowname".msgflow
			mFlowEntry = BAMessageFlowUtil.getMsgFlowEntry(aFlowName, aArchFile.getModel(), ".msgflow"); //$NON-NLS-1$
		}
		
		if (mFlowEntry == null)
		{
			// Look for FlowEntry called "flowname".subflow
			mFlowEntry = BAMessageFlowUtil.getMsgFlowEntry(aFlowName, aArchFile.getModel(), ".subflow"); //$NON-NLS-1$
		}
		return mFlowEntry;
	}

	/**
	 * Compares flows <b>inputName</b> and <b>currentName</b> to check whether 
	 * both are equal or not
	 * @param inputName - first message flow
	 * @param currentName - second message flow
	 * @return returns true if both are equal else false
	 */
	public static boolean isMsgFlowEntryNamesEqual(String inputName, String currentName){
		
		// for cmf the reference name is flow name + .cmf extension
		// no need for resolving the names in this case
		if(currentName.indexOf(".cmf") != -1){ //$NON-NLS-1$
			return inputName.equals(currentName);
		}
		
		String inputMsgFlowName = inputName;
		String inputMsgFlowNameSlash = inputMsgFlowName;
		String currentEntryNameDot = currentName;
		String currentEntryNameDotSlash = currentEntryNameDot;
		
		// flow and entry name can use separator either slash or dot
		
		//process flow dot to separator
		if(inputMsgFlowName.indexOf(".") != -1){	 //$NON-NLS-1$
			inputMsgFlowName = inputMsgFlowName.replace('.',File.separatorChar);
			//process flow separator to slash
			if(File.separatorChar != '/'){
				inputMsgFlowNameSlash = inputMsgFlowName.replace(File.separatorChar,'/');
			}
		}
		
		//process entry dot to separator
		if(currentEntryNameDot.indexOf(".") != -1){ //$NON-NLS-1$
			currentEntryNameDot = currentEntryNameDot.replace('.',File.separatorChar);
			//process entry separator to slash
			if(File.separatorChar != '/'){
				currentEntryNameDotSlash = currentEntryNameDot.replace(File.separatorChar,'/');	
			}
		}
		
		//check both pairs for equality
		if(!inputMsgFlowName.equals(currentEntryNameDot) && 
				!inputMsgFlowNameSlash.equals(currentEntryNameDotSlash)){
			return false;
		}
		return true;		
	}
	
	// the message flow name in broker xml is in dot format and without extension
	public static String getMsgFlowNameForBrokerXML(String flowName){
		
		// do not change the flow name for cmf file
		if(flowName.indexOf(".cmf") != -1){ //$NON-NLS-1$
			return flowName;
		}
		// remove extension
		if (flowName.indexOf(".msgflow") != -1) { //$NON-NLS-1$
			flowName = flowName.replace(".msgflow",""); //$NON-NLS-1$ //$NON-NLS-2$
		}else if(flowName.indexOf(".subflow") != -1){ //$NON-NLS-1$
			flowName = flowName.replace(".subflow",""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// make the name as dot separated
		if(flowName.indexOf(File.separatorChar) != -1){
			flowName = flowName.replace(File.separatorChar,'.');
		}
		return flowName;
	}

}
