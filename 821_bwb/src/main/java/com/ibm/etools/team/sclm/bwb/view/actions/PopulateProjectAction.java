/*
 * A push action that walks the user through a chain of dialogs (connection location, a project
 * pick when the filter holds a wildcard, project definition and development group, then filter
 * criteria) and then runs a host status operation whose output repopulates a cached project. One
 * SCLMCoreActions delegate carries the location and connection that every later dialog and
 * operation reads. Nearly every cancelled dialog or failed operation ends run() early with an end
 * trace, so each later step can rely on earlier results. The project model comes from the resource
 * cache or, failing that, from a host values query. The filter built from the page is reused or
 * added, stale members are dropped, the cache is saved and the filter is selected in the view.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmMemberInfoParser;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmProjectInfoParser;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation;
import com.ibm.etools.team.sclm.bwb.operations.ProjectListOperation;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.pages.ProjectInfoPage;
import com.ibm.etools.team.sclm.bwb.pages.ProjectSelectionPage;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;

/**
 * This action runs the necessary pages and operations to
 * add a new project to the cached "retrieve by hierarchy"
 * files.
 */
public class PopulateProjectAction extends Action
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Built with no arguments of its own; run() fills in the location and then the connection
     * before any operation reads them.
     */
    private SCLMCoreActions delegate = new SCLMCoreActions(null);

    /**
     * Constructor.
     * @param label the action's text
     * @param style the action's style
     */
    public PopulateProjectAction(String label, int style)
    {
        super(label, style);
    }

    /**
     * Shows the required pages and runs the operation.
     */
    @Override
    public void run()
    {
        // Without a connection plugin no location page can be shown, so the failure is both logged
        // and shown to the user before stopping.
        ISCLMConnectorPlugin conPlugin = SCLMTeamPlugin.getConnectionPlugin();
        if (conPlugin == null) {
        	SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.LogonFailed"), NLS.getString("SCLMTeamPlugin.noCon")); //$NON-NLS-1$ //$NON-NLS-2$
        	SCLMCoreActions.failedMessage(this, NLS.getString("SCLM.LogonFailed"), NLS.getString("SCLMTeamPlugin.noCon")); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        
        ISCLMLocationPage locationPage = conPlugin.getLocationPage(true);
        
        // Open up SCLM Location page. Page will automatically select location
        // based on user's current selection, if it can do so.
        SCLMDialog locationDialog = new SCLMDialog(SCLMCoreActions.getShell(), locationPage);
        // Cancelling the location dialog ends the action before the delegate is touched.
        if (locationDialog.open() != Window.OK) {
            TraceHelper.trace(SCLMTeamPlugin.ID, this,
                    3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
            return;
        }

        // The location must be set first, because the logon check and the connection lookup below
        // both go through the delegate.
        delegate.setLocation(locationPage.getLocation());
       
        // check to see that host is at correct level.
        if (delegate.noLogon()) {
            TraceHelper.trace(SCLMTeamPlugin.ID, this,
                    3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
            return;
        }
        
        // The connection is looked up by the location only after the logon check has passed.
        delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));
        
        // Without a wildcard the filter text is taken as the project name itself, e.g. "PROJ1" is
        // used directly, while "PR*" triggers the host project list below.
        String projectFilterString = locationPage.getFilter();
        String projectName = projectFilterString;
        
        // If filter string contains wildcards, get list of matching
        // projects, and prompt user to choose one.
        if (projectFilterString.contains("*")) { //$NON-NLS-1$
           
            ProjectListOperation operation = new ProjectListOperation(projectFilterString, delegate.getLocation());
            // On failure the message is logged only when the user did not cancel, and the action
            // ends either way.
            if (!SCLMUIAction.executeOperation(operation, false, false)) {
                if (!operation.isCancelled()) {
                    SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.OperFailed"), operation.getMessage().toString()); //$NON-NLS-1$
                }
                TraceHelper.trace(SCLMTeamPlugin.ID, this,
                        3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
                return;
            }
    
            List<String> projectList = operation.getProjectList();
            // A null or empty match list is logged with the location and filter and shown as an
            // error; this path returns without the end trace.
            if (projectList == null || projectList.isEmpty()) {
                SCLMTeamPlugin.log(IStatus.ERROR, "LoadViewAction", "ProjectListOperation failed for location: " //$NON-NLS-1$ //$NON-NLS-2$
                        + delegate.getLocation().toString() + " with filter: " + projectFilterString); //$NON-NLS-1$
                delegate.failedMessage(NLS.getString("SCLMProjectListPage.Title"), NLS.getString("LoadView.ProjListError")); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            }
              
            // Only several matches need a selection dialog; a single match is used without
            // prompting.
            if (projectList.size() > 1) {
    
                ProjectSelectionPage psp = new ProjectSelectionPage(projectList.toArray(new String[projectList.size()]));
                SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), psp);
                if (dialog.open() != Window.OK) {
                    TraceHelper.trace(SCLMTeamPlugin.ID, this,
                            3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
                    return;
                }
                projectName = psp.getSelectedProject();
            } else {
                projectName = projectList.get(0);
            }
        }
        
        // find alternate project definitions for the project
        // location, if any.
        String[] storedAlternates = SclmResourceManager.getProjectAlternates(projectName);
        // The first stored alternate becomes the default definition, e.g. alternates
        // {"ALT1","ALT2"} give "ALT1"; an empty array falls back to the project name.
        String definitionName = (storedAlternates.length > 0) ? storedAlternates[0] : projectName;
        
        ProjectInfoPage infoPage = new ProjectInfoPage(delegate.getLocation(), projectName);
        // set initial definition, if needed.
        if (!projectName.equals(definitionName)) {
            infoPage.setInitialProjDef(definitionName);
        }
        SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), infoPage);
        if (dialog.open() != Window.OK) {
            TraceHelper.trace(SCLMTeamPlugin.ID, this,
                    3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
            return;
        }
        
        // The definition and group are read back after OK because the user may have changed them
        // on the page.
        definitionName = infoPage.getProjectDefinition();
        String devGroupName = infoPage.getDevelopmentGroup();

        
        // The cache is keyed by project, definition and location; a null result means nothing is
        // cached and the host must be asked.
        SclmProject project = SclmResourceManager.getProjectInformation(projectName, definitionName, delegate.getLocation());
        if (project == null) {
	        // fetch project information from the host
	        // if no cached project information was found above.
            PrjValuesOperation valuesOperation = new PrjValuesOperation(projectName, definitionName, delegate.getLocation());
            if (!SCLMUIAction.executeOperation(valuesOperation, false, false)) {
                if (!valuesOperation.isCancelled()) {
                    SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.OperFailed"), valuesOperation.getMessage().toString()); //$NON-NLS-1$
                }
                TraceHelper.trace(SCLMTeamPlugin.ID, this,
                        3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
                return;
            }
                   
            // create an sclm project structure. 
            ProjectInformation projInfo = new ProjectInformation(valuesOperation, delegate.getLocation());
            // The fresh model gets its location string before the copy, and the value the copy
            // returns replaces it.
            project = SclmFactory.eINSTANCE.createSclmProject();
            // now copy data from ProjectInformation to SclmProject.
            project.setLocation(delegate.getLocation().toString());
            project = SclmProjectInfoParser.copyProjectInformation(projInfo, project);
        }
        
        // The filters page is fed from the info page's values, not from the project model built
        // above.
        SCLMFiltersPage filtersPage = new SCLMFiltersPage(delegate.getLocation(),
                delegate.getConnection(), infoPage.getSclmProject(), infoPage.getProjectDefinition(),
                infoPage.getDevelopmentGroup(), true);
        
        // fill group filter w/ dev group.
        filtersPage.setGroupFilter(infoPage.getDevelopmentGroup() + "*"); //$NON-NLS-1$
        
        // fill archdef group with dev group
        filtersPage.setArchdefGroup(infoPage.getDevelopmentGroup());
        
        // Check for bidi enablement
        boolean bidiEnabled = SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") ; //$NON-NLS-1$
        // Bidi attributes are shown only when the stored "sclm bidi enabled" flag is set.
        if (bidiEnabled) {
        	filtersPage.viewBidiAttributes(true) ;
        }        
        dialog = new SCLMDialog(SCLMCoreActions.getShell(), filtersPage);
        if (dialog.open() != Window.OK) {
            TraceHelper.trace(SCLMTeamPlugin.ID, this,
                    3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
            return;
        }
        
        // The connection is looked up again after the filters dialog, just before the status
        // operation that uses the location.
        delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));

        ProjectStsOperation operation = new ProjectStsOperation(filtersPage, infoPage, delegate.getLocation());
        // A failed status operation ends the action without logging here, unlike the earlier host
        // operations.
        if (!SCLMUIAction.executeOperation(operation, true, false)) {
            TraceHelper.trace(SCLMTeamPlugin.ID, this,
                    3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
            return;
        }

        // fill archdef if needed
        if (!filtersPage.retrieveByFilters()) {
            String pageGroup = filtersPage.getArchdefGroup();
            if (SCLMCoreActions.isNonEmptyString(pageGroup)) {
                if(!pageGroup.endsWith("*")) { //$NON-NLS-1$
                    pageGroup += "*"; //$NON-NLS-1$
                }
                filtersPage.setGroupFilter(pageGroup);
            }
        }
        
        // Either branch stores an equal filter already held by the resource manager in sclmFilter,
        // or adds the new one and uses it, so an existing filter is not duplicated.
        SclmBaseFilter sclmFilter;
        // Retrieve-by-filters mode builds a criteria filter; otherwise an archdef filter is built
        // from the archdef fields.
        if (filtersPage.retrieveByFilters()) {
	        SclmFilter filter = SclmFactory.eINSTANCE.createSclmFilter();
	        filter.setProject(project);
	        filter.setDevelopmentGroup(project.getGroupByName(devGroupName));
	        setFilterDetails(filter, filtersPage);
	        sclmFilter = SclmResourceManager.get(filter);
	        if (sclmFilter == null) {
	            SclmResourceManager.add(filter);
	            sclmFilter = filter;
	        }
	        
	        project = filter.getProject();
        } else {             
	        SclmArchdefFilter filter = SclmFactory.eINSTANCE.createSclmArchdefFilter();
	        filter.setProject(project);
	        filter.setDevelopmentGroup(project.getGroupByName(devGroupName));
	        setFilterDetails(filter, filtersPage);
	        sclmFilter = SclmResourceManager.get(filter);
	        if (sclmFilter == null) {
	            SclmResourceManager.add(filter);
	            sclmFilter = filter;
	        }
	        
	        project = filter.getProject();
        }
        
        operation.getHostMajorVersion();
        // The parser reads the status operation's full output against the chosen filter and yields
        // the members the host reported.
        SclmMemberInfoParser parser = new SclmMemberInfoParser(sclmFilter, operation.getAllInfo(), true, 7);
        parser.parseInfo();
        
        // drop cached members that are no longer reported by the host
        Iterator<SclmMember> iter = project.getFilteredMembers(sclmFilter).iterator();
        while(iter.hasNext()) {
            SclmMember mem = iter.next();
            if (!parser.getResults().contains(mem)) {
                project.getMembers().remove(mem);
            }
        }
        
        // Persists the changed filter and member model before the view is updated.
        SclmResourceManager.save();
        
        // The filter view is reached through the selection listener and cast, then shows the new
        // or reused filter as selected.
        SclmFilterView view = (SclmFilterView) SclmSelectionListener.getFilter();
        view.selectFilter(sclmFilter);
        
        TraceHelper.trace(SCLMTeamPlugin.ID, this,
                3, NLS.getFormattedString("TraceHelper.ActionEnd", getClass().getName())); //$NON-NLS-1$
    }


    /**
     * Sets SclmFilterDetails from an SCLMFiltersPage
     * @param filter the SclmFilter to set
     * @param page the page containing the values
     */
    private static void setFilterDetails(SclmFilter filter, SCLMFiltersPage page) {
        // Copies the six criteria fields from the page; used only in retrieve-by-filters mode.
        filter.setGroupFilter(page.getGroupFilter());
        filter.setAuthorityCodeFilter(page.getAuthorityCodeFilter());
        filter.setChangeCodeFilter(page.getChangeCodeFilter());
        filter.setLanguageFilter(page.getLanguageFilter());
        filter.setMemberFilter(page.getMemberFilter());
        filter.setTypeFilter(page.getTypeFilter());
    }
    
    /**
     * Sets SclmArchdefFilterDetails from an SCLMFiltersPage
     * @param filter the SclmFilter to set
     * @param page the page containing the values
     */
    private static void setFilterDetails(SclmArchdefFilter filter, SCLMFiltersPage page) {
        // Copies the archdef group, name and type from the page; overload resolution picks this
        // method for archdef filters.
        filter.setArchdefGroupName(page.getArchdefGroup());
        filter.setArchdefName(page.getArchdef());
        filter.setArchdefTypeName(page.getArchdefType());
    }
}
