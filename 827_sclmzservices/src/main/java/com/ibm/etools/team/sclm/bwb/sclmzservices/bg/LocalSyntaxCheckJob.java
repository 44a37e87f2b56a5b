/*
 * Runs a local syntax check on one SCLM member as a user-visible background job, first letting the
 * user review and optionally refresh its saved dependencies. The constructor turns the member into
 * a file descriptor and points the core-actions delegate at the project's SCLM location. The run
 * method then works in a fixed order: it locates or downloads the cached copy and clears old
 * problem markers. It then reads the saved dependencies and the last refresh timestamp, asks the
 * user on the UI thread, runs the refresh if chosen, checks the file extension on the UI thread,
 * and finally builds compile options and invokes the checker. Dialog results pass from the UI
 * runnables back to the job thread through the status, checkDependenciesMessageDialog and
 * lastOpFailed fields.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMLocalSyntaxChecker;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.OptionsUtil;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;
import com.ibm.ftt.ui.projects.actions.ProjectsActionsResources;
import com.ibm.ftt.ui.projects.actions.syntaxcheck.wizards.CheckDependenciesMessageDialog;
import com.ibm.tpf.connectionmgr.actions.RemoteActionHelper;
import com.ibm.tpf.connectionmgr.errorlist.zOSErrorListConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Background job that shows the saved dependencies of the selected member, optionally refreshes them,
 * and runs a local syntax check on the member.
 * 
 */
public class LocalSyntaxCheckJob extends Job implements IzServicesConstants, zOSErrorListConstants {

    /**
     * Gets its location from the member's project in the constructor.
     */
    protected SCLMCoreActions delegate = new SCLMCoreActions(null);

    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "5724-T07(C) Copyright IBM Corp. 2009 " + //$NON-NLS-1$
            "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
            "IBM Corp."; //$NON-NLS-1$

    /**
     * Selected member info
     */
    private final SCLMFileDescriptor selectedMember;

    /**
     * Created inside the first UI runnable and read later on the job thread for getSelection; a
     * new dialog replaces it on each run.
     */
    protected CheckDependenciesMessageDialog checkDependenciesMessageDialog = null;

    /**
     * return code of the check dependencies dialog
     */
    protected int status = 1;

    /**
     * Set by the extension-check runnable when the member's extension is unusable; because
     * syncExec blocks until the runnable finishes, the job thread sees the value right after the
     * call.
     */
    boolean lastOpFailed = false;
    /**
     * Member to be refreshed in background
     */
    private final SclmMember member;

    /**
     * LocalSyntaxCheckJob constructor
     * 
     * @param name
     * @param member
     */
    public LocalSyntaxCheckJob(String name, SclmMember member) {
        super(name);
        // Marks the job as user-initiated, so the platform may show its progress to the user.
        setUser(true);

        SclmProject project = SclmResourceManager.getProjectFor(member);

        // The development group comes from the filter currently selected in the SCLM view, while
        // group, type, short name, language and physical data set come from the member itself.
        selectedMember = new SCLMFileDescriptor(project.getName(), project.getAlternate(), SclmSelectionListener.getSelectedFilter()
                .getDevelopmentGroup().getName(), member.getGroup().getName(), member.getType().getName(), member.getShortName(), member
                .getLanguage().getName(), project.getLocation(), member.getPhysicalDataSet());

        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

        this.member = member;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor progressMonitor) {
        final IProgressMonitor monitor = progressMonitor;
        // Six units of work are declared, and each completed phase reports two of them.
        monitor.beginTask(NLS.getString("LocalSyntaxPreferences.OperationTitle"), 6); //$NON-NLS-1$

        IFile selectedFile;

        // Finds the cached copy or downloads it, with a null monitor so the download reports
        // nothing to this job's progress.
        selectedFile = SCLMCacheManager.findOrDownloadMember(selectedMember, false, new NullProgressMonitor());
        if ((selectedFile == null) || (!selectedFile.exists())) {
            SCLMTeamPlugin.log(IStatus.ERROR, "LocalSyntaxCheckAction", //$NON-NLS-1$
                    NLS.getFormattedString("LocalSyntaxCheckAction.FileNotFound", //$NON-NLS-1$
                            selectedMember.getSCLMName()));
            // With no usable local file the job logs the member's SCLM name and returns null
            // instead of a status, so no marker removal, dialog or check happens.
            return null;
        }
        // This is a reference comparison, so the descriptor is updated only when it does not
        // already point at this exact IFile instance.
        if (selectedMember.getCachedFile() != selectedFile) {
            selectedMember.setCachedFile(selectedFile);
        }
        
        // remove any existing markers from workbench model
        RemoteActionHelper.removeMarkersForFolder("Local", "", "com.ibm.tpf.connectionmgr.zOSProblemMarker"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        try {
            // A failure to clear the configuration project's problem markers is ignored, so stale
            // markers never stop the check.
            SCLMTeamPlugin.getConfigProject().deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
        } catch (CoreException e1) {
        }

        // //
        // Get the language of the file
        // //
        ILanguageManager langManager = LanguageManagerFactory.getSingleton();
        String language = langManager.getExtensionLanguage(selectedFile);
        boolean cobolResource = false;
        boolean pliResource = false;

        // The COBOL group is tested first, so at most one flag is set; a language in neither group
        // leaves both false, and the two flags decide how the last refresh timestamp is looked up.
        if (langManager.matches(language, ILanguageActionCorrellatorConstants.CobolLanguageGroup)) {
            cobolResource = true;
        } else if (langManager.matches(language, ILanguageActionCorrellatorConstants.PliLanguageGroup)) {
            pliResource = true;
        }

        // The saved dependencies may be null or empty, and either case shows the alternate dialog
        // message below.
        final Vector<String> knownDependencies = SCLMCacheManager.getSavedDependencies(selectedMember, true, false, monitor);

        // //
        // Get the timestamp since last refresh from the configuration
        // directory (if available)
        // //
        final String lastRefreshTimeStamp = SCLMCacheManager.getLastRefreshTimestamp(selectedFile, cobolResource, pliResource);
        monitor.worked(2);

        // ui interaction from background thread must be in a syncExec
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                // With dependencies, the dialog gets message1, a true flag, the dependency list as
                // details and, when it is non-empty, the timestamp; otherwise it gets message2 and
                // false.
                if ((knownDependencies != null) && !knownDependencies.isEmpty()) {
                    checkDependenciesMessageDialog = new CheckDependenciesMessageDialog(Display.getDefault().getActiveShell(),
                            ProjectsActionsResources.CheckDependenciesMessageDialog_message1, 0, true);
                    if ((lastRefreshTimeStamp != null) && (lastRefreshTimeStamp.length() > 0)) {
                        checkDependenciesMessageDialog.setLastRefreshTimeStamp(String.valueOf(lastRefreshTimeStamp));
                    }
                    checkDependenciesMessageDialog.setDetailsTextMessage(knownDependencies.toString());
                } else {
                    checkDependenciesMessageDialog = new CheckDependenciesMessageDialog(Display.getDefault().getActiveShell(),
                            ProjectsActionsResources.CheckDependenciesMessageDialog_message2, 0, false);
                }

                // open blocks until the dialog closes, and its return code is stored in the field
                // so the job thread can read it after syncExec.
                status = checkDependenciesMessageDialog.open();
            }
        });

        if (monitor.isCanceled()) {
            return Status.CANCEL_STATUS;
        }

        // //
        // Determine if this was a CANCEL or REFRESH
        // //
        int dialogChoice = 0;
        BackgroundRefreshDependenciesAction refreshAction = new BackgroundRefreshDependenciesAction();

        // Only an OK return with selection 1 triggers a refresh; any other selection or return
        // code skips the refresh but still continues to the extension check and the syntax check.
        if (status == Window.OK) {
            dialogChoice = checkDependenciesMessageDialog.getSelection();
            if (dialogChoice == 1) {
                // If the refresh fails to start, the error is only logged and the check still runs
                // on the existing dependencies. A started refresh is waited for so the check sees
                // its results, and an interrupt while waiting cancels the job.
                if (!refreshAction.doExecute(member)) {
                    SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("LocalSyntaxCheckAction.SyntaxCheckFailed"), //$NON-NLS-1$
                            ProjectsActionsResources.RefreshDependenciesSyntaxError_syntaxProblemMessage, true);
                } else {
                    try {
                        refreshAction.waitUntilJobComplete();
                    } catch (InterruptedException e) {
                        return Status.CANCEL_STATUS;
                    }
                }
            }
        }

        // ui interaction from background thread must be in a syncExec
        lastOpFailed = false;
        final IProgressMonitor mon = monitor;
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                // If the extension is not usable, the monitor is ended here and the flag makes the
                // job return the cancel status.
                if (!ExtensionCheck.isUsableExtension(selectedMember, Display.getDefault().getActiveShell(), NLS.getString("LocalSyntaxCheckAction.Error"))) { //$NON-NLS-1$
                    mon.done();
                    lastOpFailed = true;
                    return;
                }
            }
        });

        if (!lastOpFailed && !monitor.isCanceled()) {
            // //
            // Run down the job
            // //
            try {
                monitor.worked(2);

                // //
                // Set up the ILocalCompileOptions to be used in the invocation
                // //
                ILocalCompileOptions options = OptionsUtil.populateLocalCompileOptions(selectedMember);

                monitor.worked(2);

                // A cancel here still runs the finally block, so extensions are renamed and the
                // monitor is ended.
                if (monitor.isCanceled()) {
                    return Status.CANCEL_STATUS;
                }

                // //
                // Invoke the actual local syntax check operation
                // //
                SCLMLocalSyntaxChecker syntaxChecker = new SCLMLocalSyntaxChecker(selectedMember);
                // The checker reports its progress to this job's monitor.
                syntaxChecker.invokeSyntaxCheckOperation(selectedMember, options, monitor, "com.ibm.etools.team.sclm.bwb.sclmzservices.markers.SCLMLocalResolver"); //$NON-NLS-1$

                monitor.worked(2);
            } catch (Exception e) {
                // A failure while building options or running the check is only printed, and the
                // job still returns the OK status.
                e.printStackTrace();
            } finally {
                // Runs after success, after failure and after the cancel return above.
                SCLMCacheManager.renameToKnownExtensions();
                monitor.done();
            }

            // //
            // Return the OK status
            // //
            return Status.OK_STATUS;
        } else {
            return Status.CANCEL_STATUS;
        }
    }

}
