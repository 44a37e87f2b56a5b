/*
 * Creates a new plug-in project for user-defined nodes, or converts an existing workspace project
 * into one, and then adds the natures and supporting files it needs. performFinish first runs a
 * PDE project-creation operation built from page one's fields, or converts the project given
 * through setProject unless that project already has a plug-in id. A second workspace operation
 * then updates the natures, adds src and bin folders when converting, and writes the plug-in
 * manifest, help contexts file and palette model. getPluginProject and the anonymous project
 * provider both look up page one's project name each time they are called, so addPages must run
 * before performFinish.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.node.resource.UDNHelpContextsUtil;
import com.ibm.etools.mft.node.resource.UDNPDEUtil;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.ui.wizards.IProjectProvider;
import org.eclipse.pde.internal.ui.wizards.plugin.PluginFieldData;
import org.eclipse.pde.internal.ui.wizards.plugin.NewProjectCreationOperation;
import org.eclipse.pde.ui.IFieldData;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Wizard to allow users to create UDN plug-in projects.
 */
public class NewPluginNodeProjectWizard extends NewMFTWizard {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Sample Vendor 2002, 2015" + //$NON-NLS-1$
                                           " - All Rights Reserved." + //$NON-NLS-1$
                                           " US Government Users Restricted Rights - Use,duplication or" + //$NON-NLS-1$
                                           " disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Holds the plug-in instance that supplies the wizard's banner image.
     */
    private NodeToolingPlugin plugin;
    private NewPluginNodeProjectPageOne pageOne;
    /**
     * When non-null at finish, this project is converted instead of a new one being created; after
     * a successful finish it holds the project looked up by name.
     */
    private IProject project = null;
    /**
     * Built in addPages and passed to the PDE creation operation, which uses it to learn the
     * target location, name and project handle.
     */
    private IProjectProvider projectProvider = null;
    /**
     * Set only on the conversion path and read inside the finish operation to decide whether src
     * and bin are added.
     */
    private boolean convertingProject = false;

    /**
     * Constructor for NewPluginNodeProjectWizard.
     */
    public NewPluginNodeProjectWizard() {
        super();
        // Must be assigned before the next line, which loads the banner image through it.
        plugin = NodeToolingPlugin.getInstance();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor("full/wizban/newmsgnodeprj_wiz.gif")); // $NON-NLS-1$
    }

    /**
     * Adds the node, broker and Java natures to the project and removes the message flow nature.
     */
    public static void addProjectNatures(IProgressMonitor monitor, org.eclipse.core.resources.IProject proj) {
        IProjectDescription description = null;
        try {
            description = proj.getDescription();
        } catch (CoreException e) {

            // The short message gets only the exception class name, while the detail message also
            // gets its text.
            Object[] messageArgs = {e.getClass().getName()};
            Object[] messageDetailArgs = {e.getClass().getName(), e.getMessage()};
            UtilityPlugin.getInstance().postError(800, NodeToolingStrings.NewPluginNodeProjectWizard_error_creating, messageArgs, messageDetailArgs, e);
            // Without a description no nature can be changed, so the project is left as it was.
            return;
        }

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the add
        // and remove calls below would throw UnsupportedOperationException.
        List l = new ArrayList(Arrays.asList(description.getNatureIds()));

        // Example: natures [java, flow] become [node, java, flow], then [node, java, flow, broker]
        // on the next line, then [node, java, broker]; the Java step then changes nothing.
        if (!l.contains("com.ibm.etools.mft.node.messageNodeNature")) l.add(0, "com.ibm.etools.mft.node.messageNodeNature"); //$NON-NLS-1$ //$NON-NLS-2$
        if (!l.contains("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) l.add("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"); //$NON-NLS-1$ //$NON-NLS-2$
        if (l.contains("com.ibm.etools.mft.flow.messageflownature")) l.remove("com.ibm.etools.mft.flow.messageflownature"); //$NON-NLS-1$ //$NON-NLS-2$
        if (!l.contains("org.eclipse.jdt.core.javanature")) l.add("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$ //$NON-NLS-2$
        

        // The edited list only reaches the project once the description is written back with
        // setDescription.
        description.setNatureIds((String[]) l.toArray(new String[l.size()]));
        try {
            // A failure here is posted as an error and the method still returns normally, so
            // callers cannot tell whether the natures were applied.
            proj.setDescription(description, monitor);
        } catch (CoreException e) {
            Object[] messageArgs = {e.getClass().getName()};
            Object[] messageDetailArgs = {e.getClass().getName(), e.getMessage()};
            UtilityPlugin.getInstance().postError(800, NodeToolingStrings.NewPluginNodeProjectWizard_error_creating, messageArgs, messageDetailArgs, e);
        }

    }

    /*
     * @see IWizard#addPages
     */
    public void addPages() {
        pageOne = new NewPluginNodeProjectPageOne(null);
        addPage(pageOne);
        setForcePreviousAndNextButtons(true);
        // The location is always the platform workspace location, and the name and project handle
        // are read from page one at call time, so they follow later edits on the page.
        projectProvider = new IProjectProvider() {

            public IPath getLocationPath() {

                return Platform.getLocation();
            }

            public org.eclipse.core.resources.IProject getProject() {

                return getPluginProject();
            }

            public String getProjectName() {

                return pageOne.getPluginProjectName();
            }
        };
    }

    /*
     * @see IWorkbenchWizard#init
     */
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        super.init(workbench, currentSelection);
        setWindowTitle(NodeToolingStrings.NewPluginNodeProjectWizard_title);
        // Gives getContainer().run a progress monitor to report to during the finish operations.
        setNeedsProgressMonitor(true);
    }

    /*
     * @see Wizard#performFinish
     */
    public boolean performFinish() {
        pageOne.setPageComplete(false);
        updatePerspective();
        boolean complete = false;

        try {
            // A null project means no existing project was supplied, so a new plug-in project is
            // created.
            if (project == null) {
                createPluginProject();
            } else {
                // Need to convert project to be a PDE plugin project
                convertingProject = true;
                convertPluginProject(project, pageOne.getPluginId(), pageOne.getPluginName(), pageOne.getPluginVersion(), pageOne.getProvider());
            }
            // Reached only when creation or conversion threw nothing; otherwise the second phase
            // is skipped and the wizard returns false.
            complete = true;
        } catch (Exception e) {
        	UDNUtils.handleError(e);
        }

        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
                                                            InterruptedException {
                try {
                    // Four units of work: natures, manifest, help contexts and palette.
                    monitor.beginTask("", 4); //$NON-NLS-1$

                    // Update natures
                  IProject pluginProject = getPluginProject();
                    monitor.subTask(NodeToolingStrings.Updating_Project_Natures);
                    addProjectNatures(null, pluginProject);
                    if (convertingProject) {
                        // addSrcBin works on the project field, which on this path is the project
                        // being converted.
                        addSrcBin();
                    }

                    monitor.worked(1);

                    // Create other necessary files
                    monitor.subTask(NodeToolingStrings.Creating_Additional_Files);
                    // The manifest is built after the natures are set, so the project already
                    // carries them when its manifest is written.
                    UDNPDEUtil.buildPluginManifest(pluginProject, new NullProgressMonitor());
                    monitor.worked(1);
                    UDNHelpContextsUtil.createInitialHelpContextsFile(pluginProject);
                    monitor.worked(1);
                    PaletteModel pal = new PaletteModel(pluginProject);
                    pal.setCategoryId(pageOne.getCategoryId());
                    pal.setCategoryName(pageOne.getCategoryName());
                    pal.save();
                    monitor.worked(1);
                } catch (Exception e) {
                	// Exceptions are handled here and not rethrown, so the container's run call
                	// completes and finish still returns true.
                	UDNUtils.handleError(e);
                }
            }
        };

        if (complete) {
            try {
                // Runs in the UI thread (fork false) and lets the user cancel.
                getContainer().run(false, true, op);
                IProject newProject = getPluginProject();
                // From here on the field holds the project resolved by name, even on the creation
                // path where it started as null.
                setProject(newProject);
                
                if (newProject != null) {
                    selectAndReveal(newProject);
                }
                return true;
            } catch (Exception e) {
            	UDNUtils.handleError(e);
            }
        }
        return false;
    }

    private void convertPluginProject(org.eclipse.core.resources.IProject project, String id, String name, String version, String provider) throws InvocationTargetException,
                                                                                                                                   InterruptedException {
        // A project that already has a plug-in id is not converted, but performFinish still adds
        // natures and files to it.
        String existingId = UDNUtils.getPluginId(project);
        if (existingId != null) {
            // Standard plugin project is present so no need to proceed with the conversion
            return;
        } else {
            // The container runs the conversion with the same fork and cancel settings as the
            // creation path.
            ConvertProjectToPluginOperation op = new ConvertProjectToPluginOperation(project, id, name, version, provider);
            getContainer().run(false, true, op);
        }
    }

    private org.eclipse.core.resources.IProject getPluginProject() {

        // Returns a handle for page one's name, whether or not a project of that name exists yet.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(pageOne.getPluginProjectName());
    }

    private void createPluginProject() throws Exception {
        new NewProjectCreationOperation(getPluginFieldData(), getProjectProvider(), null);
        // Creates the project from page one's field data and the provider built in addPages.
        getContainer().run(false,
                           true,
                           new NewProjectCreationOperation(getPluginFieldData(), getProjectProvider(), null));

    }

    private IProjectProvider getProjectProvider() {

        return projectProvider;
    }

    private IFieldData getPluginFieldData() {
        PluginFieldData data = new PluginFieldData();
        data.setId(pageOne.getPluginId());
        data.setVersion(pageOne.getPluginVersion());
        data.setName(pageOne.getPluginName());
        data.setProvider(pageOne.getProvider());
        // API tooling, a generated activator class, legacy layout and an RCP application are
        // always turned off, and a bundle structure is always requested.
        data.setEnableAPITooling(false);
        data.setDoGenerateClass(false);
        data.setHasBundleStructure(true);
        data.setLegacy(false);
        data.setRCPApplicationPlugin(false);
        
        // A Java project gets src and bin folders, a UI plug-in flag and an execution environment;
        // any other choice produces a simple project with no Java structure.
        if (pageOne.isJavaProject()) {
            data.setSourceFolderName("src"); //$NON-NLS-1$
            data.setOutputFolderName("bin"); //$NON-NLS-1$
            data.setSimple(false);
            data.setUIPlugin(true);
            data.setExecutionEnvironment("JavaSE-1.6"); //$NON-NLS-1$
        } else {
            data.setSimple(true);
        }

        return data;
    }

    /**
     * Exposes the inherited selection as a public method.
     */
    public IStructuredSelection getSelection() {
        return super.getSelection();
    }

    public void setProject(IProject p) {
        this.project = p;
    }

    public IProject getProject() {
        return this.project;
    }

    private void addSrcBin() {
        try {
            // Gets a Java model handle for the project being converted, used below to set its
            // output location and classpath.
            IJavaProject javaProject = JavaCore.create(project);
            // Add src /bin to plugins
            IFolder folder = project.getFolder("bin"); //$NON-NLS-1$
            if (!folder.exists()){
                folder.create(true, true, null);
            }
            // After creation, the folder is removed again if the Java model returns no element for
            // it.
            if (folder.exists() && JavaCore.create(folder)==null) {//'bin' exists but it's not a Java element, so we should delete it.
                folder.delete(true, null);
            }
            // The output location is set to the project's bin path whether or not the folder
            // survived the check above.
            javaProject.setOutputLocation(project.getFullPath().append("bin"), null);//$NON-NLS-1$
            folder = project.getFolder("src"); //$NON-NLS-1$
            if (!folder.exists()){
                folder.create(true, true, null);
            }
            // The same check as for bin: src is removed if the Java model returns no element for
            // it.
            if (folder.exists() && JavaCore.create(folder)==null) {//'src' exists but it's not a Java element, so we should delete it.
                folder.delete(true, null);
            }
            // Every existing source entry is dropped and all other kinds are kept, so the project
            // ends with src as its only source folder; for example [source /P/java, JRE container,
            // library] becomes [JRE container, library, source /P/src].
            IClasspathEntry[] lastCacheClasspath = javaProject.getRawClasspath();
            ArrayList entries = new ArrayList();
            if (lastCacheClasspath != null && lastCacheClasspath.length > 0) {
                for (int i = 0; i < lastCacheClasspath.length; i++) {
                    if (lastCacheClasspath[i].getEntryKind() != IClasspathEntry.CPE_SOURCE) {
                        entries.add(lastCacheClasspath[i]);
                    }
                }
            }            
            // The src entry has no inclusion or exclusion patterns, and its null output location
            // means it uses the project's bin output.
            IClasspathEntry entry = JavaCore.newSourceEntry(project.getFullPath().append("src"),//$NON-NLS-1$
                                                            new IPath[0],
                                                            new IPath[0],
                                                            null,
                                                            new IClasspathAttribute[0]);
            if(entry != null){
                entries.add(entry);
            }
            // Writes the rebuilt classpath back, replacing the previous raw classpath.
            javaProject.setRawClasspath((IClasspathEntry[])entries.toArray(new IClasspathEntry[0]), null);
        
        } catch (Exception e) {
        	// Any failure, including during folder creation or classpath update, is passed to the
        	// shared error handler and not rethrown, so the finish operation continues.
        	UDNUtils.handleError(e);
        }
    }

}
