/*
 * Drives the final generation step of a model-driven wizard and cleans up after it closes. On
 * finish, unless the shared static flag is already set, it picks the first registered generator
 * center whose pattern ids contain the cluster's pattern name and whose technology id equals the
 * cluster's technology name. It then runs a GenerationOperation in a fixed order: project,
 * libraries, page handlers, and JSP templates when a page location is stored. When workspace
 * auto-building is on, an MdlListenerImage is created before generation and updated after the
 * libraries step. Finish and cancel both then run the same operation that empties the temporary
 * project, and dispose clears the static singletons the wizard used.
 */
package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.egl.core.EGLCorePlugin;
import com.ibm.etools.egl.core.internal.build.BuildContext;
import com.ibm.etools.egl.core.internal.build.ImageDelta;
import com.ibm.etools.egl.core.internal.image.IImage;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenRegistry;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.ui.gen.GeneratePage;
import com.ibm.etools.mdl.egl.ui.gen.GenerationOperation;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.pattern.PatternRegistry;
import com.ibm.etools.mdl.util.EclipseUtility;
import com.ibm.etools.mdl.util.WidgetTool;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;

public abstract class MdlWizard extends Wizard
    implements INewWizard, IExecutableExtension {

    public static final String copyright =
            "(c) Copyright Sample Software 2003.";
    /**
     * Keys read by getWizardPageStringProperty, which maps each of 0 to 11 to a resource string;
     * any other value yields an empty string.
     */
    public static final int MONO_DATASET_ENTRY_PAGE_TITLE = 0;
    public static final int MONO_DATASET_ENTRY_PAGE_DESCRIPTION = 1;
    public static final int MULTI_DATASET_ENTRY_PAGE_TITLE = 2;
    public static final int MULTI_DATASET_ENTRY_PAGE_DESCRIPTION = 3;
    public static final int COMPOSE_FIELD_PAGE_TITLE = 4;
    public static final int COMPOSE_FIELD_PAGE_DESCRIPTION = 5;
    public static final int PREVIEW_PAGE_TITLE = 6;
    public static final int PREVIEW_PAGE_DESCRIPTION = 7;
    public static final int MONO_DATASET_GENERATE_PAGE_TITLE = 8;
    public static final int MONO_DATASET_GENERATE_PAGE_DESCRIPTION = 9;
    public static final int MULTI_DATASET_GENERATE_PAGE_TITLE = 10;
    public static final int MULTI_DATASET_GENERATE_PAGE_DESCRIPTION =
            11;

    protected IStructuredSelection selection;
    protected IWorkbench workbench;
    protected IFile ntltModelFile;

    protected GeneratePage genPage;

    /**
     * Fixed at construction and exposed only through isInCreationMode.
     */
    private final boolean creationMode;

    /**
     * Holds the element passed to setInitializationData when the wizard is created as an
     * extension.
     */
    private IConfigurationElement configElement;

    /**
     * Static, so the value is shared by every wizard instance; while it is true, performFinish
     * skips all generation and only runs the temp-project cleanup.
     */
    protected static boolean hasPerformFinished = false;

    /**
     * Rebuilt on each finish that generates; its context is handed to the listener image after the
     * libraries step.
     */
    private GenerationOperation genOp = null;
    private IPath templateLocation = null;

    /**
     * Constructor for MdlWizard.
     */
    public MdlWizard(boolean creationMode) {
        super();
        // Needed because performFinish and performCancel run deleteFilesOperation through
        // getContainer().run, which reports progress in the wizard dialog.
        setNeedsProgressMonitor(true);
        this.creationMode = creationMode;
    }

    public boolean isInCreationMode() {
        return creationMode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#dispose()
     */
    public void dispose() {
        // The superclass disposes first; then the preview window is closed, MdlContext is
        // destroyed and the generator center is reset to null, so the next wizard does not reuse
        // this one's static state.
        super.dispose();
        WebBrowser.destroy();
        MdlContext.destroy();
        MdlGenerator.setGeneratorCenter(null);
        MdlUIPlugin.dispose();
    }

    public IStructuredSelection getSelection() {

        return selection;
    }

    public IWorkbench getWorkbench() {

        return workbench;
    }

    /**
     * Called by the workbench before pages are shown; the values are kept for subclasses through
     * getSelection and getWorkbench.
     */
    public void init(IWorkbench workbench,
            IStructuredSelection selection) {
        this.workbench = workbench;
        this.selection = selection;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */

    public boolean performFinish() {
        if (!hasPerformFinished) {
            ModelTool mT =
                    MdlContext.getTechManager().getModelTool();
            InterfaceCluster cluster = mT.getCluster();
            // Empty extract views and triggers are removed from the model before anything is read
            // from its cluster, so generation does not see them.
            mT.purgeEmptyExtractViewAndTriggers();
            String projectName = cluster.getProjectName();
            MdlGeneratorCenter generatorCenter = null;
            // A linear search that stops at the first match. Example: for pattern "P" and
            // technology "T", a center listing [P] with technology "U" is skipped, and the next
            // center listing [P] with technology "T" is chosen. If none matches, generatorCenter
            // stays null and is passed on as it is.
            Vector generatorCenters = MdlGenRegistry.getAllGeneratorCenter();
            for (Iterator i = generatorCenters.iterator(); i.hasNext();) {
                MdlGeneratorCenter center =
                        (MdlGeneratorCenter) i.next();
                Vector v = center.getPatternIds();
                if (v.contains(cluster.getPatternName())) {
                    String s = center.getTechnologyId();
                    if (s.equals(cluster.getTechnologyName())) {
                        generatorCenter = center;
                        break;
                    }
                }
            }
            genOp =
                    new GenerationOperation(
                            projectName,
                            cluster,
                            generatorCenter);
            // Gives the operation the wizard's dialog container.
            genOp.setContainer(getContainer());
            IWorkspace ws = ResourcesPlugin.getWorkspace();
            IWorkspaceDescription wsDesc = ws.getDescription();
            MdlListenerImage listenerImage = null;
            // The listener image exists only when auto-building is on, and it is created before
            // any generation step runs; the block after the libraries step uses this same
            // instance.
            if (wsDesc.isAutoBuilding()) {
                listenerImage =
                        new MdlListenerImage(
                                getShell(),
                                generatorCenter);
                listenerImage.create();
            }
            debug("Generate the project");
            // Every step runs with a NullProgressMonitor, so none of them reports progress, and
            // the steps run in sequence: project, then libraries, page handlers and templates.
            genOp.runGenerationProject(
                    getShell(),
                    new NullProgressMonitor());
            if (wsDesc.isAutoBuilding()) {
            }
            debug("Generate the libraries");
            genOp.runGenerationLibrairies(
                    getShell(),
                    new NullProgressMonitor());
            // After the libraries step, the listener is flagged and given the operation's context.
            // An empty ImageDelta for the static image is then committed under a new BuildContext;
            // any exception from the commit is ignored and generation goes on.
            if (wsDesc.isAutoBuilding()) {
                listenerImage.setGenerateLibraries(true);
                listenerImage.setContext(genOp.getContext());
                IImage infoImage =
                        (IImage) EGLCorePlugin
                                .getImageServicesManager()
                                .getStaticImage();
                IProgressMonitor pm =
                        new NullProgressMonitor();
                BuildContext c = new BuildContext(infoImage, pm);
                ImageDelta id = new ImageDelta(infoImage, c, null);
                try {
                    infoImage.commitImageDelta(id);
                } catch (Exception e) {

                }
                debug("setGenerateLibraries true");

            }
            // Entry 0 of the cluster's colors map holds the template page location. Example: when
            // colors is null or has no key 0, needBasePage is true, the page handlers are
            // generated with a base page and the template step is skipped.
            IPath pageLocation = null;
            if (cluster.getColors() != null)
                pageLocation =
                        (IPath) cluster.getColors().get(
                                Integer.valueOf("0"));
            boolean needBasePage = (pageLocation == null);
            debug("Generate the page handlers");
            genOp.runGenerationPagesHandler(
                    getShell(),
                    new NullProgressMonitor(),
                    needBasePage);
            if (pageLocation != null) {
                debug("Generate the templates");
                genOp.runGenerationJSPTemplates(
                        getShell(),
                        new NullProgressMonitor(),
                        pageLocation);
            }
        }
        // Runs whether or not generation took place: after a 500 ms pause, the cleanup runs forked
        // and without cancel, any failure is ignored and finish always reports success.
        try {
            Thread.sleep(500);
            getContainer().run(
                    true,
                    false,
                    deleteFilesOperation);
        } catch (Exception e) {

        }
        return true;
    }
    /**
     * Shared by finish and cancel. It deletes every file in the temporary project returned by
     * getPointTempProject(false) as one unit of work; a failure is printed and rethrown as an
     * error CoreException that carries the original message and cause.
     */
    WorkspaceModifyOperation deleteFilesOperation =
            new WorkspaceModifyOperation() {
        protected void execute(IProgressMonitor monitor)
                throws CoreException {
            monitor.beginTask(
                    MdlUIPlugin
                            .getResourceString("_DELETE_TEMP_PROJECT"),
                    1);
            try {
                EclipseUtility.deleteAllFilesInProject(EclipseUtility
                        .getPointTempProject(false));
            } catch (Exception e) {
                e.printStackTrace();
                throw new CoreException(new Status(
                        Status.ERROR,
                        WorkbenchPlugin.PI_WORKBENCH,
                        0,
                        e.getMessage(),
                        e));
            }
            monitor.done();
        }
    };

    /**
     * Refreshes the model tool, waits 1000 ms, then runs the same temp-project cleanup as finish;
     * any failure is ignored and the superclass result is returned.
     */
    public boolean performCancel() {
        MdlContext.getTechManager().getModelTool().refresh();
        try {
            Thread.sleep(1000);
            getContainer().run(
                    true,
                    false,
                    deleteFilesOperation);
        } catch (Exception e) {

        }
        return super.performCancel();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
    	// Adds only a fallback page whose single label reports that no data page exists for the
    	// source technology.
    	addPage(new EmptyWizardPage(this, // error page
                "EmptyPageName",// $NON-NLS-1$
                "WAM Wizard Page",// $NON-NLS-1$
                MdlUIPlugin
                .createImageDescriptor("mdlWizard.gif"),// $NON-NLS-1$
                "Error page")); // $NON-NLS-1$
       
       
    }

    /**
     * Every key except the preview title is formatted with the pattern's name and the current
     * filter. Example: PREVIEW_PAGE_DESCRIPTION (7) yields "_PREVIEW_PAGE_DESC" formatted with
     * those two arguments, while 12 or -1 yields "".
     */
    public static String getWizardPageStringProperty(
            int property,
            Pattern pattern) {
        Object[] args =
        { pattern.getName(), PatternRegistry.getCurrentFilter() };
        if (property == MONO_DATASET_ENTRY_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString("_MONO_DATASET_ENTRY_PAGE_TITLE", //$NON-NLS-1$
                            args);
        else if (property == MONO_DATASET_ENTRY_PAGE_DESCRIPTION)
            return MdlUIPlugin
                    .getResourceString("_MONO_DATASET_ENTRY_PAGE_DESC", //$NON-NLS-1$
                            args);
        else if (property == MULTI_DATASET_ENTRY_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString("_MULTI_DATASET_ENTRY_PAGE_TITLE", //$NON-NLS-1$
                            args);
        else if (property == MULTI_DATASET_ENTRY_PAGE_DESCRIPTION)
            return MdlUIPlugin
                    .getResourceString("_MULTI_DATASET_ENTRY_PAGE_DESC", //$NON-NLS-1$
                            args);
        else if (property == COMPOSE_FIELD_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString("_COMPOSE_FIELD_PAGE_TITLE", args); //$NON-NLS-1$
        else if (property == COMPOSE_FIELD_PAGE_DESCRIPTION)
            return MdlUIPlugin.getResourceString(
                    "_COMPOSE_FIELD_PAGE_DESC",
                    args); //$NON-NLS-1$
        else if (property == PREVIEW_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString("_PREVIEW_PAGE_TITLE"); //$NON-NLS-1$
        else if (property == PREVIEW_PAGE_DESCRIPTION)
            return MdlUIPlugin
                    .getResourceString("_PREVIEW_PAGE_DESC", args); //$NON-NLS-1$
        else if (property == MONO_DATASET_GENERATE_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString(
                            "_MONO_DATASET_GENERATE_PAGE_TITLE", //$NON-NLS-1$
                            args);
        else if (property == MONO_DATASET_GENERATE_PAGE_DESCRIPTION)
            return MdlUIPlugin
                    .getResourceString(
                            "_MONO_DATASET_GENERATE_PAGE_DESC", //$NON-NLS-1$
                            args);
        else if (property == MULTI_DATASET_GENERATE_PAGE_TITLE)
            return MdlUIPlugin
                    .getResourceString(
                            "_MULTI_DATASET_GENERATE_PAGE_TITLE", //$NON-NLS-1$
                            args);
        else if (property == MULTI_DATASET_GENERATE_PAGE_DESCRIPTION)
            return MdlUIPlugin
                    .getResourceString(
                            "_MULTI_DATASET_GENERATE_PAGE_DESC", //$NON-NLS-1$
                            args);
        else
            return "";
    }

    /**
     * Each concrete wizard supplies how its finished state is recorded.
     */
    public abstract void setIsFinished(boolean b);

    private void debug(String s) {

    }

    static class EmptyWizardPage extends MdlPage {
        private final MdlWizard wizard;

        /**
         * @param pageName
         * @param pageTitle
         * @param titleImage
         */
        public EmptyWizardPage(
                MdlWizard mdlWizard,
                String pageName,
                String pageTitle,
                ImageDescriptor titleImage,
                String desc) {
            // The owning wizard is kept so the page stays tied to it.
            super(pageName, pageTitle, titleImage, desc);
            this.wizard = mdlWizard;
        }

        /**
             * Creates the main content of the page.
             *
             * @param parent the parent composite
             */
        public void createControl(Composite parent) {
            // The superclass builds its controls first; the page's own composite, which fills the
            // available space, is then placed in the main composite it provides.
            super.createControl(parent);

            Composite mComp =
                    new Composite(getMainComposite(), SWT.NONE);
            mComp.setLayout(new GridLayout());
            mComp.setLayoutData(new GridData(GridData.FILL_BOTH));
            WidgetTool.createLabel(
                    mComp,
                    "Cannot find a data page for this source technology",
                    1);
        } // end of createControl

    } // end of class EmptyWizardPage

    public IConfigurationElement getConfigElement() {
        return configElement;
    }

    private void setConfigElement(
            IConfigurationElement configElement) {
        this.configElement = configElement;
    }

    /**
     * Only the configuration element is kept; the property name and the data are ignored.
     */
    public void setInitializationData(
            IConfigurationElement cfig,
            String propertyName,
            Object data) {
        setConfigElement(cfig);

    }

}
