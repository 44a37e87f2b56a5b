/*
 * Provides a workbench view with two tabs: a tree of flow palette activities that can be dragged
 * out as templates, and a resource tree limited to the project of the file currently in focus. The
 * palette model is loaded once in a static initializer and shared by every instance of the view,
 * and getRootNode copies its drawers and tool entries into a private TreeItem tree that the
 * palette viewer shows. createPartControl must build the tab composites before initTabContents
 * runs, because those composites are the parents of both viewers. The resource tree gets drag
 * sources, a context menu, open and double-click listeners, and a workspace change listener that
 * refreshes the focused project on the UI thread.
 */
package com.ibm.etools.mft.integration.perspective.internal.views;

import com.ibm.etools.fcb.plugin.FCBModelHelper;
import com.ibm.etools.gef.emf.EMFPaletteDrawer;
import com.ibm.etools.gef.emf.EMFPaletteRoot;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.actions.DropAction;
import com.ibm.etools.mft.integration.perspective.internal.actions.QuickViewAction;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.QuickViewDialog;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ResourceTreeViewer;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ResourcesViewViewerFilter;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDragAdapter;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.lib.INoExpandOnDoubleClick;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryReferences;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;
import com.ibm.etools.mft.util.ui.editors.IGotoLocation;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.ide.ResourceSelectionUtil;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.ViewPart;

/**
 * View with a palette tab of flow activities and a resources tab showing the project of the file in focus.
 */
public class ToolboxView extends ViewPart implements IResourceChangeListener {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Created in init from the site's page and reused by the context menu; its selection is reset
     * on every menu display so it always acts on the current file.
     */
    protected OpenFileAction openFileAction;
    /**
     * Shared by the context menu and the resource tree's selection listener, which enables it only
     * for certain file extensions.
     */
    protected DropAction dropAction = null;
    /**
     * Prefix for message keys; combined with "openWith" it gives the label key of the Open With
     * submenu.
     */
    protected static final String PROPERTY_QUALIFIER = "ResourceActionGroup_";

    /**
     * Created lazily by getPaletteResourceSet and kept for the life of the class, so the palette
     * resource is loaded only once.
     */
    private static ResourceSet resourceSet = null;
    /**
     * Set once by the static initializer; every view instance reads the same palette.
     */
    private static Palette editorPalette = null;
    /**
     * Built from editorPalette plus its modification map; getRootNode walks its drawers each time
     * a palette viewer is filled.
     */
    private static EMFPaletteRoot editorEMFPaletteRoot = null;

    /**
     * Viewer of the activities tab; its input is the private TreeItem tree, not the EMF palette
     * itself.
     */
    protected TreeViewer paletteTreeViewer = null;
    /**
     * Stays null when no file is in focus at creation time, because initResourcesTabContents then
     * builds nothing.
     */
    protected ResourceTreeViewer resourcesTreeViewer = null;

    /**
     * Tab index 0 is the activities tab and index 1 the resources tab; getSelectionForDnD relies
     * on this order.
     */
    private CTabFolder tabFolder = null;
    private CTabItem activitiesTabItem = null;
    private CTabItem resourcesTabItem = null;
    
    /**
     * Parent of the palette viewer; a FillLayout makes that single tree fill the tab.
     */
    private Composite activitiesComposite;
    private Composite resourcesComposite;

    static {
        // Load the flow editor palette and build its palette root
        editorPalette = (Palette) getPaletteResourceSet().getEObject(URI.createURI("platform:/plugin/com.ibm.etools.mft.flow/palette.xmi#Palette"), true);

        // Receives the palette modifications collected by FCBModelHelper and is handed straight to
        // the palette root, which applies them.
        HashMap palletModificationMap = new HashMap();
        FCBModelHelper.getPaletteModifications(editorPalette, palletModificationMap, false);
        editorEMFPaletteRoot = new EMFPaletteRoot(editorPalette, palletModificationMap);
    }

    /**
     * Drag source for the palette tree: it publishes the selected palette item's template through
     * GEF's TemplateTransfer so a drop target can create the matching flow element.
     */
    public class ToolboxViewTransferDragSourceListener implements TransferDragSourceListener {

        private TreeViewer viewer;
        private Transfer transfer;

        public ToolboxViewTransferDragSourceListener(TreeViewer viewer, Transfer transfer) {
            this.viewer = viewer;
            this.transfer = transfer;
        }

        /**
         * Similar to dragSetData(). Sets the current template as the transfer data.
         */
        public void dragStart(DragSourceEvent event) {
            // Only a PaletteItem yields a template, so dragging a category or an empty selection
            // gives null and the drag is cancelled through doit.
            Object template = getTemplate();
            if (template == null) {
                event.doit = false;
            }

            // TemplateTransfer keeps the template in memory for the drop side to read;
            // dragFinished clears it again.
            TemplateTransfer.getInstance().setTemplate(template);
        }

        /**
         * Provide the template object as the transfer data.
         */
        public void dragSetData(DragSourceEvent event) {
            event.data = getTemplate();
        }

        public void dragFinished(DragSourceEvent event) {
            // Clearing the template after every drag, successful or not, stops a later drop from
            // picking up a stale template.
            TemplateTransfer.getInstance().setTemplate(null);
        }

        public Transfer getTransfer() {
            return transfer;
        }

        /**
         * Extracts a template from the selected item from the viewer.
         * 
         * @return Object
         */
        protected Object getTemplate() {
            // Only the first element of a tree selection counts; the palette viewer is created
            // with SWT.SINGLE, so there is at most one.
            if (viewer != null) {
                ISelection selection = viewer.getSelection();
                if (selection != null && !selection.isEmpty() && selection instanceof TreeSelection) {
                    Object object = ((TreeSelection) selection).getFirstElement();
                    if (object instanceof PaletteItem) {
                        return ((PaletteItem) object).getTemplate();
                    }
                }
            }
            return null;
        }

    }

    /**
     * Node of the palette tree built by getRootNode; each child gets its parent link set in
     * addChild, which is what PaletteContentProvider.getParent returns.
     */
    private class TreeItem {
        protected String name;
        /**
         * Kept in insertion order, so categories and tools appear in the same order as the palette
         * drawers and entries.
         */
        protected List<TreeItem> children = new ArrayList<TreeItem>();
        protected String template;
        protected TreeItem parent;
        protected ImageDescriptor imageDescriptor;

        public TreeItem(String string, ImageDescriptor id) {
            this.name = string;
            this.imageDescriptor = id;
        }

        public TreeItem(String string, ImageDescriptor id, String template) {
            this.name = string;
            this.imageDescriptor = id;
            this.template = template;
        }

        public ImageDescriptor getImageDescriptor() {
            return imageDescriptor;
        }

        protected Object getParent() {
            return parent;
        }

        /**
         * Returns this rather than the child, so calls can be chained on the same parent.
         */
        public TreeItem addChild(TreeItem child) {
            children.add(child);
            child.parent = this;
            return this;
        }

        public List<TreeItem> getChildren() {
            return children;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Marks a drawer-level node; it has no template, so dragging it is cancelled.
     */
    private class PaletteCategory extends TreeItem {
        public PaletteCategory(String string, ImageDescriptor id) {
            super(string, id);
        }
    }

    /**
     * Leaf node for one palette tool; getTemplate is what the drag listener transfers.
     */
    private class PaletteItem extends TreeItem {
        public PaletteItem(String string, ImageDescriptor id, String template) {
            super(string, id, template);
        }

        public PaletteItem(String string, ImageDescriptor id) {
            super(string, id);
        }

        public String getTemplate() {
            return template;
        }
    }

    /**
     * Works only with TreeItem elements; any other input or element would fail the cast.
     */
    private class PaletteContentProvider implements ITreeContentProvider {
        public Object[] getChildren(Object element) {
            return ((TreeItem) element).getChildren().toArray();
        }

        public Object getParent(Object element) {
            return ((TreeItem) element).getParent();
        }

        /**
         * A category whose drawer held no tool entries has no children and so shows no expand
         * arrow.
         */
        public boolean hasChildren(Object element) {
            if (((TreeItem) element).getChildren().size() > 0) {
                return true;
            }
            return false;
        }

        /**
         * Returns the children of the input rather than the input itself, so the synthetic "root"
         * node never appears in the tree.
         */
        public Object[] getElements(Object element) {
            return ((TreeItem) element).getChildren().toArray();
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

    }

    /**
     * Label text is the item name; images come from the shared image registry keyed by the item's
     * descriptor.
     */
    private class PaletteLabelProvider extends LabelProvider {
        public Image getImage(Object element) {
            Image image = null;
            if (element instanceof TreeItem) {
                TreeItem item = (TreeItem) element;
                // The root node has a null descriptor, but it is never displayed because
                // getElements skips it.
                image = MFTImageRegistry.getInstance().get(item.getImageDescriptor());
            }
            return image;
        }

        public String getText(Object element) {
            if (element instanceof TreeItem) {
                return ((TreeItem) element).toString();
            }
            return null;
        }
    }

    /**
     * The constructor.
     */
    public ToolboxView() {
        // do nothing
    }

    /**
     * Both actions are created here rather than in the constructor because they need the site's
     * page, which exists only after super.init.
     */
    public void init(IViewSite site) throws PartInitException {
        super.init(site);
        openFileAction = new OpenFileAction(site.getPage());
        dropAction = new DropAction();
    }

    public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) {
        super.setInitializationData(cfig, propertyName, data);
    }

    /**
     * Picks the viewer whose selection a drag should use: the quick view dialog's resource tree
     * when that dialog is open, otherwise the viewer of the selected tab.
     */
    public ISelection getSelectionForDnD() {
        ISelection selection = null;

        QuickViewDialog dialog = Activator.getDefault().getQuickViewDialogHandle();

        // When the dialog exists but its tree control has been disposed, the method returns null
        // rather than falling back to the tabs.
        if (dialog != null) {
            ResourceTreeViewer rViewer = dialog.getResourceTreeViewer();
            if (null != rViewer && !rViewer.getControl().isDisposed()) {
                selection = rViewer.getSelection();
            }
        } else {
            // case where we are not showing dialog
            CTabItem ti = tabFolder.getSelection();
            if (ti != null) {
                // Index 0 is the activities tab and index 1 the resources tab, matching the
                // creation order in createPartControl; any other index leaves the selection null.
                if (tabFolder.indexOf(ti) == 0) {
                    selection = paletteTreeViewer.getSelection();
                } else if (tabFolder.indexOf(ti) == 1) {
                    selection = resourcesTreeViewer.getSelection();
                }
            }
        }
        return selection;
    }

    /**
     * This is a callback that will allow us to create the viewer and initialize it.
     */
    public void createPartControl(Composite parent) {

        // Zero spacing and margins let the tab folder fill the whole view with no border gap.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.marginBottom = 0;
        layout.marginTop = 0;
        composite.setLayout(layout);

        // The folder must exist before the composites and tab items below, since they are created
        // as its children.
        tabFolder = createTabFolder(composite);
        tabFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
        
        // The activities composite is created before the resources one, which makes it tab index
        // 0.
        activitiesComposite = new Composite(tabFolder, SWT.NONE);
        activitiesComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
        activitiesComposite.setLayout(new FillLayout());
        
        activitiesTabItem = new CTabItem(tabFolder, SWT.NONE);
        activitiesTabItem.setControl(activitiesComposite);
        activitiesTabItem.setText(Messages.ACTIVITIES_VIEW_TITLE);

        // The white background is copied onto the resource tree later, so the tree blends with its
        // tab.
        resourcesComposite = new Composite(tabFolder, SWT.NONE);
        resourcesComposite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        resourcesComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
        GridLayout layout1 = new GridLayout(1, false);
        layout1.horizontalSpacing = 0;
        layout1.verticalSpacing = 0;
        layout1.marginHeight = 0;
        layout1.marginWidth = 0;
        layout1.marginBottom = 0;
        layout1.marginTop = 0;
        resourcesComposite.setLayout(layout1);
        
        resourcesTabItem = new CTabItem(tabFolder, SWT.NONE);
        resourcesTabItem.setControl(resourcesComposite);
        resourcesTabItem.setText(Messages.RESOURCES_VIEW_TITLE);

        // Opens on the activities tab whether or not a resource tree can be built.
        tabFolder.setSelection(0);

        // Must come last, because the viewers are created inside the composites built above.
        initTabContents();

    }

    /**
     * Removes the workspace listener before the part is disposed, so no refresh is queued against
     * a disposed tree.
     */
    public void dispose() {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        super.dispose();
    }

    public void setFocus() {
    }

    /**
     * The folder uses rounded tabs (setSimple false); the selection and focus listeners it
     * registers do nothing.
     */
    protected CTabFolder createTabFolder(Composite parent) {
        CTabFolder tabPane = new CTabFolder(parent, SWT.BORDER | SWT.TOP);
        tabPane.setSimple(false);

        // Add selection listener
        tabPane.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
            }
        });

        // Add focus listener
        tabPane.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent e) {
            }

            public void focusGained(FocusEvent e) {
            }
        });

        return tabPane;
    }

    /**
     * Order matters only in that the toolbar is filled after both tabs exist; the resources tab
     * may stay empty.
     */
    protected void initTabContents() {
        initActivitiesTabContents();
        initResourcesTabContents();
        initToolBar();
    }

    protected void initActivitiesTabContents() {
        // SWT.SINGLE allows one selected item, which matches the drag listener reading only the
        // first element.
        paletteTreeViewer = new TreeViewer(activitiesComposite, SWT.SINGLE | SWT.BORDER);
        paletteTreeViewer.setContentProvider(new PaletteContentProvider());
        paletteTreeViewer.setLabelProvider(new PaletteLabelProvider());
        paletteTreeViewer.setInput(getRootNode());
        // Only TemplateTransfer is offered, so palette items can be dropped only on targets that
        // accept GEF templates.
        paletteTreeViewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK, new Transfer[] { TemplateTransfer.getInstance() }, new ToolboxViewTransferDragSourceListener(paletteTreeViewer,
                TemplateTransfer.getInstance()));
    }

    protected void initResourcesTabContents() {
        // Fetch the file currently in focus; its project is shown in the tree
        Object resourceNode = PerspectiveContextHelper.getInstance().getCurrentFocus();

        // Only an IFile focus gives a project to show; for any other focus, or none, the resources
        // tab stays empty and the resource listener is not registered.
        if (null != resourceNode && resourceNode instanceof IFile) {
            IProject project = ((IFile) resourceNode).getProject();

            resourcesTreeViewer = new ResourceTreeViewer(resourcesComposite, SWT.NONE);
            
            // Uses the white background set on the parent composite.
            resourcesTreeViewer.getTree().setBackground(resourcesComposite.getBackground());

            GridData grdData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);

            resourcesTreeViewer.getTree().setLayoutData(grdData);

            resourcesTreeViewer.setContentProvider(new ResourceTreeContentProvider(false));
            resourcesTreeViewer.setLabelProvider(new DecoratingTreeLabelProvider());

            // Set the filter
            ResourcesViewViewerFilter filter = new ResourcesViewViewerFilter(
                    project);

            // The filter narrows the workspace root input down to the focused file's project.
            ViewerFilter[] filters = { filter };
            resourcesTreeViewer.setFilters(filters);

            // Set the input
            resourcesTreeViewer.setInput(ResourcesPlugin.getWorkspace()
                    .getRoot());
            // Open to the 3rd level
            resourcesTreeViewer.expandToLevel(3);

            resourcesTreeViewer.getTree().setFocus();
            initDragAndDrop_ResourcesView();
            initMenus();

            // Wire in a listener on the double-click to open the file
            OpenListener open = new OpenListener();
            // The same listener handles both events: open launches editors, and double-click
            // toggles expansion.
            resourcesTreeViewer.addOpenListener(open);
            resourcesTreeViewer.addDoubleClickListener(open);

            // Wire in a listener to enable/disable drop action
            resourcesTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent event) {
                    // Disable drop action by default
                    boolean enabled = false;

                    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                    Object obj = selection.getFirstElement();
                    // Only the first selected element decides; the action is enabled only when it
                    // is a file wrapper with one of five extensions, compared after trimming and
                    // upper-casing, so "Main.msgflow" gives "MSGFLOW" and enables it.
                    if (obj != null) {
                        if (obj instanceof MSGAbstractFile) {
                            String ext = ((MSGAbstractFile) obj).getFile().getFileExtension();
                            if (ext != null) {
                                // Upper-casing makes the match case-insensitive, so "esql" and
                                // "ESQL" are treated alike.
                                ext = ext.trim().toUpperCase();
                                if (ext.equals("MSGFLOW") || ext.equals("SUBFLOW") || ext.equals("ESQL") || ext.equals("WSDL") || ext.equals("XSLT")) {
                                    enabled = true;
                                }
                            }
                        }
                    }
                    dropAction.setEnabled(enabled);
                }
            });

            // Registered only once a resource tree exists, so resourceChanged can use
            // resourcesTreeViewer freely.
            ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

        }
    }

    protected void initDragAndDrop_ResourcesView() {

        // Offers the resource in several formats so targets that accept MFT resources, mappable
        // items, plain files or plugin drops can all take it.
        Transfer[] transfers = new Transfer[] { MFTResourceTransfer.getInstance(), MappableTransfer.getInstance(), FileTransfer.getInstance(), PluginTransfer.getInstance() };

        resourcesTreeViewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK, transfers, new ResourceDragAdapter(resourcesTreeViewer));
    }

    /**
     * Lazily creates one resource set with an extensible URI converter; the static initializer is
     * its first caller, when resourceSet has already been set to null.
     */
    private static ResourceSet getPaletteResourceSet() {
        if (resourceSet == null) {
            resourceSet = new ResourceSetImpl();
            resourceSet.setURIConverter(new ExtensibleURIConverterImpl());
        }
        return resourceSet;
    }

    /**
     * Turns each EMF palette drawer into a category and each tool entry inside it into a
     * PaletteItem that carries the entry's template string; children of other types are skipped.
     */
    private TreeItem getRootNode() {
        // build palette
        TreeItem root = new TreeItem("root", null);
        Iterator<?> itor = editorEMFPaletteRoot.getChildren().iterator();
        while (itor.hasNext()) {
            Object o = itor.next();
            if (o instanceof EMFPaletteDrawer) {
                EMFPaletteDrawer drawer = (EMFPaletteDrawer) o;
                // The drawer's open icon is used as the category image.
                PaletteCategory category = new PaletteCategory(drawer.getLabel(), drawer.getOpenIcon());
                Iterator<?> itorTools = drawer.getChildren().iterator();
                while (itorTools.hasNext()) {
                    Object tool = itorTools.next();
                    // A category is added only once the drawer has at least one child, so empty
                    // drawers are left out; a drawer whose children are all non-tool entries still
                    // shows as an empty category.
                    if (!root.getChildren().contains(category)) {
                        root.addChild(category);
                    }
                    // Only tool entries become items; their template is cast to String, so the
                    // drag transfers that string.
                    if (tool instanceof EMFPaletteRoot.EMFToolEntry) {
                        EMFPaletteRoot.EMFToolEntry entry = (EMFPaletteRoot.EMFToolEntry) tool;
                        PaletteItem item = new PaletteItem(entry.getLabel(), entry.getSmallIcon(), (String) entry.getTemplate());
                        category.addChild(item);
                    }
                }
            }
        }
        return root;
    }

    /**
     * The toolbar gets one action, which opens the quick view dialog that getSelectionForDnD
     * checks for.
     */
    private void initToolBar() {
        IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();

        QuickViewAction quickViewAction = new QuickViewAction();
        mgr.add(quickViewAction);

    }

    /**
     * Rebuilds the resource tree's context menu each time it opens; initMenus sets
     * remove-all-when-shown, so nothing from the previous display remains.
     */
    public class MenuListener implements IMenuListener {
        public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * The raw selection is read from the resource tree, so this listener must only be attached
         * to that tree's menu.
         */
        public void menuAboutToShow(IMenuManager manager) {
            // Get the current selection
            IStructuredSelection rawSelection = (IStructuredSelection) resourcesTreeViewer.getSelection();

            // Convert to a selection of resources
            IStructuredSelection selection = ResourceSelectionUtil.allResources(rawSelection, IResource.PROJECT | IResource.FOLDER | IResource.FILE);

            // The menu gets entries only when the selection is exactly one workspace file;
            // projects, folders, several items or an empty selection leave it blank.
            boolean enabled = selection != null && !rawSelection.isEmpty() && selection.size() == 1 && ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE);

            // openFileAction is pointed at the current selection before it is added, so it opens
            // the file the menu was raised on.
            if (enabled) {
                manager.add(dropAction);
                manager.add(new Separator());
                openFileAction.selectionChanged(selection);
                manager.add(openFileAction);
                fillOpenWithMenu(manager, selection);
            }
        }

        /**
         * Adds the Open With submenu only for a single element that resolves to an IFile through
         * getFile.
         */
        private void fillOpenWithMenu(IMenuManager fileMenu, IStructuredSelection selection) {
            if (selection.size() != 1)
                return;

            Object obj = selection.getFirstElement();

            IFile file = getFile(obj);
            if (file == null)
                return;

            // The label key is PROPERTY_QUALIFIER plus "openWith", so it reads
            // "ResourceActionGroup_openWith" in the navigator messages.
            MenuManager submenu = new MenuManager(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "openWith", null));
            submenu.add(new OpenWithMenu(getViewSite().getPage(), file));
            fileMenu.add(submenu);

        }

    }

    /**
     * A listener to handle open events on the tree viewer.
     */
    public class OpenListener implements IDoubleClickListener, IOpenListener {
        public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Kept separate from the view's openFileAction; open sets its selection and then runs it.
         */
        private final OpenFileAction openAction;

        /**
         * Creates the Open listener.
         */
        public OpenListener() {
            openAction = new OpenFileAction(getSite().getPage());
        }

        /**
         * Handles only expansion; opening files is done in open, which the viewer raises for the
         * same gesture.
         */
        public void doubleClick(DoubleClickEvent event) {

            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            Object element = selection.getFirstElement();

            // A disposed widget for the element means the tree holds a stale item, so it is
            // removed and the tree refreshed before the expansion toggle.
            Widget widget = resourcesTreeViewer.lookForItem(element);
            if (widget != null) {
                if (widget.isDisposed()) {
                    // Drop the stale item whose widget has already been disposed
                    resourcesTreeViewer.removeItemIfDisposed(element);
                    resourcesTreeViewer.refresh();
                }
            }
            // Elements marked INoExpandOnDoubleClick keep their expansion state when
            // double-clicked.
            if (resourcesTreeViewer.isExpandable(element) && !(element instanceof INoExpandOnDoubleClick)) {
                resourcesTreeViewer.setExpandedState(element, !resourcesTreeViewer.getExpandedState(element));
            }
        }

        /**
         * Collects the distinct files behind the selection, leaves out .insca and .outsca
         * artifacts, opens the rest (or the service files of a service project), and then tries to
         * move the new editor to the selected location.
         */
        public void open(OpenEvent event) {
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();

            List<Object> files = new ArrayList<Object>();
            int scaFileCounter = 0;
            for (Iterator<?> it = selection.iterator(); it.hasNext();) {
                Object o = it.next();

                IFile f = getFile(o);

                if (null != f) {
                    // A non-null result is a restriction message; it is shown, but the file is
                    // still processed.
                    String operation = PerspectiveContextHelper.getInstance().allowFileEdit(f);
                    if (null != operation) {
                        MessageDialog.openInformation(Display.getDefault()
                                .getActiveShell(),
                                "Edit Restriction",
                                operation);
                    }
                } else {
                    // not file
                    continue;
                }

                // Several tree elements can map to the same file, so duplicates are dropped to
                // open each file only once.
                if (files.contains(f)) {
                    // already added this file.
                    continue;
                }

                // Don't allow INSCA/OUTSCA artifact to be opened in the editor
                String ext = f.getFileExtension();
                // The extension test is case-sensitive, and a file with no extension is always
                // opened; each skipped artifact is counted for the warning.
                if (null == ext || (!"outsca".equals(ext) && !"insca".equals(ext))) {
                    files.add(f);
                } else {
                    scaFileCounter++;
                }
            }

            if (!files.isEmpty()) {
                // Only the first file's project decides whether the whole selection is handled as
                // a service project.
                final boolean isServiceProjectSelection = WorkspaceHelper.isServiceProject(((IFile) files.get(0)).getProject());
                if (!isServiceProjectSelection) {
                    // Just open regular file
                    openAction.selectionChanged(new StructuredSelection(files));
                    // Show the data tools views when a dbm file is opened
                    boolean showDTPViews = false;
                    // One file with extension "dbm", in any case, is enough to open both data
                    // tools views.
                    for (int i = 0; i < files.size(); i++) {
                        if ("dbm".equalsIgnoreCase(((IFile) files.get(i)).getFileExtension())) {
                            showDTPViews = true;
                        }
                    }
                    if (showDTPViews) {
                        try {
                            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                            IWorkbenchPage page = window.getActivePage();
                            page.showView("org.eclipse.datatools.connectivity.DataSourceExplorerNavigator");
                            page.showView("com.ibm.datatools.project.ui.projectExplorer");
                        } catch (Exception e) {
                            NavigatorPlugin.getLogger().log(Level.WARNING,
                                    "One of the views \"Data Project Explorer\" or \"Database Explorer\" cannot be shown.", e);
                        }
                    }
                    // Warn that SCA artifacts were not opened
                    if (scaFileCounter > 0) {
                        MessageDialog.openWarning(getSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title,
                                NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
                    }
                } else {
                    // For a service project, open the service files instead
                    files = ServiceUtils.getFiles(files);
                    // For a service project the collected files are first replaced by the service
                    // files that ServiceUtils derives from them.
                    openAction.selectionChanged(new StructuredSelection(files));
                }

                // If the selection is a single resource and the open selection had user focused on something more precise
                // lets scroll the editors view of the file we opened to the location indicated in the resource tree
                final Runnable busyCursor = new Runnable() {

                    // Runs the open action under a busy cursor, then, for a single-element
                    // selection, asks the active editor to go to the selected location.
                    public void run() {
                        openAction.run();
                        // The check uses the original selection, not the filtered file list, so a
                        // single selected element inside a file can still drive navigation.
                        if (selection.size() == 1) {
                            Object locationObject = selection.getFirstElement();
                            IEditorPart currentEditor = getSite().getPage().getActiveEditor();

                            // An IGotoLocation adapter takes priority; without one, a file element
                            // of a service project is used as the location only when it is a
                            // service file.
                            if (currentEditor instanceof ILocationEditor && locationObject instanceof IAdaptable) {
                                IGotoLocation adaptedLocation = (IGotoLocation) ((IAdaptable) locationObject).getAdapter(IGotoLocation.class);
                                if (null != adaptedLocation) {
                                    ((ILocationEditor) currentEditor).gotoLocation(adaptedLocation.getLocationObject());
                                } else if (locationObject instanceof MSGAbstractFile) {
                                    IFile selectedLocationFile = ((MSGAbstractFile) locationObject).getFile();
                                    if (isServiceProjectSelection && ServiceUtils.isServiceFile(selectedLocationFile)) {
                                        ((ILocationEditor) currentEditor).gotoLocation(selectedLocationFile);
                                    }
                                }
                            }
                        }
                    }
                };

                // showWhile runs the runnable synchronously on this display, so editors are open
                // before open returns.
                BusyIndicator.showWhile(getViewSite().getShell().getDisplay(), busyCursor);
            } else {
                // When every selected file was an SCA artifact, nothing opens and only the warning
                // is shown.
                if (scaFileCounter > 0) {
                    MessageDialog.openWarning(getViewSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title,
                            NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
                }
            }
        }
    }

    /**
     * Get the IFile associated with a model object of arbitrary type.
     * 
     * @param anytype
     *            the model object
     * @return the IFile associated with it, or null if none is immediately accessible
     */
    protected IFile getFile(Object anytype) {
        // An adapter to IFile wins; otherwise a tree element's parent is tried, so a child node
        // with no file adapter resolves to the nearest ancestor that has one, or to null.
        if (anytype instanceof IAdaptable) {
            Object possibleFile = ((IAdaptable) anytype).getAdapter(IFile.class);
            if (possibleFile != null) {
                return (IFile) possibleFile;
            }
        }

        // The recursion ends at the first parent that adapts to IFile or is not an
        // AbstractTreeElement.
        if (anytype instanceof AbstractTreeElement) {
            return getFile(((AbstractTreeElement) anytype).getParent());
        }
        // otherwise
        return null;

    }

    /**
     * Attaches a context menu to the resource tree whose entries MenuListener rebuilds each time
     * it is shown.
     */
    private void initMenus() {
        MenuManager menuManager = new MenuManager("#PopupMenu");
        // Clearing the menu before each display stops entries from piling up across menu displays.
        menuManager.setRemoveAllWhenShown(true);
        menuManager.addMenuListener(new MenuListener());

        Menu menu = menuManager.createContextMenu(resourcesTreeViewer.getTree());

        resourcesTreeViewer.getTree().setMenu(menu);
    }

    /**
     * Workspace events with no delta are ignored; for any other event a refresh of the focused
     * project is queued on the UI thread.
     */
    public void resourceChanged(IResourceChangeEvent event) {
        if (event == null)
            return;
        if (event.getDelta() == null)
            return;
        // Resource events may arrive outside the UI thread, so the tree refresh is posted with
        // asyncExec onto the display thread.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                try {
                    // Fetch the file currently in focus
                    Object resourceNode = PerspectiveContextHelper.getInstance().getCurrentFocus();

                    if (null == resourceNode || !(resourceNode instanceof IFile)) {
                        return;
                    }
                    IProject project = ((IFile) resourceNode).getProject();

                    // The focus is read again when the runnable runs, so the project refreshed is
                    // the one in focus at that time, not when the event fired.
                    ResourceTreeContentProvider contentProvider = (ResourceTreeContentProvider) resourcesTreeViewer.getContentProvider();
                    resourcesTreeViewer.refresh(project);
                    Object[] objects = contentProvider.getChildren(project);
                    if (null != objects) {
                        for (int i = 0; i < objects.length; i++) {
                            if (objects[i] instanceof AbstractTreeElement) {
                                // Library references sit under a virtual folder, so each reference
                                // is refreshed on its own after the project refresh.
                                if (objects[i] instanceof VirtualFolderLibraryReferences) {
                                    Object[] libRefs = contentProvider.getChildren((VirtualFolderLibraryReferences) objects[i]);
                                    if (libRefs != null) {
                                        for (int j = 0; j < libRefs.length; j++) {
                                            if (libRefs[j] instanceof LibraryReference) {
                                                LibraryReference libRef = (LibraryReference) libRefs[j];
                                                resourcesTreeViewer.refresh(libRef);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            };

        });
    }

}
