/*
 * Shows a workspace resource tree in an Eclipse view, below a scrollable panel of quick-start
 * hyperlinks that a horizontal sash separates from a row holding the active working-set combo. The
 * workbench calls init, which runs restoreState to read the saved memento into the initial* and
 * sash fields; createPartControl then builds the widgets and applies those values to the tree
 * viewer, and saveState writes the same keys back. Tree elements are persisted as '*'-separated
 * string identifiers: encodeTreeElement builds them and decodeTreeElement resolves them against
 * the workspace. The sash fields (sashLocation, sashClosed, sashData, treeData) are shared by the
 * sash, button and resize listeners and by showHideQSLinkWorkingSet.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.IStateConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.actions.GeneralWizardLauncher;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderDB;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderESQL;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderEnqueue;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlow;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlowTest;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMap;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgCat;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef;
import com.ibm.etools.mft.navigator.resource.properties.NamespaceNavigatorPropertySheetPage;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * As an ISetSelectionTarget it lets other parts select and reveal elements through selectReveal,
 * and through getAdapter it serves one property sheet page per view instance.
 */
public class NamespaceNavigator extends ViewPart implements ISetSelectionTarget, IStateConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /*** Controls *************************************************************/
    public static final String VIEW_ID = "com.ibm.etools.mft.navigator.resource";

    /**
     * Minimum gap in pixels that a dragged sash keeps from the top and from the bottom of
     * rootComp; with a root 300 high and a sash 3 high the lowest allowed top is 300 - 3 - 16 =
     * 281, and a drag to 5 is raised to 16.
     */
    private static final int sashLimit = 16;

    /**
     * Last newSash value computed by the resize listener, starting at 0; the listener snaps the
     * sash to the links' preferred height only while this value was below that height.
     */
    int previousSashPos = 0;

    // sash locaton Y
    int sashLocation;
    /**
     * True when the quick-start panel is collapsed: the sash top is 0 and the sash is disabled,
     * while sashLocation keeps the open position so it can be restored.
     */
    boolean sashClosed;

    /**
     * FormLayout parent of the scrolled links, the sash and the working-set composite; layout() is
     * called on it after each change to sashData or treeData so the new attachments take effect.
     */
    Composite rootComp;
    /**
     * Row holding the sash button, the label and the working-set combo; the tree composite is
     * attached below it unless the row is hidden.
     */
    private Composite qswsComp;

    /**
     * Layout data of the sash; only its top offset is rewritten to move, collapse or reopen the
     * sash.
     */
    FormData sashData;
    /**
     * Layout data of the tree composite; its top is attached to qswsComp normally and to offset 0
     * when the quick-start links and working set are hidden.
     */
    private FormData treeData;
    Sash sash;

    /**
     * Persisted flag, read in restoreState and applied by showHideQSLinkWorkingSet at the end of
     * createPartControl.
     */
    boolean hideQSLinkWorkingSet;

    /**
     * Creates the hyperlinks; it is disposed by the root composite's dispose listener.
     */
    private FormToolkit toolkit;

    /*** Quicktart Task related **********************************************/
    private static final String SASH_OPEN_IMAGEPATH = "icons/full/view16/sash_open.gif"; //$NON-NLS-1$

    /**
     * Both image paths are resolved into descriptors once, in the static initializer below.
     */
    private static final String SASH_CLOSE_IMAGEPATH = "icons/full/view16/sash_close.gif"; //$NON-NLS-1$

    // icons

    static final ImageDescriptor SASH_OPEN_IMAGE;
    static final ImageDescriptor SASH_CLOSE_IMAGE;

    /**
     * One listener shared by every quick-start hyperlink; it tells links apart by their href.
     */
    private HyperlinkHandler hyperlinkHandler;

    /**
     * A cache for quickstart images, disposed together with the root composite
     */
    private HashMap quickStartImageTable;

    /*** Persistence Related *************************************************/
    private int initialVerticalBar;
    /**
     * These initial* values are filled by restoreState during init and are only read when
     * createPartControl sets up the tree viewer.
     */
    private int initialHorizontalBar;
    private int initialSorter;
    private String[] initialFilters;
    private Object[] initialExpandedElements;
    private IStructuredSelection initialSelection;

    static {
        // The descriptors are looked up in the navigator plug-in's bundle; the images themselves
        // are created lazily and cached by getQuickStartImage.
        SASH_OPEN_IMAGE = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.mft.navigator", //$NON-NLS-1$
                SASH_OPEN_IMAGEPATH);
        SASH_CLOSE_IMAGE = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.mft.navigator", //$NON-NLS-1$
                SASH_CLOSE_IMAGEPATH);
    }

    /*
     * Get an image for the quick start menu.
     */
    final Image getQuickStartImage(ImageDescriptor ds) {
        // Returns one shared Image per descriptor: the first call creates the image and stores it
        // in quickStartImageTable, later calls with the same descriptor return the cached one, and
        // a null descriptor gives null, so the label is left without an image. Every cached image
        // is disposed with rootComp.
        Image image = null;
        if (ds != null) {
            if (quickStartImageTable == null)
                quickStartImageTable = new HashMap();
            image = (Image) quickStartImageTable.get(ds);
            if (image == null) {
                image = ds.createImage();

                quickStartImageTable.put(ds, image);
            }
        }
        return image;
    }

    public NamespaceNavigator() {
        super();
    }

    /**
     * Builds the view top-down: the scrolled quick-start links, the sash, the working-set row and
     * the tree, then the FormLayout attachments between them, then the listeners. The sash must
     * exist before the scrolled composite's layout data attaches to it, and sashData and treeData
     * must exist before showHideQSLinkWorkingSet is called.
     */
    public void createPartControl(Composite parent) {
        Color bgColor = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        rootComp = new Composite(parent, SWT.NONE);
        FormLayout formLayout = new FormLayout();
        rootComp.setLayout(formLayout);

        /*
         * Quickstart Menu.
         */
        // Scrolled composite
        ScrolledComposite sc = new ScrolledComposite(rootComp, SWT.H_SCROLL | SWT.V_SCROLL);
        // Both directions are expanded so the links fill the viewport; the minimum size set after
        // layout makes scroll bars appear once the viewport is smaller than the links.
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);

        Composite linksComp = new Composite(sc, SWT.NONE);
        sc.setContent(linksComp);
        GridLayout layout = new GridLayout();
        // Each quick-start entry adds an image label and then a hyperlink, so with two columns
        // every entry occupies one row.
        layout.numColumns = 2;
        linksComp.setLayout(layout);
        linksComp.setBackground(bgColor);

        // By default, FormToolkit creates its widgets with white background
        toolkit = new FormToolkit(linksComp.getDisplay());
        hyperlinkHandler = new HyperlinkHandler(this);

        Object firstQSObject = null;
        Object lastQSObject = null;

        // The number of entries decides below whether the sash is usable at all; with zero entries
        // the quick-start panel stays collapsed.
        int noOfKeys = NavigatorUtils.getQuickStartSize();

        Iterator it = NavigatorUtils.getQuickStartEntries();

        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            NavigatorUtils.QuickStartEntry data = (NavigatorUtils.QuickStartEntry) (entry.getValue());

            // Labels use the list background, so the image column matches the toolkit-created
            // hyperlinks next to it.
            final Label imageLabel = new Label(linksComp, SWT.NONE);
            imageLabel.setBackground(bgColor);
            final Image image = getQuickStartImage(data.descriptor);
            imageLabel.setImage(image);
            Hyperlink link = toolkit.createHyperlink(linksComp, data.label, SWT.NONE);
            // The map key becomes the href, and HyperlinkHandler uses it to look the entry up
            // again when the link is activated.
            link.setHref((String) entry.getKey());
            link.addHyperlinkListener(hyperlinkHandler);
        }

        /*
         * Handle sash
         */
        sash = new Sash(rootComp, SWT.HORIZONTAL);

        /*
         * Working set menu.
         */
        Composite workingSetComp = new Composite(rootComp, SWT.NONE);

        FormLayout wsLayout = new FormLayout();
        workingSetComp.setLayout(wsLayout);

        // working set composite
        qswsComp = new Composite(workingSetComp, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        // Three columns: the sash toggle button, the "active working set" label and the combo.
        layout.numColumns = 3;
        qswsComp.setLayout(layout);
        qswsComp.setBackground(bgColor);

        // sash button
        final Button sashButton = new Button(qswsComp, SWT.PUSH | SWT.FLAT);
        GridData gd = new GridData();
        // Fixed 24 x 16 size for the toggle button; it is set to height 0 when there are no
        // quick-start entries.
        gd.widthHint = 24;
        gd.heightHint = 16;
        gd.horizontalAlignment = GridData.CENTER;
        sashButton.setLayoutData(gd);

        // label
        final Label ws = new Label(qswsComp, SWT.NONE);
        ws.setText(NavigatorMessages.getString("Navigator.ActiveWorkingSet")); //$NON-NLS-1$
        ws.setBackground(bgColor);
        ws.setToolTipText(NavigatorMessages.getString("Navigator.ActiveWorkingSet.toolTip")); //$NON-NLS-1$

        // combo
        wsCombo = new Combo(qswsComp, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData comboData = new GridData();
        // The combo takes whatever width the button and the label leave.
        comboData.horizontalAlignment = SWT.FILL;
        comboData.grabExcessHorizontalSpace = true;
        wsCombo.setLayoutData(comboData);

        /*
         * Resource Tree
         */
        Composite treeComp = new Composite(workingSetComp, SWT.NONE);
        treeComp.setLayout(new FillLayout());

        // The sorter and filters are handed to the viewer before init, while expansion, selection
        // and both scroll positions are applied after it; all of these values come from
        // restoreState.
        treeViewer = new ResourceTreeViewer(this, treeComp);
        treeViewer.setInitialSorter(initialSorter);
        treeViewer.setInitialFilters(initialFilters);
        treeViewer.init();
        treeViewer.setExpandedElements(initialExpandedElements);
        treeViewer.setSelection(initialSelection, true);
        treeViewer.getTree().getVerticalBar().setSelection(initialVerticalBar);
        treeViewer.getTree().getHorizontalBar().setSelection(initialHorizontalBar);

        // Working-set state is restored from the same memento that restoreState stored in
        // fMemento.
        BrokerWorkingSetUtils.getInstance().restoreState(fMemento);

        // layout for qswsComp
        FormData data = new FormData();
        // The combo row sits at the top of workingSetComp, and the tree composite below it fills
        // the rest down to the bottom.
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(treeComp, 0);
        qswsComp.setLayoutData(data);

        // layout for treeComp
        treeData = new FormData();
        treeData.left = new FormAttachment(0, 0);
        treeData.right = new FormAttachment(100, 0);
        treeData.top = new FormAttachment(qswsComp, 0);
        treeData.bottom = new FormAttachment(100, 0);
        treeComp.setLayoutData(treeData);

        // Layout for sc

        data = new FormData();
        // The scrolled links span from the top of rootComp down to the sash, so moving the sash
        // resizes them.
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(sash, 0);
        sc.setLayoutData(data);

        // layout for sash
        linksComp.layout();
        // Preferred size of all links after layout; it is the scroll minimum, the default sash
        // position and, through the resize listener, the height that the sash snaps back to.
        Point computedSize = linksComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        sc.setMinSize(computedSize);
        // With entries and no saved location (restoreState stores -1), the sash opens just under
        // the links, e.g. links 120 high give sashLocation 120. Without entries, the button and
        // sash are shrunk to nothing, disabled and forced closed.
        if (noOfKeys > 0) {
            if (sashLocation == -1) {
                sashLocation = computedSize.y;
            }
        } else {
            sashLocation = 1;
            sashButton.setVisible(false);
            gd.heightHint = 0;
            sashButton.setLayoutData(gd);
            sash.setSize(0, 0);
            sash.setEnabled(false);
            sashClosed = true;
        }

        // When closed, the sash sits at offset 0 so the links area has no height; when open, it
        // sits at sashLocation.
        int sashTop = 0;
        if (sashClosed) {
            sashButton.setImage(getQuickStartImage(SASH_CLOSE_IMAGE));
            sashTop = 0;
            sash.setEnabled(false);
        } else {
            sashButton.setImage(getQuickStartImage(SASH_OPEN_IMAGE));
            sashTop = sashLocation;
        }
        // The sash is attached only by its left, right and top edges; its height is left to the
        // widget itself.
        sashData = new FormData();
        sashData.left = new FormAttachment(0, 0);
        sashData.right = new FormAttachment(100, 0);
        sashData.top = new FormAttachment(0, sashTop);
        sash.setLayoutData(sashData);

        // layout for workingSetComp
        data = new FormData();
        // The working-set composite runs from the sash to the bottom, so it grows as the links
        // area shrinks.
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(sash, 0);
        data.bottom = new FormAttachment(100, 0);
        workingSetComp.setLayoutData(data);

        // Applies the persisted hide flag; this must come after sashData, treeData and the sash
        // have been created.
        showHideQSLinkWorkingSet(hideQSLinkWorkingSet); // show or hide the quick start link and
        // working set

        wsCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The chosen working-set name is passed to BrokerWorkingSetUtils, and the status
                // line is refreshed from the tree's current selection.
                BrokerWorkingSetUtils.getInstance().doWSComboSelected(wsCombo.getText());

                // update status line after selection change
                treeViewer.updateStatusLine((IStructuredSelection) treeViewer.getSelection());
            }
        });

        /*
         * Add listener for sash
         */
        sash.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Rectangle sashRect = sash.getBounds();
                Rectangle shellRect = rootComp.getBounds();
                // Clamps the requested sash top to [sashLimit, root height - sash height -
                // sashLimit]; for a root 400 high and a sash 3 high, a drop at 395 becomes 381 and
                // one at 10 becomes 16.
                int bottom = shellRect.height - sashRect.height - sashLimit;

                e.y = Math.max(Math.min(e.y, bottom), sashLimit);
                // Drag feedback events (detail SWT.DRAG) are ignored; only the final drop moves
                // the sash, and only when its top actually changes, and that position becomes the
                // new sashLocation.
                if ((e.detail != SWT.DRAG) && (e.y != sashRect.y)) {

                    sashData.top = new FormAttachment(0, e.y);
                    rootComp.layout();
                    sashLocation = e.y;
                }
            }
        });

        /*
         * Add listener for sash button
         */
        sashButton.addSelectionListener(new SelectionAdapter() {
            // Toggles the quick-start panel. Opening reattaches the sash at sashLocation and
            // re-enables it; closing first copies the sash's current y into sashLocation so that
            // reopening returns to the same place, then attaches it at 0 and disables it.
            public void widgetSelected(SelectionEvent e) {
                Rectangle sashRect = sash.getBounds();

                Button clickedButton = (Button) e.widget;
                if (sashClosed) {
                    sashData.top = new FormAttachment(0, sashLocation);
                    clickedButton.setImage(getQuickStartImage(SASH_OPEN_IMAGE));
                    sashClosed = false;
                    sash.setEnabled(true);
                } else {
                    sashData.top = new FormAttachment(0, 0);
                    clickedButton.setImage(getQuickStartImage(SASH_CLOSE_IMAGE));
                    sashLocation = sashRect.y;
                    sashClosed = true;
                    sash.setEnabled(false);

                }
                rootComp.layout();
            }
        });

        /*
         * Add listener for root composite resize event
         */
        rootComp.addControlListener(new ControlAdapter() {
            // Keeps an open sash inside a resized root. Nothing happens if the root is too short
            // (bottom <= 0) or the sash is at the top, i.e. closed or hidden. With links 120 high,
            // a sash at 200 and the root shrunk to 180 (bottom 161), the sash moves to 161; a root
            // 100 high moves it to 81. When the root is large enough and both the sash and
            // previousSashPos are below 120, the sash snaps down to 120.
            public void controlResized(ControlEvent e) {
                Rectangle sashRect = sash.getBounds();
                Rectangle shellRect = rootComp.getBounds();
                int bottom = shellRect.height - sashRect.height - sashLimit;

                if ((bottom > 0) && (sashRect.y > 0)) {
                    boolean layout = false;
                    // newSash is the lowest allowed sash top, never less than sashLimit.
                    int newSash = Math.max(bottom, sashLimit);
                    if (newSash >= computedSize.y && newSash >= sashRect.y) {
                        if (newSash >= computedSize.y && sashRect.y < computedSize.y
                                && previousSashPos < computedSize.y) {
                            layout = true;
                            newSash = computedSize.y;
                        }
                    } else {
                        layout = true;
                    }
                    if (layout) {
                        sashData.top = new FormAttachment(0, newSash);
                        rootComp.layout();
                        sashLocation = newSash;
                    }
                    // Updated even when nothing is laid out, so after one resize with room for the
                    // whole links panel, later resizes no longer snap the sash.
                    previousSashPos = newSash;
                }

            }
        });

        rootComp.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                // Disposes the toolkit and every cached quick-start image, then clears the table
                // so that a later getQuickStartImage call would start a new cache.
                toolkit.dispose();
                if (quickStartImageTable != null) {
                    Collection imageObjects = quickStartImageTable.values();
                    for (Iterator iterator = imageObjects.iterator(); iterator.hasNext();) {
                        Image image = (Image) iterator.next();
                        image.dispose();
                    }
                    quickStartImageTable = null;
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite,
     *      org.eclipse.ui.IMemento)
     */
    public void init(IViewSite site, IMemento savedState) throws PartInitException {
        // State must be restored during init, because createPartControl reads the restored
        // initial* and sash fields.
        init(site);
        restoreState(savedState);
    }

    /**
     * Each setting is read in its own try block, so a missing or malformed entry falls back to its
     * own default without affecting the others. A null memento makes each read throw a
     * NullPointerException, which is caught, so every default applies.
     */
    private void restoreState(IMemento memento) {

        this.fMemento = memento;

        try {
            // IMemento.getInteger returns null for an absent key, so intValue throws and the catch
            // supplies the default.
            initialSorter = memento.getInteger("sorter").intValue(); //$NON-NLS-1$
        } catch (Exception e) {
            initialSorter = 2;
        }
        try {
            // A missing "filters" child leads to an exception here, and the default filter set is
            // used; an existing child with no "filter" entries gives an empty array.
            IMemento filters = memento.getChild("filters"); //$NON-NLS-1$
            IMemento[] children = filters.getChildren("filter"); //$NON-NLS-1$
            initialFilters = new String[children.length];
            for (int i = 0; i < children.length; i++) {
                initialFilters[i] = children[i].getString("element"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            initialFilters = IFilterConstants.DEFAULT_FILTERS;
        }
        try {
            // Each saved path is decoded back into a tree element; paths that no longer resolve,
            // e.g. for a deleted project, come back as null and are dropped.
            IMemento expanded = memento.getChild("expanded"); //$NON-NLS-1$
            List expandedList = new ArrayList();
            IMemento[] children = expanded.getChildren("element"); //$NON-NLS-1$
            for (int i = 0; i < children.length; i++) {
                Object element = decodeTreeElement(children[i].getString("path")); //$NON-NLS-1$
                if (element != null)
                    expandedList.add(element);
            }
            initialExpandedElements = expandedList.toArray();
        } catch (Exception e) {
            initialExpandedElements = new Object[0];
        }
        try {
            // Decoded like the expanded list; if no selection was saved the child is absent, and
            // the view starts with an empty selection.
            IMemento selection = memento.getChild("selection"); //$NON-NLS-1$
            List selectionList = new ArrayList();
            IMemento[] children = selection.getChildren("element"); //$NON-NLS-1$
            for (int i = 0; i < children.length; i++) {
                Object element = decodeTreeElement(children[i].getString("path")); //$NON-NLS-1$
                if (element != null)
                    selectionList.add(element);
            }
            initialSelection = new StructuredSelection(selectionList);
        } catch (Exception e) {
            initialSelection = new StructuredSelection();
        }
        try {
            String verticalPosition = memento.getString("verticalPosition"); //$NON-NLS-1$
            // A non-numeric value throws NumberFormatException and gives 0, and a negative value
            // is raised to 0.
            this.initialVerticalBar = new Integer(verticalPosition).intValue();
            if (initialVerticalBar < 0)
                initialVerticalBar = 0;
        } catch (Exception e) {
            initialVerticalBar = 0;
        }
        try {
            String horizontalPosition = memento.getString("horizontalPosition"); //$NON-NLS-1$
            this.initialHorizontalBar = new Integer(horizontalPosition).intValue();
            if (initialHorizontalBar < 0)
                initialHorizontalBar = 0;
        } catch (Exception e) {
            initialHorizontalBar = 0;
        }
        try {
            // -1 means no saved sash position; createPartControl then places the sash under the
            // links' preferred height.
            sashLocation = memento.getInteger("sash_location").intValue(); //$NON-NLS-1$
        } catch (Exception e) {
            sashLocation = -1;
        }
        try {
            String val = memento.getString("sash_closed"); //$NON-NLS-1$
            // Only the exact string "true" closes the sash; null or any other text leaves it open.
            sashClosed = "true".equals(val); //$NON-NLS-1$
        } catch (Exception e) {
            sashClosed = false;
        }
        try {
            String val = memento.getString("hide_qs_link_working_set"); //$NON-NLS-1$
            // Same rule as sash_closed: only "true" hides the quick-start links and the
            // working-set row.
            hideQSLinkWorkingSet = "true".equals(val); //$NON-NLS-1$
        } catch (Exception e) {
            hideQSLinkWorkingSet = false;
        }
    }

    /**
     * Writes the keys that restoreState reads: the sorter type, the filter patterns, the selected
     * and expanded elements as encoded paths, both scroll positions, the sash location, the closed
     * flag and the hide flag, and then the working-set state.
     */
    public void saveState(IMemento memento) {
        // Without a tree viewer, createPartControl has not built the view, and the method returns
        // before any tree, sash or working-set key is written.
        if (treeViewer == null) {
            if (memento != null)
                memento.putMemento(memento);
            return;
        }

        ViewerSorter sorter = treeViewer.getSorter();
        // The sorter is only recorded when it is a ResourceSorter; otherwise the key is absent and
        // restoreState falls back to its default.
        if (sorter instanceof ResourceSorter) {
            memento.putInteger("sorter", ((ResourceSorter) sorter).getType()); //$NON-NLS-1$
        }

        // The filters child is always created, even with no patterns, so a restored view gets an
        // empty filter list rather than the defaults.
        IMemento filters = memento.createChild("filters"); //$NON-NLS-1$
        ViewerFilter[] viewerFilters = treeViewer.getFilters();

        if (viewerFilters != null && viewerFilters.length > 0) {
            for (int i = 0; i < viewerFilters.length; i++) {
                // Only the first ResourceFilter's patterns are saved; the loop stops at it even
                // when it has no patterns.
                if (viewerFilters[i] instanceof ResourceFilter) {
                    String[] patterns = ((ResourceFilter) viewerFilters[i]).getPatterns();
                    if (patterns.length > 0) {
                        for (int j = 0; j < patterns.length; j++) {
                            IMemento child = filters.createChild("filter"); //$NON-NLS-1$
                            child.putString("element", patterns[j]); //$NON-NLS-1$
                        }
                    }
                    break;
                }
            }
        }
        // Elements that encodeTreeElement cannot encode return null and are skipped, so they are
        // neither reselected nor reexpanded after a restart.
        Object[] elements = ((IStructuredSelection) treeViewer.getSelection()).toArray();
        if (elements.length > 0) {
            IMemento selection = memento.createChild("selection"); //$NON-NLS-1$
            for (int i = 0; i < elements.length; i++) {
                String path = encodeTreeElement(elements[i]);
                if (path != null) {
                    IMemento child = selection.createChild("element"); //$NON-NLS-1$
                    child.putString("path", path); //$NON-NLS-1$
                }
            }
        }
        elements = treeViewer.getExpandedElements();
        if (elements.length > 0) {
            IMemento expanded = memento.createChild("expanded"); //$NON-NLS-1$
            for (int i = 0; i < elements.length; i++) {
                String path = encodeTreeElement(elements[i]);
                if (path != null) {
                    IMemento child = expanded.createChild("element"); //$NON-NLS-1$
                    child.putString("path", path); //$NON-NLS-1$
                }
            }
        }

        String scrollPosition;
        ScrollBar scrollBar = treeViewer.getTree().getVerticalBar();
        // A tree without a vertical (or, below, horizontal) scroll bar stores position 0.
        scrollPosition = String.valueOf(scrollBar != null ? scrollBar.getSelection() : 0);
        memento.putString("verticalPosition", scrollPosition); //$NON-NLS-1$
        scrollBar = treeViewer.getTree().getHorizontalBar();
        scrollPosition = String.valueOf(scrollBar != null ? scrollBar.getSelection() : 0);
        memento.putString("horizontalPosition", scrollPosition); //$NON-NLS-1$

        // sashLocation is written even when the sash is closed, so reopening after a restart
        // returns to the last open position.
        memento.putInteger("sash_location", sashLocation); //$NON-NLS-1$
        memento.putString("sash_closed", sashClosed ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        memento.putString("hide_qs_link_working_set", hideQSLinkWorkingSet ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        BrokerWorkingSetUtils.getInstance().saveState(memento);
    }

    /*
     * Identifiers are a numeric kind followed by '*'-separated fields, as written by
     * encodeTreeElement.
     */
    private Object decodeTreeElement(String identifier) {
        // Splits the identifier on '*'; the first token selects the element kind, the workspace
        // root finds the resource by full path, and a fresh content provider maps it to its
        // navigator element, whose children are then searched for the saved one. The first match
        // is returned; no match gives null, and any exception, such as a missing token or a
        // non-numeric type, also gives null.
        try {
            ResourceTreeContentProvider provider = new ResourceTreeContentProvider();
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            StringTokenizer tokenizer = new StringTokenizer(identifier, "*"); //$NON-NLS-1$
            String key = tokenizer.nextToken();
            if ("2".equals(key)) { // ESQL (with modules)
                String resourceString = tokenizer.nextToken();
                String nameString = tokenizer.nextToken();
                int type = Integer.valueOf(tokenizer.nextToken()).intValue();
                IResource resource = root.findMember(resourceString);
                Object deserializedElement = provider.getElement(resource);
                if (deserializedElement instanceof ESQLFile) {
                    // ESQLModule reference cannot be put to memento and decoded later, so
                    // search it up
                    Object[] children = ((ESQLFile) deserializedElement).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof ESQLModule
                                && ((ESQLModule) children[i]).getText().equalsIgnoreCase(nameString)
                                && ((ESQLModule) children[i]).getType() == type) {
                            return children[i];
                        }
                    }
                }

            } else if ("4".equals(key)) { // message collection
                // Kind 4 has two tokens: the schema file path and the collection name, matched
                // without regard to case among the MXSDFile's children.
                String resourceString = tokenizer.nextToken();
                String nameString = tokenizer.nextToken();
                Object deserializedElement = root.findMember(resourceString);
                IResource resource = null;
                // A null result from findMember leaves resource null before it is handed to the
                // provider.
                if (deserializedElement instanceof IResource) {
                    resource = (IResource) deserializedElement;
                }
                deserializedElement = provider.getElement(resource);
                if (deserializedElement instanceof MXSDFile) {
                    Object[] children = ((MXSDFile) deserializedElement).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if ((children[i] instanceof MSGAbstractCollection)
                                && ((MSGAbstractCollection) children[i]).getText()
                                        .equalsIgnoreCase(nameString)) {
                            return children[i];
                        }
                    }
                }
            } else if ("5".equals(key)) { // messsage and message set
                // Kind 5 adds a third token: the named element is searched inside the first
                // collection whose name matches, and the first element with a matching name is
                // returned.
                String resourceString = tokenizer.nextToken();
                String collectionString = tokenizer.nextToken();
                String elementString = tokenizer.nextToken();
                IResource resource = root.findMember(resourceString);
                Object deserializedElement = provider.getElement(resource);
                if (deserializedElement instanceof MXSDFile) {
                    Object[] children = ((MXSDFile) deserializedElement).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if ((children[i] instanceof MSGAbstractCollection)) {
                            if (((MSGAbstractCollection) children[i]).getText().equalsIgnoreCase(
                                    collectionString)) {
                                Object[] children1 = ((MSGAbstractCollection) children[i])
                                        .getChildren();
                                for (int j = 0; j < children1.length; j++) {
                                    if (children1[j] instanceof MSGNamedElement
                                            && ((MSGNamedElement) children1[j]).getText()
                                                    .equalsIgnoreCase(elementString)) {
                                        return children1[j];
                                    }
                                }
                            }
                        }
                    }
                }
            } else if ("3".equals(key)) { // Message Set
                // Kind 3 restores a default message namespace. With categories hidden, only the
                // path token is read and the message set folder's first DefaultMessageNamespace
                // child is returned; otherwise the next token selects the virtual folder by VF
                // type, and that folder's DefaultMessageNamespace is returned.
                Object deserializedElement = root.findMember(tokenizer.nextToken());
                IResource resource = null;
                if (deserializedElement instanceof IResource) {
                    resource = (IResource) deserializedElement;
                }
                deserializedElement = provider.getElement(resource);
                if (!(deserializedElement instanceof MessageSetFolder)) {
                    return null;
                }

                if (VirtualFolderUtils.isHideCategories()) {
                    Object[] children = ((MessageSetFolder) deserializedElement).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof DefaultMessageNamespace) {
                            return children[i];
                        }
                    }
                    return null;
                }

                // With categories shown, an identifier saved while categories were hidden has no
                // type token, so nextToken throws and the element resolves to null.
                int category = new Integer(tokenizer.nextToken()).intValue();
                Object[] children = provider.getChildren(deserializedElement);
                for (int i = 0; i < children.length; i++) {
                    if (children[i] instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) children[i];
                        if (folder.getVFType() == category) { // Message def file or msg
                            // catalogue
                            Object[] children1 = folder.getChildren();
                            for (int j = 0; j < children1.length; j++) {
                                if (children1[j] instanceof DefaultMessageNamespace) {
                                    return children1[j];
                                }
                            }
                        }
                    }
                }

            } else if ("1".equals(key)) { // default flow namespace of a project
                // Kind 1 mirrors kind 3 for a project's default flow namespace: with categories
                // hidden it is a direct child of the project, otherwise it is found inside the
                // virtual folder of the saved type.
                Object deserializedElement = root.findMember(tokenizer.nextToken());
                if (!(deserializedElement instanceof IProject)) {
                    return null;
                }

                if (VirtualFolderUtils.isHideCategories()) {
                    Object[] children = provider.getChildren(deserializedElement);
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof DefaultFlowNamespace) {
                            return children[i];
                        }
                    }
                    return null;
                }

                int category = new Integer(tokenizer.nextToken()).intValue();
                Object[] children = provider.getChildren(deserializedElement);
                for (int i = 0; i < children.length; i++) {
                    if (children[i] instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) children[i];

                        if (folder.getVFType() == category) {
                            Object[] children1 = folder.getChildren();
                            for (int j = 0; j < children1.length; j++) {
                                if (children1[j] instanceof DefaultFlowNamespace) {
                                    return children1[j];
                                }
                            }
                        }
                    }
                }

            } else if ("6".equals(key)) { // virtual folder of a project
                // Kind 6 returns the project's virtual folder whose VF type equals the saved
                // number.
                String resourceString = tokenizer.nextToken();
                Object deserializedElement = root.findMember(resourceString);
                if (!(deserializedElement instanceof IProject)) {
                    return null;
                }
                int category = new Integer(tokenizer.nextToken()).intValue();
                Object[] children = provider.getChildren(deserializedElement);
                for (int i = 0; i < children.length; i++) {
                    if (children[i] instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) children[i];
                        if (folder.getVFType() == category) {
                            return folder;
                        }
                    }
                }
            } else if ("7".equals(key)) { // Message Def
                // File or Message
                // Catalogue
                String resourceString = tokenizer.nextToken();
                // Kind 7 returns the virtual folder of the saved type under a message set folder;
                // the path must map to a MessageSetFolder or the result is null.
                Object deserializedElement = provider.getElement(root.findMember(resourceString));
                if (!(deserializedElement instanceof MessageSetFolder)) {
                    return null;
                }
                int category = new Integer(tokenizer.nextToken()).intValue();
                Object[] children = provider.getChildren(deserializedElement);
                for (int i = 0; i < children.length; i++) {
                    if (children[i] instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) children[i];
                        if (folder.getVFType() == category) {
                            return folder;
                        }
                    }
                }
            } else if ("8".equals(key)) { // folder nodes
                // Kind 8 rebuilds a flow namespace: a new virtual folder of the saved type is
                // created for the folder's project, and the FlowNamespace child whose full path
                // equals the folder's path is returned.
                IResource deserializedResource = root.findMember(tokenizer.nextToken());
                if (deserializedResource instanceof IFolder) {
                    IFolder folder = (IFolder) deserializedResource;
                    IProject project = folder.getProject();
                    int type = new Integer(tokenizer.nextToken()).intValue();
                    AbstractVirtualFolder virtualFolder = null;
                    // Types 0 to 5 map to the flow, map, ESQL, DB, enqueue and flow-test virtual
                    // folders; any other value leaves virtualFolder null and the element
                    // unresolved.
                    switch (type) {
                    case 0:
                        virtualFolder = new VirtualFolderFlow(project);
                        break;
                    case 1:
                        virtualFolder = new VirtualFolderMap(project);
                        break;
                    case 2:
                        virtualFolder = new VirtualFolderESQL(project);
                        break;
                    case 3:
                        virtualFolder = new VirtualFolderDB(project);
                        break;
                    case 4:
                        virtualFolder = new VirtualFolderEnqueue(project);
                        break;
                    case 5:
                        virtualFolder = new VirtualFolderFlowTest(project);
                        break;
                    default:
                        break;
                    }
                    if (virtualFolder != null) {
                        Object[] children = virtualFolder.getChildren();
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof FlowNamespace) {
                                FlowNamespace ns = (FlowNamespace) children[i];
                                IPath path = folder.getFullPath();
                                if (path.equals(ns.getFullPath())) {
                                    return children[i];
                                }
                            }
                        }
                    }
                }
            } else if ("9".equals(key)) { // folder nodes
                IResource deserializedResource = root.findMember(tokenizer.nextToken());
                if (deserializedResource instanceof IFolder) {
                    IFolder folder = (IFolder) deserializedResource;
                    IProject project = folder.getProject();
                    // Kind 9 does the same for message namespaces, using a new MessageSetFolder
                    // for the project's message set folder as parent; only types 6 (message
                    // definitions) and 7 (message catalogues) are recognised.
                    MessageSetFolder parent = new MessageSetFolder(VirtualFolderUtils.getMessageSetFolder(project));
                    int type = new Integer(tokenizer.nextToken()).intValue();
                    AbstractVirtualFolder virtualFolder = null;
                    switch (type) {
                    case 6:
                        virtualFolder = new VirtualFolderMsgDef(project, parent);
                        break;
                    case 7:
                        virtualFolder = new VirtualFolderMsgCat(project, parent);
                        break;
                    default:
                        break;
                    }
                    if (virtualFolder != null) {
                        Object[] children = virtualFolder.getChildren();
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof MessageNamespace) {
                                MessageNamespace ns = (MessageNamespace) children[i];
                                IPath path = folder.getFullPath();
                                if (path.equals(ns.getFullPath())) {
                                    return children[i];
                                }
                            }
                        }
                    }
                }
            } else if ("0".equals(key)) { // Project, Folder, File,
                // Other
                // Resources
                IResource deserializedResources = root.findMember(tokenizer.nextToken());
                // Kind 0 is a plain resource: a project is returned as it is, and any other
                // resource is turned into its navigator element by the provider.
                if (deserializedResources instanceof IProject) {
                    return deserializedResources;
                } else {
                    return provider.getElement(deserializedResources);
                }
            }
        } catch (Exception e) {
            // Unreadable identifiers of every kind end here; restoreState drops null results.
            return null;
        }
        return null;
    }

    /**
     * Builds the identifier that decodeTreeElement reads, as the kind digit followed by
     * '*'-separated fields. The instanceof checks run in this order and the first matching branch
     * decides, so an element of several listed types uses the earliest one; a branch whose
     * conditions fail returns null, and then the element is not saved.
     */
    private String encodeTreeElement(Object element) {
        if (element instanceof ESQLModule) {
            IResource resource = NavigatorUtils.getAdaptedResource(((ESQLModule) element)
                    .getParent());
            // Only modules whose parent adapts to a file are encoded, as kind, file path, module
            // name and module type.
            if (resource instanceof IFile) {
                StringBuffer buffer = new StringBuffer(
                        "2").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                        resource.getFullPath()).append("*").append( //$NON-NLS-1$
                        ((ESQLModule) element).getText()).append("*").append( //$NON-NLS-1$
                        ((ESQLModule) element).getType());
                return buffer.toString();
            }

        } else if (element instanceof MSGAbstractCollection) {
            MSGAbstractCollection collection = (MSGAbstractCollection) element;
            IResource resource = NavigatorUtils.getAdaptedResource(collection.getParent());
            if (resource instanceof IFile) {
                StringBuffer buffer = new StringBuffer(
                        "4").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                        resource.getFullPath()).append("*").append(collection.getText()); //$NON-NLS-1$
                return buffer.toString();
            }

        } else if (element instanceof MSGNamedElement) {
            MSGNamedElement named = (MSGNamedElement) element;
            Object parent = named.getParent();
            if (parent instanceof MSGAbstractCollection) {
                MSGAbstractCollection collection = (MSGAbstractCollection) parent;
                IResource resource = NavigatorUtils.getAdaptedResource(collection.getParent());
                if (resource instanceof IFile) {
                    StringBuffer buffer = new StringBuffer(
                            "5").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                            resource.getFullPath()).append("*").append( //$NON-NLS-1$
                            collection.getText()).append("*").append(named.getText()); //$NON-NLS-1$
                    return buffer.toString();
                }
            }
        } else if (element instanceof DefaultMessageNamespace) {
            Object parent = ((DefaultMessageNamespace) element).getParent();
            // The format depends on the hide-categories setting: hidden gives "3*<message set
            // path>", shown adds "*<VF type>" of the parent virtual folder; the decoder reads the
            // same setting to know which form to expect.
            if (VirtualFolderUtils.isHideCategories()) {
                if (parent instanceof MessageSetFolder) {
                    StringBuffer buffer = new StringBuffer("3") //$NON-NLS-1$
                            .append("*").append( //$NON-NLS-1$
                                    ((MessageSetFolder) parent).getFolder().getFullPath());
                    return buffer.toString();
                }
            } else {
                if (parent instanceof AbstractVirtualFolder) {
                    AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
                    StringBuffer buffer = new StringBuffer("3") //$NON-NLS-1$
                            .append("*").append( //$NON-NLS-1$
                                    ((MessageSetFolder) folder.getParent()).getFolder()
                                            .getFullPath()).append("*").append( //$NON-NLS-1$
                                    folder.getVFType());
                    return buffer.toString();

                }
            }

        } else if (element instanceof DefaultFlowNamespace) {
            Object parent = ((DefaultFlowNamespace) element).getParent();

            // Same two forms as the message namespace, with the project path: "1*<project>" or
            // "1*<project>*<VF type>".
            if (VirtualFolderUtils.isHideCategories()) {
                if (parent instanceof IProject) {
                    IProject resource = (IProject) parent;
                    StringBuffer buffer = new StringBuffer("1").append( //$NON-NLS-1$
                            "*").append(resource.getProject().getFullPath()); //$NON-NLS-1$
                    return buffer.toString();
                }
            } else {
                if (parent instanceof AbstractVirtualFolder) {
                    AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
                    StringBuffer buffer = new StringBuffer("1").append( //$NON-NLS-1$
                            "*").append( //$NON-NLS-1$
                            ((IProject) folder.getParent()).getProject().getFullPath()).append(
                            "*").append(folder.getVFType()); //$NON-NLS-1$
                    return buffer.toString();
                }
            }

        } else if (element instanceof AbstractVirtualFolder) {
            AbstractVirtualFolder folder = (AbstractVirtualFolder) element;
            Object parent = folder.getParent();
            // A virtual folder under a project becomes kind 6; one under a message set folder
            // becomes kind 7; other parents give null.
            if (parent instanceof IProject) {
                IProject project = (IProject) parent;
                StringBuffer buffer = new StringBuffer("6") //$NON-NLS-1$
                        .append("*").append(project.getProject().getFullPath()).append( //$NON-NLS-1$
                                "*").append(folder.getVFType()); //$NON-NLS-1$
                return buffer.toString();
            } else if (parent instanceof MessageSetFolder) {
                MessageSetFolder msgFolder = (MessageSetFolder) parent;
                StringBuffer buffer = new StringBuffer(
                        "7").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                        msgFolder.getFolder().getFullPath()).append("*").append( //$NON-NLS-1$
                        folder.getVFType());
                return buffer.toString();
            }
        } else if (element instanceof IAdaptable) {
            // With categories hidden, anything adaptable to a resource is saved as "0*<full
            // path>".
            if (VirtualFolderUtils.isHideCategories()) {
                IResource resource = NavigatorUtils.getAdaptedResource(element);
                if (resource != null) {
                    StringBuffer buffer = new StringBuffer("0").append( //$NON-NLS-1$
                            "*").append(resource.getFullPath()); //$NON-NLS-1$
                    return buffer.toString();
                }
            } else {
                // With categories shown, flow and message namespaces inside a virtual folder
                // become kinds 8 and 9 with that folder's VF type; a namespace with any other
                // parent is not saved, and other adaptables fall back to kind 0.
                if (element instanceof FlowNamespace) {
                    FlowNamespace ns = (FlowNamespace) element;
                    Object parent = ns.getParent();
                    if (parent instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
                        IResource resource = ns.getAdaptedResource();
                        if (resource != null) {
                            StringBuffer buffer = new StringBuffer(
                                    "8").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                                    resource.getFullPath()).append("*").append( //$NON-NLS-1$
                                    folder.getVFType());
                            return buffer.toString();
                        }
                    }
                } else if (element instanceof MessageNamespace) {
                    MessageNamespace ns = (MessageNamespace) element;
                    Object parent = ns.getParent();
                    if (parent instanceof AbstractVirtualFolder) {
                        AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
                        IResource resource = ns.getAdaptedResource();
                        if (resource != null) {
                            StringBuffer buffer = new StringBuffer(
                                    "9").append("*").append( //$NON-NLS-1$ //$NON-NLS-2$
                                    resource.getFullPath()).append("*").append( //$NON-NLS-1$
                                    folder.getVFType());
                            return buffer.toString();
                        }
                    }

                } else {
                    IResource resource = NavigatorUtils.getAdaptedResource(element);
                    if (resource != null) {
                        StringBuffer buffer = new StringBuffer("0") //$NON-NLS-1$
                                .append("*").append(resource.getFullPath()); //$NON-NLS-1$
                        return buffer.toString();
                    }
                }

            }
        }
        return null;
    }

    /**
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection) {
        // Structured selections are rewritten: null entries are dropped, and each IResource is
        // replaced by its logical navigator element, or dropped when it has none, so a selection
        // of unmapped resources clears the tree's selection. Redraw is suspended while the
        // selection is applied and revealed, so the tree repaints once. Null or empty selections
        // change nothing.
        if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
            Object[] elements = ((IStructuredSelection) selection).toArray();
            List newSelection = new ArrayList();
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    if (elements[i] instanceof IResource) {
                        // resources are shown through their logical navigator elements
                        Object element = NavigatorUtils.getLogicalElementFromResource((IResource) elements[i]);
                        if (element != null)
                            newSelection.add(element);
                    } else {
                        newSelection.add(elements[i]);
                    }
                }
            }
            treeViewer.getControl().setRedraw(false);
            treeViewer.setSelection(new StructuredSelection(newSelection.toArray()), true);
            treeViewer.getControl().setRedraw(true);
        } else if (selection != null && !selection.isEmpty()) {
            // A non-structured, non-empty selection is passed to the viewer unchanged.
            treeViewer.getControl().setRedraw(false);
            treeViewer.setSelection(selection, true);
            treeViewer.getControl().setRedraw(true);
        }
    }

    public void expandToLevel(Object element, int level) {
        treeViewer.expandToLevel(element, level);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {
        // Does nothing before createPartControl has built the viewer or after its tree is
        // disposed.
        if (treeViewer == null)
            return;
        Tree tree = treeViewer.getTree();
        if (tree != null && !tree.isDisposed()) {
            tree.setFocus();
        }
    }

    /**
     * Created on the first property-sheet adapter request and returned for each later one.
     */
    protected NamespaceNavigatorPropertySheetPage fPropertySheet;
    ResourceTreeViewer treeViewer;
    Combo wsCombo;
    private IMemento fMemento;

    /**
     * Holds the IPropertySheetPage interface once it has been resolved by name; shared by all
     * instances of the view.
     */
    static Class propertySheetPageClass;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchPart#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        // The IPropertySheetPage class is looked up by name on the first call and cached; a
        // ClassNotFoundException is rethrown as NoClassDefFoundError. Requests for that class get
        // this view's own property sheet page, and all other adapters go to ViewPart.
        Class propertyPage = propertySheetPageClass;
        if (propertyPage == null) {
            try {
                propertyPage = Class.forName("org.eclipse.ui.views.properties.IPropertySheetPage"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            propertySheetPageClass = propertyPage;
        }
        if (adapter == propertyPage) {
            if (fPropertySheet == null)
                fPropertySheet = new NamespaceNavigatorPropertySheetPage();
            return fPropertySheet;
        }
        return super.getAdapter(adapter);
    }

    /**
     * Delegates to the tree viewer, so this needs createPartControl to have run.
     */
    public ISelection getSelection() {
        return treeViewer.getSelection();
    }

    public ResourceTreeViewer getTreeViewer() {
        return treeViewer;
    }

    public void addWorkingSetComboItem(String wsName) {
        if (wsName != null) {
            // Null names are ignored; other names are appended to the combo as new items.
            wsCombo.add(wsName);
        }
    }

    /**
     * Set the workingset Combo Entries
     * 
     * @param items
     */
    public void setWorkingSetCombo(String[] items) {
        // A null array clears all items; any other array replaces the item list.
        if (items == null) {
            wsCombo.removeAll();
        } else {
            wsCombo.setItems(items);
        }
    }

    /**
     * Set the combo text
     * 
     * @param text
     */
    public void setWorkingSetComboText(String text) {
        if (text != null) {
            // A null text leaves the combo text as it is.
            wsCombo.setText(text);
        }
    }

    /**
     * Show or hide the quick start link and working set
     */
    public void showHideQSLinkWorkingSet(boolean hide) {
        // Hiding moves the sash to 0 and attaches the tree to the top of its composite, so the
        // tree covers the combo row, and disables the sash. Showing reattaches the sash at
        // sashLocation and the tree under the combo row, then collapses the sash again if it was
        // closed, or re-enables it if it was open. sashLocation and sashClosed are never changed
        // here.
        hideQSLinkWorkingSet = hide;
        if (hideQSLinkWorkingSet) {
            // When the sash is closed, it is first laid out at its saved location before both
            // attachments are reset to 0.
            if (sashClosed) {
                // Open the sash
                sashData.top = new FormAttachment(0, sashLocation);
                rootComp.layout();
            }
            sashData.top = new FormAttachment(0, 0);
            treeData.top = new FormAttachment(0, 0);

            sash.setEnabled(false);
            rootComp.layout();
        } else {
            // Open the sash
            sashData.top = new FormAttachment(0, sashLocation);
            treeData.top = new FormAttachment(qswsComp, 0);
            rootComp.layout();

            if (sashClosed) {
                // Close the sash
                sashData.top = new FormAttachment(0, 0);
                rootComp.layout();
            } else {
                sash.setEnabled(true);
            }
        }
    }

    /*
     * Handle hyperlink events by launching the wizard of the matching quick start entry.
     */
    private static class HyperlinkHandler extends HyperlinkAdapter {
        final NamespaceNavigator navigator;

        HyperlinkHandler(NamespaceNavigator navigator) {
            super();
            this.navigator = navigator;
        }

        public void linkActivated(HyperlinkEvent e) {
            Object id = e.getHref();
            // The href is the quick-start key set on the link in createPartControl; a key with no
            // matching entry does nothing, and otherwise the wizard described by the entry's
            // configuration element is run.
            NavigatorUtils.QuickStartEntry entry = NavigatorUtils.getQuickStartEntry((String) id);
            if (entry != null) {
                GeneralWizardLauncher launcher = new GeneralWizardLauncher(entry.configElement);
                launcher.run();
            }
        }
    }

}
