/*
 * Lets the user pick cloud applications to reacquire from a server, decide how each component maps
 * to a workspace project or an imported archive, and then rewrites the local copies in a
 * background job. performFinish reads the selection from the applications page, applies the import
 * page's target runtime, and schedules IWDReacquireJob. For each node, the job runs these steps in
 * order: archive import, performUpdateApplicationModel, finishApplicationModel,
 * finishApplicationModelMetadata, finishApplicationModelLayout and performUpdateServerInstance. It
 * stops at the first failure or cancel. The metadata step sets isAssociationChanged_, which the
 * server update step reads, so that order must be kept. The server's synchronization check is
 * paused for the whole job and restarted at the end.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationModuleTypeRegistry;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.ListArtifactsOperation;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.CloudAppModule;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.SynchronizationCheckResult;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.ModuleDelegate;

public class ReacquireCloudAppsWizard extends Wizard implements INewWizard {

    protected ReacquireCloudApplicationsPage    appsPage_;
    protected ImportComponentArtifactsPage      importPage_;
    protected SynchronizationCheckResult[]      appsInfo_;
    /**
     * Server whose IWDServerBehaviour adapter receives the skip-resource-change marks, publish
     * info updates and synchronization start/stop calls. The finish steps dereference it without a
     * check, so it must be set through the two-argument constructor or setServerInstance before
     * finishing.
     */
    protected IServer                           server_;
    /**
     * Receives only the first selected node's module in performFinish, and getReacquiredModules
     * returns it. Each performFinish call appends, so repeated finishes accumulate entries.
     */
    protected List<IModule>                     modules_               = new ArrayList<IModule>(3);
    /**
     * The first selected node's new wrappers, copied in performFinish and returned by
     * getApplicationAssociationWrapper when old is false.
     */
    protected List<AssociationWrapper>          newWrappers_;
    /**
     * The first selected node's previous wrappers, returned by getApplicationAssociationWrapper
     * when old is true.
     */
    protected List<AssociationWrapper>          oldWrappers_;
    /**
     * Written by finishApplicationModelMetadata for every node it processes, so it holds the
     * result for the most recent node. It is true only when a non-import association moved to a
     * non-empty location. performUpdateServerInstance reads it to decide whether the module must
     * be registered alone in the publish info.
     */
    protected boolean                           isAssociationChanged_  = false;

    public ReacquireCloudAppsWizard() {
        super();
        // Requests a progress monitor for the wizard container, although the real work runs later
        // in IWDReacquireJob with the job's own monitor.
        setNeedsProgressMonitor(true);
    }

    public ReacquireCloudAppsWizard(IServer server,
                                    SynchronizationCheckResult[] appsInfo) {
        // Chains to the no-argument constructor so the progress monitor setting also applies here.
        this();
        server_ = server;
        appsInfo_ = appsInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
     * org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The workbench and selection are ignored; the server and synchronization results come
        // only from the constructor or the setter.
        setWindowTitle(Messages.REACQUIRE_APP_WIZARD_TITLE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    @Override
    public void addPages() {
        // The applications page is added first, so it is shown before the import page that
        // supplies runtime and archive associations.
        appsPage_ = new ReacquireCloudApplicationsPage(
                "com.ibm.etools.iwd.ui.internal.wizards.ReAcquireApplicationsPage",
                Messages.REACQUIRE_APP_WIZARD_APP_PAGE_TITLE,
                Messages.REACQUIRE_APP_WIZARD_APP_PAGE_DESC,
                Activator.getImageDescriptor("icons/wizban/application_banner.png"));
        addPage(appsPage_);
        importPage_ = new ImportComponentArtifactsPage(
                "com.ibm.etools.iwd.ui.internal.wizards.ImportComponentArtifactsPage",
                Messages.ACQUIRE_APP_WIZARD_IMPORT_PAGE_TITLE,
                Messages.ACQUIRE_APP_WIZARD_IMPORT_PAGE_DESC,
                Activator.getImageDescriptor("icons/wizban/cloud_app_imp_banner.png"));
        addPage(importPage_);
        super.addPages();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    @Override
    public boolean performFinish() {
        // A one-element array lets an inner class change the result, but nothing here writes to
        // it, so the method returns true and the wizard closes even when scheduling fails.
        final boolean[] status = new boolean[] { true };

        try {
            // A null list means nothing was selected and no job is scheduled. An empty list makes
            // get(0) throw, and the catch below logs that exception.
            ArrayList<ReacquireCloudApplicationsPage.CloudApplicationNode> nodes = appsPage_.getSelectedApplicationNodes();
            if (nodes != null) {
                // Only the first node feeds the wizard fields and the job name; the job itself
                // still processes every selected node.
                ReacquireCloudApplicationsPage.CloudApplicationNode firstNode = nodes.get(0);
                modules_.add(firstNode.result_.getModule());
                newWrappers_ = firstNode.wrappers_;
                oldWrappers_ = firstNode.oldWrappers_;
                // The chosen runtime is applied only to wrappers flagged for archive import,
                // across all nodes, before the job starts, so the import step sees it.
                IRuntime runtime = importPage_.getTargetRuntime();
                if (runtime != null) {
                    for (ReacquireCloudApplicationsPage.CloudApplicationNode node : nodes) {
                        for (AssociationWrapper wrapper : node.wrappers_) {
                            if (wrapper.getImportArchive()) {
                                wrapper.setRuntime(runtime);
                            }
                        }
                    }
                }

                // The job receives every selected node, the archive-to-project associations from
                // the import page, and the temporary files to delete once it ends.
                IWDReacquireJob reacquireJob = new IWDReacquireJob(
                        NLS.bind(Messages.REACQUIRE_APP_WIZARD_REACQUIRING_APPLICATION,
                                 modules_.get(0).getName()),
                        nodes,
                        importPage_.getImportAssociations(),
                        appsPage_.getImportedFiles());
                // Marks this as a user-initiated job, so the platform shows its progress to the
                // user.
                reacquireJob.setUser(true);
                // Scheduling returns at once and the wizard closes before any work happens;
                // outcomes are reported later by the job's own dialogs.
                reacquireJob.schedule();
            }
        }
        catch (Exception e) {
            // Failures while preparing the job are only logged; the user sees no dialog and the
            // return value stays true.
            UILogger.getDefault().logException(e);
        }

        return status[0];
    }

    protected boolean finishApplicationModel(ReacquireCloudApplicationsPage.CloudApplicationNode node)
                                                                                                      throws Exception {
        // Mark that the next application model resource change event should be
        // skipped.
        CloudAppModule cloudModule = (CloudAppModule) node.result_.getModule().loadAdapter(CloudAppModule.class,
                                                                                           null);
        // The first member resource is taken as the application model file.
        // finishApplicationModelMetadata takes the second member as the metadata file.
        IModuleResource[] resources = cloudModule.members();

        IFile appFile = (IFile) resources[0].getAdapter(IFile.class);
        IWDServerBehaviour serverBehaviour = (IWDServerBehaviour) server_.loadAdapter(IWDServerBehaviour.class, null);
        // The skip mark must be placed before the write, so the server behaviour ignores the
        // single change event this serialization causes.
        serverBehaviour.skipResourceChangeOnce(appFile.getFullPath());

        // Returns true only for an OK status, so a warning counts as failure here, unlike the
        // layout step, which fails only on ERROR.
        IStatus status = node.appModel_.serializeApplicationModelToWorkspaceFile(getUIContext());

        if (status.isOK()) {
            return true;
        }

        return false;
    }

    /**
     * Returns the validate-edit context passed to every serialize call: the wizard shell when one
     * exists, otherwise the workspace's VALIDATE_PROMPT constant.
     */
    private Object getUIContext() {
        Object context = getShell();
        if (context == null) {
            context = IWorkspace.VALIDATE_PROMPT;
        }
        return context;
    }

    protected boolean finishApplicationModelMetadata(ReacquireCloudApplicationsPage.CloudApplicationNode node)
                                                                                                              throws Exception {
        // re_generate means the metadata file must be rewritten. isModified means a non-import
        // wrapper got a non-empty location that differs from before.
        boolean re_generate = false;
        boolean isModified = false;
        // Each new wrapper is compared with old wrappers of the same application name. Example:
        // new "web" at "ProjA" without import and old "web" at "ProjB" sets both flags and ends
        // the scan. The same pair with import enabled sets only re_generate.
        for (AssociationWrapper newWrapper : node.wrappers_) {
            boolean found = false;
            String nLocation = newWrapper.getProjectLocation();
            String nAppName = newWrapper.getApplicatioName();
            for (AssociationWrapper oldWrapper : node.oldWrappers_) {
                if (!oldWrapper.getApplicatioName().equals(nAppName))
                    continue;

                found = true;
                String oLocation = oldWrapper.getProjectLocation();
                if (oLocation != null && !oLocation.isEmpty()) {
                    // An unchanged location does not end the inner search, so a later old wrapper
                    // with the same name can still report a change.
                    if (oLocation.equals(nLocation)) {
                        continue;
                    }
                    if (nLocation != null && !nLocation.isEmpty()) {
                        if (!newWrapper.getImportArchive()) {
                            isModified = true;
                        }
                        re_generate = true;
                    }
                    else {
                        // The association is being cleared (old location set, new one empty),
                        // which needs a rewrite but does not count as a modification.
                        re_generate = true;
                    }
                }
                else {
                    if (nLocation != null && !nLocation.isEmpty()) {
                        if (!newWrapper.getImportArchive()) {
                            isModified = true;
                        }
                        re_generate = true;
                    }
                    else {
                        // Both locations are empty, so nothing changed for this pair and the
                        // search continues.
                        continue;
                    }
                }
                // Stops at the first old wrapper that produced a change.
                break;
            }

            // A new name with no old counterpart and a non-empty, non-import location counts as a
            // modification. Any other unmatched wrapper only forces a rewrite.
            if (!found) {
                if (nLocation != null && !nLocation.isEmpty() && !newWrapper.getImportArchive()) {
                    isModified = true;
                }
                else
                    re_generate = true;
            }

            // A modification settles the outcome, so the remaining wrappers are not checked.
            if (isModified)
                break;
        }

        // A modification always implies a rewrite, which makes isAssociationChanged_ below equal
        // to isModified.
        if (isModified)
            re_generate = true;
        else if (!isModified && !re_generate) {
            // With no change found so far, every old association must still exist among the
            // non-import new wrappers. An old name covered only by import wrappers, or missing
            // entirely, forces a rewrite.
            for (AssociationWrapper oldWrapper : node.oldWrappers_) {
                boolean found = false;
                for (AssociationWrapper newWrapper : node.wrappers_) {
                    if (newWrapper.getImportArchive())
                        continue;
                    if (oldWrapper.getApplicatioName().equals(newWrapper.getApplicatioName())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    re_generate = true;
                    break;
                }
            }
        }

        isAssociationChanged_ = re_generate && isModified;
        // Artifact names are updated for every node, even when no association changed, and before
        // serialization so the metadata file includes them. A changed name alone can trigger the
        // rewrite.
        boolean setArtifactName = setComponentArtifactName(node);
        if (!re_generate) {
            re_generate = setArtifactName;
        }

        if (re_generate) {
            // The skip mark is set only when no modification occurred. When the association was
            // modified, the metadata file's change event is left to reach the server behaviour.
            if (!isModified) {
                // Mark that the next metadata file resource change event should
                // be
                // skipped.
                CloudAppModule cloudModule = (CloudAppModule) node.result_.getModule().loadAdapter(CloudAppModule.class,
                                                                                                   null);
                IModuleResource[] resources = cloudModule.members();
                // The second member resource is taken as the metadata file, matching
                // finishApplicationModel's use of the first member as the application file.
                IFile metaFile = (IFile) resources[1].getAdapter(IFile.class);
                IWDServerBehaviour serverBehaviour = (IWDServerBehaviour) server_.loadAdapter(IWDServerBehaviour.class,
                                                                                              null);
                serverBehaviour.skipResourceChangeOnce(metaFile.getFullPath());
            }

            IStatus status = node.appModel_.serializeMetadataModelToWorkspaceFile(getUIContext());

            if (status.isOK()) {
                return true;
            }

            return false;
        }

        // Nothing needed writing, which counts as success.
        return true;
    }

    /**
     * Sets each wrapper's component artifact name to the last segment of its archive path, or to
     * an empty string when there is no path. For example, a path ending in "shop.war" gives
     * "shop.war". Returns true if any call reported a change, and still visits every wrapper after
     * the first change.
     */
    protected boolean setComponentArtifactName(ReacquireCloudApplicationsPage.CloudApplicationNode node) {
        boolean isModified = false;
        for (AssociationWrapper wrapper : node.wrappers_) {
            boolean modified;
            IPath path = wrapper.getArchivePath();
            if (path != null && !path.isEmpty()) {
                modified = node.appModel_.modifyComponentArtifactName(wrapper.getApplicatioName(),
                                                                      path.lastSegment());
            }
            else {
                modified = node.appModel_.modifyComponentArtifactName(wrapper.getApplicatioName(), "");
            }
            if (!isModified)
                isModified = modified;
        }
        return isModified;
    }

    /**
     * The layout file path is derived from the application file path through ApplicationModelUtil,
     * not taken from the module's members. The path is marked for one skipped change event, then
     * the layout is written; the step fails only on an ERROR severity.
     */
    protected boolean finishApplicationModelLayout(ReacquireCloudApplicationsPage.CloudApplicationNode node)
                                                                                                            throws Exception {
        // Mark that the next serializeLayoutModelToWorkspaceFile() resource
        // change event
        // should be skipped.
        CloudAppModule cloudModule = (CloudAppModule) node.result_.getModule().loadAdapter(CloudAppModule.class,
                                                                                           null);

        IModuleResource[] resources = cloudModule.members();
        IPath layoutPath = null;
        IFile appFile = (IFile) resources[0].getAdapter(IFile.class);
        layoutPath = ApplicationModelUtil.getCorrespondingLayoutFileName(appFile.getFullPath());

        IWDServerBehaviour serverBehaviour = (IWDServerBehaviour) server_.loadAdapter(IWDServerBehaviour.class, null);
        serverBehaviour.skipResourceChangeOnce(layoutPath);

        IStatus status = node.appModel_.serializeLayoutModelToWorkspaceFile(getUIContext());

        if (status.getSeverity() == IStatus.ERROR) {
            return false;
        }
        return true;
    }

    /**
     * Only wrappers flagged for archive import are checked. If one of them now points to a
     * different project than the old wrapper with the same name, the model's associations are
     * rebuilt once from all of the node's wrappers. The rebuild runs before finishApplicationModel
     * so the serialized model reflects it.
     */
    protected void performUpdateApplicationModel(ReacquireCloudApplicationsPage.CloudApplicationNode node)
                                                                                                          throws Exception {
        boolean needToUpdate = false;
        for (AssociationWrapper newWrapper : node.wrappers_) {
            if (!newWrapper.getImportArchive())
                continue;

            String nLocation = newWrapper.getProjectLocation();
            String nAppName = newWrapper.getApplicatioName();
            for (AssociationWrapper oldWrapper : node.oldWrappers_) {
                if (oldWrapper.getApplicatioName().equals(nAppName)
                        && !nLocation.equals(oldWrapper.getProjectLocation())) {
                    needToUpdate = true;
                    break;
                }
            }

            if (needToUpdate) {
                updateApplicationModel(node.appModel_, node.wrappers_);
                // After one rebuild there is nothing more to do, since the rebuild already used
                // every wrapper.
                break;
            }
        }
    }

    protected void updateApplicationModel(ApplicationModel appModel,
                                          List<AssociationWrapper> wrappers) {
        // Every existing association is removed first, so the model ends up holding exactly the
        // associations described by the wrappers.
        Iterator<String> ids = appModel.getAssociatedComponents().iterator();
        while (ids.hasNext()) {
            String id = ids.next();
            appModel.removeAssociationForComponent(id);
        }

        Iterator<AssociationWrapper> wrappersIt = wrappers.iterator();
        while (wrappersIt.hasNext()) {
            AssociationWrapper wrapper = wrappersIt.next();
            String id = wrapper.getApplicatioName();
            String location = wrapper.getProjectLocation();
            // A null archive path leaves the artifact name untouched. An empty path has no last
            // segment, so its name becomes an empty string.
            if (wrapper.getArchivePath() != null) {
                String artifactName = wrapper.getArchivePath().lastSegment();
                if (artifactName == null)
                    artifactName = "";

                appModel.setComponentArtifactName(id,
                                                  artifactName);
            }

            // A blank location leaves the component unassociated. Otherwise the workspace root
            // resolves the location as a project name, and getProject returns a handle whether or
            // not that project exists.
            if (location != null && !location.trim().isEmpty()) {
                appModel.setAssociationForComponent(id,
                                                    ResourcesPlugin.getWorkspace().getRoot().getProject(location));
            }
        }
    }

    /**
     * Works only from wrappers flagged for archive import. A new non-empty location becomes an
     * addition, and a matching old wrapper with a non-empty location becomes a removal. The
     * publish info, last-modified time and artifact metadata are then updated through the server
     * behaviour. Returns true, or throws when module chains cannot be built.
     */
    protected boolean performUpdateServerInstance(ReacquireCloudApplicationsPage.CloudApplicationNode node,
                                                  IProgressMonitor monitor)
                                                                           throws Exception {
        ArrayList<AssociationWrapper> addWrappers = new ArrayList<AssociationWrapper>(6);
        ArrayList<AssociationWrapper> removeWrappers = new ArrayList<AssociationWrapper>(6);

        for (AssociationWrapper newWrapper : node.wrappers_) {
            if (!newWrapper.getImportArchive())
                continue;
            String nLocation = newWrapper.getProjectLocation();
            String nAppName = newWrapper.getApplicatioName();
            String oLocation = null;
            AssociationWrapper oldWrapper = null;
            for (AssociationWrapper oWrapper : node.oldWrappers_) {
                if (oWrapper.getApplicatioName().equals(nAppName)) {
                    oLocation = oWrapper.getProjectLocation();
                    oldWrapper = oWrapper;
                    break;
                }
            }

            if (nLocation != null && !nLocation.isEmpty()) {
                addWrappers.add(newWrapper);
            }
            if (oLocation != null && !oLocation.isEmpty()) {
                removeWrappers.add(oldWrapper);
            }
        }

        IWDServerBehaviour iwdServerBehaviour = (IWDServerBehaviour) server_.loadAdapter(IWDServerBehaviour.class, null);

        IModule module = node.result_.getModule();

        // removeList is built and passed only inside this branch, so removals are sent only when
        // at least one addition exists.
        if (!addWrappers.isEmpty()) {

            IModule rootModule = node.result_.getModule();

            ArrayList<IModule[]> addList = new ArrayList<IModule[]>();
            for (AssociationWrapper wrapper : addWrappers) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(wrapper.getProjectLocation());
                if (project != null) {
                    // A false result means no module type provider exists for the wrapper's type;
                    // populateModules returns false in no other case.
                    boolean ret = populateModules(rootModule,
                                                  project,
                                                  wrapper.getType(),
                                                  addList);
                    if (!ret) {
                        throw new Exception(
                                NLS.bind(Messages.REACQUIRE_APP_WIZARD_FAILED_TO_CREATE_CLOUD_APP_MODULE,
                                         module.getName()));
                    }
                }
            }

            ArrayList<IModule[]> removeList = null;
            if (!removeWrappers.isEmpty()) {
                removeList = new ArrayList<IModule[]>();
                for (AssociationWrapper wrapper : removeWrappers) {
                    String projName = wrapper.getProjectLocation();
                    // A trailing asterisk on an old location is stripped before the project
                    // lookup. For example, "ProjB*" is looked up as "ProjB".
                    if (projName.endsWith("*")) {
                        projName = projName.substring(0, projName.length() - 1);
                    }
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
                    if (project != null) {
                        boolean ret = populateModules(rootModule,
                                                      project,
                                                      wrapper.getType(),
                                                      removeList);
                        if (!ret) {
                            throw new Exception(
                                    NLS.bind(Messages.REACQUIRE_APP_WIZARD_FAILED_TO_CREATE_CLOUD_APP_MODULE,
                                             module.getName()));
                        }
                    }
                }
            }

            iwdServerBehaviour.modifyPublishInfo(addList,
                                                 removeList,
                                                 true,
                                                 monitor);
        }

        // If there is application association not changed,
        // there will be no publish.
        // So need to call modifyPublishInfo to set the missed application
        // module so that setApplicationHasIncomingChangesFromServer() will
        // be valid on this one later.
        if (!isAssociationChanged()) {
            ArrayList<IModule[]> list = new ArrayList<IModule[]>(1);
            list.add(new IModule[] { module });
            iwdServerBehaviour.modifyPublishInfo(list,
                                                 null,
                                                 false,
                                                 monitor);
        }

        // Get the latest last_modified value from application's JSON model.
        IWDConnection connection = ConnectionManager.getInstance().getConnection(server_);
        // The JSON property paths depend on the server connection's version, so the last_modified
        // lookup follows that version's layout.
        JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
        IWDJSONModelHelper helper = new IWDJSONModelHelper(node.result_.getApplicationJSONModel());
        String newLastModified = helper.getStringValue(new Path(
                jProperties.getProperty("paths/last_modified")));
        // Stores the server's last_modified value with the artifact metadata from
        // getArtifactsInfo, which may be null when nothing is to be saved.
        iwdServerBehaviour.setApplicationModuleLastUpdatedTime(new IModule[] { module },
                                                               newLastModified,
                                                               getArtifactsInfo(module.getId(),
                                                                                node.result_.getApplicationID(),
                                                                                node.wrappers_,
                                                                                node.oldWrappers_));
        iwdServerBehaviour.retoreServerPublishState();
        return true;
    }

    /**
     * Asks the provider for the wrapper's type for the project's modules and prefixes them with
     * the root module. For example, provider modules [A, B] become the chain [root, A, B], which
     * populateChildModules then expands. Returns false only when no provider exists; a null or
     * empty provider result adds nothing and returns true.
     */
    private boolean populateModules(IModule rootModule,
                                    IProject project,
                                    String type,
                                    List<IModule[]> moduleList) {
        IModule[] modules = null;

        IApplicationModuleTypeProvider provider = ApplicationModuleTypeRegistry.getInstance()
                                                                               .getApplicationModuleTypeProvider(type);
        if (provider == null)
            return false;
        modules = provider.getModules(project);

        // Prefix the provider's modules with the root module.
        if (modules != null && modules.length > 0) {
            IModule[] newModules = new IModule[modules.length + 1];
            System.arraycopy(modules,
                             0,
                             newModules,
                             1,
                             modules.length);
            newModules[0] = rootModule;
            return populateChildModules(newModules,
                                        moduleList);
        }
        return true;
    }

    /**
     * Adds the given chain, then does a depth-first walk over the ModuleDelegate children of the
     * chain's last module. Each child gets a copy of the chain with the child appended. For
     * example, [root, A] with a child C adds [root, A] and then [root, A, C], followed by C's own
     * descendants.
     */
    private boolean populateChildModules(IModule[] module,
                                         List<IModule[]> moduleList) {
        moduleList.add(module);
        if (module.length > 0) {
            IModule lastModule = module[module.length - 1];
            Object o = lastModule.loadAdapter(ModuleDelegate.class,
                                              null);
            if (o != null) {
                IModule[] children = ((ModuleDelegate) o).getChildModules();
                if (children != null) {
                    for (IModule child : children) {
                        IModule[] moduleChain = new IModule[module.length + 1];
                        System.arraycopy(module,
                                         0,
                                         moduleChain,
                                         0,
                                         module.length);
                        moduleChain[module.length] = child;
                        if (!populateChildModules(moduleChain, moduleList))
                            return false;
                    }

                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Get application artifacts information to be saved into the metadata file.
     * Return the information which related to the application.
     * 
     * @param moduleID
     *        the ID of module to be saved to metadata file
     * @param appID
     *        the ID of application integrate module belongs to
     * @param newWrappers
     *        the wrappers specify the information of the import from local
     *        archive files in new association
     * @param oldWrappers
     *        the wrappers specify the information of existing association
     * @return the information which related to this application
     */
    private ApplicationArtifactMetadata[] getArtifactsInfo(String moduleID, String appID,
                                                           List<AssociationWrapper> newWrappers,
                                                           List<AssociationWrapper> oldWrappers) {
        // Works only when the "save.artifacts.info" preference is true, and returns null when it
        // is off or nothing was collected. For non-import wrappers, the locally saved entry is
        // kept only if the association is unchanged. For import wrappers, the entry is taken from
        // the server's artifact list for the application.
        if ((Boolean) IWDPreferenceStore.getValues().get("save.artifacts.info")) {
            ApplicationArtifactMetadata[] localData = MetadataManager.getInstance()
                                                                     .getApplicationArtifactsMetadata(server_.getId(),
                                                                                                      moduleID);
            ArrayList<ApplicationArtifactMetadata> metadata = new ArrayList<ApplicationArtifactMetadata>(6);
            ApplicationArtifactMetadata aamd;
            ApplicationArtifactMetadata[] aaData = null;
            for (AssociationWrapper naw : newWrappers) {
                // Wrappers without an archive path have no artifact to record.
                if (naw.getArchivePath() == null || naw.getArchivePath().isEmpty()) {
                    continue;
                }
                String artifact = naw.getArchivePath().lastSegment();
                aamd = null;
                if (localData != null && localData.length > 0) {
                    for (ApplicationArtifactMetadata data : localData) {
                        if (artifact.equals(data.getArtifactName())) {
                            aamd = data;
                            break;
                        }
                    }
                }

                // A non-import wrapper keeps its locally saved entry only when an old wrapper with
                // the same name has the same non-empty location. The entry is added once for each
                // such old wrapper.
                if (!naw.getImportArchive()) {
                    if (aamd != null) {
                        for (AssociationWrapper oaw : oldWrappers) {
                            if (naw.getApplicatioName().equals(oaw.getApplicatioName())) {
                                String oLocation = oaw.getProjectLocation();
                                String nLocation = naw.getProjectLocation();
                                if (oLocation != null && !oLocation.isEmpty() && oLocation.equals(nLocation))
                                    metadata.add(aamd);
                            }
                        }

                    }
                    continue;
                }
                else {
                    // An imported archive replaces whatever was saved locally, so the local entry
                    // is discarded in favour of the server's data.
                    aamd = null;
                }

                // The server's artifact list is fetched at most once per call and reused for every
                // later import wrapper.
                if (aaData == null) {
                    try {
                        IWDConnection connection = ConnectionManager.getInstance().getConnection(server_);
                        ListArtifactsOperation listOp = new ListArtifactsOperation(connection,
                                                                                    appID);
                        listOp.execute(null,
                                        null);
                        HTTPResponse response = listOp.getResponse();
                        if (response.isGood()) {
                            JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
                            IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(),
                                                                                    "JSONArray");
                            IWDJSONObject[] objs = modelHelper.getIWDJSONObjects();
                            if (objs.length > 0) {
                                // Only the final segment of each version-specific path is used as
                                // the property key on each array element.
                                String nameProperty = new Path(
                                        jProperties.getProperty("paths/name")).lastSegment();
                                String lastModifiedProperty = new Path(
                                        jProperties.getProperty("paths/last_modified")).lastSegment();
                                aaData = new ApplicationArtifactMetadata[objs.length];
                                for (int i = 0; i < objs.length; i++) {
                                    aaData[i] = new ApplicationArtifactMetadata(null,
                                                                                objs[i].getPropertyStringValue(nameProperty),
                                                                                objs[i].getPropertyStringValue(lastModifiedProperty));

                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // A failed request is logged instead of thrown, so the reacquire continues
                        // without server artifact data.
                        CoreLogger.getDefault().logException(IStatus.ERROR,
                                                             "Failed to run getArtifactsInfo.",
                                                             e);
                    }
                    // An empty array records that the fetch was attempted, so later wrappers do
                    // not call the server again.
                    if (aaData == null)
                        aaData = new ApplicationArtifactMetadata[0];
                }

                // The loop does not stop at a match, so when names repeat the last matching server
                // entry wins.
                for (ApplicationArtifactMetadata aam : aaData) {
                    if (artifact.equals(aam.getArtifactName())) {
                        aamd = aam;
                    }
                }

                // if the artifact is uploaded to the server
                if (aamd != null) {
                    metadata.add(aamd);
                }
            }

            if (!metadata.isEmpty()) {
                ApplicationArtifactMetadata[] retData = new ApplicationArtifactMetadata[metadata.size()];
                metadata.toArray(retData);
                return retData;
            }
            else {
                return null;
            }
        }

        return null;
    }

    public IServer getServerInstance() {
        return server_;
    }

    public void setServerInstance(IServer newServer) {
        server_ = newServer;
    }

    public List<IModule> getReacquiredModules() {
        return modules_;
    }

    public boolean isAssociationChanged() {
        return isAssociationChanged_;
    }

    /**
     * appID is ignored; the result is always the first selected node's old or new wrappers
     * captured in performFinish.
     */
    public List<AssociationWrapper> getApplicationAssociationWrapper(String appID,
                                                                     boolean old) {
        if (old)
            return oldWrappers_;
        else
            return newWrappers_;
    }

    /**
     * This job is used to persist the changes made by the wizard into the
     * local workspace.
     *
     */
    private class IWDReacquireJob extends Job {

        /**
         * Every node selected on the applications page, processed in order.
         */
        List<ReacquireCloudApplicationsPage.CloudApplicationNode> nodes_;
        /**
         * Archive-to-project associations from the import page, passed to each node's archive
         * import.
         */
        List<ArtifactProjectWrapper> artifactWrappers_;
        /**
         * Temporary files that are deleted in the finally block whether the job succeeds or fails.
         */
        List<IPath> importedFiles_;

        public IWDReacquireJob(String name,
                               List<ReacquireCloudApplicationsPage.CloudApplicationNode> nodes,
                               List<ArtifactProjectWrapper> artifactWrappers,
                               List<IPath> importedFiles) {
            super(name);
            nodes_ = nodes;
            artifactWrappers_ = artifactWrappers;
            importedFiles_ = importedFiles;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.
         * IProgressMonitor)
         */
        @Override
        protected IStatus run(IProgressMonitor theMonitor) {
            // Uses a no-op monitor when none is supplied, so later progress calls need no null
            // checks.
            IProgressMonitor monitor = (theMonitor == null) ? new NullProgressMonitor() : theMonitor;
            // Each node has five units of work. A node that fails reports its remaining workCount
            // at once so its share is still used up. For example, a failure at the metadata step
            // after two successes reports 3.
            monitor.beginTask("", nodes_.size() * 5); //$NON-NLS-1$
            monitor.worked(1);

            List<IModule> modules = new ArrayList<IModule>(3);

            final IWDServerBehaviour iwdServerBehaviour = (IWDServerBehaviour) server_.loadAdapter(IWDServerBehaviour.class, null);
            // Pauses the server's synchronization check while workspace files are rewritten. It is
            // restarted after the catch, so errors do not leave it stopped.
            iwdServerBehaviour.stopSynchronizationCheck();

            try {
                String errMsg = null;

                for (ReacquireCloudApplicationsPage.CloudApplicationNode node : nodes_) {
                    int workCount = 5;

                    monitor.subTask(Messages.ACQUIRE_APP_WIZARD_IMPORTING_ARCHIVE_FILES);
                    // The import step gets zero ticks of the main monitor, so it relabels the
                    // subtask without moving the bar.
                    IProgressMonitor subPM = new SubProgressMonitor(monitor,
                                                                    0,
                                                                    SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
                    boolean retStatus = IWDUIUtil.getDefault().importArchiveFile(node.wrappers_,
                                                                                 artifactWrappers_,
                                                                                 true,
                                                                                 subPM);

                    // The import step reports an error even on cancel. Later steps set errMsg to
                    // null on cancel, so a cancel there shows no dialog.
                    if (retStatus && !subPM.isCanceled() && !monitor.isCanceled()) {
                        workCount--;
                    }
                    else {
                        monitor.worked(workCount);
                        errMsg = Messages.FAILED_TO_IMPORT_COMPONENT_ARCHIVE;
                        break;
                    }

                    monitor.worked(1);

                    // Rebuilds associations before the model is serialized; this step has no
                    // progress share.
                    performUpdateApplicationModel(node);

                    monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_APP_FILE);
                    retStatus = finishApplicationModel(node);
                    if (retStatus && !monitor.isCanceled()) {
                        workCount--;
                    }
                    else {
                        monitor.worked(workCount);
                        errMsg = !retStatus ? Messages.FAILED_TO_GENERATE_APPLICATION_MODEL_FILE : null;
                        break;
                    }

                    monitor.worked(1);

                    monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_META_FILE);
                    // Must run before performUpdateServerInstance, because it sets the
                    // isAssociationChanged_ flag that the server update reads.
                    retStatus = finishApplicationModelMetadata(node);

                    if (retStatus && !monitor.isCanceled()) {
                        workCount--;
                    }
                    else {
                        monitor.worked(workCount);
                        errMsg = !retStatus ? Messages.FAILED_TO_GENERATE_ASSOCIATION_METADATA_FILE : null;
                        break;
                    }

                    monitor.worked(1);

                    monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_LAYOUT_FILE);
                    retStatus = finishApplicationModelLayout(node);

                    if (retStatus && !monitor.isCanceled()) {
                        workCount--;
                    }
                    else {
                        monitor.worked(workCount);
                        errMsg = !retStatus ? Messages.FAILED_TO_GENERATE_APPLICATION_LAYOUT_FILE : null;
                        break;
                    }

                    monitor.worked(1);

                    monitor.subTask(Messages.ACQUIRE_APP_WIZARD_UPDATING_SERVER);

                    retStatus = performUpdateServerInstance(node, monitor);

                    if (retStatus && !monitor.isCanceled()) {
                        workCount--;
                    }
                    else {
                        monitor.worked(workCount);
                        errMsg = !retStatus ? Messages.FAILED_TO_UPDATE_IWD_SERVER_INSTANCE : null;
                        break;
                    }

                    monitor.worked(1);

                    // Only nodes that finished all five steps are recorded; their modules have
                    // their incoming-changes flag cleared below.
                    modules.add(node.result_.getModule());
                }

                if (errMsg != null && !errMsg.isEmpty()) {
                    final String message = errMsg;
                    // The job runs off the UI thread, so the dialog is opened through syncExec,
                    // which blocks the job until the user closes it.
                    Display.getDefault().syncExec(new Runnable() {

                        @Override
                        public void run() {
                            ErrorDialog.openError(Display.getDefault().getActiveShell(), Messages.ERROR_TITLE, message,
                                    new Status(IStatus.ERROR, "com.ibm.etools.iwd.ui", message, null));

                        }
                    });
                }
            }
            catch (final Exception e) {
                // An exception from any step abandons the remaining nodes and is shown on the UI
                // thread.
                Display.getDefault().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", //$NON-NLS-1$
                                e, Display.getDefault().getActiveShell(), Messages.ERROR_TITLE, null);
                    }
                });
            }
            finally {
                // Temporary files are deleted after success, failure or exception; the result of
                // each delete is ignored.
                for (IPath path : importedFiles_) {
                    File importedFile = path.toFile();
                    if (importedFile.exists()) {
                        importedFile.delete();
                    }
                }
            }
            if (!modules.isEmpty()) {
                IModule[] syncModules = modules.toArray(new IModule[modules.size()]);
                // Marks the successfully reacquired modules as having no pending changes from the
                // server.
                iwdServerBehaviour.setApplicationHasIncomingChangesFromServer(syncModules, false);
            }
            iwdServerBehaviour.startSynchronizationCheck();
            // Returns OK even after a failure, because errors are reported only through the
            // dialogs above.
            return Status.OK_STATUS;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
         */
        @Override
        public boolean belongsTo(Object family) {
            // Any IWDReacquireJob instance counts as the family, so a job manager query with one
            // reacquire job matches all of them.
            if (family instanceof IWDReacquireJob) {
                return true;
            }
            return false;
        }
    }
}
