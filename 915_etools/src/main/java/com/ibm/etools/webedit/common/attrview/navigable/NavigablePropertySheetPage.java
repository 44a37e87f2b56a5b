/*
 * Shows a breadcrumb of the selected DOM node above a folder of tabs, with one tab for each
 * attribute category that has pages for that node. A workbench selection reaches selectionChanged,
 * which resolves a node (a Text node becomes its parent), sets the breadcrumb input, watches the
 * owning element through refreshAdapter and tracks the editor's context provider. It then calls
 * updateDescriptors. That method starts a ContentThread, which builds the categories off the UI
 * thread and then swaps the tabs on the display thread. Fields such as navigationSelection,
 * currentCategories and currentEditorContext are shared by the listeners, the background thread
 * and the UI code. createControl must run before any tabs can be built, because updateDescriptors
 * returns early while tabFolder is null.
 */
package com.ibm.etools.webedit.common.attrview.navigable;

import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEvent;
import com.ibm.etools.attrview.AVGlobalActionProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.internal.FlatWidgetFactory;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.internal.attrview.breadcrumb.BreadcrumbViewer;
import com.ibm.etools.webedit.common.internal.attrview.navigable.CategorizedPropertiesRegistry;
import com.ibm.etools.webedit.common.internal.attrview.navigable.CategoryContents;
import com.ibm.etools.webedit.common.internal.attrview.navigable.CategoryDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Eclipse property sheet page whose category tabs are rebuilt for each newly navigated node and
 * refreshed in place when that node changes.
 */
public class NavigablePropertySheetPage
        extends Page
        implements IPropertySheetPage {

    /**
     * Milliseconds that refreshAdapter waits, through timerExec, before refreshing after a node
     * change.
     */
    private static final int DELAY = 300;

    /**
     * Element that refreshAdapter is currently attached to; for an attribute node it is the owner
     * element, otherwise the element itself.
     */
    private INodeNotifier notifier;
    private TabbedPropertySheetWidgetFactory widgetFactory;
    private CTabFolder tabFolder;
    private Composite container;
    private BreadcrumbViewer viewer;
    /**
     * Single-node selection currently shown; set from workbench selections and from breadcrumb
     * clicks, and read by getNavigationSelection.
     */
    private ISelection navigationSelection;
    private IWorkbenchPart currentPart;
    private AVEditorContextProvider currentEditorContext;
    private AttributesView attributesView;
    /**
     * Categories that have pages for the current node; written by ContentThread before the UI
     * swap, and null until the first build, which makes refreshAdapter ignore changes until then.
     */
    private CategoryContents[] currentCategories;
    private ILabelProvider labelProvider;
    /**
     * True while old tabs are disposed, so the tab folder's selection listener does not activate
     * categories that are being torn down.
     */
    private boolean isDisposing = false;

    /**
     * Guards contentThread so that at most one builder is started at a time.
     */
    private final Object CONTENT_LOCK = new Object();

    private ContentThread contentThread = null;

    /**
     * attributesView must exist before any ContentThread runs, because hasPages is asked against
     * it.
     */
    public NavigablePropertySheetPage() {
        attributesView = new CategorizedAttributesView();
    }

    /**
     * Builds two stacked rows with zero margins and spacing: the breadcrumb on top, filling the
     * width, and a bordered area holding the tab folder, filling the rest.
     */
    public void createControl(Composite parent) {
        container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        widgetFactory = new TabbedPropertySheetWidgetFactory();

        Composite breadcrumb = new Composite(container, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        breadcrumb.setLayout(layout);
        breadcrumb.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        viewer = new BreadcrumbViewer(breadcrumb);
        viewer.addSelectionChangedListener(navigationListener);
        // labelProvider may still be null here; setNavigationLabelProvider applies it later if it
        // is called after this method.
        viewer.setLabelProvider(labelProvider);

        Composite attributes = new Composite(container, SWT.BORDER);
        layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        attributes.setLayout(layout);
        attributes.setLayoutData(new GridData(GridData.FILL_BOTH));

        tabFolder = new CTabFolder(attributes, SWT.FLAT | SWT.TOP);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        tabFolder.setTabHeight(24);
        // Picking a tab activates its category and moves focus into that tab's control, unless old
        // tabs are being disposed.
        tabFolder.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                if (!isDisposing && e.item instanceof CTabItem) {
                    Object data = e.item.getData();
                    if (data instanceof CategoryContents) {
                        ((CategoryContents) data).activate();
                        ((CTabItem) e.item).getControl().setFocus();
                    }
                }
            }

            // A default selection, such as a double click, is treated the same as a plain
            // selection.
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });

        // When the active editor adapts to ITextEditor, its undo and redo actions become this
        // page's global handlers, so undo and redo pressed in the view act on the editor.
        IWorkbenchPage page = getSite().getWorkbenchWindow().getActivePage();
        if (page != null) {
            IEditorPart editor = page.getActiveEditor();
            if (editor != null) {
                ITextEditor textEditor = (ITextEditor) editor.getAdapter(ITextEditor.class);
                if (textEditor != null) {
                    IActionBars actionBars = getSite().getActionBars();
                    actionBars.setGlobalActionHandler(ITextEditorActionConstants.UNDO, textEditor.getAction(ITextEditorActionConstants.UNDO));
                    actionBars.setGlobalActionHandler(ITextEditorActionConstants.REDO, textEditor.getAction(ITextEditorActionConstants.REDO));
                }
            }
        }

    }

    public void setFocus() {
    }

    public Control getControl() {
        return container;
    }

    /**
     * Releases the widget factory, the breadcrumb listener and the tab folder, then stops the
     * editor context's watcher and detaches from it, and finally calls the base dispose.
     */
    public void dispose() {
        if (widgetFactory != null) {
            widgetFactory.dispose();
            widgetFactory = null;
        }
        if (navigationListener != null) {
            viewer.removeSelectionChangedListener(navigationListener);
            navigationListener = null;
        }
        if (tabFolder != null && !tabFolder.isDisposed()) {
            tabFolder.dispose();
            tabFolder = null;
        }
        if (currentEditorContext != null) {
            currentEditorContext.getEditorWatcher().stop();
            currentEditorContext.removeContextChangeListener(contextChangeListener);
            currentEditorContext = null;
        }

        super.dispose();
    }

    /**
     * Attached to the selected element so that any change to it schedules a delayed refresh;
     * isAdapterForType returns false, so a lookup by type never finds this adapter.
     */
    private INodeAdapter refreshAdapter = new INodeAdapter() {
        private static final String dataDojoType = "data-dojo-type"; //$NON-NLS-1$
        private static final String dojoType = "dojoType"; //$NON-NLS-1$

        public boolean isAdapterForType(Object type) {
            return false;
        }

        // Does nothing before the first category build. The Thread object is never started:
        // timerExec calls its run method on the display thread after DELAY ms. SWT only accepts
        // timerExec from the UI thread, so calls from other threads go through syncExec first.
        public void notifyChanged(INodeNotifier notifier, int eventType, final Object changedFeature, final Object oldValue, final Object newValue, int pos) {
            if (currentCategories != null) {
                final Thread myrunner = new Thread() {
                    public void run() {
                        if (changedFeature instanceof Attr) {
                            String name = ((Attr) changedFeature).getNodeName();
                            // A change to either dojo type attribute also refreshes the breadcrumb
                            // label of the shown node and rebuilds the categories, so that
                            // hasPages is asked again against the node's new state.
                            if (dojoType.equals(name) || dataDojoType.equals(name)) {
                                if (navigationSelection != null && !navigationSelection.isEmpty()) {
                                    viewer.refresh(((IStructuredSelection) navigationSelection).getFirstElement(), true);
                                }
                                updateDescriptors();
                            }
                        }
                        // Every change, whether or not it was a dojo type change, refreshes the
                        // pages of the selected tab.
                        refreshPages();
                    }
                };
                if (container != null && !container.isDisposed()) {
                    // Display.getCurrent() is null on a non-UI thread, so the comparison only
                    // fails when the call already runs on the default display's thread.
                    if (Display.getCurrent() != Display.getDefault()) {
                        Display.getDefault().syncExec(new Runnable() {
                            public void run() {
                                container.getDisplay().timerExec(DELAY, myrunner);
                            }
                        });
                    } else {
                        container.getDisplay().timerExec(DELAY, myrunner);
                    }
                }
            }
        }
    };

    /**
     * Handles a workbench selection: moves the change watcher to the new node, switches the editor
     * context if needed, and then rebuilds and refreshes the tabs.
     */
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // Returns early when the selection equals the shown one, or when it is empty and no node
        // has been shown yet, which avoids needless rebuilds.
        if (selection.equals(navigationSelection) || (navigationSelection == null && selection.equals(StructuredSelection.EMPTY))) {
            return;
        }
        // Detaches from the previous element before the new node is looked at, so that a node no
        // longer shown stops triggering refreshes.
        if (notifier != null) {
            notifier.removeAdapter(refreshAdapter);
        }
        currentPart = part;
        if (selection instanceof IStructuredSelection) {
            Object element = ((IStructuredSelection) selection).getFirstElement();
            Node node = null;
            if (element instanceof Node) {
                node = (Node) element;
            } else if (element instanceof IAdaptable) {
                node = (Node) ((IAdaptable) element).getAdapter(Node.class);
            }
            if (node != null) {
                // Text nodes are replaced by their parent, so the breadcrumb and the pages show
                // the enclosing element.
                if (node instanceof Text) {
                    node = node.getParentNode();
                }
                if (viewer != null) {
                    viewer.setInput(node);
                }
                navigationSelection = new StructuredSelection(node);
                if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
                    notifier = (INodeNotifier) ((Attr) node).getOwnerElement();
                } else if (node.getNodeType() == Node.ELEMENT_NODE) {
                    notifier = (INodeNotifier) node;
                }
                if (notifier != null) {
                    notifier.addAdapter(refreshAdapter);
                }
            }
        }
        // When the part shows another part's contents, as the Properties view does through
        // IContributedContentsView, the editor context is taken from that contributing part.
        IWorkbenchPart contributingPart = part;
        IContributedContentsView view = (IContributedContentsView) part.getAdapter(IContributedContentsView.class);
        if (view != null) {
            contributingPart = view.getContributingPart();
        }
        if (contributingPart != null) {
            AVEditorContextProvider editorContext = (AVEditorContextProvider) contributingPart.getAdapter(AVEditorContextProvider.class);
            // The provider is switched only when it differs, and a null provider coming from the
            // PropertySheet itself never clears the current one. The old provider's watcher is
            // stopped and its listener removed before the new provider is adopted.
            if (editorContext != currentEditorContext && (editorContext != null || !(contributingPart instanceof PropertySheet))) {
                if (currentEditorContext != null) {
                    currentEditorContext.getEditorWatcher().stop();
                    currentEditorContext.removeContextChangeListener(contextChangeListener);
                }
                currentEditorContext = editorContext;
                if (currentEditorContext != null) {
                    currentEditorContext.addContextChangeListener(contextChangeListener);
                }
            }
        }

        // updateDescriptors builds the categories in the background, so refreshPages here acts on
        // whichever tab is selected at this moment.
        updateDescriptors();
        refreshPages();
    }

    /**
     * Creates a fresh CategoryContents for each registered descriptor, in registry order; the
     * caller owns them and must dispose any it does not keep.
     */
    protected CategoryContents[] getCategoryContents() {
        CategoryDescriptor[] descriptors = CategorizedPropertiesRegistry.getInstance().getCategories();
        CategoryContents[] contents = new CategoryContents[descriptors.length];
        for (int i = 0; i < descriptors.length; i++) {
            contents[i] = new CategoryContents(descriptors[i]);
        }
        return contents;
    }

    /**
     * Does nothing before createControl. If a builder is already running, only its context is
     * replaced; the running thread notices the change when it finishes and builds again.
     */
    protected void updateDescriptors() {
        if (tabFolder == null) {
            return;
        }

        synchronized (CONTENT_LOCK) {
            if (this.contentThread == null) {
                this.contentThread = new ContentThread();
                this.contentThread.setContext(currentEditorContext);
                contentThread.start();
            } else {
                contentThread.setContext(currentEditorContext);
            }
        }

    }

    /**
     * Background builder: it takes a snapshot of the context, works out which categories have
     * pages, then swaps the tabs on the display thread.
     */
    private class ContentThread extends Thread {
        private final Object LOCK = new Object();

        private AVEditorContextProvider context = null;

        /**
         * Written under LOCK because updateDescriptors calls this from another thread while run
         * reads the field.
         */
        public void setContext(AVEditorContextProvider context) {
            synchronized (LOCK) {
                this.context = context;
            }
        }

        /**
         * The context is read once into localContext, so the whole pass uses one provider even if
         * setContext is called meanwhile.
         */
        public void run() {

            AVEditorContextProvider localContext = null;

            synchronized (LOCK) {
                localContext = this.context;
            }

            try {

                List createdCategories = new ArrayList();

                CategoryContents[] categories = getCategoryContents();

                // Keeps only the categories that report pages for the current view and context,
                // and disposes the rest at once.
                for (int i = 0; i < categories.length; i++) {
                    if (categories[i].hasPages(attributesView, localContext)) {
                        createdCategories.add(categories[i]);
                    } else {
                        categories[i].dispose();
                    }
                }

                // will hold the items created from the old categories
                final CategoryContents[] oldContents = currentCategories;

                // set the new categories
                currentCategories = new CategoryContents[createdCategories.size()];
                // currentCategories is replaced here, off the UI thread, before the tabs are
                // rebuilt below.
                createdCategories.toArray(currentCategories);

                if (tabFolder != null && !tabFolder.isDisposed()) {
                    // Creating a new category involves adding a tab item and all the controls for creating the pages
                    // run on graphic thread
                    tabFolder.getDisplay().syncExec(new Runnable() {
                        // Runs on the display thread because it disposes and creates widgets;
                        // tabFolder is checked again since it may be disposed before this runs.
                        public void run() {
                            if (tabFolder != null && !tabFolder.isDisposed()) {
                                // Redraw stays off while tabs are removed and added, and the
                                // finally block always turns it back on.
                                tabFolder.setRedraw(false);

                                try {
                                    String currentId = null;
                                    CTabItem selection = tabFolder.getSelection();

                                    if (selection != null) {
                                        CategoryContents current = (CategoryContents) selection.getData();
                                        // The old tab id is kept only when more than one new
                                        // category exists; with a single category the first-tab
                                        // fallback below picks it anyway.
                                        if (current != null && currentCategories.length > 1) {
                                            currentId = current.getId();
                                        }
                                    }

                                    // Old tabs are disposed only after the selected id has been
                                    // read from them.
                                    if (oldContents != null) {
                                        // ignore tab selection events while the old categories are disposed
                                        isDisposing = true;
                                        for (int i = 0; i < oldContents.length; i++) {
                                            oldContents[i].dispose();
                                        }
                                        isDisposing = false;
                                    }

                                    boolean selectionPreserved = false;

                                    for (int i = 0; i < currentCategories.length; i++) {
                                        // createContents adds a tab for the category, so tabs
                                        // appear in the same order as currentCategories.
                                        CTabItem item = currentCategories[i].createContents(tabFolder);

                                        // Example: the old tab had id X and the new categories are
                                        // [A, X]; X is selected and activated, and the fallback
                                        // below is skipped.
                                        if (currentId != null && currentId.equals(currentCategories[i].getId())) {
                                            selectionPreserved = true;
                                            tabFolder.setSelection(item);
                                            currentCategories[i].activate();
                                        }
                                    }

                                    // if we did not preserve the selection, then select the first one
                                    if (!selectionPreserved && currentCategories.length > 0) {
                                        // The first tab is selected whenever the old one is gone,
                                        // for example when the new categories are [A, B] and the
                                        // old id was X.
                                        tabFolder.setSelection(0);
                                        currentCategories[0].activate();
                                    }
                                } finally {
                                    tabFolder.setRedraw(true);
                                }
                            }
                        }
                    });
                }

            } finally {
                // If setContext stored a different provider during this pass (started with P1,
                // then P2 arrives), run executes again on this thread with P2. Setting the same
                // provider again does not cause another pass.
                boolean contextChanged = false;

                synchronized (LOCK) {
                    contextChanged = context != localContext;
                }

                // if the context has changed then run again
                if (contextChanged) {
                    this.run();
                }

                // clear the contentThread object
                synchronized (CONTENT_LOCK) {
                    // Cleared so that the next updateDescriptors call starts a new thread instead
                    // of only setting the context of this one.
                    NavigablePropertySheetPage.this.contentThread = null;
                }
            }
        }
    }

    /**
     * A click on a breadcrumb entry makes that node the navigation selection and rebuilds the
     * categories; refreshAdapter stays on the element chosen by the last workbench selection.
     */
    private ISelectionChangedListener navigationListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            if (!event.getSelection().equals(navigationSelection)) {
                navigationSelection = event.getSelection();
                updateDescriptors();
            }
        }
    };
    /**
     * Acts only on events whose reason equals 1. It refreshes when no node is shown, or when the
     * event source is an AVEvent whose own source differs from the shown node; other events are
     * ignored.
     */
    private AVEditorContextChangeListener contextChangeListener = new AVEditorContextChangeListener() {
        public void contextChanged(AVEditorContextChangedEvent event) {
            if (event.reason == 1) {
                if (navigationSelection == null || (event.getSource() instanceof AVEvent && !((AVEvent) event.getSource()).getSource().equals(((IStructuredSelection) navigationSelection).getFirstElement()))) {
                    refreshPages();
                }
            }
        }
    };

    /**
     * May be called before or after createControl; createControl uses the stored provider, and
     * later calls update the existing viewer.
     */
    public void setNavigationLabelProvider(ILabelProvider provider) {
        labelProvider = provider;
        if (viewer != null) {
            viewer.setLabelProvider(labelProvider);
        }
    }

    /**
     * Gives the category pages access to this page's state: the selection, the active part, the
     * tab folder as page container, the site and the action bars.
     */
    private class CategorizedAttributesView extends AbstractNavigableAttributesView {
        private AVWidgetFactory factory;
        private Map viewData = new HashMap();

        /**
         * Created on first use, wrapping its own TabbedPropertySheetWidgetFactory rather than the
         * page's widgetFactory.
         */
        public AVWidgetFactory getWidgetFactory() {
            if (factory == null) {
                factory = new FlatWidgetFactory(new TabbedPropertySheetWidgetFactory());
            }
            return factory;
        }

        public IWorkbenchPart getActivePart() {
            return currentPart;
        }

        /**
         * Besides stored keys, an IProject is derived lazily: the node model's base location is
         * resolved as a workspace path, and the file's project is cached only if the file is
         * accessible. Otherwise null is returned and the lookup is tried again on the next call.
         */
        public Object getData(Object key) {
            Object data = viewData.get(key);
            if (data == null && key == IProject.class) {
                HTMLNodeSelection selection = getNavigationSelection();
                if (selection != null) {
                    IDOMNode node = (IDOMNode) selection.getNodeList().item(0);
                    String location = node.getModel().getBaseLocation();
                    if (location != null) {
                        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
                        if (file != null && file.isAccessible()) {
                            data = file.getProject();
                            viewData.put(IProject.class, data);
                        }
                    }
                }
            }
            return data;
        }

        /**
         * Returns a new provider each time; its updateGlobalAction does nothing.
         */
        public AVGlobalActionProvider getGlobalActionProvider() {
            return new AVGlobalActionProvider() {
                public void updateGlobalAction() {
                }
            };
        }

        /**
         * Category pages are placed in the tab folder, which is null before createControl.
         */
        public Composite getPageContainer() {
            return tabFolder;
        }

        public void refreshContents() {
        }

        public void removeData(Object key) {
            viewData.remove(key);
        }

        public void setData(Object key, Object data) {
            viewData.put(key, data);
        }

        public AVSelection getSelection() {
            return getNavigationSelection();
        }

        public IWorkbenchSite getSite() {
            return NavigablePropertySheetPage.this.getSite();
        }

        public IActionBars getActionBars() {
            return NavigablePropertySheetPage.this.getSite().getActionBars();
        }

    }

    /**
     * Wraps the shown node in a new single-node selection on each call, replacing a doctype node
     * with its parent. Returns null when nothing is shown or the first element is not a Node.
     */
    private HTMLNodeSelection getNavigationSelection() {
        if (navigationSelection instanceof IStructuredSelection) {
            Object object = ((IStructuredSelection) navigationSelection).getFirstElement();
            if (object instanceof Node) {
                if (((Node) object).getNodeType() == Node.DOCUMENT_TYPE_NODE) {
                    object = ((Node) object).getParentNode();
                }
                return new NavigationNodeSelection((Node) object);
            }
        }
        return null;
    }

    /**
     * Refreshes only the category of the selected tab; nothing happens before createControl or
     * while no tab is selected.
     */
    private void refreshPages() {
        if (tabFolder != null) {
            CTabItem tab = tabFolder.getSelection();
            if (tab != null) {
                Object data = tab.getData();
                if (data instanceof CategoryContents) {
                    ((CategoryContents) data).refreshPages();
                }
            }
        }
    }

    /**
     * Selection of exactly one node, bound to the editor context that is current when it is
     * constructed.
     */
    class NavigationNodeSelection extends HTMLNodeSelection {
        Node node;

        NavigationNodeSelection(Node node) {
            super(currentEditorContext, null);
            this.node = node;
        }

        /**
         * A document node is its own document; any other node gives its owner document.
         */
        public Document getDocument() {
            return (Document) (node.getNodeType() == Node.DOCUMENT_NODE ? node : node.getOwnerDocument());
        }

        /**
         * Always reports a length of one; index 0 gives the node, and any other index gives null.
         */
        public NodeList getNodeList() {
            return new NodeList() {
                public Node item(int index) {
                    return index == 0 ? node : null;
                }

                public int getLength() {
                    return 1;
                }
            };
        }
    }
}
