/*
 * Re-reads a project filter's members from the SCLM host and brings the cached project in line
 * with the answer. The project's location picks the connection, and without a logon nothing
 * happens. A project status operation is built from the filter's fields, run, and its output
 * parsed against the filter. Members the filter held before but the parse no longer yields are
 * removed from the project, and the project store is saved. The SCLM view is redrawn when the
 * selection listener's current filter is an SclmView.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmMemberInfoParser;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads the members of a project filter from SCLM again (as the filter was first populated) and
 * updates the cached project: new and changed members are merged, members the host no longer
 * reports are dropped.
 */
public class RefreshProjectFilterAction {

	public void refreshProjectFilter(SclmBaseFilter filter) {
		// A filter without a project has no location to query, so the call does nothing.
		if (filter == null || filter.getProject() == null)
			return;
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionBegin", getClass().getName())); //$NON-NLS-1$
		SclmProject project = filter.getProject();
		SCLMCoreActions delegate = new SCLMCoreActions(null);
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
		// Stops here when noLogon reports true, and the project is then left untouched.
		if (delegate.noLogon())
			return;
		// A filter with no development group sends an empty group name.
		String devGroup = filter.getDevelopmentGroup() == null ? "" : filter.getDevelopmentGroup().getName(); //$NON-NLS-1$

		ProjectStsOperation operation;
		// A member filter sends its six field filters and empty archdef fields; any other filter
		// sends empty field filters and its archdef name, group and type.
		if (filter instanceof SclmFilter) {
			SclmFilter f = (SclmFilter) filter;
			operation = new ProjectStsOperation(project.getName(), project.getAlternate(), devGroup,
					f.getGroupFilter(), f.getTypeFilter(), f.getMemberFilter(), f.getLanguageFilter(),
					f.getAuthorityCodeFilter(), f.getChangeCodeFilter(), "", "", "", delegate.getLocation()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			// Every filter that is not an SclmFilter must be an SclmArchdefFilter, or this cast
			// throws ClassCastException.
			SclmArchdefFilter f = (SclmArchdefFilter) filter;
			operation = new ProjectStsOperation(project.getName(), project.getAlternate(), devGroup,
					"", "", "", "", "", "", f.getArchdefName(), f.getArchdefGroupName(), f.getArchdefTypeName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					delegate.getLocation());
		}
		// If the operation does not succeed, the project is left as it was.
		if (!SCLMUIAction.executeOperation(operation, true, false))
			return;

		SclmMemberInfoParser parser = new SclmMemberInfoParser(filter, operation.getAllInfo(), true, 7);
		parser.parseInfo();

		// members of the filter that the host no longer reports are dropped
		Iterator<SclmMember> iter = new ArrayList<SclmMember>(project.getFilteredMembers(filter)).iterator();
		// The loop walks a copy of the filtered members, so removing from the project's member
		// list inside it does not touch the list being iterated.
		while (iter.hasNext()) {
			SclmMember mem = iter.next();
			// Membership is tested with contains, so it rests on SclmMember's equals.
			if (!parser.getResults().contains(mem)) {
				project.getMembers().remove(mem);
			}
		}
		// Saving comes after the removals so the stored state holds them.
		SclmResourceManager.save();

		if (SclmSelectionListener.getFilter() instanceof SclmView) {
			((SclmView) SclmSelectionListener.getFilter()).getViewer().refresh();
		}
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
	}
}
