/*
 * Prompts for a host location and filter, fetches matching project names, and adds a project node
 * for each under a root node in the SCLM view. run gets the connector plugin and opens its
 * location page, locked to the selected root's location if there is one, then checks logon. A
 * wildcard-free filter that names a known project is used directly; otherwise a
 * ProjectListOperation lists projects. The root is the selected one, an existing view root with an
 * equal location, or a new TreeRoot. When exactly one project results, a UIJob selects it and runs
 * RefreshProjectViewAction on it.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.operations.ProjectListOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.view.ITreeRootElement;
import com.ibm.etools.team.sclm.bwb.view.SCLMView;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectView;
import com.ibm.etools.team.sclm.bwb.view.TreeRoot;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;
import org.eclipse.ui.progress.UIJob;

/**
 * 
 * Loads the view from the host
 */
public class LoadViewAction extends SCLMUIAction
{
    public static final String copyright = "Licensed Materials - Property of IBM 5655-S72 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void run(IAction action)
    {
        this.run();
    }

    public void run()
    {
        putBeginTraceMessage();
        
        // The cast assumes the target part is an SCLMView; it is used later to add roots, expand
        // and select.
        SCLMView sclmView = (SCLMView) getTargetPart();

        ISCLMConnectorPlugin conPlugin = SCLMTeamPlugin.getConnectionPlugin();
        // Without a connector plugin there is no location page, so the failure is logged and shown
        // and the action ends before any dialog.
        if (conPlugin == null)  
        {
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.LogonFailed"), 
                            NLS.getString("SCLMTeamPlugin.noCon"));
            failedMessage(NLS.getString("SCLM.LogonFailed"), 
                            NLS.getString("SCLMTeamPlugin.noCon"));
            return;
        }
        ISCLMLocationPage locationPage = conPlugin.getLocationPage(true);
        
        TreeRoot root = getSelectedRoot();
        // Selecting any element under an existing root locks the page to that root's location, so
        // the projects land in that same root.
        if (root != null && root.getLocation() != null)
            locationPage.lockLocation(root.getLocation());
        
        SCLMDialog locationDialog = new SCLMDialog(getShell(),
                locationPage);
        
        // Cancelling the location dialog ends the action after writing the end trace message.
        if (locationDialog.open() != 0) {
            
            putEndTraceMessage();
            return;
        }
        
        String filter = locationPage.getFilter();
        location = locationPage.getLocation();
        if (noLogon()) {
           
            putEndTraceMessage();
            return;
        }
        
        // The inherited connection field is set for the location chosen in the dialog.
        connection = SCLMTeamPlugin.getConnections().getConnection(location);
        ArrayList projectList = null;
        ProjectInformation projInfo = null;
        // a filter without wildcard may name a single known project
        if (filter.indexOf('*') == -1)
            projInfo = SCLMTeamPlugin.getProjectInformation(filter, filter, location, false);
        // getProjectInformation gets the filter as both project name and definition, with false as
        // its last argument. A null result, or any filter containing '*', falls back to the host
        // list; for example, PROJ* is always listed, while PROJA is used as-is when information is
        // found.
        if (projInfo == null) {
            ProjectListOperation operation = new ProjectListOperation(filter, location);
        
        

        // A failed operation is logged only when it was not cancelled; in both cases the action
        // ends.
        if (!executeOperation(operation, false, false))
        {
            if (!operation.isCancelled())
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.OperFailed"), 
                            operation.getMessage().toString());
            putEndTraceMessage();
            return;
        }
        
        
        // The operation's list is copied into a new ArrayList before the view is built from it.
        projectList = new ArrayList(operation.getProjectList());
        }
        else {
            projectList = new ArrayList(1);
            projectList.add(filter);
        }

        // An empty list is logged together with the location and filter, then reported in a
        // message, and no tree change is made.
        if (projectList == null || projectList.isEmpty())
        {
            SCLMTeamPlugin.log(IStatus.ERROR, "LoadViewAction",
                            "ProjectListOperation failed for location: " +
                            location.toString() + " with filter: " + filter);
            failedMessage(NLS.getString("SCLMProjectListPage.Title"),
                            NLS.getString("LoadView.ProjListError"));
            return;
        }
        else
        {
            // With no selected root, a view root whose location equals the chosen one is reused;
            // otherwise the new TreeRoot is kept, and either one is passed to addRoot.
            if (root == null || root.getLocation() == null)
            {
                TreeRoot newroot = new TreeRoot(locationPage.getLocation());
               
                ITreeRootElement[] contents = sclmView.getContents();
                
                ITreeRootElement[] elements = contents;
                // The loop has no break, so if several roots match, the last one wins.
                for (int length = contents.length, i = 0; i<length; i++) {
                 ITreeRootElement c = elements[i];
                 if(newroot.getLocation().equals(c.getLocation()))
                     newroot = (TreeRoot)c;
                }
                root = newroot; 
                sclmView.addRoot(newroot);
            }
            TreeProjectView projectView = null;
            TreeProjectView pv = null;
            // Each name becomes a TreeProjectView with empty definition fields; pv keeps the node
            // returned by the last addIfNew call, which is the one populated when the list has one
            // entry.
            for (int i = 0; i < projectList.size(); i++) 
            {
                projectView = new TreeProjectView((String)projectList.get(i),"","","",false);
                pv = (TreeProjectView) root.addIfNew(projectView,0);
            }
            // Expands the root one level so the added project nodes are visible.
            sclmView.expand( root, 1 );
            // a single project is populated right away
            if (pv != null && projectList.size() == 1) {
                final TreeProjectView popView = pv;
                // The job runs in the UI thread: it selects the project, points a new
                // RefreshProjectViewAction at the view and project, and runs it. Any exception is
                // logged, and the job still returns OK.
                final UIJob job = new UIJob(NLS.getString("PopulatingView")) { //$NON-NLS-1$
                    public IStatus runInUIThread(IProgressMonitor monitor) {
                        try {
                            // -1 is IProgressMonitor.UNKNOWN, so the monitor shows no fixed amount
                            // of work.
                            monitor.beginTask(this.getName(), -1);
                            sclmView.select(popView);
                            RefreshProjectViewAction popact = new RefreshProjectViewAction();
                            popact.setActivePart(null,sclmView);
                            popact.setTargetProjectView(popView);
                            popact.run();
                        } catch (Exception e) {
                            SCLMTeamPlugin.log(IStatus.ERROR,
                                    NLS.getString("SCLM.FailedMsg"), e);
                        } finally {
                            monitor.done();
                        }
                        return Status.OK_STATUS;
                    }
                };
            IWorkbenchSiteProgressService service = SCLMViewPart.getWorkbenchProgressService();
            // When the view's progress service is available the job is scheduled through it;
            // otherwise job.schedule() is posted with Display.asyncExec.
            if (service != null)
                service.schedule(job);
            else
            {
                Display.getDefault().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        job.schedule();
                    }
                });
            }
            }
            putEndTraceMessage();
            return;
        }
    }

    

    /**
     * Returns the root of the first selected element when that element is a TreeElement, else
     * null; the cast assumes getRoot yields a TreeRoot.
     */
    protected TreeRoot getSelectedRoot() {
        TreeRoot result = null;
        Object sel = getSelection().getFirstElement();
        if (sel instanceof TreeElement)
            result = (TreeRoot)((TreeElement)sel).getRoot();
        return result;
    }
}
