/*
 * Opens a read-only copy of an SCLM member for browsing. execute takes the first selected element
 * and, if it is an SclmMember, hands it to browseMember. browseMember sets the delegate's location
 * and logs on, then finds or downloads the member into the local cache. If the cached file lies in
 * the CheckedOut folder, it fetches a browse copy instead. It then tags the file with properties,
 * charset and bidi settings, makes it read only, registers it with the team framework and opens an
 * editor, logging an error on any failure.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.plugin.SclmUtil;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectView;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class BrowseAction extends AbstractHandler{

	
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * One delegate per handler instance; browseMember resets its location on every call, so
	 * nothing from the previous browse carries over.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		
		
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil
			.getCurrentSelectionChecked(event);
		
		// Only the first selected element is used; a selection of any other type does nothing, and
		// execute always returns null.
		Object object = selection.getFirstElement();
		if (object instanceof SclmMember) {
			SclmMember member = (SclmMember) object;		
			BrowseAction.browseMember(member, delegate);
		}
				
		return null;
	}

	
	/**
	 * Browses the member that a node of the SCLM (tree) view shows: the member of the project
	 * cache with the node's project, group, type and name; nothing when the cache does not hold it.
	 */
	public static void browseMember(TreeMember node, SCLMCoreActions delegate) {
		MemberInformation info = node.getMemberInfo();
		TreeProjectView project = node.getProject();
		if (info == null || project == null)
			return;
		SclmMember member = SclmResourceManager.findMember(project.getProjectName(), project.getProjDef(),
				info.getGroup(), info.getType(), info.getShortName());
		if (member != null)
			browseMember(member, delegate);
	}

	public static void browseMember( SclmMember member, SCLMCoreActions delegate){
		
		SclmProject project = SclmResourceManager.getProjectFor(member);

		// The location must be set before noLogon, because the logon check runs against it; when
		// noLogon reports true the browse stops before any download.
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
		if (delegate.noLogon())
			return;		
		SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(delegate.getLocation()).toUpperCase();

		IFile file = null;
		// The file extension comes from the extension preferences for the member's language; it
		// falls back to an empty string when the member has no language or no extension is mapped.
		String ext = member.getLanguage() != null ? ExtensionPreferences.getExtension(member.getLanguage().getName()) : ""; //$NON-NLS-1$
		if (ext==null) ext = "";

		file = SCLMCacheManager.findOrDownloadSclmMember(
			SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()),
			project.getName(),project.getAlternate(),
			member.getGroup().getName(), member.getType().getName(), member.getShortName(), ext, member.getPhysicalDataSet(),
			true, new NullProgressMonitor());

		if (file != null && file.exists()){
			
			// Browse must not use the checked out copy
			IPath checkFolder = file.getLocation().removeFirstSegments(SCLMTeamPlugin.getConfigProject().getLocation().segmentCount());
			String firstLevelFolder = checkFolder.segment(0);
			if ( firstLevelFolder.equals("CheckedOut") ){
				// This second lookup passes the extra argument marked browse, and its result
				// replaces the checked-out file.
				file = SCLMCacheManager.findOrDownloadSclmMember(
						SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()),
						project.getName(),project.getAlternate(),
						member.getGroup().getName(), member.getType().getName(), member.getShortName(), ext, member.getPhysicalDataSet(),
						true, true /*browse*/, new NullProgressMonitor());
			}
			
			try {

				// Setting the charset to the member's local encoding makes the editor read the
				// bytes in that encoding.
				file.setCharset(member.getLocalEncoding(), new NullProgressMonitor());
				// These persistent properties record the project, alternate, group, type and
				// member, so the local file can be traced back to its SCLM member.
				PrptyMng.setPersistentProperty(file, PrptyMng.QremoteEditFile, "true"); //$NON-NLS-1$
				PrptyMng.setPersistentProperty(file, PrptyMng.QisConfigProject, "true"); //$NON-NLS-1$
				PrptyMng.setPersistentProperty(file, PrptyMng.QprojectName, project.getName()); 
				PrptyMng.setPersistentProperty(file,PrptyMng.Qprojdef, project.getAlternate());
				PrptyMng.setPersistentProperty(file,PrptyMng.Qgroup,member.getGroup().getName());
				PrptyMng.setPersistentProperty(file,PrptyMng.Qtype,member.getType().getName());
				PrptyMng.setPersistentProperty(file,PrptyMng.Qmember,member.getShortName());
				// Bidi handling runs only when the "sclm bidi enabled" setting is true.
				if( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")){

					// Bit 0x40 selects smart logical; e.g. attributes 0x44 set it, while 0x04
					// clears any existing smart logical marker.
					if((member.getLocalBidiAttributes().intValue() & 64) != 0){ // 64 == 0x40
						//add smartlogical
						BidiTools.setSmartLogical(file);

					} else{ //not smartLogical
							//remove smartlogical
							if(BidiTools.isSmartLogical(file)){
								BidiTools.removeSmartLogical(file);
							}
					}

				}

				// Set the file as read only
				ResourceAttributes attributes = file.getResourceAttributes();
				attributes.setReadOnly(true);
				file.setResourceAttributes(attributes);
				
				// Registration disconnects any existing share first, and it runs before the editor
				// opens.
				SclmUtil.getInstance().registerResource(member);
				
				EditorManagement.openEditor(file);
	
			}
			catch (Exception e) {
				// An exception from any step above stops the remaining steps, including opening
				// the editor.
				SCLMTeamPlugin.log(Status.ERROR,NLS.getString("BrowseAction.Failed"),e);
			}

		}
		else SCLMTeamPlugin.log(Status.ERROR,NLS.getString("BrowseAction.Failed"),""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}
