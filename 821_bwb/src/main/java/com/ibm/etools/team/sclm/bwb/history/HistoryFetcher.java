/*
 * Fetches the SCLM version history of a workspace resource or an SCLM member and returns it as an
 * array of VersionInformation. Each fetchHistory call builds a HistoryThread for its target, runs
 * it synchronously on the display thread, and then copies the thread's parsed list into this
 * object's field, so getVersionInfo reflects only the most recent fetch. The thread works out the
 * SCLM location and project, builds the list of groups to search, runs a
 * RetrieveVersionInformationOperation and parses its output. Any failure leaves the list null,
 * which getVersionInfo turns into an empty array.
 */
package com.ibm.etools.team.sclm.bwb.history;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.RetrieveVersionInformationOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * This class fetches the revision information of a given
 * file.
 */
public class HistoryFetcher {
	
	public final static String copyright = "Licensed Materials - Property of IBM "
		+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Parsed list from the last fetch, or null when nothing was fetched or the fetch failed.
	 */
	private ArrayList versionInfo;
	
	
	class HistoryThread implements Runnable {

		private ArrayList versionInfo;
		IResource res;
		SclmMember mem;
		
		/**
		 * Only one of res and mem is set, chosen by the target's type; a target of any other type
		 * leaves both null.
		 */
		public HistoryThread(Object target){
		    if (target instanceof IResource) {
		    	this.res = (IResource) target;
		    } else if (target instanceof SclmMember) {
		    	this.mem = (SclmMember) target;
			}
		}
		
		public void run() {
			
			SCLMCoreActions actions = new SCLMCoreActions(res);
			IFile file = (IFile) actions.getResource();
			
			// a local file that belongs to the model is handled as a member
			if (file != null && SclmResourceManager.isModelMember(file)) {
				mem = SclmResourceManager.getMemberFor(file);
				file = null;
			}
			
			// On the member path the location comes from the member's project rather than from a
			// local file.
			if (file == null) {
				SclmProject proj = SclmResourceManager.getProjectFor(mem);
				actions.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(proj.getLocation()));
			}
			
			// Without a logon nothing is fetched, and versionInfo stays null.
			if (actions.noLogon()) {
				return;
			}
			
			SclmProject projInfo;
			String devGroup;
			
            if (file != null) {
                projInfo = SclmResourceManager
                    .getProjectInformation(PrptyMng.getPersistentProperty(
                            file.getProject(),
                            PrptyMng.QprojectName), PrptyMng
                            .getPersistentProperty(file.getProject(),
                                    PrptyMng.Qprojdef), SCLMTeamPlugin
                            .getConnectionPlugin().getSCLMLocation(file));

                devGroup = PrptyMng.getPersistentProperty(
                        file.getProject(),
                        PrptyMng.QdevGroup);
            } else {
                projInfo = SclmResourceManager.getProjectFor(mem);
                devGroup = SclmSelectionListener.getSelectedFilter()
                    .getDevelopmentGroup().getName();
            }

            // Groups to search: the development group first, then each project group whose level
            // is not 999, in the project's order.
            ArrayList<String> groups = new ArrayList<String>();

            groups.add(devGroup);

            Iterator<SclmGroup> iter = projInfo.getGroups().iterator();
            while (iter.hasNext()) {
                SclmGroup g = iter.next();
                int level = g.getLevel();

                if (level != 999) {
                    groups.add(g.getName());
                }
            }
            
            RetrieveVersionInformationOperation operation;

            if (file != null) {
                operation = new RetrieveVersionInformationOperation(file,
                        groups);
            } else {
                operation = new RetrieveVersionInformationOperation(mem,
                        groups);
            }

            // An operation that fails or does not run makes this return early, leaving versionInfo
            // null so the caller gets an empty array.
            if (!SCLMUIAction.executeOperation(operation, false, false,
                    true, IStatus.ERROR)) {
                return;
            }

            try {
                versionInfo = RetrieveVersionInformationOperation
                	.parseVersionInformation(operation.getInfo().toString());
            } catch (IOException ioe) {
            	return;
            }	

		}
		
		public ArrayList getVersionInfo(){
			return versionInfo;
		}
		
	}
	
	/**
	 * Executes the thread that fetches the version information.
	 * 
	 * @param res the file
	 */
	public void fetchHistory(IResource res) {
		HistoryThread thread = new HistoryThread(res);
		// syncExec blocks until run finishes on the display thread, so the result is ready to read
		// on the next line.
		Display.getDefault().syncExec(thread);
		versionInfo = thread.getVersionInfo();
	}
	
	public void fetchHistory(SclmMember member) {
		HistoryThread thread = new HistoryThread(member);
		Display.getDefault().syncExec(thread);
		versionInfo = thread.getVersionInfo();
	}
	
	/**
	 * @return the version information for the given file
	 */
	public VersionInformation[] getVersionInfo() {
		// Never returns null: a parsed list of three entries gives a three-element array in the
		// same order, and a null list gives a zero-length array.
		if (versionInfo != null) {

			VersionInformation[] result = new VersionInformation[versionInfo
					.size()];

			for (int i = 0; i < versionInfo.size(); i++) {
				result[i] = (VersionInformation) versionInfo.get(i);
			}

			return result;
		} else {
			return new VersionInformation[0];
		}
	}
	
}
