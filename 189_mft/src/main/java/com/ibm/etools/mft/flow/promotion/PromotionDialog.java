/*
 * Lets a user promote properties of the nodes inside a message flow composite to properties of the
 * flow itself, working through two trees of specs. getSourceRoot builds the left tree of node,
 * group and property specs from each FCMBlock's descriptor chain. getTargetRoot builds the right
 * tree from the flow's own descriptors and moves node properties that are already linked under
 * their promoted property. Promote, drag and drop, rename and remove change only these spec trees.
 * applyPressed then rewrites the flow model through the command stack, recreating its promoted
 * attributes, attribute links and descriptor chain from the target tree. initialize must run
 * before the dialog opens, and the source tree must be built before the target tree.
 */
package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class PromotionDialog extends Dialog implements IDialogConstants {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * Prefix added to every key passed to getPropertyString, so "title" is looked up as
     * "PromotionDialog.title".
     */
    private static final String PROPERTY_QUALIFIER = "PromotionDialog."; //$NON-NLS-1$

    /**
     * Icons set on the flow node, on group specs and on property specs of both trees.
     */
    private final ImageDescriptor IMAGE_FLOW = MessageFlowAPIPlugin
            .getInstance().getImageDescriptor(
                    "full/obj16/msgflow.gif"); //$NON-NLS-1$

    private final ImageDescriptor IMAGE_GROUP = MsgFlowToolingPlugin
            .getInstance().getImageDescriptor(
                    "full/obj16/propertiesgroup.gif"); //$NON-NLS-1$

    private final ImageDescriptor IMAGE_PROPERTY = MsgFlowToolingPlugin.getInstance().getImageDescriptor(
    	"full/obj16/property.gif");  //$NON-NLS-1$
    
    /**
     * Id of the extra Apply button, placed above CLIENT_ID so it stays out of the range of the
     * standard dialog ids; buttonPressed routes it to applyPressed.
     */
    private static final int APPLY_ID = IDialogConstants.CLIENT_ID + 1;

    /**
     * Initial size in pixels returned by getInitialSize; the shell is resizable.
     */
    private static final int DIALOG_WIDTH = 620;

    private static final int DIALOG_HEIGHT = 410;

    /**
     * Composite whose promoted properties are edited; initialize sets it and asserts it is
     * non-null.
     */
    private FCMComposite flow;

    /**
     * Block to preselect in the source tree; it may be null, in which case the target tree gets
     * the first selection.
     */
    private FCMBlock selectedBlock;

    /**
     * Source node spec whose data is selectedBlock, recorded while getSourceRoot builds the tree.
     */
    private NodeSpec selectedNodeSpec;

    /**
     * Stack on which applyPressed executes its model edit and cleanup commands.
     */
    private CommandStack commandStack;

    private TreeViewer sourceTreeViewer;

    /**
     * Also read by ShellCloseListener to check for and cancel an active rename.
     */
    NodeTreeViewer targetTreeViewer;

    /**
     * Lazily built roots of the two trees; each getter builds its tree once and then returns the
     * cached root.
     */
    private NodeSpec sourceRoot;

    private NodeSpec targetRoot;

    private Button promoteButton;

    private Button renameButton;

    private Button removeButton;

    /**
     * OK and Apply enablement is kept in fields because setComplete can run before the button bar
     * exists; createButtonsForButtonBar then applies the stored values.
     */
    private boolean okEnabled = false;

    private boolean applyEnabled = false;

    /**
     * Adds SWT.RESIZE to the default shell style so the user can resize the dialog.
     */
    public PromotionDialog(Shell parentShell) {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(getPropertyString("title")); //$NON-NLS-1$
    }

    protected Point getInitialSize() {
        return new Point(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    protected void createButtonsForButtonBar(Composite parent) {

        // The standard buttons are created first and Apply after them; OK and Apply both start in
        // whatever state setComplete has already stored.
        super.createButtonsForButtonBar(parent);
        createButton(parent, APPLY_ID,
                getPropertyString("applyButton.label"), false); //$NON-NLS-1$
        getButton(OK).setEnabled(okEnabled);
        getButton(APPLY_ID).setEnabled(applyEnabled);
    }

    /**
     * Must be called before the dialog is opened, because creating the dialog area reads all three
     * values. flow, its composition and commandStack are asserted non-null; selectedBlock may be
     * null.
     */
    public void initialize(FCMComposite flow, FCMBlock selectedBlock,
            CommandStack commandStack) {
        Assert.isNotNull(flow);
        Assert.isNotNull(flow.getComposition());
        Assert.isNotNull(commandStack);
        this.flow = flow;
        this.selectedBlock = selectedBlock;
        this.commandStack = commandStack;
    }

    /**
     * Order matters here. The source tree must exist before the target tree, because getTargetRoot
     * refreshes the source viewer and moves specs out of sourceRoot. Both trees must exist before
     * the buttons, whose enablement reads both selections and focus states.
     */
    protected Control createDialogArea(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(parent, "com.ibm.etools.mft.flow.PromotedPropertiesDialog"); //$NON-NLS-1$
        // The container gets two columns: the left panel holding both equal-width trees, and the
        // column of action buttons.
        Composite container = (Composite) super.createDialogArea(parent);
        ((GridLayout) container.getLayout()).numColumns = 2;
        Composite leftContainer = new Composite(container, SWT.NONE);
        leftContainer
                .setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout leftLayout = new GridLayout();
        leftLayout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
        leftLayout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
        leftLayout.marginHeight = 0;
        leftLayout.marginWidth = 0;
        leftLayout.numColumns = 2;
        leftLayout.makeColumnsEqualWidth = true;
        leftContainer.setLayout(leftLayout);

        // Source treeviewer
        createSourceTreeViewer(leftContainer);
        // Target treeviewer

        createTargetTreeViewer(leftContainer);
        // action buttons
        createActionButtons(container);
        // initialize tree viewers

        initializeTreeViewers();
        // Register master observer on the target Tree Viewer so that we are
        // able to track changes to the properties model

        targetTreeViewer.setMasterObserver(new TargetTreeViewerListener());

        return container;
    }

    /**
     * Receives every change reported by the target tree viewer and enables Apply; setComplete
     * enables OK as well.
     */
    private class TargetTreeViewerListener implements Listener {
        TargetTreeViewerListener() {
            
        }
        
        public void handleEvent(Event event) {
            setComplete(true);
        }
    }

    /**
     * Builds the left tree from getSourceRoot, sorted by label through the default ViewerSorter.
     * It allows only move drags through LocalTransfer and accepts no drops. Selection and focus
     * changes recompute the action buttons.
     */
    private void createSourceTreeViewer(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout(layout);
        Label sourceLabel = new Label(composite, SWT.NONE);
        sourceLabel.setText(getPropertyString("sourceTree.label")); //$NON-NLS-1$
        sourceTreeViewer = new TreeViewer(composite);
        sourceTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        sourceTreeViewer.setContentProvider(new WorkbenchContentProvider());
        sourceTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
        sourceTreeViewer.setSorter(new ViewerSorter());
        sourceTreeViewer.setInput(getSourceRoot());
        sourceTreeViewer.addDragSupport(DND.DROP_MOVE,
                new Transfer[] { LocalTransfer.getInstance() },
                new CommonDragAdapter(sourceTreeViewer));
        sourceTreeViewer.getTree().addSelectionListener(
                new SourceSelectionListener(this));
        sourceTreeViewer.getTree()
                .addFocusListener(new SourceFocusListener(this));
    }

    /**
     * Builds the right tree from getTargetRoot, so it must run after createSourceTreeViewer. No
     * sorter is set, so entries keep spec order, which is also the order in which applyPressed
     * writes descriptors. Besides drags, it accepts drops through PromotionDropAdapter.
     */
    private void createTargetTreeViewer(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout(layout);
        Label targetLabel = new Label(composite, SWT.NONE);
        targetLabel.setText(getPropertyString("targetTree.label")); //$NON-NLS-1$
        targetTreeViewer = new NodeTreeViewer(composite, getShell());
        targetTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        targetTreeViewer.setContentProvider(new WorkbenchContentProvider());
        targetTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
        targetTreeViewer.setInput(getTargetRoot());
        targetTreeViewer.addDragSupport(DND.DROP_MOVE,
                new Transfer[] { LocalTransfer.getInstance() },
                new CommonDragAdapter(targetTreeViewer));
        targetTreeViewer.addDropSupport(DND.DROP_MOVE,
                new Transfer[] { LocalTransfer.getInstance() },
                new PromotionDropAdapter(targetTreeViewer, this));
        targetTreeViewer.getTree().addSelectionListener(
                new TargetSelectionListener(this));
        targetTreeViewer.getTree()
                .addFocusListener(new TargetFocusListener(this));
    }

    /**
     * Sets the starting selection and focus. With a preselected node, that node is expanded in the
     * source tree and the first property of its first group is selected. If it has no groups, or
     * its first group is empty, the node itself is selected. Otherwise the target tree gets the
     * first property of the flow's first group, or the flow node. In every case the flow node of
     * the target tree is expanded.
     */
    private void initializeTreeViewers() {
        TreeItem itemToSelect = null;
        StructuredSelection treeSelection = null;
        if (selectedNodeSpec != null) {
            // Expand and select first property of selected source node
            expandNodeSpec(selectedNodeSpec, sourceTreeViewer);
            treeSelection = new StructuredSelection(selectedNodeSpec);
            // The selection is set on the viewer first so that the matching TreeItem can be read
            // back and its child items walked directly.
            sourceTreeViewer.setSelection(treeSelection, false);
            itemToSelect = sourceTreeViewer.getTree().getSelection()[0];
            TreeItem[] item = itemToSelect.getItems();
            if (item.length > 0) {
                TreeItem groupItem = item[0];
                item = groupItem.getItems();
                if (item.length > 0)
                    itemToSelect = item[0];
            }
            // Replaces the node selection with the chosen item at the widget level; reveal then
            // scrolls the node into view.
            sourceTreeViewer.getTree().setSelection(new TreeItem[] {itemToSelect});
            sourceTreeViewer.reveal(selectedNodeSpec);
            sourceTreeViewer.getControl().setFocus();

        } else {
            // No selected source node: select the first flow property, or the flow itself.
            Object element = getTargetRoot().getSubElements().get(0);
            // The flow node is always the first and only sub-element of the target root, as
            // getTargetRoot creates it.
            List flowSubElements = ((NodeSpec) element).getSubElements();
            if (!flowSubElements.isEmpty()) {
                List propertyElements = ((GroupSpec)flowSubElements.get(0)).getSubElements();
                if (!propertyElements.isEmpty()) {
                    element = propertyElements.get(0);
                }
            }                
            treeSelection = new StructuredSelection(element);
            targetTreeViewer.setSelection(treeSelection, true);
            targetTreeViewer.getControl().setFocus();
        }
        expandNodeSpec((NodeSpec) getTargetRoot().getSubElements().get(0),
                targetTreeViewer);
    }

    /**
     * Creates the Promote, Rename and Remove buttons in a top-aligned column, using empty labels
     * as spacers. The final updateActionEnablement needs both tree viewers to exist already.
     */
    private void createActionButtons(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout(layout);
        // add spacer 
        Label spacer1 = new Label(composite, SWT.NONE);        
        //----promote button -------------------------------------------------      
        promoteButton = new Button(composite, SWT.PUSH);
        promoteButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        promoteButton.setText(getPropertyString("promoteButton.label")); //$NON-NLS-1$
        promoteButton.addSelectionListener(new PromoteButtonListener(this));
        //  -----------------------------------------------------------------
        // add spacer 
        Label spacer2 = new Label(composite, SWT.NONE);        
        renameButton = new Button(composite, SWT.PUSH);
        renameButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        renameButton.setText(getPropertyString("renameButton.label")); //$NON-NLS-1$
        renameButton.addSelectionListener(new RenameButtonListener(this));
        // -----------------------------------------------------------
        removeButton = new Button(composite, SWT.PUSH);
        removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        removeButton.setText(getPropertyString("removeButton.label")); //$NON-NLS-1$
        removeButton.addSelectionListener(new RemoveButtonListener(this));
        updateActionEnablement();
    }

    /**
     * Builds the source tree once. It holds a node spec for each FCMBlock in the composition, one
     * group spec per distinct group display name under each node, and the node's editable
     * properties in descriptor-chain order. A property is skipped when it is hidden, read-only, or
     * both user-defined and already promoted.
     */
    private NodeSpec getSourceRoot() {

        if (sourceRoot != null) {
            return sourceRoot;
        }
        sourceRoot = new NodeSpec(null);

        Iterator nodes = flow.getComposition().getNodes().iterator();
        while (nodes.hasNext()) {

            Object next = nodes.next();
            if (next instanceof FCMBlock) {
                FCMBlock temp = (FCMBlock) next;
                // 2 creates a node element
                NodeSpec node = (NodeSpec) sourceRoot
                        .createSubElement(2);
                // Remembers which node spec matches the block passed to initialize, for use by
                // initializeTreeViewers.
                if (temp == selectedBlock) {
                    selectedNodeSpec = node;
                }

                node.setData(temp);
                node.setLabel(temp.getDisplayName());
                node
                        .setImageDescriptor(FCBUtils
                                .getImageDescriptor16(temp));
                // The descriptor chain comes from the node's EClass, cast to FCMComposite; a node
                // without an organizer gets no groups.
                PropertyOrganizer propOrg = ((FCMComposite) temp.eClass())
                        .getPropertyOrganizer();
                if (propOrg != null) {
                    PropertyDescriptor pd = propOrg.getPropertyDescriptor();
                    GroupSpec lastGroup = null;
                    HashMap existingGroups = new HashMap();
                    ResourceBundle b = MOF.getFlowBundle(temp);
                    while (pd != null) {
                        EAttribute attr = pd.getDescribedAttribute();
                        // refine this list to exclude read only and hidden
                        // attributes
                        if (!pd.isHidden()
                                && !pd.isReadOnly()
                                && !(pd.isUserDefined() && isPromoted(pd
                                        .getDescribedAttribute()))) {

                            // first check to see if we need to create a new
                            // element.
                            String groupName = pd.getGroupName();
                            // Sub-groups are merged into their base group. For example,
                            // "Basic.sub" has length 9, so substring(0, 5) gives "Basic".
                            if (groupName.endsWith(".sub")) { //$NON-NLS-1$
                                groupName = groupName.substring(0, groupName
                                        .length()
                                        - 4);
                            }
                            String displayName2 = MOF
                                    .getGroupDisplayName(groupName, b);


                            // The first shown property always creates a group. After that, the map
                            // is consulted by display name, so properties of one group that are
                            // not consecutive in the chain still land in the same group spec. The
                            // assignment inside the condition replaces lastGroup with the
                            // looked-up group.
                            if (lastGroup == null
                                    || (lastGroup = (GroupSpec) existingGroups
                                            .get(displayName2)) == null) {
                                // 1 creates a group element
                                lastGroup = (GroupSpec) node
                                        .createSubElement(1);
                                lastGroup
                                        .setLabel(displayName2);

                                lastGroup
                                        .setImageDescriptor(IMAGE_GROUP);
                                existingGroups.put(displayName2, lastGroup);
                            }
                            // Each source property keeps its block, attribute and descriptor so it
                            // can later be promoted, linked and demoted.
                            PropertySpec prop = (PropertySpec) lastGroup
                                    .createSubElement();
                            prop.setSystemName(attr
                                    .getName());
                            prop.setLabel(MOF
                                    .getAttributeDisplayName(attr, pd));
                            prop.setAttribute(attr);
                            prop.setBlock(temp);
                            prop.setDescriptor(pd);
                            prop.setImageDescriptor(IMAGE_PROPERTY);
                        }
                        pd = pd.getPropertyDescriptor();
                    }
                    existingGroups.clear();

                }
            }
        }
        return sourceRoot;
    }

    /**
     * Builds the target tree once: a single flow node whose groups and properties mirror the
     * flow's own descriptor chain. Each node property already linked to a promoted attribute is
     * moved under that property as an overriding child. A flow descriptor is shown when it is not
     * hidden, not read-only, and either not user-defined or promoted. Relies on sourceRoot being
     * built, since findSourcePropertySpec walks it and promoteProperty removes the found spec from
     * it.
     */
    private NodeSpec getTargetRoot() {
        if (targetRoot != null) {
            return targetRoot;
        }
        targetRoot = new NodeSpec(null);
        // add flow to root
        NodeSpec flowNode = (NodeSpec) targetRoot
                .createSubElement(2);
        flowNode.setLabel(MOF.getFlowDisplayName(flow));
        flowNode.setImageDescriptor(IMAGE_FLOW);
        // get the flow properties and
        // add a group and a property spec for every flow property.
        PropertyOrganizer flowOrg = flow.getPropertyOrganizer();
        if (flowOrg != null) {
            GroupSpec lastGroup = null;
            PropertyDescriptor pd = flowOrg.getPropertyDescriptor();
            ResourceBundle b = MOF.getFlowBundle(flow);
            while (pd != null) {

                boolean include = !pd.isHidden() && !pd.isReadOnly()
                        && !(pd.isUserDefined() && !isPromoted(pd.getDescribedAttribute()));
                if (include) {
                    String displayName2 = MOF.getGroupDisplayName(pd.getGroupName(), b);
                    // Unlike in the source tree, a new group starts whenever the display name
                    // differs from that of the previous shown property. So descriptors in groups
                    // A, B, A give three group specs: A, B, A.
                    if (lastGroup == null
                            || !lastGroup.getLabel(null).equals(
                                    displayName2)) {

                        lastGroup = (GroupSpec) flowNode
                                .createSubElement(1);
                        lastGroup
                                .setLabel(displayName2);
                        lastGroup
                                .setImageDescriptor(IMAGE_GROUP);
                    }
                    EAttribute attr = pd.getDescribedAttribute();
                    PropertySpec prop = (PropertySpec) lastGroup
                            .createSubElement();
                    prop.setAttribute(attr);
                    prop.setSystemName(attr
                            .getName());
                    prop.setLabel(MOF
                            .getAttributeDisplayName(attr, pd));
                    prop.setImageDescriptor(IMAGE_PROPERTY);
                    // For each attribute link of this flow attribute, the matching source property
                    // of every FCMBlock in the link's overridden nodes is moved under prop. Links
                    // whose overridden attribute is an unresolved proxy are skipped.
                    List list = flow.getAttributeLinks(attr);
                    for (Iterator iterator = list.iterator(); iterator
                            .hasNext();) {
                        FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) iterator
                                .next();
                        EAttribute overattr = link.getOverriddenAttribute();
                        if (!overattr.eIsProxy()) {
                            EList blocks = link.getOverriddenNodes();
                            for (Iterator iterator2 = blocks.iterator(); iterator2
                                    .hasNext();) {
                                Object blockobj = iterator2
                                        .next();
                                if (blockobj instanceof FCMBlock) {
                                    FCMBlock block = (FCMBlock) blockobj;
                                    String exposedOverride = overattr
                                            .getName();
                                    PropertySpec sourceSpec = findSourcePropertySpec(
                                            exposedOverride, block);
                                    // findSourcePropertySpec may return null, which
                                    // promoteProperty ignores.
                                    promoteProperty(sourceSpec, prop);
                                }
                            }
                        }
                    }
                } else {
                    // Any flow descriptor that is not shown, such as a hidden one, enables OK and
                    // Apply from the start.
                    setComplete(true);
                }
                pd = pd.getPropertyDescriptor();
            }

            // The source tree has lost the moved properties, so its viewer is refreshed; this
            // needs sourceTreeViewer to exist already.
            sourceTreeViewer.refresh();
        }
        return targetRoot;
    }

    /**
     * Finds, in the source tree, the property of the given block whose attribute name equals
     * exposedOverride. Only the first node spec holding that block is searched. Returns null when
     * no node spec has the block or the node has no such property.
     */
    private PropertySpec findSourcePropertySpec(String exposedOverride,
            FCMBlock block) {
        Iterator it = sourceRoot.getSubElements().iterator();
        while (it.hasNext()) {
            NodeSpec node = (NodeSpec) it.next();
            if (node.getData() == block) {
                // The outer iterator is reused for the groups; the method returns once this node
                // has been searched, so the outer loop never resumes.
                it = node.getSubElements().iterator();
                while (it.hasNext()) {
                    GroupSpec group = (GroupSpec) it.next();
                    Iterator propspecs = group.getSubElements().iterator();
                    while (propspecs.hasNext()) {
                        PropertySpec prop = (PropertySpec) propspecs.next();
                        if (prop.getAttribute().getName().equals(
                                exposedOverride))
                            return prop;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /*
     * Handle the Promote button pressed
     */
    final void promoteButton_pressed() {
        // Promotes the selected source entries after the user picks a target in
        // TargetSelectionDialog; an empty selection does nothing.
        List dataModel = getSourceSelection();

        if (dataModel == null || dataModel.isEmpty())
            return;

        // Launch the TargetSelectionDialog
        TargetSelectionDialog dialog = new TargetSelectionDialog(getShell(),
                targetRoot, dataModel);
        dialog.open();
        // The target tree is refreshed whatever the dialog returned.
        targetTreeViewer.refresh();
        int result = dialog.getReturnCode();
        if (result == Window.OK) {
            GroupSpec selectedGroupSpec = null;
            PropertySpec selectedPropertySpec = null;
            Object[] arr = dialog.getResult();
            // Only a single chosen entry is used. If a property is chosen, the selection becomes
            // further overriding children of it. If a group is chosen, or nothing, or several
            // entries, the group variant of promoteProperties runs, and a null group makes it add
            // a new group first.
            if (arr != null && arr.length == 1) {
                if (arr[0] instanceof PropertySpec)
                    selectedPropertySpec = (PropertySpec) arr[0];
                else if (arr[0] instanceof GroupSpec)
                    selectedGroupSpec = (GroupSpec) arr[0];
            }
            if (selectedPropertySpec != null)
                promoteProperties(dataModel, selectedPropertySpec);
            else
                promoteProperties(dataModel, selectedGroupSpec);
        }

    }

    /*
     * Handle the Rename button pressed
     */
    final void renameButton_pressed() {
        // Retrieve the selection and determine whether we are renaming a Group
        // or a
        // Property

        List selection = getTargetSelection();

        if (selection.size() == 1) { // only rename a single selected entity

            Object selected = selection.get(0);
            // Only groups and properties can be renamed; the target viewer carries out the rename.
            if (selected instanceof GroupSpec)
                targetTreeViewer.renameGroup((GroupSpec) selected);
            else if (selected instanceof PropertySpec)
                targetTreeViewer.renameProperty((PropertySpec) selected);
        }
    }

    /*
     * Handle the Remove button pressed
     */
    final void removeButton_pressed() {
        // Sends the node properties under each selected target entry back to the source tree. An
        // overriding child goes back alone; a promoted property sends back all its children; a
        // group sends back the children of every property in it. demoteProperty only adds specs to
        // the source tree, and the target entries are dropped afterwards through removeSelection.
        List dataModel = getTargetSelection();
        if (dataModel != null && !dataModel.isEmpty()) {
            Iterator selections = dataModel.iterator();
            Object selected = null;
            while (selections.hasNext()) {
                selected = selections.next();

                if (selected instanceof PropertySpec) {
                // Determine whether this is an overridden property
                    // or a true promoted property
                Object parent = ((PropertySpec) selected).getParent(null);
                    if (parent instanceof PropertySpec) { // this is an
                                                                 // overridden child property so just remove it
                                                                 // from the target
                        demoteProperty(((PropertySpec) selected));

                    } else if (parent instanceof GroupSpec) { // this is a
                                                                 // promoted parent property - so you must remove all
                                                                 // of its overridden children properties
                        Iterator children = ((PropertySpec) selected)
                                .getSubElements().iterator();
                        while (children.hasNext()) {
                            demoteProperty(((PropertySpec) children.next()));
                    }
                }

                } else if (selected instanceof GroupSpec) { // remove all
                    // overridden children properties of the promoted
                    // properties in this group
                    Iterator propIt = ((GroupSpec) selected).getSubElements()
                            .iterator();
                    while (propIt.hasNext()) {
                        Iterator children = ((PropertySpec) propIt.next())
                                .getSubElements().iterator();
                        while (children.hasNext()) {
                            demoteProperty(((PropertySpec) children.next()));
                        }
                    }
                }
            }

            // refresh the source view and remove the selection from the target
            sourceTreeViewer.refresh();
            targetTreeViewer.removeSelection();
        }
    }

    /**
     * Apply runs applyPressed and leaves the dialog open; every other id, including OK and Cancel,
     * gets the default handling.
     */
    protected void buttonPressed(int id) {

        if (id == APPLY_ID) {

            applyPressed();
        } else
            super.buttonPressed(id);
    }

    /**
     * Writes the changes first, then closes the dialog.
     */
    protected void okPressed() {

        applyPressed();
        super.okPressed();
    }

    /**
     * Rebuilds the flow's promotion model from the target tree. It executes a model edit command
     * and a PromotionCleanup on the command stack, then clears every attribute link. For each
     * promoted property that has at least one child, it creates a flow attribute, its links and a
     * descriptor appended to the organizer's chain. Promoted properties without children produce
     * nothing.
     */
    protected void applyPressed() {
        PropertyDescriptor firstDescriptor = null;
        FCBModelEditCommand modelEditCommand = new FCBModelEditCommand();
        commandStack.execute(modelEditCommand);
        PropertyOrganizer org = flow.getPropertyOrganizer();

        if (org != null) {

            firstDescriptor = org.getPropertyDescriptor();
            if (firstDescriptor != null) {
                PromotionCleanup command = new PromotionCleanup(flow
                        .getComposition(), firstDescriptor);
                commandStack.execute(command);
                // clear out the property descriptor if we deleted ALL attributes

                if (flow.getEAttributes().size() == 0) {
                    // With no attributes left, the chain head is dropped, so the loop below starts
                    // a new chain.
                    org.setPropertyDescriptor(null);
                    firstDescriptor = null;
                } else if (flow.getEAttributes().size() > 0) { // Reinitialize the
                                                       // descriptor head if we removed the first property
                    org = flow.getPropertyOrganizer();
                    firstDescriptor = org.getPropertyDescriptor();
                }
            }
        } 

        // Every link is recreated below from the target tree, so all previous links are discarded
        // first.
        flow.getAttributeLinks().clear();

        // walk the targetroot tree and recreate all items
        NodeSpec treeRoot = (NodeSpec) targetTreeViewer.getInput();

        // The flow node is the only child of the target root.
        NodeSpec targetFlowNode = (NodeSpec) treeRoot.getChildren(null)[0];
        Object[] objs = targetFlowNode.getChildren(null);

        for (int i = 0; i < objs.length; i++) {
            GroupSpec group = (GroupSpec) objs[i];
            String groupName = group.getLabel(null);
            Object[] properties = group.getChildren(null);
            for (int j = 0; j < properties.length; j++) {
                PropertySpec prop = (PropertySpec) properties[j];
                String promotedName = prop.getSystemName();

                // Before processing, reorder child siblings so that the first
                // child
                // is not for a custom property

                Object[] children = prop.getChildren(null);
                // The attribute type, compiler, editor and user-defined flag are later taken from
                // the first child, so a non-user-defined child is swapped to the front when one
                // exists. Its system name then becomes the promoted name unless it is empty. For
                // example, a property named "myProp" with children [custom, timeout] is written as
                // "timeout".
                if (children != null && children.length >= 2) {
                    if (((PropertySpec) children[0]).getDescriptor()
                            .isUserDefined()) { // must reorder
                        for (int k = 1; k < children.length; k++) {
                            if (!((PropertySpec) children[k]).getDescriptor()
                                    .isUserDefined()) {
                                //Capture the name for the promoted property
                                // name
                                String name = ((PropertySpec) children[k])
                                        .getSystemName();
                                if (name != null && !name.equals("")
                                        && !promotedName.equals(name))
                                    promotedName = name;
                                // switch order of children's properties
                                Object temp = children[0];
                                children[0] = children[k];
                                children[k] = temp;
                                break;
                            }
                        }
                    }
                }
                if (children != null && children.length > 0) {
                    EAttribute eatt = addPromotedAttribute(promotedName,
                            children);
                    // A default set on the promoted property overrides the one
                    // addPromotedAttribute derived from the children.
                    if (prop.getDefaultValue() != null) {
                        eatt
                                .setDefaultValue(prop
                                        .getDefaultValue());
                    }
                    addPromotedAttributeLinks(eatt, children);
                    // Appends to the end of the existing chain; firstDescriptor then points at the
                    // new tail, so the next walk starts from there.
                    if (firstDescriptor != null) {

                        PropertyDescriptor pd = createDescriptor(eatt,
                                groupName, children);
                        // append the new descriptor at the end of the chain
                        while (firstDescriptor.getPropertyDescriptor() != null) {
                            firstDescriptor = firstDescriptor.getPropertyDescriptor();
                        }
                        firstDescriptor.setPropertyDescriptor(pd);
                        firstDescriptor = pd;
                    } else {
                        // With no chain yet, the new descriptor becomes the organizer's head.
                        firstDescriptor = createDescriptor(eatt, groupName,
                                children);
                        org.setPropertyDescriptor(firstDescriptor);
                    }
                }
            }
        }
        // Apply stays disabled until the trees change again, while OK stays enabled.
        setComplete(false);
    }

    /**
     * Creates the flow attribute for a promoted property from its overriding children and adds it
     * to the flow's structural features. The lower bound is the last positive lower bound among
     * the children; for example, bounds 0, 1, 0 give 1. The first child sets the candidate
     * default: its current value if non-null and not the same object as its default, otherwise its
     * default. Any later child whose non-null value or non-null default differs from it breaks the
     * match.
     */
    private EAttribute addPromotedAttribute(String name, Object[] children) {
        int lowerBound = 0;
        // Determine whether the child property default
        // values match - if they do use the default on the
        // promoted property otherwise leave it empty

        boolean match = true;
        Object defaultattrvalue = null;
        for (int j = 0; j < children.length; j++) {

            PropertySpec child = (PropertySpec) children[j];
            EAttribute attr = child.getAttribute();
            Object childdefault = child.getDefaultValue();
            Object childvalue = child.getBlock().eGet(attr);
            if (j == 0) {
                if (childdefault != childvalue && childvalue != null) {
                    defaultattrvalue = childvalue;
                } else
                    defaultattrvalue = childdefault;
            } else {
                // child properties can be overridden, so check both the
                // overridden value and the default of the child:
                // any one that is set must match
                if ((childvalue != null && !childvalue.equals(defaultattrvalue))
                        || (childdefault != null && !childdefault
                                .equals(defaultattrvalue))) {
                    match = false;
                }
            }
            // search for the right lowerBound.
            if (attr.getLowerBound() > 0)
                lowerBound = attr.getLowerBound();
        }
        // create promoted property
        EAttribute newattr = MOF.ecoreFactory.createEAttribute();
        // The attribute ID is derived from the promoted name by MOF.makeEAttributeID and
        // registered on the flow's resource.
        newattr.setName(name);
        MOF.setID(flow.eResource(), newattr, MOF
                .makeEAttributeID(name));
        newattr.setLowerBound(lowerBound);
        // copy the first EType that was used - all types must be compatible to be promoted.
        EAttribute next = ((PropertySpec) children[0]).getAttribute();
        // An enum type is copied into a new EEnum in the flow's package. Literal names keep their
        // order, but values are renumbered from 0, so source values 5 and 7 become 0 and 1. Each
        // literal's ID is the promoted name plus the literal name.
        if (next.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
            EEnum fcmtype = MOF.ecoreFactory.createEEnum();
            flow.getEPackage().getEClassifiers().add(fcmtype);
            EEnumLiteral enumlit = null;
            int value = 0;
            for (Iterator iterator = ((EEnum) next.getEType())
                    .getELiterals().iterator(); iterator.hasNext();) {
                EEnumLiteral lit = (EEnumLiteral) iterator.next();
                enumlit = MOF.ecoreFactory.createEEnumLiteral();
                enumlit.setValue(value);
                enumlit.setName(lit.getName());
                MOF.setID(flow.eResource(), enumlit, name + "." + lit.getName()); //$NON-NLS-1$
                fcmtype.getELiterals().add(enumlit);
                value++;
            }
            newattr.setEType(fcmtype);
            // The new attribute has no default yet, so the first literal becomes the default; a
            // default agreed by all children replaces it below.
            if (newattr.getDefaultValue() == null) {
                newattr.setDefaultValue(((EEnum) newattr.getEType())
                        .getELiterals().get(0));
            }
        } else if (next.getEType() == MOF.eflowPackage.getEsqlModule() ) {
            newattr.setEType(MOF.eflowPackage
                    .getEsqlModule());
            // When the children disagree, ESQL module and Java class attributes get a default
            // built from the flow display name; for example, flow "Main" and name "module" give
            // "Main_module".
            if (!match && newattr.getDefaultValue() == null) {
                newattr.setDefaultValue(flow.getDisplayName()+"_"+name);
            }
        } else if (next.getEType() == MOF.eflowPackage.getJavaClass() ) {
            newattr.setEType(MOF.eflowPackage
                    .getJavaClass());
            if (!match && newattr.getDefaultValue() == null) {
                newattr.setDefaultValue(flow.getDisplayName()+"_"+name);
            }
        } else {
            // Any other type is taken from the first child's attribute.
            newattr.setEType(next.getEType());
        }
        // A default agreed by all children wins over any default set above.
        if (match && defaultattrvalue != null) {
            newattr.setDefaultValue(defaultattrvalue);

        }
        flow.getEStructuralFeatures().add(newattr);
        return newattr;
    }

    /**
     * Groups the children by attribute object and creates one link per distinct attribute, listing
     * the blocks of every child that overrides it. It then points each link at promotedAttr and
     * adds it to the flow. For example, children n1.x, n2.y, n3.x give a link for x with n1 and
     * n3, and a link for y with n2.
     */
    private void addPromotedAttributeLinks(EAttribute promotedAttr,
            Object[] children) {
        // Build a vector of temporary FCMPromotedAttributeLink objects
        Vector tempLinks = new Vector();
        // there are multiple properties for each child loop around these
        Vector children2 = new Vector();
        for (int m = 0; m < children.length; m++) {
            // Works on a copy so that children can be removed as they are grouped, leaving the
            // caller's array unchanged.
            children2.add(children[m]);
        }
        Iterator progIt = children2.iterator();
        while (progIt.hasNext()) {
            PropertySpec prop = (PropertySpec) progIt.next();
            EAttribute eatt = prop.getAttribute();
            // Each pass removes the first remaining child and every later child with the same
            // attribute, then restarts the iterator; the loop ends when the copy is empty.
            progIt.remove();
            // get all props of same child to this property
            // for this child there may be more than one property that has been
            // overridden by the same promotedattribute
            Vector childattributes = new Vector();
            childattributes.add(prop.getBlock());
            while (progIt.hasNext()) {
                PropertySpec next = (PropertySpec) progIt.next();
                // Attributes are compared by identity, so only children that share the same
                // EAttribute object share a link.
                if (next.getAttribute() == eatt) {
                    childattributes.add(next.getBlock());
                    progIt.remove();
                }
            }
            // a new link for each overridden attribute
            FCMPromotedAttributeLink link = MOF.eflowFactory
                    .createFCMPromotedAttributeLink();
            // link to the attribute on the node
            link.setOverriddenAttribute(eatt);
            // add the node to the link
            List nodes = link.getOverriddenNodes();
            for (Iterator iterator = childattributes.iterator(); iterator
                    .hasNext();) {
                nodes.add(iterator.next());
            }
            tempLinks.add(link);
            // restart on the remaining properties
            progIt = children2.iterator();
        }

        // Now connect all links from tempLinks vector to the one attr
        for (Iterator tempLinksIt = tempLinks.iterator(); tempLinksIt.hasNext();) {
            FCMPromotedAttributeLink l = (FCMPromotedAttributeLink) tempLinksIt
                    .next();
            l.setPromotedAttribute(promotedAttr);
            flow.getAttributeLinks().add(l);
        }

    }

    /***************************************************************************************************************************************************************************************************************
     * Create the PropertyDescriptor object from the EAttribute that was added, from the group defined by the user, and from the first child of the properties overridden
     */
    private PropertyDescriptor createDescriptor(EAttribute promotedAtt,
            String groupName, Object[] child) {
        PropertyDescriptor pd = MOF.eflowFactory.createPropertyDescriptor();
        pd.setDescribedAttribute(promotedAtt);
        PropertyDescriptor childDescriptor = ((PropertySpec) child[0]).getDescriptor();
        // The display name is a translatable string keyed by the promoted attribute's ID, in a
        // bundle named after the flow resource URI without its extension. The project name is used
        // as plugin ID only when the flow has none.
        TranslatableString string = MOF.utilityFactory.createTranslatableString();
        string.setKey(MOF.getID(promotedAtt));
        string.setBundleName(flow.eResource().getURI().trimFileExtension().toString());
        if (MOF.getPluginId(flow) == null) {
            string.setPluginId(MOF.getProject(flow.eResource()).getName());
        }
        
        AbstractString oldname = childDescriptor.getPropertyName();
        if (oldname instanceof TranslatableString){
            TranslatableString old = (TranslatableString) oldname;
            String oldkey = old.getKey();
            // If the first child's name already uses the same key, its bundle name and plugin ID
            // are reused instead.
            if (MOF.getID(promotedAtt).equals(oldkey)){
                string.setBundleName(old.getBundleName());
                string.setPluginId(old.getPluginId());
            }               
        }
        
        pd.setPropertyName(string);
        pd.setGroupName(MOF.makeGroupID(groupName));
        // Copy the Compiler and PropertyEditor from the first child
        
        String compiler = childDescriptor.getCompiler();
        if (compiler != null)
            pd.setCompiler(compiler);
        String propertyEditor = childDescriptor.getPropertyEditor();
        if (propertyEditor != null)
            pd.setPropertyEditor(propertyEditor);
        // The promoted property is configurable if any child is.
        boolean isConfigurable = false;
        for (int j = 0; j < child.length; j++) {
            if (((PropertySpec) child[j]).getDescriptor().isConfigurable()) {
            isConfigurable = true;
                break;
            }
        }
        if (isConfigurable != pd.isConfigurable())
            pd.setConfigurable(isConfigurable);
        // The user-defined flag follows the first child, which applyPressed moves to the front
        // when a non-user-defined child exists.
        pd.setUserDefined(childDescriptor.isUserDefined());
        return pd;
    }

    /*
     * Utility method to expand a Node specification
     */
    private void expandNodeSpec(NodeSpec nodeSpec, TreeViewer treeViewer) {
        // Expands the node and its direct sub-elements, which are its groups, but nothing deeper;
        // a null node does nothing.
        if (nodeSpec == null)
            return;
        treeViewer.setExpandedState(nodeSpec, true);

        Iterator children = nodeSpec.getSubElements().iterator();
        while (children.hasNext()) {
            Object node = children.next();
            treeViewer.setExpandedState(node, true);
        }
    }

    /**
     * Always enables OK and sets Apply to the argument. The buttons are touched only when both
     * exist, because this can run while the trees are built, before createButtonsForButtonBar,
     * which later applies the stored flags.
     */
    private void setComplete(boolean newPageComplete) {
        okEnabled = true;
        applyEnabled = newPageComplete;

        if (getButton(OK) != null && getButton(APPLY_ID) != null) {
            getButton(OK).setEnabled(okEnabled);
            getButton(APPLY_ID).setEnabled(applyEnabled);
        }
    }

    /*
     * Enables the buttons in the dialog based on the current selection
     */
    final void updateActionEnablement() {
        // Promote needs focus in the source tree and a selection that PromotionPolicy accepts.
        // Rename needs focus in the target tree and exactly one group or non-overridden property.
        // Remove needs focus in the target tree and a non-empty selection made up only of groups
        // and properties.
        List sourceSelection = getSourceSelection();
        List targetSelection = getTargetSelection();
        boolean hasFocus = sourceTreeViewer.getControl().isFocusControl();
        boolean targetHasFocus = targetTreeViewer.getControl().isFocusControl();
        promoteButton.setEnabled(hasFocus
                && PromotionPolicy.arePropertiesPromotable(sourceSelection));
        // determine rename button enablement: a single group or a
        // non-overridden property
        boolean enableControl = targetHasFocus && targetSelection != null
                && targetSelection.size() == 1;
        if (enableControl) {
            Object selected = targetSelection.get(0);
            enableControl = selected instanceof GroupSpec
                    || (selected instanceof PropertySpec && !((PropertySpec) selected)
                            .isOverridden());
        }
        renameButton.setEnabled(enableControl);
        // determine remove button enablement: only groups and properties
        enableControl = targetHasFocus && targetSelection != null
                && targetSelection.size() > 0;
        if (enableControl) {
            Iterator selections = targetSelection.iterator();
            while (selections.hasNext()) {
                Object selected = selections.next();
                if (!(selected instanceof GroupSpec)
                        && !(selected instanceof PropertySpec)) {
                    enableControl = false;
                    break;
                }
            }
        }
        removeButton.setEnabled(enableControl);
    }

    /**
     * Puts a property back into the source tree. It creates a new spec at the end of the group
     * whose label matches the display name of the descriptor's group, inside the node whose data
     * is the property's block. The target tree is not changed here.
     */
    private void demoteProperty(PropertySpec removeSpec) {

        Iterator nodes = sourceRoot.getSubElements().iterator();
        while (nodes.hasNext()) {
            NodeSpec nodeSpec = (NodeSpec) nodes.next();
            if (nodeSpec.getData() == removeSpec.getBlock()) {
                // found the node - so find the appropriate group
                ResourceBundle bundle = MOF.getFlowBundle(nodeSpec.getData());
                Iterator children = nodeSpec.getSubElements().iterator();
                while (children.hasNext()) {
                    GroupSpec gSpec = (GroupSpec) children.next();
                    if (gSpec.getLabel(null).equals(
                            MOF.getGroupDisplayName(removeSpec
                                    .getDescriptor().getGroupName(), bundle))) {
                        PropertySpec spec = (PropertySpec) gSpec
                                .createSubElement(); // will be added to end of
                        // list
                        spec.setSystemName(removeSpec.getSystemName());
                        spec.setLabel(MOF.getAttributeDisplayName(removeSpec.getAttribute(),
                                removeSpec.getDescriptor()));
                        spec.setAttribute(removeSpec.getAttribute());
                        spec.setBlock(removeSpec.getBlock());
                        spec.setDescriptor(removeSpec.getDescriptor());
                        spec.setImageDescriptor(IMAGE_PROPERTY);
                    }
                }
                return;
            }
        }
    }

    /*
     * Various utility methods
     */

    public void promoteProperties(List sourceSelection, GroupSpec selectedGroup) {
        // Creates one new promoted property in the group for each PropertySpec in the selection
        // and moves the source property under it; other selected objects are ignored. A null group
        // is first replaced by a new group from the target viewer.
        Iterator it = null;
        Object obj = null;
        PropertySpec promotedProperty = null;

        if (selectedGroup == null) {
            selectedGroup = targetTreeViewer.addGroup();
        }
        for (it = sourceSelection.iterator(); it.hasNext();) {

            obj = it.next();
            if (obj instanceof PropertySpec) {
                PropertySpec original = (PropertySpec) obj;
                promotedProperty = (PropertySpec) selectedGroup
                        .createSubElement();
                String systemName = original.getAttribute().getName();
                // Makes the system name unique in the target tree by appending a counter: if
                // "timeout" and "timeout1" exist, the name becomes "timeout2".
                int counter = 1;
                while (targetTreeViewer.doesPropertyExist(systemName,null)) {
                    systemName = original.getAttribute().getName() + counter;
                    counter++;
                }

                promotedProperty.setSystemName(systemName);
                // A suffixed name is used as the label; otherwise the source label is kept.
                if (!systemName.equals(original.getAttribute().getName()))
                    promotedProperty.setLabel(systemName);
                else
                    promotedProperty.setLabel(original.getLabel(null));
                promotedProperty.setImageDescriptor(IMAGE_PROPERTY);
                promoteProperty(original, promotedProperty);
            }
        }
        // The views are refreshed and Apply enabled only if something was promoted, and the last
        // new property is selected.
        if (promotedProperty != null) {
            sourceTreeViewer.refresh();
            targetTreeViewer.refresh();
            targetTreeViewer.setSelection(new StructuredSelection(
                    promotedProperty));
            targetTreeViewer.getControl().setFocus();
            setComplete(true);
        }
    }

    public void promoteProperties(List sourceSelection,
            PropertySpec selectedPromotedProperty) {
        // Adds each selected PropertySpec as a further overriding child of an existing promoted
        // property; a null target returns without changes. Unlike the group variant, this
        // refreshes and enables Apply even when no PropertySpec was selected.
        Iterator it = null;
        Object obj = null;

        if (selectedPromotedProperty == null) {
            return;
        }
        for (it = sourceSelection.iterator(); it.hasNext();) {
            obj = it.next();
            if (obj instanceof PropertySpec) {
                PropertySpec original = (PropertySpec) obj;
                promoteProperty(original, selectedPromotedProperty);
            }
        }
        sourceTreeViewer.refresh();
        // Only the subtree of the target property is refreshed.
        targetTreeViewer.refresh(selectedPromotedProperty);
        targetTreeViewer.setSelection(new StructuredSelection(
                selectedPromotedProperty));

        targetTreeViewer.getControl().setFocus();
        setComplete(true);
    }

    /**
     * Attaches source under target as an overriding child, and does nothing if either is null. A
     * source that already overrides something is passed to createSubElement with target's current
     * child count as index. Otherwise a copy is made, labelled with the node label and the
     * property label joined by a dot, for example "Compute.timeout".
     */
    private void promoteProperty(PropertySpec source, PropertySpec target) {
        if (source == null || target == null) {
            return;
        }
        // first check if the sourceproperty is PROMOTED or not.
        if (source.isOverridden()) {
            target.createSubElement(target.getSubElements().size(), source);
        } else {
            // promotedproperty is not yet created so below code is executed
            NodeSpec nodeSpec = ((NodeSpec) ((GroupSpec) source.getParent(null))
                    .getParent(null));
            PropertySpec child = (PropertySpec) target.createSubElement();

            child.setSystemName(source.getSystemName());

            child.setLabel(nodeSpec.getLabel(null) + "." + source.getLabel(null));
            child.setAttribute(source.getAttribute());
            child.setBlock(source.getBlock());
            child.setDescriptor(source.getDescriptor());
            child.setIsOverridden();
            child.setImageDescriptor(IMAGE_PROPERTY);
            GroupSpec parent = ((GroupSpec) source.getParent(null));
            // The source spec is destroyed in its group, so the property leaves the source tree
            // until demoteProperty creates a new spec for it.
            parent.destroySubElement(source);
        }
    }

    /**
     * Both selection getters cast the viewer selection to StructuredSelection and return its
     * elements as a list; an empty selection gives an empty list.
     */
    private List getSourceSelection() {
        StructuredSelection treeSelection = (StructuredSelection) sourceTreeViewer
                .getSelection();
        return treeSelection.toList();
    }

    private List getTargetSelection() {
        StructuredSelection treeSelection = (StructuredSelection) targetTreeViewer
                .getSelection();
        return treeSelection.toList();
    }

    /**
     * Replaces the default shell listener, so closing the window goes through ShellCloseListener.
     */
    protected ShellListener getShellListener() {
        return new ShellCloseListener(this);
    }

    private String getPropertyString(String id) {
        return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + id);
    }

    /**
     * True when any of the flow's attribute links has attr as its promoted attribute.
     */
    private boolean isPromoted(EAttribute attr) {
        EList links = flow.getAttributeLinks();
        boolean linkded = false;
        for (Iterator iterator = links.iterator(); iterator.hasNext();) {
            FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) iterator
                    .next();
            if (link.getPromotedAttribute().equals(attr)) {
                linkded = true;
                break;
            }
        }
        return linkded;
    }

    /**
     * Handles a request to close the window, for example from the window's close control.
     */
    private static final class ShellCloseListener extends ShellAdapter {
        final PromotionDialog promotionDialog;

    ShellCloseListener(final PromotionDialog promotionDialog) {
        super();

        this.promotionDialog = promotionDialog;
    }

    public void shellClosed(final ShellEvent nothing) {

        // The close request is always vetoed. The dialog then either closes itself with CANCEL
        // through close(), or stays open while only the active rename is cancelled.
        nothing.doit = false;
        if (!promotionDialog.targetTreeViewer.isRenamerActive()) {
            promotionDialog.setReturnCode(Window.CANCEL);
            promotionDialog.close();
        } // an active inline rename is cancelled instead of closing the dialog
        else
            promotionDialog.targetTreeViewer.cancelRename();
    }
    }
}
