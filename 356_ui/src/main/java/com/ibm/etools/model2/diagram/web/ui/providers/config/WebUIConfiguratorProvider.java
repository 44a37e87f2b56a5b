/*
 * Attaches open and selection-dialog adapters to diagram elements, chosen by each element's type
 * string. Web page nodes open their own file and let the user pick a page under the web project's
 * document root. Web application nodes open the first .gph diagram found in the project named by
 * their "web.project.key" property, and let the user pick or create a web project. Web page link
 * items open the file of their owning node at a marker built from the link's position. All three
 * configure callbacks route into addAdapters, so new, loaded and existing elements get identical
 * adapters.
 */
package com.ibm.etools.model2.diagram.web.ui.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.j2ee.common.dialogs.WebProjectSelectionDialog;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.dialogs.SelectWebPageTreeDialog;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * This provider is for ConfigurableNodes, and sets the openAdapter and resourceSelectionDialogAdapter
 *  
 */
public class WebUIConfiguratorProvider extends WebProvider
                                       implements
                                           IConfiguratorProvider {
    /**
     * Lets users choose the Web page file for a Web page node
     */
    private static class WebPageDialogAdapter
                                             extends
                                                 ResourceSelectionDialogAdapter {
        /**
         * The node whose EMF resource locates the project and whose realized state decides whether
         * a picker is offered.
         */
        private MNode node;

        /**
         * Construct for the node
         * 
         * @param node
         */
        public WebPageDialogAdapter(MNode node) {
            this.node = node;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getDialog(Shell,
         *      Map)
         */
        public SelectionDialog getDialog(Shell shell, Map params) {
            // Returns null for a realized node, so the page picker is offered only while the node
            // is not yet realized.
            if (node.isRealized()) {
                return null;
            }

            SelectWebPageTreeDialog dialog = new SelectWebPageTreeDialog(shell,
                node);

            return dialog;
        }

        /**
         * @see ResourceSelectionDialogAdapter#getInput()
         */
        public IResource getInput() {
            // If the node's resource has no workspace file, there is no project to root the picker
            // in, so null is returned.
            IFile file = WorkspaceSynchronizer.getFile(node.eResource());
            if (file == null)
                return null;

            IProject project = file.getProject();

            // The component's document root, as a project-relative path, becomes the folder the
            // tree dialog starts from; a doc root path of WebContent gives the folder WebContent
            // inside that project.
            IPath webModulePath = Model2Util
                    .getProjectRelativeDocRootPath(Model2Util.findComponent(project));

            IFolder folder = project.getFolder(webModulePath);
            return folder;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getStringForResult(java.lang.Object)
         */
        public String getStringForResult(Object value) {
            // Handles are shown by their name and files by their last path segment only, so
            // pages/a.jsp shows as a.jsp; any other value falls back to the base class text.
            if (value instanceof HTMLHandle)
                return ((HTMLHandle) value).getName();
            else if (value instanceof IFile)
                return ((IFile) value).getProjectRelativePath().lastSegment();
            return super.getStringForResult(value);
        }
    }

    /**
     * Dialog Adapter interface to let users choose a web project
     */
    private static class WebProjectDialogAdapter
                                                extends
                                                    ResourceSelectionDialogAdapter {
        /**
         * The node checked for realization before a project picker is built.
         */
        private final MNode node;

        /**
         * Construct from the node
         * 
         * @param node
         */
        public WebProjectDialogAdapter(MNode node) {
            this.node = node;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getDialog(Shell,
         *      Map)
         */
        public SelectionDialog getDialog(Shell shell, Map params) {
            // As with the page adapter, a realized node gets no dialog, and callers receive null.
            if (node.isRealized()) {
                return null;
            }

            // An anonymous subclass narrows the project list to web projects and rebuilds the
            // dialog layout to add a New... button beside the list.
            WebProjectSelectionDialog dialog = new WebProjectSelectionDialog(
                shell) {

                /**
                 * @see com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog#includeProject(org.eclipse.core.resources.IProject)
                 */
                protected boolean includeProject(IProject project) {
                    // Only projects that Model2Util reports as web projects are listed; every
                    // other workspace project is filtered out.
                    return Model2Util.isWebProject(project);
                }

                // Builds the contents by hand rather than through the inherited layout: an outer
                // zero-margin column holds a two-column row (label and project list on the left,
                // New... button on the right) followed by the button bar.
                protected Control createContents(Composite parent) {
                    Composite outerContainer = new Composite(parent, SWT.NONE);
                    GridLayout layout = new GridLayout();
                    layout.marginHeight = 0;
                    layout.marginWidth = 0;
                    layout.verticalSpacing = 0;
                    outerContainer.setLayout(layout);
                    outerContainer.setLayoutData(new GridData(
                            GridData.FILL_BOTH));
                    applyDialogFont(outerContainer);
                    initializeDialogUnits(outerContainer);

                    Composite col2 = new Composite(outerContainer, SWT.NONE);
                    col2.setLayoutData(new GridData(
                            GridData.FILL_BOTH));
                    GridLayout col2Layout = new GridLayout();
                    // Two columns: the composite with label and list goes in the first cell, the
                    // New... button in the second.
                    col2Layout.numColumns = 2;
                    col2Layout.marginTop = 0;
                    col2Layout.marginBottom = 0;
                    col2Layout.marginLeft = 0;
                    // The only non-zero margin, keeping the button 10 pixels in from the dialog's
                    // right edge.
                    col2Layout.marginRight = 10;
                    col2.setLayout(col2Layout);
     
                    Composite dialog = new Composite(col2, SWT.NONE);
                    dialog.setLayoutData(new GridData(
                            GridData.FILL_BOTH));
                    GridLayout dialogLayout = new GridLayout();
                    dialogLayout.marginTop = 0;
                    dialogLayout.marginBottom = 0;
                    dialogLayout.marginLeft = 0;
                    dialogLayout.marginRight = 0;
                    dialogLayout.horizontalSpacing = 0;
                    dialogLayout.verticalSpacing = 0;
                    dialog.setLayout(dialogLayout);                    

                    Label text = new Label(dialog, SWT.NONE);
                    text.setText(Messages.ChooseAWebProject);
                    // Assigning the inherited dialogArea field keeps it pointing at the list area
                    // created inside this custom layout.
                    dialogArea = createDialogArea(dialog);
                    
                    Button newButton = new Button(col2, SWT.PUSH);
                    newButton.setText(Messages.New_dotdotdot);
                    GridData bData = new GridData(
                            SWT.BEGINNING, SWT.BEGINNING, false, false);  
                    // Pushes the button 30 pixels down from the top of its cell so it sits lower
                    // than the label row, nearer the list.
                    bData.verticalIndent = 30;
                    newButton.setLayoutData(bData);
                    
                    // Lets the user create a new web project and refreshes the list afterwards
                    newButton.addSelectionListener(new SelectionAdapter() {
                        public void widgetSelected(SelectionEvent e) {
                            final WebProjectWizard wizard = new WebProjectWizard();
                            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
                            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), wizard);
                            int status = dialog.open();
                            // A status of 0 is Window.OK, meaning the wizard finished; only then
                            // are projects recalculated and the list input replaced so the new
                            // project appears, while a cancel leaves the list unchanged.
                            if(status == 0) {
                                Vector v = calculateProjects();
                                projectList.setInput(v);
                            }

                        }
                    });

                    // The button bar is placed in the outer column below the two-column row and
                    // stored in the inherited buttonBar field.
                    buttonBar = createButtonBar(outerContainer);

                    return outerContainer;
                }
                
                protected void createTableControl(Composite dialogArea) {
                    super.createTableControl(dialogArea);
                }
            };
            
            dialog.setTitle(Messages.WebProjectSelection);
            dialog.setMessage(Messages.PickAWebProject);

            dialog.setMessage(null);

            return dialog;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getStringForResult(java.lang.Object)
         */
        public String getStringForResult(Object value) {
            // Files are shown by their last path segment and projects by their name; anything else
            // uses the base class text.
            if (value instanceof IFile)
                return ((IFile) value).getProjectRelativePath().lastSegment();
            if (value instanceof IProject)
                return ((IProject) value).getName();
            return super.getStringForResult(value);
        }
    }

    /**
     * Looks for a diagram in the given project and links to it.
     */
    private static class WebProjectOpenAdapter extends OpenAdapter {
        /**
         * Finds a diagram anywhere in this project
         * 
         */
        private static class DiagramLocator implements IResourceVisitor {

            /**
             * The first .gph file found; once it is set, the walk stops descending.
             */
            private IFile diagramFile;

            public DiagramLocator() {
                super();
            }

            /**
             * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
             */
            public boolean visit(IResource resource) throws CoreException {
                // After a match every further resource is refused, so no more children are visited
                // and the first diagram found is the one kept.
                if (diagramFile != null)
                    return false;
                // Folders and the project return true so the walk descends into their members.
                if (resource.getType() == IResource.FOLDER
                        || resource.getType() == IResource.PROJECT)
                    return true;
                // Files never have children, so the visit ends either way; only a gph extension is
                // recorded, so flow.gph is kept and index.jsp is skipped.
                if (resource.getType() == IResource.FILE)
                    if ("gph".equals(resource.getFileExtension())) //$NON-NLS-1$
                        diagramFile = (IFile) resource;
                return false;
            }

            /**
             * @return the first diagram file found, or null
             */
            public IFile getDiagramFile() {
                return diagramFile;
            }
        }

        private CommonElement node;

        /**
         * @param node
         */
        public WebProjectOpenAdapter(CommonElement node) {
            this.node = node;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
         */
        public IFile getFileToOpen() {
            // The target project is named by the node's "web.project.key" property; without that
            // property there is nothing to search and null is returned.
            String projectName = WebUIConfiguratorProvider.getStringProperty("web.project.key", node); //$NON-NLS-1$
            if (projectName != null) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot()
                        .getProject(projectName);
                // getProject returns a handle even for a project that does not exist, so existence
                // is checked before walking it.
                if (project.exists()) {
                    DiagramLocator locator = new DiagramLocator();
                    try {
                        // A CoreException during the walk is swallowed; whatever the locator found
                        // before the failure, possibly null, is returned.
                        project.accept(locator);
                    } catch (CoreException e) {
                    }
                    return locator.getDiagramFile();
                }
            }
            return null;
        }

    }

    /**
     * Opens a Web page in an appropriate editor
     */
    private static class WebPageOpenAdapter extends OpenAdapter {

        private MNode node;

        /**
         * Construct from the node
         * 
         * @param node
         */
        public WebPageOpenAdapter(MNode node) {
            this.node = node;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
         */
        public IFile getFileToOpen() {
            // The node itself adapts to its backing IFile; the result is null when it has none.
            return (IFile) node.getAdapter(IFile.class);
        }
    }

    /**
     * Non-static, because getFileToOpen calls getFileForNode on the enclosing provider.
     */
    private class LinkBasedOpenAdapter extends OpenAdapter {

        private Item item;

        /**
         * @param item
         * 
         */
        public LinkBasedOpenAdapter(Item item) {
            super();
            this.item = item;
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
         */
        public IFile getFileToOpen() {
            // A link item opens the file of the node that owns it, not a file of its own.
            return getFileForNode(item.getNode());
        }

        /**
         * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getMarker()
         */
        public IMarker getMarker() {
            try {
                // Without a link handle no marker is made and the base class marker is returned.
                LinkHandle handle = (LinkHandle) item.getAdapter(LinkHandle.class);
                if (handle != null) {
                    Link link = handle.getLink();
                    Map options = new HashMap();

                    // Marker attributes come from the link position: line from its line offset and
                    // character range from its columns.
                    MarkerUtilities.setLineNumber(options, link.getLineOffset());
                    MarkerUtilities.setCharStart(options, link.getColumnStart());
                    // The end is set one past getColumnEnd because a marker's char end is
                    // exclusive; columns 4 to 9 give start 4 and end 10.
                    MarkerUtilities.setCharEnd(options,
                        link.getColumnEnd() + 1);

                    // The marker is created on the same file that getFileToOpen returns, so the
                    // editor opened for that file can use it to jump to the link position.
                    IMarker marker = getFileToOpen().createMarker(
                        IMarker.MARKER);
                    marker.setAttributes(options);
                    return marker;
                }
            } catch (CoreException e) {
                // A failure to create or fill the marker is logged to the plugin log, and the base
                // class marker is used instead.
                WebUIPlugin.getDefault().getLog().log(e.getStatus());
            }
            return super.getMarker();
        }
    }

    /**
     * Adds adapters for web pages, web projects and web page links.
     * 
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public void configureNew(CommonElement element) {
        addAdapters(element);
    }

    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public void configureLoad(CommonElement element) {
        addAdapters(element);
    }

    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public void configureExisting(CommonElement element, Object existing, Map options) {
        // The existing object and options are not consulted; existing elements get the same
        // adapters as new ones.
        addAdapters(element);
    }

    /**
     * Add the appropriate adapters
     * 
     * @param element
     */
    private void addAdapters(CommonElement element) {
        // The type string alone picks the adapters, and elements of any other type get none; each
        // branch registers under the OpenAdapter and ResourceSelectionDialogAdapter class keys,
        // which is how later lookups by those classes find them.
        if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(element.getType())) { //$NON-NLS-1$
            WebPageOpenAdapter openAdapter = new WebPageOpenAdapter((MNode) element);
            element.addAdapter(openAdapter, OpenAdapter.class);
            WebPageDialogAdapter dialogAdapter = new WebPageDialogAdapter(
                    (MNode) element);
            element.addAdapter(dialogAdapter, ResourceSelectionDialogAdapter.class);
        } else if ("com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(element //$NON-NLS-1$
                .getType())) {
            // The project open adapter needs only a CommonElement, so no cast is made here, unlike
            // the dialog adapter below.
            WebProjectOpenAdapter openAdapter = new WebProjectOpenAdapter(
                    element);
            element.addAdapter(openAdapter, OpenAdapter.class);
            WebProjectDialogAdapter dialogAdapter = new WebProjectDialogAdapter(
                    (MNode) element);
            element.addAdapter(dialogAdapter, ResourceSelectionDialogAdapter.class);
        } else if ("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(element.getType())) { //$NON-NLS-1$
            // Link items get only an open adapter and never a selection dialog.
            LinkBasedOpenAdapter adapter = new LinkBasedOpenAdapter(
                    (NodeItem) element);
            element.addAdapter(adapter, OpenAdapter.class);
        }
    }
}
