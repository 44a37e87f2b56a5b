/*
 * Refreshes one filter's members from the host in three steps. First it calls noLogon on an
 * SCLMCoreActions bound to the location, on the UI thread. Then it runs a ProjectStsOperation
 * through AutoRefreshThread.executeOperation on the calling thread. Finally, back on the UI
 * thread, it parses the operation's output into the filter's project, drops members missing from
 * the results, and saves. It returns false only when the operation fails.
 */
package com.ibm.etools.team.sclm.bwb.autorefresh;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmMemberInfoParser;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;

/**
 * Action to refresh the information for a filter in the background.
 */
public class BackgroundFilterRefreshAction {
	/**
	 * Refresh a filter
	 */
	public boolean refreshFilter(
			String locationString,
			String projectName,
			String projectAlternate,
			String developmentGroup,
			String groupFilter,
			String typeFilter,
			String memberFilter,
			String languageFilter,
			String authorityCodeFilter,
			String changeCodeFilter,
			String archdefFilter,
			String archdefGroupFilter,
			String archdefTypeFilter) {
		// The location is resolved from the string captured in the filter's project.
		final ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(locationString);

		Runnable delegateLogon = new Runnable() {
			@Override
			public void run() {
				SCLMCoreActions delegate;
				delegate = new SCLMCoreActions(null);
				delegate.setLocation(location);
				delegate.noLogon();
			}
		};
		// syncExec waits for the delegate setup to finish before the status query starts.
		Display.getDefault().syncExec(delegateLogon);

		// All twelve criteria are passed through unchanged, together with the resolved location.
		final ProjectStsOperation operation = new ProjectStsOperation(
				projectName,
				projectAlternate,
				developmentGroup,
				groupFilter,
				typeFilter,
				memberFilter,
				languageFilter,
				authorityCodeFilter,
				changeCodeFilter,
				archdefFilter,
				archdefGroupFilter,
				archdefTypeFilter,
				location);
		
		// On failure the model is left untouched; executeOperation has already logged the problem
		// and added the task-list entry.
		if (!AutoRefreshThread.executeOperation(operation)) {
			TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName()));
			return false;
		}
		
		Runnable refreshFilter = new Runnable() {
			@Override
			public void run() {
				// The filter is looked up again by the same values; if none matches, nothing is
				// updated.
				SclmBaseFilter filter = SclmResourceManager.getFilter(
						locationString,
						projectName,
						projectAlternate,
						developmentGroup,
						groupFilter,
						typeFilter,
						memberFilter,
						languageFilter,
						authorityCodeFilter,
						changeCodeFilter,
						archdefFilter,
						archdefGroupFilter,
						archdefTypeFilter);

				if (filter == null) {
					return;
				}
				else {
					//update project status with new filter information
					SclmMemberInfoParser parser = new SclmMemberInfoParser(filter, operation.getAllInfo(), true, 7);
					parser.parseInfo();

					//members missing from the parser results are dropped, except locked ones
					//without a change date that still have a remote edit file
					Iterator<SclmMember> iter = filter.getProject().getFilteredMembers(filter).iterator();
					while (iter.hasNext()) {
						SclmMember mem = iter.next();
						// Only members missing from the parse results are candidates for removal.
						if (!parser.getResults().contains(mem)) {
							// A locked member with a null or empty change date is kept only while
							// its remote edit file exists.
							if (mem.getStatus() == SclmMemberStatus.LOCKED && (mem.getDateChanged() == null || mem.getDateChanged().equals(""))) {
								//if the member has a workstation file, keep it
								IFile file = ResourceOperations.findRemoteEditFile(mem);
								if (file != null && file.exists()) {
									continue;
								} else {
									//if the remote file no longer exists, remove it from the list
									filter.getProject().getMembers().remove(mem);
								}
							} else {
								//otherwise drop the member
								filter.getProject().getMembers().remove(mem);
							}
						}
					}

					// The model is saved once, after all removals.
					SclmResourceManager.save();
				}

				TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName()));
			}
		};
		
		Display.getDefault().syncExec(refreshFilter);
		
		// Also returns true when no matching filter was found.
		return true;
	}
}
