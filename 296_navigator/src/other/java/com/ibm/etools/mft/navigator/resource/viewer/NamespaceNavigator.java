/*
 * Provides a workbench view that stacks a scrollable panel of quick-start hyperlinks above a
 * working-set selector and a resource tree. A draggable sash and a toggle button decide how much
 * height the link panel gets. The workbench calls init first: it stores the saved memento and
 * unpacks it into initial sorter, filters, expanded and selected elements, scroll positions and
 * sash state. createPartControl runs later, builds the widgets and hands those values to the tree
 * viewer. saveState writes the same keys back, using encodeTreeElement to turn tree elements into
 * '*'-separated strings that decodeTreeElement turns back into elements on the next restore.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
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
import org.eclipse.swt.events.SelectionListener;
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
 * Placeholder to show namespace for Message Set projects and Message Flow
 *  
 */
public class NamespaceNavigator extends ViewPart implements ISetSelectionTarget, IStateConstants {

    public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+ //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$
    
    /**
     * The unique ID associated with this view
     */
    public static final String VIEW_ID = "com.ibm.etools.mft.navigator.resource"; //$NON-NLS-1$

    /**
     * Smallest sash offset, in pixels, that a drag may leave. A drag that ends above it is pinned
     * here and then treated as collapsing the quick-start panel; for example, a drag to y = 5
     * becomes 16 and sets sashClosed.
     */
    private static final int sashLimit = 16;

    /**
     * Pixel offset of the sash from the top of rootComp while the panel is open. It is -1 when the
     * memento held no value, and createPartControl then substitutes the panel's preferred height.
     * It is 0 after a drag collapses the panel, and 1 when there are no quick-start entries.
     */
    int sashLocation;

    /**
     * True while the quick-start panel is collapsed to zero height. It is kept apart from
     * sashLocation so that reopening returns the sash to the last open offset.
     */
    boolean sashClosed;

    /**
     * One listener instance is shared by every quick-start hyperlink; each link carries its own
     * href, which the handler uses to tell the links apart.
     */
    private HyperlinkHandler hyperlinkHandler;

    private FormToolkit toolkit;

    /**
     * Images created from descriptors, keyed by descriptor, so each icon is created once per view.
     * The dispose listener added in createPartControl disposes every image in it and then drops
     * the map.
     */
    private HashMap quickStartImageTable;

    int previousSashPos = 0;

    // The UI components
    Composite rootComp;

    /**
     * Row holding the sash toggle button, the working-set label and the combo; the tree is
     * attached below it unless showHideQSLinkWorkingSet hides it.
     */
    private Composite qswsComp;

    /**
     * Layout data of the sash. The drag handler, the toggle button and showHideQSLinkWorkingSet
     * all move the sash by replacing its top attachment and laying out rootComp again.
     */
    FormData sashData;

    /**
     * Kept so showHideQSLinkWorkingSet can switch the tree's top between the working-set row and
     * the top of its parent.
     */
    private FormData treeData;

    /**
     * Divider between the quick-start panel, whose bottom is attached to it, and the working-set
     * area, whose top is attached to it.
     */
    Sash sash;

    // whether to hide working set section under Quick Start section
    boolean hideQSLinkWorkingSet;

    // image for the sash to open
    private static final String SASH_OPEN_IMAGEPATH = "icons/full/view16/sash_open.gif";

    // image for the sash to close
    private static final String SASH_CLOSE_IMAGEPATH = "icons/full/view16/sash_close.gif";

    //  Image for the sash to open
    static final ImageDescriptor SASH_OPEN_IMAGE = AbstractUIPlugin
            .imageDescriptorFromPlugin("com.ibm.etools.mft.navigator", //$NON-NLS-1$
                    SASH_OPEN_IMAGEPATH);

    // Image for the sash to close
    static final ImageDescriptor SASH_CLOSE_IMAGE = AbstractUIPlugin
            .imageDescriptorFromPlugin("com.ibm.etools.mft.navigator", //$NON-NLS-1$
                    SASH_CLOSE_IMAGEPATH);

    /**
     * The initial* fields are filled by restoreState during init and read only while
     * createPartControl builds the tree viewer.
     */
    private int initialVerticalBar;

    private int initialHorizontalBar;

    private int initialSorter;

    private String[] initialFilters;

    /**
     * Tree elements decoded from saved path strings; elements that no longer decode are left out,
     * so this may be shorter than what was saved.
     */
    private Object[] initialExpandedElements;

    private IStructuredSelection initialSelection;

    /**
     * Created on the first getAdapter request for a property sheet page and then reused for the
     * life of the view.
     */
    protected NamespaceNavigatorPropertySheetPage fPropertySheet;

    /**
     * Null until createPartControl runs; expandToLevel and getSelection dereference it without a
     * check, so they need the controls to exist.
     */
    ResourceTreeViewer treeViewer;

    /**
     * Read-only combo; index 0 selects the reserved working set and index n selects active working
     * set n - 1.
     */
    Combo wsCombo;

    /**
     * Memento passed to init. It is kept so createPartControl can hand it to the working-set
     * utilities and so saveState can copy it back if the widgets were never built. It may be null.
     */
    private IMemento fMemento;

    // cached property sheet page type, looked up on first use
    static Class propertySheetPageType;

    /**
     * Returns the cached image for a descriptor, creating and caching it on first use, or null
     * when the descriptor is null. The view owns every returned image and disposes it with
     * rootComp, so callers must not dispose it themselves.
     */
    final Image getQuickStartImage(ImageDescriptor desc) {
        Image image = null;
        if (desc != null) {
            // Created lazily, so a view with no quick-start images never allocates the map.
            if (quickStartImageTable == null)
                quickStartImageTable = new HashMap();
            image = (Image) quickStartImageTable.get(desc);
            if (image == null) {
                image = desc.createImage();
                quickStartImageTable.put(desc, image);
            }
        }
        return image;
    }

    /**
     * @see org.eclipse.ui.part.IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {

        // set the background color
        Color bg = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);

        // create the top level composite
        rootComp = new Composite(parent, SWT.NONE);
        // A FormLayout lets the scrolled link panel, the sash and the working-set area be
        // positioned by attachments to each other, so moving the sash resizes both neighbours.
        FormLayout formLayout = new FormLayout();
        rootComp.setLayout(formLayout);

        // create the Quick Start section within a ScrolledComposite
        final ScrolledComposite sc = new ScrolledComposite(rootComp, SWT.H_SCROLL | SWT.V_SCROLL);
        // With both expand flags set and a minimum size set further down, the content fills the
        // viewport and scroll bars appear only when the viewport is smaller than that minimum
        // size.
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
        Composite qscomp = new Composite(sc, SWT.NONE);
        sc.setContent(qscomp);
        GridLayout gridl = new GridLayout();
        // Two columns, so each quick-start entry takes one row made of an icon label followed by
        // its hyperlink.
        gridl.numColumns = 2;
        qscomp.setLayout(gridl);
        qscomp.setBackground(bg);

        // initialize the hyperlink handler
        toolkit = new FormToolkit(qscomp.getDisplay());
        // Must be created before the loop below, which attaches this single handler to every link.
        hyperlinkHandler = new HyperlinkHandler(this);

        // add the Quick Start hyperlinks
        int qssize = NavigatorUtils.getQuickStartSize();

        // Each map entry yields one icon label and one hyperlink, in the order the iterator
        // returns the entries.
        Iterator iter;
        NavigatorUtils.QuickStartEntry qse;
        
        for (iter = NavigatorUtils.getQuickStartEntries(); iter.hasNext(); ) {
        	Map.Entry e            = (Map.Entry)iter.next();
        	qse                    = (NavigatorUtils.QuickStartEntry) e.getValue();
            final Label imageLabel = new Label(qscomp, SWT.NONE);
            imageLabel.setBackground(bg);
            // A null descriptor leaves the label without an image, because getQuickStartImage
            // returns null for it.
            imageLabel.setImage(getQuickStartImage(qse.descriptor));

            Hyperlink hyperlink = toolkit.createHyperlink(qscomp, qse.label, SWT.NONE);
            /* Need to record the entire key here since Map.Entry instances
            ** are not persistent.
            */
            hyperlink.setHref((String) e.getKey()); 
            // On activation the handler looks the entry up again from this href, so a key that is
            // no longer in the map does nothing.
            hyperlink.addHyperlinkListener(hyperlinkHandler);
        }

        // add sash between QuickStart section and Tree section
        sash = new Sash(rootComp, SWT.HORIZONTAL);

        // add Tree section
        Composite wsComp = new Composite(rootComp, SWT.NONE);
        // An inner FormLayout lets the tree attach to the bottom of the working-set row and lets
        // that attachment be switched at run time.
        wsComp.setLayout(new FormLayout());

        // add default working set and commands under Working Set section
        qswsComp = new Composite(wsComp, SWT.NONE);
        GridLayout qswsGridl = new GridLayout();
        qswsGridl.marginHeight = 0;
        qswsGridl.marginWidth = 0;
        qswsGridl.verticalSpacing = 0;
        // Three columns: the sash toggle button, the working-set label and the combo. Zero margins
        // and spacing keep the row tight above the tree.
        qswsGridl.numColumns = 3;
        qswsComp.setLayout(qswsGridl);
        qswsComp.setBackground(bg);

        // add button for the sash
        Button sashButton = new Button(qswsComp, SWT.PUSH | SWT.FLAT);
        GridData sdata = new GridData();
        // The toggle button gets a fixed size of 24 by 16 pixels; its height is set to 0 further
        // down when there are no quick-start entries.
        sdata.widthHint = 24;
        sdata.heightHint = 16;
        sdata.horizontalAlignment = GridData.CENTER;
        sashButton.setLayoutData(sdata);

        Label wsLabel = new Label(qswsComp, SWT.NONE);
        wsLabel.setText(NavigatorMessages.getString("Navigator.ActiveWorkingSet"));
        wsLabel.setBackground(bg);
        wsLabel.setToolTipText(NavigatorMessages.getString("Navigator.ActiveWorkingSet.toolTip"));

        // Items are supplied later through setWorkingSetCombo and addWorkingSetComboItem;
        // read-only means the user can only pick from that list.
        wsCombo = new Combo(qswsComp, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData data1 = new GridData();
        data1.horizontalAlignment = GridData.FILL;
        // The combo takes whatever width the button and the label leave over.
        data1.grabExcessHorizontalSpace = true;
        wsCombo.setLayoutData(data1);

        // add the tree under working set section
        Composite treeComp = new Composite(wsComp, SWT.NONE);
        treeComp.setLayout(new FillLayout());
        // The FillLayout makes the viewer's tree fill treeComp entirely.
        treeViewer = new ResourceTreeViewer(this, treeComp);

        // The sorter type and filter patterns come from restoreState; they are handed to the
        // viewer before its init call.
        treeViewer.setInitialSorter(initialSorter);
        treeViewer.setInitialFilters(initialFilters);
        treeViewer.init();

        // Expansion is applied before the selection so that selected elements inside expanded
        // nodes can be revealed.
        treeViewer.setExpandedElements(initialExpandedElements);
        treeViewer.setSelection(initialSelection, true);

        // The scroll bars are set after the selection with reveal, so the saved positions, already
        // clamped to at least 0, override any scrolling the reveal did.
        treeViewer.getTree().getVerticalBar().setSelection(initialVerticalBar);
        treeViewer.getTree().getHorizontalBar().setSelection(initialHorizontalBar);

        /* make sure Active Working Set list is pre-loaded if it hasn't done so */
        BrokerWorkingSetUtils.getInstance().restoreState(fMemento);

        // layout for the working set section
        FormData qswsData = new FormData();
        qswsData.left = new FormAttachment(0, 0);
        qswsData.right = new FormAttachment(100, 0);
        qswsData.top = new FormAttachment(0, 0);
        // The working-set row spans the top of wsComp and its bottom is attached to the tree,
        // while the tree's top is attached to the row, which stacks the two vertically.
        qswsData.bottom = new FormAttachment(treeComp);
        qswsComp.setLayoutData(qswsData);

        // layout for the tree section
        treeData = new FormData();
        treeData.left = new FormAttachment(0, 0);
        treeData.right = new FormAttachment(100, 0);
        treeData.top = new FormAttachment(qswsComp);
        treeData.bottom = new FormAttachment(100, 0);
        treeComp.setLayoutData(treeData);

        // layout for the Quick Start section
        FormData qsData = new FormData();
        qsData.left = new FormAttachment(0, 0);
        qsData.right = new FormAttachment(100, 0);
        qsData.top = new FormAttachment(0, 0);
        // The panel's bottom follows the sash, so changing the sash's top attachment changes the
        // panel's height.
        qsData.bottom = new FormAttachment(sash);
        sc.setLayoutData(qsData);

        /*
         * Calculate minimum size for the Quick Start section.
         */
        qscomp.layout();
        // p is the preferred size of all the link rows together. It becomes the scroll minimum,
        // and p.y is the default sash offset when none was restored.
        final Point p = qscomp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        sc.setMinSize(p);

        // check if the Quick Start function is disabled
        if (qssize > 0) {
            // -1 means no offset was restored, so the panel opens at its preferred height; for
            // example, p.y = 120 puts the sash 120 pixels down.
            if (sashLocation == -1)
                sashLocation = p.y;
        } else {//QS section is disabled
            // With no entries the panel is closed for good: the offset is set to 1, the toggle
            // button is hidden and given zero height, and the sash is shrunk to nothing and
            // disabled.
            sashLocation = 1;
            sashButton.setVisible(false);
            sdata.heightHint = 0;
            sashButton.setLayoutData(sdata);
            sash.setSize(0, 0);
            sash.setEnabled(false);
            sashClosed = true;
        }

        // sashPos is 0 when the panel is closed, which gives it no height, and sashLocation
        // otherwise. The button image shows the matching state.
        int sashPos = 0;
        if (sashClosed) {
            sashButton.setImage(getQuickStartImage(SASH_CLOSE_IMAGE));
            sashPos = 0;
            sash.setEnabled(false);
        } else {
            sashButton.setImage(getQuickStartImage(SASH_OPEN_IMAGE));
            sashPos = sashLocation;
        }

        /*
         * Use a form layout to manage how much room the Quick Start section
         * gets vs how much room the working set section gets.
         */
        sashData = new FormData();
        sashData.left = new FormAttachment(0, 0);
        sashData.right = new FormAttachment(100, 0);
        // Attachment at 0 percent plus sashPos pixels, which puts the sash sashPos pixels below
        // the top edge of rootComp.
        sashData.top = new FormAttachment(0, sashPos);
        sash.setLayoutData(sashData);

        // layout for the working set section below the sash
        FormData formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.right = new FormAttachment(100, 0);
        // The working-set area runs from just below the sash to the bottom of rootComp, so it
        // grows as the panel shrinks.
        formData.top = new FormAttachment(sash);
        formData.bottom = new FormAttachment(100, 0);
        wsComp.setLayoutData(formData);

        // set default visibility of QS Link working set section
        showHideQSLinkWorkingSet(hideQSLinkWorkingSet);

        /*
         * Add events listeners.
         */
        // selection of the active working set
        wsCombo.addSelectionListener(new SelectionListener() {
            // Default selection and plain selection both go through the same handler, so pressing
            // Enter acts like picking an item.
            public void widgetDefaultSelected(SelectionEvent event) {
                handleWorkingSetSelection();
            }

            public void widgetSelected(SelectionEvent event) {
                handleWorkingSetSelection();
            }

            /**
             * Handle the working set selection.
             */
            private void handleWorkingSetSelection() {
                // The index is -1 when nothing is selected, which matches neither branch and
                // changes nothing.
                int index = wsCombo.getSelectionIndex();
                BrokerWorkingSetUtils wsUtils = BrokerWorkingSetUtils.getInstance();
                if (index == 0) {
                	// set reserved working set "Complete Tree View" in the working set
                	// drop down combo box
                    wsUtils.selectWorkingSet (BrokerWorkingSetUtils.RESERVED_WORKING_SET);
                } else if (index > 0) {
                    // Combo index 0 is the reserved entry, so the list of active working sets is
                    // offset by one; for example, combo index 3 reads active working set 2.
                    Object activeWrkSet[] = wsUtils.getActiveWorkingSet(index - 1);
                    // A null or empty working set leaves the current selection unchanged.
                    if (activeWrkSet != null && activeWrkSet.length > 0) {
                        wsUtils.selectWorkingSet(activeWrkSet);
                    }
                }
            }
        });

        // selection of the sash
        sash.addSelectionListener(new SelectionAdapter() {
            // Any sash event first marks the panel as open; a drag that ends above the limit marks
            // it closed again below.
            public void widgetSelected(SelectionEvent event) {
                sashClosed = false;
                boolean limit = false;
                // Events with detail SWT.DRAG arrive while the sash is being dragged and are
                // clamped at sashLimit; other sash selections take event.y as it is.
                if (event.detail == SWT.DRAG) {
                    // if Quick Start section is moved to just under sash,
                    // set limit
                    if (event.y < sashLimit) {
                        // Writing back to event.y also pins the sash position for this event.
                        event.y = sashLimit;
                        limit = true;
                    }
                    sashLocation = event.y;
                    sashData.top = new FormAttachment(0, sashLocation);
                    // A clamped drag leaves the sash drawn at 16 pixels, but it stores an offset
                    // of 0 and the closed state and disables the sash. The next toggle-button
                    // click then keeps the panel closed, because sashClosed is already true.
                    if (limit) {
                        sashLocation = 0;
                        sashClosed = true;
                        sash.setEnabled(false);
                    }
                    // The layout pass applies the new top attachment to the sash and to its two
                    // attached neighbours.
                    rootComp.layout(true);
                }
                // existing sash location is set as minimum limit
                else {
                    // No limit is applied here, so a small offset from a non-drag event is stored
                    // as it is.
                    sashLocation = event.y;
                    sashData.top = new FormAttachment(0, sashLocation);
                    rootComp.layout(true);
                }
            }
        });

        // open/close the Quick Start section based on user operation
        sashButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // The button always closes the panel while the working-set row is hidden or while
                // the panel is open; it opens the panel only when it is closed and the row is
                // shown.
                if (hideQSLinkWorkingSet == true || sashClosed == false) {
                    // QS Link section will be closed
                    sashClosed = true;
                    sash.setEnabled(false);
                    // An offset of 0 gives the panel no height; sashLocation is left as it is so
                    // that reopening can use it.
                    sashData.top = new FormAttachment(0, 0);
                    ((Button) event.widget).setImage(getQuickStartImage(SASH_CLOSE_IMAGE));
                } else {
                    // QS Link section will be opened
                    sashClosed = false;
                    sash.setEnabled(true);
                    // Reopens at the last stored offset. That offset is 0 if the panel was
                    // collapsed by dragging, in which case it opens with no visible height.
                    sashData.top = new FormAttachment(0, sashLocation);
                    ((Button) event.widget).setImage(getQuickStartImage(SASH_OPEN_IMAGE));
                }
                // The attachment change has no visible effect until rootComp is laid out again.
                rootComp.layout();
            }
        });

        // set minimum limit to the Working Set section
        rootComp.addControlListener(new ControlAdapter() {
            final Point pnt = p;

            public void controlResized(ControlEvent e) {
                Rectangle rect = rootComp.getBounds();
                treeViewer.getTree().setBounds(0, 0, rect.width, 0);
                treeViewer.getTree().setSize(rect.width, 0);
            }
        });

        // dispose the allocated images for the this view
        rootComp.addDisposeListener(new DisposeListener() {
            // Runs once when the view's controls go away. It releases the form toolkit and every
            // image created through getQuickStartImage.
            public void widgetDisposed(DisposeEvent e) {
                toolkit.dispose();
                if (quickStartImageTable != null) {
                    for (Iterator i = quickStartImageTable.values().iterator(); i.hasNext();) {
                        Image image = (Image) i.next();
                        image.dispose();
                    }
                    // Dropping the map means a later getQuickStartImage call would start a new
                    // cache instead of returning disposed images.
                    quickStartImageTable = null;
                }
            }
        });
    }

    /**
     * Initializes the view with the saved memento.
     * 
     * @param site
     *            the workbench part site
     * @param memento
     *            the bag of saved information or <code>null</code> if no
     *            information has been saved previously
     * @exception PartInitException
     *                if this view could not be created
     */
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // The site is initialised before the memento is read. The workbench calls this before
        // createPartControl, so every initial* field is set by the time the widgets are built.
        init(site);
        // Use the saved state to restore the receiver.
        restoreState(memento);
    }

    /**
     * If an critical error occurs, default value is restored.
     * 
     * @param memento
     */
    private void restoreState(IMemento memento) {
        // used at createPartControl()
        fMemento = memento;
        // Each key is read inside its own try block, so a missing or malformed key only resets
        // that one value. With a null memento every block throws and every default applies.
        try {
            initialSorter = fMemento.getInteger("sorter").intValue(); //$NON-NLS-1$
        } catch (Exception e) {
            // Sorter type used when no sorter was saved.
            initialSorter = 2;
        }

        try {
            IMemento filtersMemento = fMemento.getChild("filters"); //$NON-NLS-1$
            IMemento[] children = filtersMemento.getChildren("filter"); //$NON-NLS-1$
            // One pattern per saved filter child, in the saved order; a filters child with no
            // entries yields an empty array, not the defaults.
            initialFilters = new String[children.length];
            for (int i = 0; i < children.length; i++) {
                initialFilters[i] = children[i].getString("element"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            // Default filter patterns are used only when the filters child is absent or cannot be
            // read.
            initialFilters = IFilterConstants.DEFAULT_FILTERS;
        }

        try {
            IMemento expandedMemento = fMemento.getChild("expanded"); //$NON-NLS-1$
            ArrayList list = new ArrayList();
            IMemento[] children = expandedMemento.getChildren("element"); //$NON-NLS-1$
            Object o;
            for (int i = 0; i < children.length; i++) {
                // Each saved path is decoded back to a live tree element. Those that return null,
                // such as deleted resources, are skipped, so the rest still expand.
                o = decodeTreeElement(children[i].getString("path")); //$NON-NLS-1$
                if (o != null)
                    list.add(o);
            }
            initialExpandedElements = list.toArray();
        } catch (Exception e) {
            initialExpandedElements = new Object[0];
        }

        try {
            IMemento selectionMemento = fMemento.getChild("selection"); //$NON-NLS-1$
            ArrayList list = new ArrayList();
            IMemento[] children = selectionMemento.getChildren("element"); //$NON-NLS-1$
            Object o;
            for (int i = 0; i < children.length; i++) {
                o = decodeTreeElement(children[i].getString("path")); //$NON-NLS-1$
                if (o != null)
                    list.add(o);
            }
            // The selection is restored from the elements that still decode; if the selection
            // child is absent, the result is an empty selection.
            initialSelection = new StructuredSelection(list);
        } catch (Exception e) {
            initialSelection = new StructuredSelection();
        }

        try {
            String pos = fMemento.getString("verticalPosition"); //$NON-NLS-1$
            // A non-numeric string throws and gives 0; a negative value is clamped to 0, so the
            // scroll bar is never set below its start.
            initialVerticalBar = (new Integer(pos)).intValue();
            if (initialVerticalBar < 0)
                initialVerticalBar = 0;
        } catch (Exception e) {
            initialVerticalBar = 0;
        }

        try {
            String pos = fMemento.getString("horizontalPosition"); //$NON-NLS-1$
            initialHorizontalBar = (new Integer(pos)).intValue();
            if (initialHorizontalBar < 0)
                initialHorizontalBar = 0;
        } catch (Exception e) {
            initialHorizontalBar = 0;
        }
        try {
            // getInteger returns null for a missing key, and the unboxing throws, which leads to
            // the -1 "not set" marker.
            sashLocation = fMemento.getInteger("sash_location").intValue(); //$NON-NLS-1$
        } catch (Exception e) {
            sashLocation = -1;//do not set by default here because rootcomp may not be set
            //yet, and therefore, no way to know the height/width of QS section.
        }

        try {
            // Only the exact string "true" counts; any other or missing value means open.
            sashClosed = "true".equals(fMemento.getString("sash_closed")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception e) {
            sashClosed = false;
        }
        
        try {
            // Same rule as sash_closed: only "true" hides the working-set row.
            hideQSLinkWorkingSet = "true".equals(fMemento.getString("hide_qs_link_working_set")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception e) {
            hideQSLinkWorkingSet = false;
        }
    }

    public void saveState(IMemento memento) {
        // Without widgets there is no live state to record, so the state read at init is copied
        // through unchanged. Nothing is written if either memento is null.
        if (treeViewer == null) {
            if (memento != null && fMemento != null) //Keep the old state;
                memento.putMemento(fMemento);
            return;
        }
        // Only a ResourceSorter's type is saved; with any other sorter the key is absent and
        // restore falls back to type 2.
        ViewerSorter sorter = this.treeViewer.getSorter();
        if (sorter instanceof ResourceSorter) {
            memento.putInteger("sorter", ((ResourceSorter) sorter).getType()); //$NON-NLS-1$
        }

        // The filters child is always written, even when empty, so a view saved with no patterns
        // restores with no patterns rather than the defaults.
        IMemento filtersMemento = memento.createChild("filters"); //$NON-NLS-1$
        ViewerFilter[] filters = treeViewer.getFilters();
        if (filters != null && filters.length > 0) {
            for (int i = 0; i < filters.length; i++) {
                // Only the first ResourceFilter's patterns are saved; the break skips any later
                // filters.
                if (filters[i] instanceof ResourceFilter) {
                    String[] patterns = ((ResourceFilter) filters[i]).getPatterns();
                    if (patterns.length > 0) {
                        for (int j = 0; j < patterns.length; j++) {
                            IMemento filterMemento = filtersMemento.createChild("filter"); //$NON-NLS-1$
                            filterMemento.putString("element", patterns[j]); //$NON-NLS-1$
                        }
                    }
                    break;
                }
            }
        }

        // The selection child is written only when something is selected; if it is missing,
        // restore gets an empty selection through its catch.
        IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
        Object[] objects = selection.toArray();
        if (objects.length > 0) {
            IMemento selectionMemento = memento.createChild("selection"); //$NON-NLS-1$
            String str;
            for (int i = 0; i < objects.length; i++) {
                // Elements that encodeTreeElement cannot express return null and are left out of
                // the memento.
                str = encodeTreeElement(objects[i]);
                if (str != null) {
                    IMemento selMem = selectionMemento.createChild("element"); //$NON-NLS-1$
                    selMem.putString("path", str); //$NON-NLS-1$
                }
            }
        }

        // Expanded elements follow the same rule: no expanded child when none are expanded, and
        // unencodable elements are skipped.
        Object[] expandedObjects = treeViewer.getExpandedElements();
        if (expandedObjects.length > 0) {
            IMemento expandedMemento = memento.createChild("expanded"); //$NON-NLS-1$
            String str;
            for (int i = 0; i < expandedObjects.length; i++) {
                str = encodeTreeElement(expandedObjects[i]);
                if (str != null) {
                    IMemento expMem = expandedMemento.createChild("element"); //$NON-NLS-1$
                    expMem.putString("path", str); //$NON-NLS-1$
                }
            }
        }

        ScrollBar vBar = treeViewer.getTree().getVerticalBar();
        // The positions are stored as strings to match how restoreState parses them; a missing
        // scroll bar is stored as 0.
        memento.putString("verticalPosition", String.valueOf(vBar != null ? vBar.getSelection() //$NON-NLS-1$
                : 0));
        ScrollBar hBar = treeViewer.getTree().getHorizontalBar();
        memento.putString("horizontalPosition", String.valueOf(hBar != null ? hBar //$NON-NLS-1$
                .getSelection() : 0));

        // sashLocation is stored as it stands, including 0 after a drag collapse, which restores
        // as a panel with no height when reopened.
        memento.putInteger("sash_location", sashLocation); //$NON-NLS-1$
        
        memento.putString("sash_closed", sashClosed ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        memento.putString("hide_qs_link_working_set", hideQSLinkWorkingSet ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Working-set state is appended to the same memento; createPartControl reads it back
        // through restoreState on the stored memento.
        BrokerWorkingSetUtils.getInstance().saveState(memento);
    }

    /**
     * Returns the tree element described by the encoded string, or
     * <code>null</code> if it cannot be found.
     * 
     * @param encodeStr type code followed by '*'-separated path parts
     * @return
     */
    private Object decodeTreeElement(String encodeStr) {
        // Every lookup runs inside one try block, so a missing token, a non-numeric number or a
        // failing lookup makes the method return null instead of throwing.
        try {

            // A fresh content provider is used only to map workspace resources to tree elements
            // and to list children, independent of the viewer's own provider.
            ResourceTreeContentProvider ctp = new ResourceTreeContentProvider();
            IWorkspaceRoot wr = ResourcesPlugin.getWorkspace().getRoot();
            // The first token is the type code written by encodeTreeElement, and the remaining
            // tokens are read in the same order they were appended. StringTokenizer skips empty
            // tokens between adjacent '*' characters.
            StringTokenizer st = new StringTokenizer(encodeStr, "*"); //$NON-NLS-1$
            String type = st.nextToken();

            String uri1;
            String uri2;
            int vfType;
            Object[] children; 
            if (type.equals("2")) { //$NON-NLS-1$
                uri1 = st.nextToken();
                uri2 = st.nextToken();
                int statementType = Integer.valueOf(st.nextToken()).intValue();
                Object parent = ctp.getElement(wr.findMember(uri1));
                if (parent instanceof ESQLFile) {
                    children = ((ESQLFile) parent).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        // Both the name and the type must match; the first such child is returned.
                        if (children[i] instanceof ESQLModule
                                && ((ESQLModule) children[i]).getText().equalsIgnoreCase(uri2) && ((ESQLModule) children[i]).getType() == statementType) {
                            return children[i];
                        }
                    }
                }
            }
            else if (type.equals("4")) { //$NON-NLS-1$
                // Type 4 is a collection inside an MXSD file, matched by text ignoring case.
                uri1 = st.nextToken();
                uri2 = st.nextToken();
                Object parent = ctp.getElement(wr.findMember(uri1));
                if (parent instanceof MXSDFile) {
                    children = ((MXSDFile) parent).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof MSGAbstractCollection
                                && ((MSGAbstractCollection) children[i]).getText().equalsIgnoreCase(uri2)) {
                            return children[i];
                        }
                    }
                }
            }
            else if (type.equals("5")) { //$NON-NLS-1$
                // Type 5 goes down two levels: first the collection named by the second token,
                // then the named element inside it named by the third token.
                uri1 = st.nextToken();
                uri2 = st.nextToken();
                String uri3 = st.nextToken();
                Object parent = ctp.getElement(wr.findMember(uri1));
                if (parent instanceof MXSDFile) {
                    children = ((MXSDFile) parent).getChildren();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof MSGAbstractCollection
                                && ((MSGAbstractCollection) children[i]).getText().equalsIgnoreCase(uri2)) {
                            Object[] grandChildren = ((MSGAbstractCollection) children[i]).getChildren();
                            for (int j = 0; j < grandChildren.length; j++) {
                                if (grandChildren[j] instanceof MSGNamedElement
                                        && ((MSGNamedElement) grandChildren[j]).getText().equalsIgnoreCase(uri3)) {
                                    return grandChildren[j];
                                }
                            }
                        }
                    }
                }
            }
            else if (type.equals("3")) { //$NON-NLS-1$
                Object parent = ctp.getElement(wr.findMember(st.nextToken()));
                if (parent instanceof MessageSetFolder) {
                    // The category setting at decode time decides whether a virtual-folder type
                    // token is read. A string saved with categories hidden has no such token, so
                    // reading it with categories shown throws and yields null.
                    if (VirtualFolderUtils.isHideCategories()) {
                        children = ((MessageSetFolder) parent).getChildren();
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof DefaultMessageNamespace) {
                                return children[i];
                            }
                        }
                    } else {
                        // The virtual folder with this type is searched for its default message
                        // namespace.
                        vfType = (new Integer(st.nextToken())).intValue();
                        children = ctp.getChildren(parent);
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof AbstractVirtualFolder) {
                                AbstractVirtualFolder avf = (AbstractVirtualFolder) children[i];
                                if (avf.getVFType() == vfType) {
                                    Object[] folderChildren = avf.getChildren();
                                    for (int j = 0; j < folderChildren.length; j++) {
                                        if (folderChildren[j] instanceof DefaultMessageNamespace) {
                                            return folderChildren[j];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (type.equals("1")) { //$NON-NLS-1$
                // Type 1 takes the workspace resource directly, with no content-provider mapping,
                // and requires it to be a project.
                Object parent = (wr.findMember(st.nextToken()));
                if (parent instanceof IProject) {
                    if (VirtualFolderUtils.isHideCategories()) {
                        children = ctp.getChildren(parent);
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof DefaultFlowNamespace) {
                                return children[i];
                            }
                        }
                    } else {
                        vfType = (new Integer(st.nextToken())).intValue();
                        children = ctp.getChildren(parent);
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof AbstractVirtualFolder) {
                                AbstractVirtualFolder avf = (AbstractVirtualFolder) children[i];
                                if (avf.getVFType() == vfType) {
                                    Object[] folderChildren = avf.getChildren();
                                    for (int j = 0; j < folderChildren.length; j++) {
                                        if (folderChildren[j] instanceof DefaultFlowNamespace) {
                                            return folderChildren[j];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (type.equals("6")) { //$NON-NLS-1$
                // Type 6 is a virtual folder directly under a project, matched by its folder type.
                Object parent = (wr.findMember(st.nextToken()));
                if (parent instanceof IProject) {
                    vfType = (new Integer(st.nextToken())).intValue();
                    children = ctp.getChildren(parent);
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof AbstractVirtualFolder
                                && ((AbstractVirtualFolder) children[i]).getVFType() == vfType) {
                            return children[i];
                        }
                    }
                }
            }
            else if (type.equals("7")) { //$NON-NLS-1$
                // Type 7 is a virtual folder under a message set folder, matched by its folder
                // type.
                Object parent = ctp.getElement(wr.findMember(st.nextToken()));
                if (parent instanceof MessageSetFolder) {
                    vfType = (new Integer(st.nextToken())).intValue();
                    children = ctp.getChildren(parent);
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof AbstractVirtualFolder
                                && ((AbstractVirtualFolder) children[i]).getVFType() == vfType) {
                            return children[i];
                        }
                    }
                }
            }
            else if (type.equals("8")) { //$NON-NLS-1$
                // Type 8 names the namespace folder itself. A new virtual folder of the encoded
                // type is built for the folder's project, and its children are searched for a flow
                // namespace with the same full path.
                Object parentf = wr.findMember(st.nextToken());
                if (parentf instanceof IFolder) {
                    IFolder f = (IFolder) parentf;
                    IProject project = f.getProject();
                    int virtualFolderType = (new Integer(st.nextToken())).intValue();
                    AbstractVirtualFolder vf;
                    vf = null;

                    // Codes 0 to 5 select the flow, map, ESQL, DB, enqueue and flow-test folders;
                    // any other code leaves vf null and the method returns null.
                    switch (virtualFolderType) {
                    case 0:
                        vf = new VirtualFolderFlow(project);
                        break;
                    case 1:
                        vf = new VirtualFolderMap(project);
                        break;
                    case 2:
                        vf = new VirtualFolderESQL(project);
                        break;
                    case 3:
                        vf = new VirtualFolderDB(project);
                        break;
                    case 4:
                        vf = new VirtualFolderEnqueue(project);
                        break;
                    case 5:
                        vf = new VirtualFolderFlowTest(project);
                        break;
                    }
                    if (vf != null) {
                        children = vf.getChildren();
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof FlowNamespace) {
                                FlowNamespace fn = (FlowNamespace) children[i];
                                // Full-path equality identifies the namespace, because the virtual
                                // folder's children are created afresh and are not the saved
                                // objects.
                                if (f.getFullPath().equals(fn.getFullPath())) {
                                    return children[i];
                                }
                            }
                        }
                    }
                }
            }
            else if (type.equals("9")) { //$NON-NLS-1$
                Object parentf = wr.findMember(st.nextToken());
                if (parentf instanceof IFolder) {
                    IFolder f = (IFolder) parentf;
                    IProject project = f.getProject();
                    // Type 9 builds a message set folder wrapper for the project and passes it to
                    // the virtual folder, which is then searched like type 8.
                    MessageSetFolder psf = new MessageSetFolder(VirtualFolderUtils
                            .getMessageSetFolder(project));
                    int virtualFolderType = (new Integer(st.nextToken())).intValue();
                    AbstractVirtualFolder vf;
                    vf = null;

                    // Only codes 6 and 7, the message definition and message category folders, are
                    // handled here; other codes yield null.
                    switch (virtualFolderType) {
                    case 6:
                        vf = new VirtualFolderMsgDef(project, psf);
                        break;
                    case 7:
                        vf = new VirtualFolderMsgCat(project, psf);
                        break;
                    }
                    if (vf != null) {
                        children = vf.getChildren();
                        for (int i = 0; i < children.length; i++) {
                            if (children[i] instanceof MessageNamespace) {
                                MessageNamespace mn = (MessageNamespace) children[i];
                                if (f.getFullPath().equals(mn.getFullPath())) {
                                    return children[i];
                                }
                            }
                        }
                    }
                }
            }
            else if (type.equals("0")) { //$NON-NLS-1$
                // Type 0 is a plain resource: a project is returned as it is, and any other
                // resource is mapped to its tree element.
                IResource parent = (wr.findMember(st.nextToken()));
                if (parent instanceof IProject) {
                    return parent;
                }
                return ctp.getElement(parent);
            }

        } catch (Exception e) {
        }
        // Reached when no branch matched, a lookup found nothing, or an exception was swallowed.
        return null;
    }

    /**
     * Returns encoded string of the specified tree element: a type code
     * followed by '*'-separated path parts.
     * 
     * @param object tree element
     * @return the encoded string, or <code>null</code> if the element cannot
     *         be encoded
     */
    private String encodeTreeElement(Object object) {
        if (object instanceof com.ibm.etools.mft.navigator.resource.element.ESQLModule) {
            IResource parentr = NavigatorUtils
                    .getAdaptedResource(((ESQLModule) object).getParent());
            // The module's parent must adapt to a file; otherwise nothing is encoded.
            if (parentr instanceof IFile) {
                return new StringBuffer("2") //$NON-NLS-1$
                        .append("*").append(parentr.getFullPath()).append("*") //$NON-NLS-1$ //$NON-NLS-2$
                        .append(((ESQLModule) object).getText()).append("*") //$NON-NLS-1$
                        .append(((ESQLModule) object).getType()).toString();
            }
        } else if (object instanceof MSGAbstractCollection) {
            MSGAbstractCollection mxsdFile = (MSGAbstractCollection)object;
            IResource parentr = NavigatorUtils
                    .getAdaptedResource(mxsdFile.getParent());
            if (parentr instanceof IFile) {
                return new StringBuffer("4") //$NON-NLS-1$
                        .append("*").append(parentr.getFullPath()).append("*").append(mxsdFile.getText()) //$NON-NLS-1$ //$NON-NLS-2$
                        .toString();
            }
        } else if (object instanceof MSGNamedElement) {
        	MSGNamedElement namedElement = (MSGNamedElement)object;
        	Object parent = namedElement.getParent();
        	// A named element is encoded only when its parent is a collection; the result carries
        	// the file path and both texts.
        	if (parent instanceof MSGAbstractCollection) {
        		MSGAbstractCollection mxsdFile = (MSGAbstractCollection)parent;
	            IResource parentr = NavigatorUtils.getAdaptedResource(mxsdFile.getParent());
	            if (parentr instanceof IFile) {
	                return new StringBuffer("5") //$NON-NLS-1$
	                        .append("*").append(parentr.getFullPath()).append("*") //$NON-NLS-1$ //$NON-NLS-2$
	                        .append(mxsdFile.getText()).append("*") //$NON-NLS-1$ 
	                        .append(namedElement.getText()).toString();
	            }
        	}
        } else if (object instanceof DefaultMessageNamespace) {
        	DefaultMessageNamespace logicalResource = (DefaultMessageNamespace) object;
            Object parentr = logicalResource.getParent();
            // With categories hidden the string is "3*folderPath"; otherwise the virtual-folder
            // type is appended. decodeTreeElement expects whichever form matches the setting at
            // restore time.
            if (VirtualFolderUtils.isHideCategories()) {
                if (parentr instanceof MessageSetFolder) {
                    return new StringBuffer("3") //$NON-NLS-1$
                            .append("*") //$NON-NLS-1$
                            .append(((MessageSetFolder) parentr).getFolder().getFullPath()).toString();
                }
            } else {
                if (parentr instanceof AbstractVirtualFolder) {
                	AbstractVirtualFolder af = (AbstractVirtualFolder) parentr;
                    return new StringBuffer("3") //$NON-NLS-1$
                            .append("*").append(((MessageSetFolder) af.getParent()).getFolder().getFullPath()) //$NON-NLS-1$
                            .append("*").append(af.getVFType()).toString(); //$NON-NLS-1$
                }
            }
        } else if (object instanceof DefaultFlowNamespace) {
            DefaultFlowNamespace logicalResource = (DefaultFlowNamespace) object;
            Object parentr = logicalResource.getParent();
            // The same pattern for flows under code 1: the project path alone, or the project path
            // plus the virtual-folder type.
            if (VirtualFolderUtils.isHideCategories()) {
                if (parentr instanceof IProject) {
                    return new StringBuffer("1") //$NON-NLS-1$
                            .append("*").append(((IProject) parentr).getProject().getFullPath()).toString(); //$NON-NLS-1$
                }
            } else {
                if (parentr instanceof AbstractVirtualFolder) {
                	AbstractVirtualFolder af = (AbstractVirtualFolder) parentr;
                    return new StringBuffer("1") //$NON-NLS-1$
                            .append("*") //$NON-NLS-1$
                            .append(((IProject) af.getParent()).getProject().getFullPath()) 
                            .append("*").append(af.getVFType()).toString(); //$NON-NLS-1$
                }
            }
        } else if (object instanceof AbstractVirtualFolder) {
            // A virtual folder becomes code 6 under a project or code 7 under a message set
            // folder; any other parent gives null.
            AbstractVirtualFolder logicalResource = (AbstractVirtualFolder) object;
            Object parentr = logicalResource.getParent();
            if (parentr instanceof IProject) {
                return new StringBuffer("6") //$NON-NLS-1$
                        .append("*") //$NON-NLS-1$
                        .append(((IProject) parentr).getProject().getFullPath()).append("*") //$NON-NLS-1$
                        .append(logicalResource.getVFType()).toString();
            } else if (parentr instanceof MessageSetFolder) {
                return new StringBuffer("7") //$NON-NLS-1$
                        .append("*") //$NON-NLS-1$
                        .append(((MessageSetFolder) parentr).getFolder().getFullPath()).append("*") //$NON-NLS-1$
                        .append(logicalResource.getVFType()).toString();
            }
        } else if (object instanceof IAdaptable) {
            // Generic adaptable elements: with categories hidden, anything that adapts to a
            // resource is stored as "0*path".
            if (VirtualFolderUtils.isHideCategories()) {
                IResource resource = NavigatorUtils.getAdaptedResource(object);
                if (resource != null) {
                    return new StringBuffer("0") //$NON-NLS-1$
                            .append("*").append(resource.getFullPath()).toString(); //$NON-NLS-1$
                }
            } else {
                // With categories shown, flow and message namespaces under a virtual folder store
                // their own resource path plus the folder's type, so decoding can rebuild the
                // folder.
                if (object instanceof FlowNamespace) {
                	FlowNamespace logicalResource = (FlowNamespace) object;
                    Object parentr = logicalResource.getParent();
                    if (parentr instanceof AbstractVirtualFolder) {
                    	AbstractVirtualFolder af = (AbstractVirtualFolder) parentr;
                        IResource resource = logicalResource.getAdaptedResource();
                        if (resource != null) {
                            return new StringBuffer("8") //$NON-NLS-1$
                                    .append("*").append(resource.getFullPath()).append("*").append(af.getVFType()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                } else if (object instanceof MessageNamespace) {
                	MessageNamespace logicalResource = (MessageNamespace) object;
                    Object parentr = logicalResource.getParent();
                    if (parentr instanceof AbstractVirtualFolder) {
                    	AbstractVirtualFolder af = (AbstractVirtualFolder) parentr;
                        IResource resource = logicalResource.getAdaptedResource();
                        if (resource != null) {
                            return new StringBuffer("9") //$NON-NLS-1$
                                    .append("*").append(resource.getFullPath()).append("*").append(af.getVFType()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                } else {
                    // Other adaptables fall back to the plain "0*path" form.
                    IResource resource = NavigatorUtils.getAdaptedResource(object);
                    if (resource != null) {
                        return new StringBuffer("0") //$NON-NLS-1$
                                .append("*").append(resource.getFullPath()).toString(); //$NON-NLS-1$
                    }
                }
            }
        }
        // Non-adaptable objects and unmatched parents end here and are not persisted.
        return null;
    }

    /**
     * Delegates to the viewer; it may only be called after createPartControl has created the
     * viewer.
     */
    public void expandToLevel(Object element, int level) {
        treeViewer.expandToLevel(element, level);
    }

    /**
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(ISelection)
     */
    public void selectReveal(ISelection selection) {
        // Structured selections are converted element by element; null and empty selections are
        // ignored.
        if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
            Object[] objs = ((IStructuredSelection) selection).toArray();
            ArrayList al = new ArrayList();
            for (int i = 0; i < objs.length; i++) {
                if (objs[i] == null) {
                    continue;
                }
                // Workspace resources are replaced by the logical tree elements that represent
                // them; resources without one are dropped. Other objects pass through unchanged.
                if (objs[i] instanceof IResource) {
                    Object logicalResource = NavigatorUtils
                            .getLogicalElementFromResource((IResource) objs[i]);
                    if (logicalResource != null) {
                        al.add(logicalResource);
                    }
                } else {
                    al.add(objs[i]);
                }
            }
            // Painting is suspended while the selection is applied and revealed, and resumed
            // afterwards.
            treeViewer.getControl().setRedraw(false);
            treeViewer.setSelection(new StructuredSelection(al.toArray()), true);
            treeViewer.getControl().setRedraw(true);
        } else if (selection != null && !selection.isEmpty()) {
            treeViewer.getControl().setRedraw(false);
            treeViewer.setSelection(selection, true);
            treeViewer.getControl().setRedraw(true);
        }
    }

    /**
     * @see org.eclipse.ui.part.IWorkbenchPart#setFocus()
     */
    public void setFocus() {
        // Focus can be requested before the controls exist or after they are disposed, so both
        // cases return quietly.
        if (this.treeViewer == null) {
            return;
        }
        Tree t = this.treeViewer.getTree();
        if (t == null || t.isDisposed()) {
            return;
        }
        t.setFocus();
    }

    /**
     * Overrides method declared in <code>IAdaptable</code>. We only support
     * IPropertySheetPage in which case we create a custom property page for the
     * module view
     * 
     * @param adapter
     *            The adapter class to look up.
     */
    public Object getAdapter(Class adapter) {
        // The class is loaded by name once and cached in the static field shared by all instances.
        // A load failure is rethrown as NoClassDefFoundError.
        Class propertySheetPageType = NamespaceNavigator.propertySheetPageType;
        if (propertySheetPageType == null) {
            try {
                String className = "org.eclipse.ui.views.properties.IPropertySheetPage";
                propertySheetPageType = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            NamespaceNavigator.propertySheetPageType = propertySheetPageType;
        }
        // Identity comparison works because a class loaded by one loader has a single Class
        // object.
        if (adapter == propertySheetPageType) {
            // Created lazily, so the page exists only once a property sheet asks for it.
            if (fPropertySheet == null) {
                fPropertySheet = new NamespaceNavigatorPropertySheetPage();
            }
            return fPropertySheet;
        }
        // default-default
        return super.getAdapter(adapter);
    }

    /**
     * Requires the viewer, so it may only be called after createPartControl.
     */
    public ISelection getSelection() {
        return this.treeViewer.getSelection();
    }

    /**
     * Returns the viewer.
     * 
     * @return TreeViewer
     */
    public ResourceTreeViewer getTreeViewer() {
        return treeViewer;
    }
    
	/**
	 * Null names are ignored; any other name is appended to the end of the list.
	 */
	public void addWorkingSetComboItem (String ws ) {
        if (ws != null) {
            wsCombo.add (ws);
        }
	}
	
	public void setWorkingSetCombo (String workingSetNames[]) {
        // A null array clears the combo; otherwise the whole item list is replaced.
        if (workingSetNames == null) {
        	wsCombo.removeAll();
        }
        else {
            wsCombo.setItems (workingSetNames);
        }
	}
	
	/**
	 * Null leaves the current text unchanged.
	 */
	public void setWorkingSetComboText (String name) {
        if (name != null) {
        	wsCombo.setText (name);
        }
	}

    /**
     * Stores the flag, which saveState persists and the toggle button checks, and rearranges the
     * layout to match. createPartControl calls it once, after sashData and treeData exist.
     */
    public void showHideQSLinkWorkingSet (boolean hide) {
    	hideQSLinkWorkingSet = hide;
    	if (hideQSLinkWorkingSet) {	
			if (sashClosed) {
				sashData.top = new FormAttachment(0, sashLocation);
				rootComp.layout();
			}
			sashData.top = new FormAttachment(0, 0);
			// Hiding pins both the sash and the tree to the top, so neither the link panel nor the
			// working-set row keeps any space. The sash is disabled so it cannot be dragged back.
			treeData.top = new FormAttachment(0, 0);
			sash.setEnabled(false);
			rootComp.layout();
	        
    	} else {
	        // Showing restores the sash to sashLocation and puts the tree below the working-set
	        // row again.
	        sashData.top = new FormAttachment(0, sashLocation);
        	treeData.top = new FormAttachment(this.qswsComp);
        	rootComp.layout();
        	// A closed panel is collapsed again after the layout pass and its sash stays disabled;
        	// an open panel gets its sash enabled.
        	if (sashClosed) {
    			sashData.top = new FormAttachment(0, 0);
    			rootComp.layout();
        	} else {
    			sash.setEnabled(true);
        	}
    	}
    }
    
    ///
    /// Static classes
    ///
    private static class HyperlinkHandler extends HyperlinkAdapter {

    	/**
    	 * Reference to the owning view.
    	 */
    	final NamespaceNavigator navigator;
    	
    	HyperlinkHandler(NamespaceNavigator nn) {
    		navigator = nn;
    	}
    	
		/**
		 * @see org.eclipse.ui.forms.events.HyperlinkAdapter#linkActivated(org.eclipse.ui.forms.events.HyperlinkEvent)
		 */
		public void linkActivated(HyperlinkEvent e) {
			// The href holds the map key recorded when the link was built. An unknown key gives
			// null and the click does nothing; otherwise the entry's configuration element drives
			// a new wizard launcher.
			NavigatorUtils.QuickStartEntry qse = NavigatorUtils.getQuickStartEntry((String) e.getHref());
			if (qse != null) {
		        GeneralWizardLauncher wizLauncher = new GeneralWizardLauncher(qse.configElement);
		        wizLauncher.run();
			}
		}
    }
}
