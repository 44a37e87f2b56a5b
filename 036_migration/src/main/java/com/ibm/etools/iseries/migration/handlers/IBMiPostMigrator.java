/*
 * Migrates IBM i settings kept by an older RSE-based tool into the current layout. For each
 * profile, migrat works synchronously and in a fixed order: it reads compile command, user action
 * and user action file type XML files from folders of the RemoteSystemsConnections project and
 * turns them into PropertySet nodes under the given RSEDOM. It then schedules two jobs, each at
 * most once per instance. A background job rewrites old preference file entries into several
 * plug-in preference stores, copies old plug-in state folders, and adds subsystems to the first
 * IBM i connection if it has none. A UI job tells the user about the migration and closes and
 * reopens perspectives with old IDs. Four boolean fields, read and set only inside synchronized
 * methods, record which one-time steps have already run.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorServicePlugin;
import com.ibm.etools.iseries.migration.IBMiMigrationPlugin;
import com.ibm.etools.iseries.migration.IBMiMigrationResources;
import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.iseries.services.ifs.IFSServicePlugin;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.systems.migration2.extension.IPostMigrator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy;
import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.progress.UIJob;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is used to do migration work. It implements the
 * <code>IPostMigrator</code> interface in order to migrate IBM i related
 * resources: preferences, meta data, user actions and compile commands.
 */
public class IBMiPostMigrator implements IPostMigrator, IIBMiMigrationConstants {

    public static String copyright = "\u00a9 Copyright IBM Corp 2008.";

    /**
     * Set once migratePreferences has finished or has found no old preference file, so later calls
     * on this instance return at once. It is set even when reading the old file failed part way,
     * because that exception is caught and logged.
     */
    private boolean preferenceMigrated = false;

    /**
     * Set by migrateMetaData after copying, or when there is no old folder to copy from, so the
     * copy is not repeated on this instance.
     */
    private boolean metaDataMigrated = false; // meta data

    /**
     * Set when the metadata job is scheduled, not when it finishes, so a second profile passing
     * through migrat while the job still runs does not schedule another one.
     */
    private boolean preferenceAndmetaDataMigrated = false;

    /**
     * Set when the perspective clean job is scheduled, so the dialog and the perspective reopening
     * happen once per instance however many profiles pass through migrat.
     */
    private boolean perspectiveCleaned = false;

    /**
     * Background job that runs the one-time steps in a fixed order: wait for RSE to finish
     * starting, migrate preferences, copy state folders, then check the first IBM i connection.
     * validateHost reads connections and subsystem configuration proxies from RSE, so it runs only
     * after waitForInitCompletion has returned.
     */
    protected class MigrateIBMiMetaDataJob extends Job {

        public MigrateIBMiMetaDataJob() {
            super(IBMiMigrationResources.RESID_MIGRATION_IBM_METADATA);
        }

        /**
         * Returns OK_STATUS only if all three steps finish without throwing.
         */
        @Override
        protected IStatus run(IProgressMonitor monitor) {
            try {
                RSECorePlugin.waitForInitCompletion();
                migratePreferences();
                migrateMetaData();
                validateHost();
            } catch (Exception e) {
                IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurs during migration", //$NON-NLS-1$
                        e);
                // Any exception from a step skips the steps after it. The job then reports
                // CANCEL_STATUS rather than an error status, and the cause is recorded only
                // through the plug-in logger.
                return Status.CANCEL_STATUS;
            }
            return Status.OK_STATUS;
        }

    }

    /**
     * UI-thread job that informs the user and then replaces perspectives that use old IDs in the
     * active window. The old systems perspective is closed along with editors of the old editor
     * ID, and the RSE perspective is shown in its place. The IBM i Project perspective is closed
     * and opened again under the same ID. Afterwards the perspective that was on top before the
     * loop is shown again.
     */
    protected class RSEPerspectiveCleanJob extends UIJob {
        public RSEPerspectiveCleanJob() {
            super(""); //$NON-NLS-1$
        }

        @Override
        public IStatus runInUIThread(IProgressMonitor monitor) {
            // The information dialog has a single OK button, index 0, which is also the default.
            // It is opened before anything else, so the user sees the notice even if RSE
            // initialisation then fails and the job returns early.
            MessageDialog dialog = new MessageDialog(IBMiMigrationPlugin.getActiveWorkbenchShell(),
                    IBMiMigrationResources.RESID_MIGRATION, null, IBMiMigrationResources.RESID_MIGRATION_INFO,
                    MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
            dialog.open();
            try {
                // If waiting for RSE fails, the job ends with CANCEL_STATUS without touching any
                // perspective.
                RSECorePlugin.waitForInitCompletion();
            } catch (Exception e) {
                return Status.CANCEL_STATUS;
            }
            IWorkbench workbench = IBMiMigrationPlugin.getDefault().getWorkbench();
            IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
            // With no active window or page there is nothing to clean, and the job ends with
            // OK_STATUS. The flag in cleanPerspective stays set, so the job is not scheduled again
            // on this instance.
            if (workbenchWindow == null) {
                return Status.OK_STATUS;
            }
            IWorkbenchPage page = workbenchWindow.getActivePage();
            if (page == null) {
                return Status.OK_STATUS;
            }
            // The top perspective is captured before the loop because closing and showing
            // perspectives below changes which one is active. It is restored after the loop.
            IPerspectiveDescriptor currentTopPerspectiveDesc = page.getPerspective();
            // The array is taken once, so perspectives shown during the loop are not visited by
            // it.
            IPerspectiveDescriptor[] perspectiveDescs = page.getOpenPerspectives();
            for (int k = 0; k < perspectiveDescs.length; k++) {
                IPerspectiveDescriptor desc = perspectiveDescs[k];

                // IDs are compared ignoring case. For the old systems perspective, editors whose
                // ID matches the old editor ID are closed first, then the perspective itself.
                if (desc.getId().equalsIgnoreCase("com.ibm.etools.systems.core.ui.view.SystemPerspective")) { //$NON-NLS-1$
                    // close any open iSeries editors
                    IEditorReference[] editorReferences = page.getEditorReferences();
                    ArrayList<IEditorReference> iSeriesEditorReferences = new ArrayList<IEditorReference>();
                    for (int i = 0; i < editorReferences.length; i++)
                        if (editorReferences[i].getId().equalsIgnoreCase("com.ibm.etools.systems.editor")) { //$NON-NLS-1$
                            iSeriesEditorReferences.add(editorReferences[i]);
                        }
                    if (iSeriesEditorReferences.size() > 0) {
                        try {
                            // Passing false closes these editors without saving, so any unsaved
                            // changes in them are discarded. A failure is logged and the
                            // perspective is still closed below.
                            page.closeEditors(iSeriesEditorReferences.toArray(new IEditorReference[iSeriesEditorReferences.size()]),
                                    false);
                        } catch (Exception e) {
                            IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurs while closing editors", //$NON-NLS-1$
                                    e);
                        }
                    }
                    try {
                        // closePerspective with false, false neither saves parts nor closes the
                        // page when this is its last perspective. showPerspective then opens the
                        // RSE perspective in the same window.
                        page.closePerspective(desc, false, false);
                        workbench.showPerspective("org.eclipse.rse.ui.view.SystemPerspective", workbenchWindow); //$NON-NLS-1$
                    } catch (Exception e) {
                        IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurs while re-opening RSE perspective", //$NON-NLS-1$
                                e);
                    }
                } else if (desc.getId().equalsIgnoreCase("com.ibm.etools.iseries.perspective.iseriesperspectiveid")) { //$NON-NLS-1$
                    try {
                        // The IBM i Project perspective is closed and opened again under the same
                        // ID. A failure is logged and the loop goes on to the next perspective.
                        page.closePerspective(desc, false, false);
                        workbench.showPerspective("com.ibm.etools.iseries.perspective.iseriesperspectiveid", workbenchWindow); //$NON-NLS-1$
                    } catch (Exception e) {
                        IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurs while re-opening IBM i Project perspective", //$NON-NLS-1$
                                e);
                    }
                }
            }

            if (currentTopPerspectiveDesc != null) {
                String currentPerspectiveID = currentTopPerspectiveDesc.getId();
                // The old systems perspective no longer exists after the loop, so if it was on top
                // its ID is swapped for the RSE perspective ID before showing it. Any other ID is
                // shown as it is; for example, if the IBM i Project perspective was on top, that
                // perspective is brought back to the front.
                if (currentPerspectiveID.equalsIgnoreCase("com.ibm.etools.systems.core.ui.view.SystemPerspective")) { //$NON-NLS-1$
                    currentPerspectiveID = "org.eclipse.rse.ui.view.SystemPerspective"; //$NON-NLS-1$
                }

                try {
                    workbench.showPerspective(currentPerspectiveID, workbenchWindow);
                } catch (Exception e) {
                    IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurs while restoring active perspective", //$NON-NLS-1$
                            e);
                }
            }
            return Status.OK_STATUS;
        }
    }

    /**
     * A preference key containing this marker anywhere is treated by isDynamicS1Preferences as a
     * dynamic parser key.
     */
    private static final String DYNAMIC_PARSER_PREFERENCE_IDENTIFIER1 = "_S1_"; //$NON-NLS-1$

    /**
     * A key starting with this marker also counts. Such keys keep their names and go to the edit
     * preference store.
     */
    private static final String DYNAMIC_PARSER_PREFERENCE_IDENTIFIER2 = "S1_"; //$NON-NLS-1$

    /**
     * Invoke every handler to do migration work.
     *
     * @param profileDOM
     *            the migrated profileDOM of one certain profile and its
     *            connections.
     * @param profileName
     *            profile name
     * @param monitor
     *            progress monitor
     */
    public void migrat(RSEDOM profileDOM, String profileName, IProgressMonitor monitor) {
        // migrate compile commands
        profileDOM = migrateCompileCommand(profileDOM, profileName, monitor);

        // migrate user actions
        profileDOM = migrateUserActions(profileDOM, profileName, monitor);

        // migrate user actions file types
        profileDOM = migrateUserActionFileTypes(profileDOM, monitor);

        // migrate preference and meta datas if it has not been migrated yet.
        migratePreferenceAndMetaDatas();

        // clean RSE perspective by removing it and showing it again if
        // it is opened.
        cleanPerspective();
    }

    /**
     * Clean RSE perspective. It will happen only once if at least one profile
     * is migrated.
     */
    protected synchronized void cleanPerspective() {
        // Only the first call on an instance schedules the job. The method is synchronized, so two
        // profiles migrated at the same time cannot both pass this check.
        if (this.perspectiveCleaned) {
            return;
        }

        RSEPerspectiveCleanJob cleanJob = new RSEPerspectiveCleanJob();
        // schedule returns at once, and the job runs later on the UI thread, after migrat has
        // returned.
        cleanJob.schedule();
        this.perspectiveCleaned = true;
    }

    /**
     * Migrate preference and meta data if it has not been migrated yet.
     */
    protected synchronized void migratePreferenceAndMetaDatas() {
        // Same one-time guard as cleanPerspective, for the preference and state-folder job.
        if (this.preferenceAndmetaDataMigrated) {
            return;
        }
        MigrateIBMiMetaDataJob migrateJob = new MigrateIBMiMetaDataJob();
        // The job runs in the background, so migrat does not wait for preferences or state folders
        // to be migrated before it goes on.
        migrateJob.schedule();
        this.preferenceAndmetaDataMigrated = true;
    }

    /**
     * Looks for a CompileCommands folder inside the profile's folder of the connections project
     * and, if both exist, adds compile command property sets to profileDOM. The same DOM object is
     * returned whether or not anything was added, so migrat's reassignment never changes which DOM
     * it holds.
     */
    protected RSEDOM migrateCompileCommand(RSEDOM profileDOM, String profileName, IProgressMonitor monitor) {
        IFolder profileFolder = getProfileFolder(profileName);
        if (profileFolder != null && profileFolder.exists()) {
            IFolder compileCommandFolder = profileFolder.getFolder("CompileCommands"); //$NON-NLS-1$
            if (compileCommandFolder != null && compileCommandFolder.exists()) {
                migrateCompileCommands(profileDOM, compileCommandFolder);
            }
        }
        return profileDOM;
    }

    /**
     * Do user action migrating work.
     */
    public RSEDOM migrateUserActions(RSEDOM profileDOM, String profileName, IProgressMonitor monitor) {
        // The user action source is the UserActions folder under the profile folder. A missing
        // profile folder or a missing UserActions folder leaves the DOM as it was. The call below
        // resolves to the overload that takes an IFolder.
        IFolder profileFolder = getProfileFolder(profileName);
        if (profileFolder != null && profileFolder.exists()) {
            IFolder userActionFolder = profileFolder.getFolder("UserActions"); //$NON-NLS-1$
            if (userActionFolder != null && userActionFolder.exists()) {
                migrateUserActions(profileDOM, userActionFolder);
            }
        }
        return profileDOM;
    }

    /**
     * Do user action file type migrating work.
     */
    public RSEDOM migrateUserActionFileTypes(RSEDOM profileDOM, IProgressMonitor monitor) {
        // Unlike the two steps above, TypeFilters is looked up at the top of the connections
        // project, not under the profile. Each profile passed to migrat therefore gets
        // PropertySets built from the same TypeFilters folder.
        IFolder typeFiltersFolder = getTyeFiltersFolder();
        if (typeFiltersFolder != null && typeFiltersFolder.exists()) {
            migrateUserActionsFileTypes(profileDOM, typeFiltersFolder);
        }
        return profileDOM;
    }

    /**
     * Each direct sub-folder of CompileCommands holds one subsystem's commands, and plain files
     * are skipped. A CoreException from members() is swallowed, so nothing is added and migration
     * goes on.
     */
    protected void migrateCompileCommands(RSEDOM dom, IFolder compileCommandFolder) {
        try {
            IResource[] subSystemCompileCommands = compileCommandFolder.members();
            for (int i = 0; i < subSystemCompileCommands.length; i++) {
                IResource con = subSystemCompileCommands[i];
                if (con instanceof IFolder) {
                    IFolder thisFolder = (IFolder) con;
                    migrateSubsystemCompileCommands(dom, thisFolder);
                }
            }
        } catch (CoreException e) {
        }
    }

    /**
     * Builds one PropertySet per subsystem folder, named from the folder name through
     * mapToNewSubSystemName, and fills it from compileCommands.xml in that folder. For example,
     * folder ibm.files400 gives the name CompileCommand.IBMi-QSYS and the label Compile Commands -
     * IBMi-QSYS. If the XML file is missing or fails to parse, the set is still constructed,
     * holding only its name attribute.
     */
    protected void migrateSubsystemCompileCommands(RSEDOM dom, IFolder subsystemCompileCommands) {
        String name = subsystemCompileCommands.getName();
        String propertySetName = mapToNewSubSystemName("CompileCommand.", name);				 //$NON-NLS-1$
        String type = "PropertySet"; //$NON-NLS-1$
        // The node is never stored or returned. Its place in the tree comes only from passing dom
        // as its parent.
        RSEDOMNode compileCommandsNode = new RSEDOMNode(dom, type, propertySetName);
        String labelString = mapToNewSubSystemName("Compile Commands - ", name); //$NON-NLS-1$
        compileCommandsNode.addAttribute("name", labelString, "name"); //$NON-NLS-1$ //$NON-NLS-2$
        IFile compileCommandIFile = subsystemCompileCommands.getFile("compileCommands.xml"); //$NON-NLS-1$
        Document compileCommandModel = null;

        // getLocation gives the file-system path, so the standard JAXP parser can read the file
        // directly.
        if (compileCommandIFile != null && compileCommandIFile.exists()) {
            File compileCommandFile = compileCommandIFile.getLocation().toFile();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                // Both external entity features are turned off before the builder is made, so
                // references to outside entities in the file are not resolved while parsing.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
                DocumentBuilder builder = factory.newDocumentBuilder();
                compileCommandModel = builder.parse(compileCommandFile);
            } catch (ParserConfigurationException e) {
                // Any parse or configuration failure ends the method quietly, leaving the set with
                // only its name attribute.
                return;
            } catch (IOException e) {
                return;
            } catch (SAXException e) {
                return;
            }
        }
        if (compileCommandModel != null) {
            buildCompileCommandsPropertySet(compileCommandModel, compileCommandsNode);
        }
    }

    /**
     * Mirrors migrateCompileCommands. Each sub-folder of UserActions is one subsystem's actions,
     * non-folders are skipped, and a CoreException from members() is swallowed.
     */
    protected void migrateUserActions(RSEDOM dom, IFolder userActionFolder) {
        try {
            IResource[] subSystemUserActionFolders = userActionFolder.members();
            for (int i = 0; i < subSystemUserActionFolders.length; i++) {
                IResource con = subSystemUserActionFolders[i];
                if (con instanceof IFolder) {
                    IFolder thisFolder = (IFolder) con;
                    migrateSubsystemUserActions(dom, thisFolder);
                }
            }
        } catch (CoreException e) {
        }
    }

    /**
     * Builds the Actions set for one subsystem folder from its uda.xml. For example, folder
     * ibm.jobs400 gives the name UserActoins.IBMi-JOB.Actions and the label User Actions -
     * IBMi-JOB. An unrecognised folder name gives UserActoins.default.Actions.
     */
    protected void migrateSubsystemUserActions(RSEDOM dom, IFolder subsystemUserActionFolder) {
        String name = subsystemUserActionFolder.getName();
        String propertySetName = mapToNewSubSystemName("UserActoins.", name) + "." + "Actions"; //$NON-NLS-1$ //$NON-NLS-2$
        String type = "PropertySet"; //$NON-NLS-1$
        RSEDOMNode userActionsNode = new RSEDOMNode(dom, type, propertySetName);
        String labelString = mapToNewSubSystemName("User Actions - ", name); //$NON-NLS-1$
        userActionsNode.addAttribute("name", labelString, "name"); //$NON-NLS-1$ //$NON-NLS-2$
        // release and uda_root are fixed values written to every Actions set. uda_root names the
        // kind of set: Actions here, and FileTypes in the file type method.
        userActionsNode.addAttribute("release", "7.5", "release"); // hard code release number		 //$NON-NLS-1$ //$NON-NLS-2$
        userActionsNode.addAttribute("uda_root", "Actions", "uda_root"); //$NON-NLS-1$ //$NON-NLS-2$

        // A missing uda.xml leaves the set with just its three attributes, and a parse failure
        // below returns with the same result.
        IFile userActionIFile = subsystemUserActionFolder.getFile("uda.xml"); //$NON-NLS-1$
        Document userActionModel = null;

        if (userActionIFile != null && userActionIFile.exists()) {
            File userActionFile = userActionIFile.getLocation().toFile();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
                DocumentBuilder builder = factory.newDocumentBuilder();
                userActionModel = builder.parse(userActionFile);
            } catch (ParserConfigurationException e) {
                return;
            } catch (IOException e) {
                return;
            } catch (SAXException e) {
                return;
            }
        }
        if (userActionModel != null) {
            buildUserActionsPropertySet(userActionModel, userActionsNode);
        }

    }

    /**
     * Same steps as migrateSubsystemUserActions, but it reads udtype.xml and writes a FileTypes
     * set. For example, folder ibm.filesIFS gives UserActoins.IBMi-IFS.FileTypes with the label
     * User Action File Types - IBMi-IFS.
     */
    protected void migrateSubsystemUserActionsFileTypes(RSEDOM dom, IFolder subsystemUserActionFileTypesFolder) {
        String name = subsystemUserActionFileTypesFolder.getName();
        String propertySetName = mapToNewSubSystemName("UserActoins.", name) + "." + "FileTypes"; //$NON-NLS-1$ //$NON-NLS-2$
        String type = "PropertySet"; //$NON-NLS-1$
        RSEDOMNode userActionFileTypesNode = new RSEDOMNode(dom, type, propertySetName);
        String labelString = mapToNewSubSystemName("User Action File Types - ", name); //$NON-NLS-1$
        userActionFileTypesNode.addAttribute("name", labelString, "name"); //$NON-NLS-1$ //$NON-NLS-2$
        userActionFileTypesNode.addAttribute("release", "7.5", "release"); // hard code release	number			 //$NON-NLS-1$ //$NON-NLS-2$
        userActionFileTypesNode.addAttribute("uda_root", "FileTypes", "uda_root"); //$NON-NLS-1$ //$NON-NLS-2$

        IFile userActionFileTypesIFile = subsystemUserActionFileTypesFolder.getFile("udtype.xml"); //$NON-NLS-1$
        Document userActionFileTypesModel = null;

        if (userActionFileTypesIFile != null && userActionFileTypesIFile.exists()) {
            File userActionFileTypesFile = userActionFileTypesIFile.getLocation().toFile();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
                DocumentBuilder builder = factory.newDocumentBuilder();
                userActionFileTypesModel = builder.parse(userActionFileTypesFile);
            } catch (ParserConfigurationException e) {
                return;
            } catch (IOException e) {
                return;
            } catch (SAXException e) {
                return;
            }
        }
        if (userActionFileTypesModel != null) {
            buildUserActionFileTypesPropertySet(userActionFileTypesModel, userActionFileTypesNode);
        }

    }

    /**
     * Migrates the udtype.xml file found in each sub-folder of the
     * TypeFilters folder.
     */
    protected void migrateUserActionsFileTypes(RSEDOM dom, IFolder typeFiltersFolder) {
        try {
            // Each sub-folder of TypeFilters is handled as one subsystem, and other members are
            // skipped. A CoreException from members() ends the method without output.
            IResource[] subSystemTypeFilters = typeFiltersFolder.members();
            for (int i = 0; i < subSystemTypeFilters.length; i++) {
                IResource con = subSystemTypeFilters[i];
                if (con instanceof IFolder) {
                    IFolder thisFolder = (IFolder) con;
                    migrateSubsystemUserActionsFileTypes(dom, thisFolder);
                }
            }
        } catch (CoreException e) {
        }
    }

    /**
     * Chooses the new subsystem suffix for an old folder name, ignoring case, and puts prefix in
     * front. Every name other than the three listed gives default, so two unknown folders produce
     * the same property set name. For example, the prefix Compile Commands - and the name
     * IBM.JOBS400 yield Compile Commands - IBMi-JOB.
     */
    protected String mapToNewSubSystemName(String prefix, String oldName) {
        if (oldName.equalsIgnoreCase("ibm.files400")) { //$NON-NLS-1$
            return prefix + "IBMi-QSYS"; //$NON-NLS-1$
        } else if (oldName.equalsIgnoreCase("ibm.filesIFS")) { //$NON-NLS-1$
            return prefix + "IBMi-IFS"; //$NON-NLS-1$
        } else if (oldName.equalsIgnoreCase("ibm.jobs400")) { //$NON-NLS-1$
            return prefix + "IBMi-JOB"; //$NON-NLS-1$
        } else {
            return prefix + "default"; //$NON-NLS-1$
        }
    }

    /**
     * Turns every compiletype element in the document, at any depth, into a child PropertySet.
     * Each child node of a compiletype becomes a grand-child PropertySet that carries the
     * command's attributes. Attributes absent from the XML become empty strings, except jobenv,
     * which is only written when present.
     */
    protected void buildCompileCommandsPropertySet(Document compileCommandModel, RSEDOMNode compileCommandsNode) {
        NodeList compileTypeNodeList = compileCommandModel.getElementsByTagName("compiletype"); //$NON-NLS-1$
        for (int i = 0; i < compileTypeNodeList.getLength(); i++) {
            Node compileType = compileTypeNodeList.item(i);
            NamedNodeMap compileTypeAttributes = compileType.getAttributes();
            Node lastCompileName = compileTypeAttributes.getNamedItem("lastcompilename"); //$NON-NLS-1$
            String lastCompileNameString = ""; //$NON-NLS-1$
            if (lastCompileName != null) {
                lastCompileNameString = lastCompileName.getNodeValue();
            }
            Node type = compileTypeAttributes.getNamedItem("type"); //$NON-NLS-1$
            String typeString = ""; //$NON-NLS-1$
            if (type != null) {
                typeString = type.getNodeValue();
            }

            // The set name is the type followed by the element's position in the list, so repeated
            // types stay distinct. For example, a compiletype with type RPGLE at index 2 becomes
            // RPGLE2, and one with no type attribute at index 0 becomes 0. The type value is also
            // written as both name and sourcetype.
            RSEDOMNode thisCompileTypeNode = new RSEDOMNode(compileCommandsNode, "PropertySet", typeString + i); //$NON-NLS-1$
            thisCompileTypeNode.addAttribute("type", "compiletype", "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            thisCompileTypeNode.addAttribute("name", typeString, "name"); //$NON-NLS-1$ //$NON-NLS-2$
            thisCompileTypeNode.addAttribute("lastcompilename", lastCompileNameString, "lastcompilename"); //$NON-NLS-1$ //$NON-NLS-2$
            thisCompileTypeNode.addAttribute("sourcetype", typeString, "sourcetype"); //$NON-NLS-1$ //$NON-NLS-2$

            NodeList compileCommands = compileType.getChildNodes();
            for (int k = 0; k < compileCommands.getLength(); k++) {
                Node thisCommpileCommand = compileCommands.item(k);
                NamedNodeMap compileCommandAttributes = thisCommpileCommand.getAttributes();
                Node id = compileCommandAttributes.getNamedItem("id"); //$NON-NLS-1$
                String idString = ""; //$NON-NLS-1$
                if (id != null) {
                    idString = id.getNodeValue();
                }
                Node name = compileCommandAttributes.getNamedItem("name"); //$NON-NLS-1$
                String nameString = ""; //$NON-NLS-1$
                if (name != null) {
                    nameString = name.getNodeValue();
                }
                Node nature = compileCommandAttributes.getNamedItem("nature"); //$NON-NLS-1$
                String natureString = ""; //$NON-NLS-1$
                if (nature != null) {
                    natureString = nature.getNodeValue();
                }
                Node defaultCommand = compileCommandAttributes.getNamedItem("default"); //$NON-NLS-1$
                String defaultCommandString = ""; //$NON-NLS-1$
                if (defaultCommand != null) {
                    defaultCommandString = defaultCommand.getNodeValue();
                }
                Node currentCommand = compileCommandAttributes.getNamedItem("current"); //$NON-NLS-1$
                String currentCommandString = ""; //$NON-NLS-1$
                if (currentCommand != null) {
                    currentCommandString = currentCommand.getNodeValue();
                }
                Node menu = compileCommandAttributes.getNamedItem("menu"); //$NON-NLS-1$
                String menuString = ""; //$NON-NLS-1$
                if (menu != null) {
                    menuString = menu.getNodeValue();
                }
                Node order = compileCommandAttributes.getNamedItem("order"); //$NON-NLS-1$
                String orderString = ""; //$NON-NLS-1$
                if (order != null) {
                    orderString = order.getNodeValue();
                }
                Node labelEditable = compileCommandAttributes.getNamedItem("labeleditable"); //$NON-NLS-1$
                String labelEditableString = ""; //$NON-NLS-1$
                if (labelEditable != null) {
                    labelEditableString = labelEditable.getNodeValue();
                }
                Node stringEditable = compileCommandAttributes.getNamedItem("stringeditable"); //$NON-NLS-1$
                String stringEditableString = null;
                if (stringEditable != null) {
                    stringEditableString = stringEditable.getNodeValue();
                }
                Node jobEnv = compileCommandAttributes.getNamedItem("jobenv"); //$NON-NLS-1$
                String jobEnvString = null;
                if (jobEnv != null) {
                    jobEnvString = jobEnv.getNodeValue();
                }
                // The command set is named by the command's name attribute, so commands with the
                // same name under one type get the same set name.
                RSEDOMNode thisCompileCommandNode = new RSEDOMNode(thisCompileTypeNode, "PropertySet", nameString); //$NON-NLS-1$
                thisCompileCommandNode.addAttribute("id", idString, "id"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("name", nameString, "name"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("nature", natureString, "nature"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("default", defaultCommandString, "default"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("current", currentCommandString, "current"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("menu", menuString, "menu"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("order", orderString, "order"); //$NON-NLS-1$ //$NON-NLS-2$
                thisCompileCommandNode.addAttribute("labeleditable", labelEditableString, "labeleditable"); //$NON-NLS-1$ //$NON-NLS-2$
                // jobenv starts as null rather than an empty string, so commands without it get no
                // jobenv attribute at all.
                if (jobEnvString != null) {
                    thisCompileCommandNode.addAttribute("jobenv", jobEnvString, "jobenv"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Every command set is marked with Type set to compilename, while its parent set
                // carries type set to compiletype; the two keys differ in case.
                thisCompileCommandNode.addAttribute("Type", "compilename", "Type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
    }

    /**
     * Handles two input shapes. With no Domain element anywhere, every Action element in the
     * document becomes a set directly under userActionsNode. Otherwise each Domain becomes a set
     * of its own, and only that domain's child elements become its actions, so Action elements
     * outside any Domain are not read.
     */
    protected void buildUserActionsPropertySet(Document userActionsModel, RSEDOMNode userActionsNode) {
        NodeList UDADomainNodeList = userActionsModel.getElementsByTagName("Domain"); //$NON-NLS-1$
        if (UDADomainNodeList == null || UDADomainNodeList.getLength() == 0) {
            NodeList actions = userActionsModel.getElementsByTagName("Action"); //$NON-NLS-1$
            buildUserActions(actions, userActionsNode);
        } else {
            for (int i = 0; i < UDADomainNodeList.getLength(); i++) {
                Node domain = UDADomainNodeList.item(i);
                NamedNodeMap domainAttributes = domain.getAttributes();
                Node domainName = domainAttributes.getNamedItem("Name"); //$NON-NLS-1$
                String domainNameString = ""; //$NON-NLS-1$
                if (domainName != null) {
                    domainNameString = domainName.getNodeValue();
                }

                // The domain set is named by its Name attribute, or by an empty string if it has
                // none.
                RSEDOMNode thisDomainNode = new RSEDOMNode(userActionsNode, "PropertySet", domainNameString); //$NON-NLS-1$
                thisDomainNode.addAttribute("type", "Domain", "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // Every domain attribute is copied as a property. Name is stored as name, and Type
                // as DomainType, which keeps it apart from the type property that marks the set as
                // a Domain.
                for (int j = 0; j < domainAttributes.getLength(); j++) {
                    Node thisAttribute = domainAttributes.item(j);
                    if (thisAttribute != null) {
                        String propertyName = thisAttribute.getNodeName();
                        if (propertyName.equals("Name")) { //$NON-NLS-1$
                                   
                            propertyName = "name"; //$NON-NLS-1$
                            } else if (propertyName.equals("Type")) { //$NON-NLS-1$
                                                
                                propertyName = "DomainType"; //$NON-NLS-1$
                                }
                        thisDomainNode.addAttribute(propertyName, thisAttribute.getNodeValue(), propertyName);
                    }
                }
                NodeList children = domain.getChildNodes();
                buildUserActions(children, thisDomainNode);
            }
        }
    }

    /**
     * Turns each Element in nodeList into an Action set under parent, skipping text, comment and
     * other non-element nodes. Each set gets all of the element's attributes, with Name renamed to
     * name, one property per child element holding that child's text, and an Order property.
     */
    protected void buildUserActions(NodeList nodeList, RSEDOMNode parent) {
        // The counter is local to one call and counts only elements, so Order restarts at 0 for
        // each domain. For example, a domain whose children are whitespace, Action A, whitespace,
        // Action B gives A Order 0 and B Order 1.
        int orderCounter = 0;
        for (int k = 0; k < nodeList.getLength(); k++) {
            Node thisChild = nodeList.item(k);
            if (thisChild instanceof Element) {
                Element thisUserAction = (Element) thisChild;

                NamedNodeMap userActionAttributes = thisUserAction.getAttributes();
                Node userActionName = userActionAttributes.getNamedItem("Name"); //$NON-NLS-1$
                String userActionNameString = ""; //$NON-NLS-1$
                if (userActionName != null) {
                    userActionNameString = userActionName.getNodeValue();
                }

                RSEDOMNode thisUserActionNode = new RSEDOMNode(parent, "PropertySet", userActionNameString); //$NON-NLS-1$
                thisUserActionNode.addAttribute("type", "Action", "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                for (int o = 0; o < userActionAttributes.getLength(); o++) {
                    Node thisAttribute = userActionAttributes.item(o);
                    if (thisAttribute != null) {
                        String propertyName = thisAttribute.getNodeName();
                        if (propertyName.equals("Name")) { //$NON-NLS-1$
                            propertyName = "name"; //$NON-NLS-1$
                }
                        thisUserActionNode.addAttribute(propertyName, thisAttribute.getNodeValue(), propertyName);
                    }
                }
                NodeList children = thisUserAction.getChildNodes();
                for (int o = 0; o < children.getLength(); o++) {
                    Node child = children.item(o);
                    if (child instanceof Element) {
                        Element thisElement = (Element) child;
                        // getTextContent joins the text of the child and all its descendants, so
                        // nested markup inside a child is flattened into one string. The child's
                        // own tag name becomes the property name.
                        String text = thisElement.getTextContent();
                        thisUserActionNode.addAttribute(thisElement.getNodeName(), text, thisElement.getNodeName());
                    }
                }
                thisUserActionNode.addAttribute("Order", String.valueOf(orderCounter++), "Order"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Returns the folder named exactly TypeFilters among the top-level members of the connections
     * project. It returns null when the project is missing, the folder is absent or listing fails.
     */
    protected IFolder getTyeFiltersFolder() {
        IProject connectionsProject = getConnectionProject();
        if (connectionsProject != null && connectionsProject.exists()) {
            try {
                IResource[] members = connectionsProject.members();
                for (int i = 0; i < members.length; i++) {
                    IResource res = members[i];
                    if (res instanceof IFolder && res.getName().equals("TypeFilters")) { //$NON-NLS-1$
                        return (IFolder) res;
                    }
                }
            } catch (CoreException e) {
            }
        }
        return null;
    }

    /**
     * Uses the same domain handling as buildUserActionsPropertySet, but with no fallback, so a
     * udtype.xml without Domain elements adds nothing under userActionFileTypesNode. Each domain's
     * child elements become type sets through buildUserActionTypes.
     */
    protected void buildUserActionFileTypesPropertySet(Document userActionFileTypesModel, RSEDOMNode userActionFileTypesNode) {
        NodeList UDADomainNodeList = userActionFileTypesModel.getElementsByTagName("Domain"); //$NON-NLS-1$
        for (int i = 0; i < UDADomainNodeList.getLength(); i++) {
            Node domain = UDADomainNodeList.item(i);
            NamedNodeMap domainAttributes = domain.getAttributes();
            Node domainName = domainAttributes.getNamedItem("Name"); //$NON-NLS-1$
            String domainNameString = ""; //$NON-NLS-1$
            if (domainName != null) {
                domainNameString = domainName.getNodeValue();
            }
            RSEDOMNode thisDomainNode = new RSEDOMNode(userActionFileTypesNode, "PropertySet", domainNameString); //$NON-NLS-1$
            thisDomainNode.addAttribute("type", "Domain", "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            for (int j = 0; j < domainAttributes.getLength(); j++) {
                Node thisAttribute = domainAttributes.item(j);
                if (thisAttribute != null) {
                    String propertyName = thisAttribute.getNodeName();
                    if (propertyName.equals("Name")) { //$NON-NLS-1$
                                   
                        propertyName = "name"; //$NON-NLS-1$
                        } else if (propertyName.equals("Type")) { //$NON-NLS-1$
                                                
                            propertyName = "DomainType"; //$NON-NLS-1$
                            }
                    thisDomainNode.addAttribute(propertyName, thisAttribute.getNodeValue(), propertyName);
                }
            }
            NodeList children = domain.getChildNodes();
            buildUserActionTypes(children, thisDomainNode);
        }
    }

    /**
     * Same as buildUserActions except that each set is marked with type Type instead of Action.
     * The Order counter again counts only element children and restarts at 0 for each domain.
     */
    protected void buildUserActionTypes(NodeList nodeList, RSEDOMNode parent) {
        int orderCounter = 0;
        for (int k = 0; k < nodeList.getLength(); k++) {
            Node thisChild = nodeList.item(k);
            if (thisChild instanceof Element) {
                Element thisUserActionType = (Element) thisChild;

                NamedNodeMap userActionTypeAttributes = thisUserActionType.getAttributes();
                Node userActionTypeName = userActionTypeAttributes.getNamedItem("Name"); //$NON-NLS-1$
                String userActionTypeNameString = ""; //$NON-NLS-1$
                if (userActionTypeName != null) {
                    userActionTypeNameString = userActionTypeName.getNodeValue();
                }

                RSEDOMNode thisUserActionTypeNode = new RSEDOMNode(parent, "PropertySet", userActionTypeNameString); //$NON-NLS-1$
                thisUserActionTypeNode.addAttribute("type", "Type", "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                for (int o = 0; o < userActionTypeAttributes.getLength(); o++) {
                    Node thisAttribute = userActionTypeAttributes.item(o);
                    if (thisAttribute != null) {
                        String propertyName = thisAttribute.getNodeName();
                        if (propertyName.equals("Name")) { //$NON-NLS-1$
                            propertyName = "name"; //$NON-NLS-1$
                }
                        thisUserActionTypeNode.addAttribute(propertyName, thisAttribute.getNodeValue(), propertyName);
                    }
                }
                NodeList children = thisUserActionType.getChildNodes();
                for (int o = 0; o < children.getLength(); o++) {
                    Node child = children.item(o);
                    if (child instanceof Element) {
                        Element thisElement = (Element) child;
                        String text = thisElement.getTextContent();
                        thisUserActionTypeNode.addAttribute(thisElement.getNodeName(), text, thisElement.getNodeName());
                    }
                }
                thisUserActionTypeNode.addAttribute("Order", String.valueOf(orderCounter++), "Order"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Reads the old IBM i preference file line by line and maps each key=value pair to a new key
     * and target plug-in using resource bundles. It then adds two daemon settings from the old
     * systems core preference file. Finally it writes each collected list into its preference
     * store. Both old files are looked up under the folder that contains RSE's own state folder.
     */
    protected synchronized void migratePreferences() {
        if (this.preferenceMigrated) {
            return;
        }

        IPath rseStatePath = RSECorePlugin.getDefault().getStateLocation();
        File rseStateFolder = new File(rseStatePath.toOSString());
        File metaPluginFolder = rseStateFolder.getParentFile();

        // With no parent folder or no old preference file there is nothing to migrate, but the
        // flag is still set so the check is not repeated.
        if (metaPluginFolder == null || !metaPluginFolder.exists()) {
            this.preferenceMigrated = true;
            return;
        }

        // The path is joined with backslash separators under the parent folder.
        String auroraPreferenceFileFullPath = metaPluginFolder.getAbsolutePath() + "\\org.eclipse.core.runtime\\.settings\\com.ibm.etools.iseries.core.prefs"; //$NON-NLS-1$
        File oldAuroraPrefFile = new File(auroraPreferenceFileFullPath);
        if (oldAuroraPrefFile == null || !oldAuroraPrefFile.exists()) {
            this.preferenceMigrated = true;
            return;
        }

        // Six bundles map old keys to new ones: editor keys, editor keys by dynamic prefix,
        // subsystem, IFS, UI and connector. When a key appears in more than one bundle, the order
        // of the containsKey checks below picks the target: edit first, then subsystem, IFS, UI
        // and connector.
        ResourceBundle mappingForISeriesEditPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToEditPrefs"); //$NON-NLS-1$
        ResourceBundle mappingForISeriesEditDynaicPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToEditDynamicPrefs"); //$NON-NLS-1$
        ResourceBundle mappingForSubSystemPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToSubSysPrefs"); //$NON-NLS-1$
        ResourceBundle mappingForIFSPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToIFSPrefs"); //$NON-NLS-1$
        ResourceBundle mappingForUIPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToUIPrefs"); //$NON-NLS-1$
        ResourceBundle mappingForConnectorPrefs = IBMiMigrationPlugin.getDefault().loadBundle("MapToConnectorPrefs"); //$NON-NLS-1$

        // start reading old pref file and keep records
        ArrayList<String> mappedOldPreferencesToEditPlugin = new ArrayList<String>();
        // Each list collects new name=value strings for one preference store.
        // settingPreferenceStore later splits them again at the first equals sign.
        ArrayList<String> mappedOldPreferencesToSubsystemPlugin = new ArrayList<String>();
        ArrayList<String> mappedOldPreferencesToIFSPlugin = new ArrayList<String>();
        ArrayList<String> mappedOldPreferencesToUIPlugin = new ArrayList<String>();
        ArrayList<String> mappedOldPreferencesToConnectorPlugin = new ArrayList<String>();

        String result = null;

        try {
            FileReader in = new FileReader(oldAuroraPrefFile);
            BufferedReader lineNumberIn = new BufferedReader(in);
            String inputLine = ""; //$NON-NLS-1$
            int indexofEqual = -1;
            String propertyName = null;
            String propertyValue = null;

            // read input line into inputLine
            inputLine = lineNumberIn.readLine();

            // if inputLine is null, end of stream reached
            while (inputLine != null) {
            	// Lines starting with # are skipped. The # branch reads the next line itself,
            	// while other lines read it at the end of the else branch.
            	if (inputLine.startsWith("#")) { //$NON-NLS-1$
                    inputLine = lineNumberIn.readLine();
        	}    else {
                // Only the first = splits the line, so a value may itself contain = characters.
                // Lines without = are skipped.
                indexofEqual = inputLine.indexOf('=');
                if (-1 == indexofEqual) {
                }  // no '=' found, not a line we care.
                else {
                    propertyName = inputLine.substring(0, indexofEqual);
                    propertyName = propertyName.trim();
                    propertyValue = inputLine.substring(indexofEqual + 1).trim();
                    // The trimmed value has the backslash escapes before ':' and '\' that .prefs
                    // files carry removed by filterOutEscapeChar.
                    propertyValue = filterOutEscapeChar(propertyValue);
                    String mappedPropertyName = null;
                    if (mappingForISeriesEditPrefs.containsKey(propertyName)) {
                        mappedPropertyName = mappingForISeriesEditPrefs.getString(propertyName).trim();
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToEditPlugin.add(result);
                    } else if (mappingForSubSystemPrefs.containsKey(propertyName)) {
                        mappedPropertyName = mappingForSubSystemPrefs.getString(propertyName).trim();
                        // For the member save mode, the old value names are rewritten to the new
                        // plug-in's names, and any other value is kept as it is.
                        if (mappedPropertyName.equals("com.ibm.etools.iseries.subsystems.qsys.mbrSave")) { //$NON-NLS-1$
                            if (propertyValue.equals("com.ibm.etools.iseries.core.preferences.directSave")) { //$NON-NLS-1$
                                                                    
                                propertyValue = "com.ibm.etools.iseries.subsystems.qsys.directSave"; //$NON-NLS-1$
                } else if (propertyValue.equals("com.ibm.etools.iseries.core.preferences.2phaseSave")) { //$NON-NLS-1$
                                                                        
                                propertyValue = "com.ibm.etools.iseries.subsystems.qsys.2phaseSave"; //$NON-NLS-1$
                }
                        }
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToSubsystemPlugin.add(result);
                    } else if (mappingForIFSPrefs.containsKey(propertyName)) {
                        mappedPropertyName = mappingForIFSPrefs.getString(propertyName).trim();
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToIFSPlugin.add(result);
                    } else if (mappingForUIPrefs.containsKey(propertyName)) {
                        mappedPropertyName = mappingForUIPrefs.getString(propertyName).trim();
                        // The two table-view column lists get their column indexes renumbered by
                        // adjustTableColumn before being stored.
                        if (mappedPropertyName.equals("com.ibm.etools.iseries.rse.ui.preferences.tableview.mbradd") || //$NON-NLS-1$
                                mappedPropertyName.equals("com.ibm.etools.iseries.rse.ui.preferences.tableview.objadd")) { //$NON-NLS-1$
                                                              
                            propertyValue = adjustTableColumn(propertyValue);
                        }
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToUIPlugin.add(result);
                    } else if (mappingForConnectorPrefs.containsKey(propertyName)) {
                        mappedPropertyName = mappingForConnectorPrefs.getString(propertyName).trim();
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToConnectorPlugin.add(result);
                    } else if (isDynamicS1Preferences(propertyName)) { // find S1_ or _S1_
                                                         
                        // Keys matched by isDynamicS1Preferences keep their old name and go to the
                        // edit store.
                        mappedPropertyName = propertyName.trim();
                        result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                        mappedOldPreferencesToEditPlugin.add(result);
                    } else { // find out if this is the dynamic language preferences
                                                         
                        // As a last resort, the key is split after its last dot and the prefix,
                        // dot included, is looked up in the dynamic editor bundle. For example,
                        // key a.b.c gives prefix a.b. and suffix c; if a.b. maps to x.y., the
                        // stored key is x.y.c. Dotted keys whose prefix is not mapped keep their
                        // old name and still go to the edit store.
                        int i = propertyName.lastIndexOf("."); //$NON-NLS-1$
                        // A key with no dot, or whose only dot is its first character, gets no
                        // mapping; it is logged below and dropped.
                        if (i <= 0) {
                            mappedPropertyName = null;
                        } else {
                            String propertyPrefix = propertyName.substring(0, i + 1);
                            if (mappingForISeriesEditDynaicPrefs.containsKey(propertyPrefix)) {
                                mappedPropertyName = mappingForISeriesEditDynaicPrefs.getString(propertyPrefix).trim();
                                mappedPropertyName = mappedPropertyName + propertyName.substring(i + 1);
                                result = mappedPropertyName.trim() + "=" + propertyValue; //$NON-NLS-1$
                                mappedOldPreferencesToEditPlugin.add(result);
                            } else {
                                mappedPropertyName = propertyName.trim();
                                result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
                                mappedOldPreferencesToEditPlugin.add(result);
                            }
                        }
                    }
                    // The log also fires when a bundle maps a key to a blank name. In that case
                    // the entry has already been added to its list.
                    if (mappedPropertyName == null || mappedPropertyName.trim().length() == 0) {
                        IBMiMigrationPlugin.logError("preference <" + propertyName + "> was not found in the mapping"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                inputLine = lineNumberIn.readLine();
        	}
            }
            in.close(); // FileReader

        } catch (Exception e) {
            IBMiMigrationPlugin.logError("Error occurred when mapping property", e); //$NON-NLS-1$
        }

        // the daemon preferences come from the old systems core preference file

        String artemisPreferenceFileFullPath = metaPluginFolder.getAbsolutePath() + "\\org.eclipse.core.runtime\\.settings\\com.ibm.etools.systems.core.prefs"; //$NON-NLS-1$
        // This file sits beside the first one. Only two daemon keys are read from it; they are
        // renamed and added to the subsystem list.
        File oldArtemisPrefFile = new File(artemisPreferenceFileFullPath);

        if (oldArtemisPrefFile != null && oldArtemisPrefFile.exists()) {

            try {
                FileReader in = new FileReader(oldArtemisPrefFile);
                BufferedReader lineNumberIn = new BufferedReader(in);
                String inputLine = ""; //$NON-NLS-1$
                int indexofEqual = -1;
                String propertyName = null;
                String propertyValue = null;

                // read input line into inputLine
                inputLine = lineNumberIn.readLine();
                // Reading stops early only once both flags are set; otherwise the whole file is
                // read.
                boolean foundPort = false;
                boolean foundAutoStart = false;
                // if inputLine is null, end of stream reached
                while (inputLine != null) {
                 	if (inputLine.startsWith("#")) { //$NON-NLS-1$
                        inputLine = lineNumberIn.readLine();
                	} else {
                    indexofEqual = inputLine.indexOf('=');
                    if (-1 == indexofEqual) {
                    }  // no '=' found, no preferences we are looking for.
                    else {
                        propertyName = inputLine.substring(0, indexofEqual);
                        propertyName = propertyName.trim();
                        // Unlike the first file, this value is neither trimmed nor unescaped:
                        // everything after the first = is kept.
                        propertyValue = inputLine.substring(indexofEqual + 1);
                            if (propertyName.equals("com.ibm.etools.systems.preferences.daemon.autostart")) { //$NON-NLS-1$
                            propertyName = "com.ibm.etools.iseries.subsystems.qsys.daemon.autostart"; //$NON-NLS-1$
                                result = propertyName + "=" + propertyValue; //$NON-NLS-1$
                            mappedOldPreferencesToSubsystemPlugin.add(result);
                                foundAutoStart = true;
                            } else if (propertyName.equals("com.ibm.etools.systems.preferences.daemon.port")) { //$NON-NLS-1$
                            propertyName = "com.ibm.etools.iseries.subsystems.qsys.daemonPort"; //$NON-NLS-1$
                                result = propertyName + "=" + propertyValue; //$NON-NLS-1$
                            mappedOldPreferencesToSubsystemPlugin.add(result);
                            foundPort = true;
                        }
                    }
                        // The loop breaks once both keys have been found. If a key appears more
                        // than once before that, each occurrence is added, and the later one wins
                        // when the list is applied.
                        if (foundPort && foundAutoStart) {
                        break;
                        }
                    inputLine = lineNumberIn.readLine();
                	}
                }
                in.close(); // FileReader
            } catch (Exception e) {
                IBMiMigrationPlugin.getDefault().getLogger().logError("Error occurred when migrating preferences", e); //$NON-NLS-1$
            }
        }

        // apply the collected preferences to each plug-in's preference store
        IPreferenceStore editPreferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "com.ibm.etools.iseries.edit"); // mend: the IBM i editor plug-in (IBMiEditPlugin) is in no part; its preference store is this one //$NON-NLS-1$
        // An unchecked exception while applying a list goes up to the job's run method, which then
        // skips the state-folder copy and the host check.
        settingPreferenceStore(editPreferenceStore, mappedOldPreferencesToEditPlugin);

        // setting iSeriesSubSystemPreferenceStore
        IPreferenceStore subsystemPreferenceStore = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
        // The subsystem and connector stores come from their plug-ins' getPreferenceStore. The
        // edit, IFS and UI stores are built as instance-scope ScopedPreferenceStores for the given
        // plug-in IDs.
        settingPreferenceStore(subsystemPreferenceStore, mappedOldPreferencesToSubsystemPlugin);

        // setting iSeriesIFSPreferenceStore
        IPreferenceStore ifsPreferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, IFSServicePlugin.PLUGIN_ID); // mend: IFSServicePlugin is a core Plugin (no getPreferenceStore)
        settingPreferenceStore(ifsPreferenceStore, mappedOldPreferencesToIFSPlugin);

        // setting iSeriesRSEUIPluginPreferenceStore
        IPreferenceStore uiPreferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "com.ibm.etools.iseries.rse.ui"); // mend: IBMiRSEPlugin is left out of 052_rse; its preference store is this one //$NON-NLS-1$
        settingPreferenceStore(uiPreferenceStore, mappedOldPreferencesToUIPlugin);

        // setting iSeriesConnectorServicePreferenceStore
        IPreferenceStore connectorPreferenceStore = ToolboxConnectorServicePlugin.getDefault().getPreferenceStore();
        settingPreferenceStore(connectorPreferenceStore, mappedOldPreferencesToConnectorPlugin);

        // Reached even if the first file could not be read, since that failure was caught and
        // logged. The preferences are then not tried again on this instance.
        this.preferenceMigrated = true;
    }

    /**
     * Each character is parsed on its own, so only single-digit indexes are handled, and a
     * two-digit 12 is read as 1 and 2. For example, 01456 becomes 0145: 0 and 1 stay, 4 is
     * dropped, 5 becomes 4 and 6 becomes 5.
     */
    private String adjustTableColumn(String propertyValue) {
     
        // drops the old status column index (4) and shifts the higher
        // column indexes down by one; non-digit characters are dropped
        
        int STATUS_INDEX_OLD = 4;
        StringBuffer newColumnIndexes = new StringBuffer();
        for(int i = 0; i < propertyValue.length(); i++)
        {
            try {
                int index = (new Integer(propertyValue.substring(i, i+1))).intValue();
                if (index < STATUS_INDEX_OLD) 
                {
                    newColumnIndexes.append(index);                    
                    }
                else if (index > STATUS_INDEX_OLD) 
                {
                    newColumnIndexes.append(index - 1);
                }  
                }
            catch (NumberFormatException nfe) {
                // not a digit, skip it
            }
        }
        return newColumnIndexes.toString();
    }

    /**
     * Removes a backslash that comes before ':' or another backslash and keeps the character after
     * it. For example, C\:\\work becomes C:\work: the first backslash precedes ':' and the first
     * of the doubled pair precedes a backslash. A backslash before any other character, or at the
     * end of the value, is kept. A value that is a single backslash becomes empty. Null and empty
     * values are returned unchanged.
     */
    private String filterOutEscapeChar(String propertyValue) {
        if(propertyValue == null || propertyValue.length() == 0)
        {
            return propertyValue;
        }
        else
        {
            StringBuffer buffer = new StringBuffer();
            int propertyValueLength = propertyValue.length();
            for(int i = 0; i < propertyValueLength; i++)
            {
                char current = propertyValue.charAt(i);
                if (current == '\\') 
                {
                    if(propertyValueLength <= 1)
                    {
                        continue;
                    }
                    if(i + 1 < propertyValueLength)
                    {
                        char next = propertyValue.charAt(i+1);
                        if(next == ':')
                        {
                            continue;
                        }
                        else if(next == '\\')
                        {
                            continue;
                        }
                    }// something like E:\sandbox\v71\testFiles
                    
                }
                buffer = buffer.append(current);
            } // finish loop
            return buffer.toString();
        }
    }

    /**
     * True for a key that starts with S1_ or contains _S1_ anywhere. For example, S1_x and a_S1_b
     * match, while aS1_b does not.
     */
    private boolean isDynamicS1Preferences(String propertyName) {
        if (propertyName.startsWith(DYNAMIC_PARSER_PREFERENCE_IDENTIFIER2)) {
            return true;
        } else if (propertyName.contains(DYNAMIC_PARSER_PREFERENCE_IDENTIFIER1)) {
            return true;
        }

        return false;
    }

    /**
     * Stores each entry with a type inferred from its text. Exactly true or false becomes a
     * boolean, so TRUE stays text. A value that is empty or does not start with 0 is first stored
     * as a string, then overwritten as an int if Integer.parseInt accepts it, or else as a float
     * if Float.parseFloat does. Values starting with 0 stay strings. For example, 25 becomes int
     * 25, 2.5 becomes float 2.5, yes stays the string yes, and 0 and 0.5 stay the strings 0 and
     * 0.5.
     */
    private void settingPreferenceStore(IPreferenceStore preferenceStore, ArrayList<String> mappedOldPreferencesToPlugin) {
        String thisPref = null;
        int indexofEqual = -1;
        String name = null;
        String value = null;
        for (int i = 0; i < mappedOldPreferencesToPlugin.size(); i++) {
            thisPref = mappedOldPreferencesToPlugin.get(i);

            indexofEqual = thisPref.indexOf('=');

            // Entries are built as name=value, so the first equals sign ends the name, and any
            // equals signs in the value are kept.
            name = thisPref.substring(0, indexofEqual);
            
            value = thisPref.substring(indexofEqual + 1);

	    if (value.equals("true") || value.equals("false")) { //$NON-NLS-1$ //$NON-NLS-2$
                Boolean booleanVal = new Boolean(value);
                preferenceStore.setValue(name, booleanVal.booleanValue());
            } else if (value == null || value.length() < 1 || !value.substring(0, 1).equalsIgnoreCase("0")){ //$NON-NLS-1$
                preferenceStore.setValue(name, value);
                boolean isInt = true;
                int intValue = -1;
                try {
                    intValue = Integer.parseInt(value);
                }catch (NumberFormatException e) {
                    isInt = false;                    
                }
                if(isInt){
                    preferenceStore.setValue(name, intValue);
                }
                else {                    
                    boolean isFloat = true;
                    float floatValue = (float)0.0;
                    try {
                        floatValue = Float.parseFloat(value);
                    }catch (NumberFormatException e) {
                        isFloat = false;                        
                    }
                    if(isFloat){
                        preferenceStore.setValue(name, floatValue);
                    }
                    else {                    
                        preferenceStore.setValue(name, value);
                    }
                }
            } 
	    else {
                preferenceStore.setValue(name, value);
            }
        }

        // Only ScopedPreferenceStore instances are saved here, and only when needsSaving reports
        // unsaved changes. A save failure is logged, not thrown. Stores of other types are not
        // saved by this method.
        if (preferenceStore instanceof ScopedPreferenceStore) {
            try {
                if (preferenceStore.needsSaving()) {
                    ((ScopedPreferenceStore) preferenceStore).save();
                }
            } catch (java.io.IOException e) {
                IBMiMigrationPlugin.logError("IBMiRSEMigrator#settingPreferenceStore()", e); //$NON-NLS-1$
            }
        }

    }

    /**
     * Copies the old IBM i core plug-in's state folder into the state folders of the edit and QSYS
     * subsystem plug-ins, found beside RSE's state folder. The jobtickets entry goes to the
     * subsystem folder, and every other copied file or folder goes to the edit folder. The flag is
     * set on every normal return, so the copy runs at most once per instance.
     */
    protected synchronized void migrateMetaData() {
        if (this.metaDataMigrated) {
            return;
        }

        IPath rseStatePath = RSECorePlugin.getDefault().getStateLocation();
        File rseStateFolder = new File(rseStatePath.toOSString());
        File metaPluginFolder = rseStateFolder.getParentFile();

        if (metaPluginFolder == null || !metaPluginFolder.exists()) {
            this.metaDataMigrated = true;
            return;
        }

        // copy jobticket folder into com.ibm.etools.iseries.subsystems.qsys,
        // other metadata is copied to com.ibm.etools.iseries.edit
        String oldAuroraMetaFolderPath = metaPluginFolder.getAbsolutePath() + "\\com.ibm.etools.iseries.core"; //$NON-NLS-1$
        String editPluginMetaFolderPath = metaPluginFolder.getAbsolutePath() + "\\com.ibm.etools.iseries.edit"; //$NON-NLS-1$
        String subsystemPluginMetaFolderPath = metaPluginFolder.getAbsolutePath() + "\\com.ibm.etools.iseries.subsystems.qsys"; //$NON-NLS-1$

        File oldAuroraMetaFolder = new File(oldAuroraMetaFolderPath);
        File editPluginMetaFolder = new File(editPluginMetaFolderPath);
        File subsystemPluginMetaFolder = new File(subsystemPluginMetaFolderPath);
        // With no old folder there is nothing to copy, and the target folders are not created.
        if (!oldAuroraMetaFolder.exists()) {
            this.metaDataMigrated = true;
            return;
        } else { // copy everything recursively except intro.xml
            // create the target folders if they do not exist yet.
            if (!editPluginMetaFolder.exists()) {
                // mkdir creates only the last folder level. If a target cannot be made, copyFolder
                // and copyFile below find no destination and return without copying.
                editPluginMetaFolder.mkdir();
            }
            if (!subsystemPluginMetaFolder.exists()) {
                subsystemPluginMetaFolder.mkdir();
            }

            File[] allFilesOrFoldersInOldAuroraMetaFolder = oldAuroraMetaFolder.listFiles();
            for (int i = 0; i < allFilesOrFoldersInOldAuroraMetaFolder.length; i++) {
                File thisFile = allFilesOrFoldersInOldAuroraMetaFolder[i];
                String name = thisFile.getName();
                // jobtickets is matched by exact name and copied with copyFolder, which makes a
                // jobtickets folder inside the subsystem folder. If it were a plain file,
                // copyFolder would return without copying it.
                if (name.equals("jobtickets")) { // copy folder to com.ibm.etools.iseries.subsystems.qsys //$NON-NLS-1$
                    copyFolder(thisFile.getAbsolutePath(), subsystemPluginMetaFolderPath);
                } else {
                    if (name.equals("intro.xml")) { //do nothing //$NON-NLS-1$
                    } else { // copy to com.ibm.etools.iseries.edit
                        // Folders are copied recursively and files one at a time into the edit
                        // folder, keeping their names. Existing files of the same name are
                        // overwritten.
                        if (thisFile.isDirectory()) {
                            copyFolder(thisFile.getAbsolutePath(), editPluginMetaFolderPath);
                        } else {
                            copyFile(thisFile.getAbsolutePath(), editPluginMetaFolderPath);
                        }
                    }
                }
            }
        }
        this.metaDataMigrated = true;
    }

    /**
     * Recursively copies a folder into the destination folder.
     */
    public static void copyFolder(String sourcePath, String destinationPath) {
        // Both paths must name existing directories, otherwise nothing happens. The copy lands in
        // destination/<source name>; for example, copying a folder named jobtickets into a folder
        // named qsys gives qsys/jobtickets with the same files and sub-folders.
        File sourceFolder = new File(sourcePath);
        if (!(sourceFolder.exists() && sourceFolder.isDirectory())) {
            return;
        }
        File destFolder = new File(destinationPath);
        if (!(destFolder.exists() && destFolder.isDirectory())) {
            return;
        }
        File copyTo = new File(destFolder, sourceFolder.getName());
        // mkdir leaves an existing folder as it is, so copying onto an earlier copy merges into
        // it: files are overwritten one by one, and files only in the old copy stay.
        copyTo.mkdir();
        File[] allFiles = sourceFolder.listFiles();
        for (int i = 0; i < allFiles.length; i++) {
            // copy the file to the copied folder
            File thisFile = allFiles[i];
            if (thisFile.exists() && thisFile.isFile()) {
                copyFile(thisFile.getAbsolutePath(), copyTo.getAbsolutePath());
            } else if (thisFile.exists() && thisFile.isDirectory()) {
                copyFolder(thisFile.getAbsolutePath(), copyTo.getAbsolutePath());
            }
        }
    }

    /**
     *  Copy a source file into the destination folder.
     *  This method uses available() and read() to copy files.
     */
    public static void copyFile(String sourcePath, String destinationPath) {
        // Writes the file under its own name into the destination folder, truncating any existing
        // file of that name. A missing source, or a destination that is not an existing directory,
        // returns without copying. IO failures are logged.
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists())
            return;
        File destFolder = new File(destinationPath);
        if (!(destFolder.exists() && destFolder.isDirectory())) {
            return;
        }
        FileOutputStream destStream = null;
        FileInputStream sourceStream = null;
        try {
            String fileName = sourceFile.getName();
            File destFile = new File(destinationPath, fileName);
            destStream = new FileOutputStream(destFile);
            sourceStream = new FileInputStream(sourceFile);

            // Bytes are moved in chunks of at most 1024, sized by available(); for example, a
            // 2500-byte file is read as 1024, 1024 and 452 bytes. The loop ends when available()
            // reports 0.
            byte[] readBuffer = new byte[1024];
            int numBytesRead = 0;
            long maxReadSize = 1024;
            long totalRead = 0;
            long deltaLeft;
            while (sourceStream.available() > 0) {
                maxReadSize = 1024; // reset
                deltaLeft = sourceStream.available();
                if (deltaLeft > 1024) {
                    numBytesRead = sourceStream.read(readBuffer, 0, (int) maxReadSize);
                } else {
                    numBytesRead = sourceStream.read(readBuffer, 0, (int) deltaLeft);
                }
                destStream.write(readBuffer, 0, numBytesRead);
                totalRead += numBytesRead;
            }
            sourceStream.close();
            destStream.close();
        } catch (Exception e) {
            IBMiMigrationPlugin.logError("IBMiRSEMigrator#copyFile", e); //$NON-NLS-1$
        }
    }

    /**
     * Finds the profile's folder by exact, case-sensitive name among the top-level members of the
     * connections project. It returns null when the project is missing, has no such folder, or
     * cannot be listed.
     */
    protected IFolder getProfileFolder(String profileName) {
        IProject connectionsProject = getConnectionProject();
        if (connectionsProject != null && connectionsProject.exists()) {
            try {
                IResource[] members = connectionsProject.members();
                for (int i = 0; i < members.length; i++) {
                    IResource res = members[i];
                    if (res instanceof IFolder && res.getName().equals(profileName)) {
                        return (IFolder) res;
                    }
                }
            } catch (CoreException e) {
            }
        }
        return null;
    }

    /**
     * getProject returns a handle whether or not the project exists, so callers check exists()
     * before using it.
     */
    protected static IProject getConnectionProject() {
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        return root.getProject("RemoteSystemsConnections"); //$NON-NLS-1$
    }

    /**
     * If the first IBM i connection has no subsystems, create them from the
     * active subsystem configurations that apply to the IBM i system type.
     */
    protected void validateHost() {
        IHost host = null;
        // The system type object is needed to ask each configuration proxy whether it applies, and
        // the connections are fetched by the same type ID.
        IRSESystemType systemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
        IHost[] connections = SystemStartHere.getConnectionsBySystemType("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
        // The loop ends as soon as host is non-null, so only the first IBM i connection is
        // checked. Later connections are left as they are even if they have no subsystems.
        for (int i = 0; i < connections.length && host == null; i++) {
            host = (connections[i]);
            ISubSystem[] subSystems = host.getSubSystems();
            // A null or empty subsystem array means the connection has none, and only then are
            // subsystems created.
            if (subSystems == null || subSystems.length <= 0) {
                ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
                ISubSystemConfigurationProxy[] proxies = registry.getSubSystemConfigurationProxies();
                if (proxies != null) {
                    for (int j = 0; j < proxies.length; j++) {
                        ISubSystemConfigurationProxy proxy = proxies[j];
                        // A subsystem is created for each proxy that applies to the IBM i system
                        // type and whose configuration is active. createSubSystems is called once
                        // per such configuration.
                        if (proxy.appliesToSystemType(systemType)) {
                            if (proxy.isSubSystemConfigurationActive()) {
                                ISubSystemConfiguration config = proxy.getSubSystemConfiguration();
                                registry.createSubSystems(host, new ISubSystemConfiguration[] { config });
}
                        }
                    }
                }
            }

        }
    }
}
