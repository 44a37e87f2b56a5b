/*
 * Shows and edits the user-defined properties of the message flow open in the parent editor. The
 * page has a tree on the left (the flow, its property groups and their properties) and a details
 * area on the right that swaps in a composite for the selected element. The tree is built lazily
 * from the flow's chain of property descriptors and cached until revert or flowRenamed clears it.
 * Buttons, the context menu and tree clicks all lead to the add, delete and rename handlers, which
 * update the model through ModelHelper and then refresh the tabbed property sheet. Edits made
 * inside the tree viewer come back through TargetTreeViewerListener, which applies renames and
 * marks the editor dirty.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.contributors.IAnnotationUIContributor;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.promotion.CommonDragAdapter;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.LocalTransfer;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.promotion.NodeTreeViewer;
import com.ibm.etools.mft.flow.promotion.PropertySpec;
import com.ibm.etools.mft.flow.promotion.RearrangementDropAdapter;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The editor part for the user-defined properties page.
 */
public class MFTPropertyEditorPart extends EditorPage implements WMQIConstants, SelectionListener {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$  

    /**
     * Owning graphical editor. It supplies the resource, the flow model, the command stack, the
     * tabbed property sheet and the optional annotation contributor used throughout this page.
     */
    private MFTGraphicalEditorPart fParentEditor;    
    
    /**
     * Registered as the tree viewer's master observer at the end of createControl. Every event it
     * receives marks the editor changed. Only a Modify event is treated as a rename: its data is
     * the renamed spec, and the rename reaches the model before the dirty marking.
     */
    private class TargetTreeViewerListener implements Listener {
        
        public void handleEvent(Event ev) {
            
            // A null event or any other event type skips the rename but still falls through to
            // editorContentsChanged.
            if (ev != null && ev.type == SWT.Modify) {
                handleRenameAttribute(ev.data);
            }
            editorContentsChanged();
        }
    }
    
    /**
     * Details composite for the current selection, or null when none is shown. Each path that
     * replaces or clears it disposes the old one first, so at most one sits inside
     * fPropertiesGroup.
     */
    protected Composite fPropertiesComposite = null;
    /**
     * Parent of the details composite. It is laid out again after each swap so the new content
     * gets sized.
     */
    protected Composite fPropertiesGroup;
    /**
     * Status label under the properties section. setErrorMessage replaces this widget instead of
     * only changing its text.
     */
    protected Label fPropertiesMessage;
    /**
     * Error icon label placed before the message. It stays null until the first error is shown.
     */
    protected Label fPropertiesImage;

    private Button fCreateAttributeButton;
    private Button fCreateAttributeGroupButton;
    private Button fDeleteButton;
    protected NodeTreeViewer fAttributeTreeViewer;
    /**
     * Data of the last tree selection that widgetSelected acted on. It is compared by identity, so
     * clicking the element that is already selected does not rebuild the details.
     */
    private Object fCurSelectedTreeData;
    /**
     * Cached flow tree. Null means the next getAttributeTreeContent call reloads it from the
     * model.
     */
    private NodeSpec fAttributeTreeContent = null;
    /**
     * Model access for the editor's resource. loadAttributeTreeContent uses it to skip promoted
     * attributes, and the handlers use it to change the model. revert replaces it.
     */
    private ModelHelper fModelHelper = null;
    
    /**
     * Constructor for MFTPropertyEditorPart.
     */
    public MFTPropertyEditorPart(Composite parent, int style, MFTGraphicalEditorPart parentEditor, String header, String message, String tabName) {
        super(parent, style);
        fParentEditor = parentEditor;
        // The helper must exist before the tree is loaded, because loading queries it for every
        // user-defined descriptor.
        fModelHelper = new ModelHelper(parentEditor.getResource());
        layout(header, message, tabName);
    }
    
    /**
     * Builds a three-column grid with equal column widths. The hierarchy group takes one column
     * and the properties group spans two, so the tree gets a third of the width. The page then
     * starts with the flow root selected and its node composite shown.
     */
    protected void createControl(Composite parent) {

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.flow.MFTEditorPropertiesTab"); //$NON-NLS-1$
        
        Composite container = fFactory.createComposite(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.makeColumnsEqualWidth = true;
        container.setLayout(layout);
        GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
        container.setLayoutData(layoutData);
        
        createHierarchyGroup(container);
        createPropertiesGroup(container);
        
        // The first top-level item holds the flow NodeSpec, the only child of the hidden input
        // root set in createHierarchyGroup. The cast relies on that.
        TreeItem rootItem = getTreeRoot();
        NodeSpec rootNode = (NodeSpec)rootItem.getData();
        
        // Selecting programmatically in SWT sends no selection event, so the node composite is
        // created directly below rather than through widgetSelected. fCurSelectedTreeData stays
        // null, so a later click on the root is still handled.
        fAttributeTreeViewer.getTree().setSelection(new TreeItem[]{rootItem});
        fAttributeTreeViewer.refresh();
        fAttributeTreeViewer.expandAll();
        
        // Discards any composite left from an earlier build, so two never stack inside the group.
        if (fPropertiesComposite != null) {
            fPropertiesComposite.dispose();
            fPropertiesComposite = null;
        }
        
        fPropertiesComposite = fFactory.createNodePropertiesComposite(fParentEditor, fPropertiesGroup, rootNode);
        fPropertiesGroup.layout();

        // Button states match a selected root: only a new group can be added. widgetSelected sets
        // the same states when a NodeSpec is selected.
        fCreateAttributeButton.setEnabled(false);
        fCreateAttributeGroupButton.setEnabled(true);
        fDeleteButton.setEnabled(false);
        
        fAttributeTreeViewer.setMasterObserver(new TargetTreeViewerListener());
    }
    
    /**
     * Assumes the tree already has a top-level item, which holds once the input root with its flow
     * child has been set. An empty tree would make index 0 fail.
     */
    private TreeItem getTreeRoot() {
        return fAttributeTreeViewer.getTree().getItems()[0];
    }
    
    /**
     * Creates the group containing the attribute hierarchy tree and its buttons.
     */
    private void createHierarchyGroup (Composite parent) {
        Composite client = fFactory.createComposite(parent);
        GridLayout clientLayout = new GridLayout();
        client.setLayout(clientLayout);
        GridData clientData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
        client.setLayoutData(clientData);
        // Titled section that fills both directions. Its client composite, created next, is
        // attached at the end of this method.
        Section section = fFactory.createSectionFillBoth(client, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_hierarchyHeader, "", Section.TITLE_BAR, 1);
        
        Composite container = fFactory.createComposite(section);
        GridLayout layout = new GridLayout();
        // Four columns: the three action buttons and a hidden dummy button share the first row,
        // and the tree spans all four below them.
        layout.numColumns = 4;
        container.setLayout(layout);
        GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
        container.setLayoutData(layoutData);

        fCreateAttributeGroupButton = fFactory.createImageButton(container, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_createAttributeGroupButton, MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/propertiesgroup.gif"), SWT.PUSH);
        fCreateAttributeButton = fFactory.createImageButton(container, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_createAttributeButton, MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/add_property.gif"), SWT.PUSH);
        fDeleteButton = fFactory.createImageButton(container, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_deleteButton, MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/delete_edit.gif"), SWT.PUSH);

        // create a dummy button so when enter is pressed in the name text field, no
        // button on the dialog will be selected except the dummy one which will not be default.
        Button dummyButton = new Button(container, SWT.PUSH);
        dummyButton.setVisible(false);
        getShell().setDefaultButton(dummyButton);

        Tree imsTransactionTree = new Tree(container, SWT.SINGLE);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        data.horizontalSpan = 4;
        data.horizontalIndent = 2;
        // A width hint of 1 keeps long item labels from widening the column through the tree's
        // preferred size. The grab and fill flags still let the tree take the available space.
        data.widthHint = 1;
        data.heightHint = 200;
        imsTransactionTree.setLayoutData(data);
        
        // The menu is emptied each time it opens (setRemoveAllWhenShown) and refilled by
        // fillContextMenu, so its items always match the current selection.
        final MenuManager menuMgr = new MenuManager();
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager m) {
                fillContextMenu(m);
            }
        });
        menuMgr.setRemoveAllWhenShown(true);
        imsTransactionTree.setMenu(menuMgr.createContextMenu(imsTransactionTree));

        // The workbench content and label providers obtain children, labels and images from the
        // elements' workbench adapters, which the spec classes supply through getChildren(Object)
        // and getLabel(Object).
        fAttributeTreeViewer = new NodeTreeViewer(getShell(),imsTransactionTree);
        fAttributeTreeViewer.setContentProvider(new WorkbenchContentProvider());
        fAttributeTreeViewer.setLabelProvider(new WorkbenchLabelProvider());

        // Hidden input root. Its single sub-element at index 0 is the cached flow tree, so the
        // flow itself appears as a visible top-level item.
        NodeSpec rootNode = new NodeSpec(null);
        rootNode.createSubElement(0,getAttributeTreeContent());
        fAttributeTreeViewer.setInput(rootNode);

        // Add the support for dragging and dropping nodes within the tree.
        fAttributeTreeViewer.addDragSupport(DND.DROP_MOVE, new Transfer[] {LocalTransfer.getInstance()}, new CommonDragAdapter(fAttributeTreeViewer));
        // Move-only drag and drop using the local transfer, so elements can only be rearranged
        // within this tree.
        fAttributeTreeViewer.addDropSupport(DND.DROP_MOVE, new Transfer[] {LocalTransfer.getInstance()}, new RearrangementDropAdapter(fAttributeTreeViewer));
        
        // One listener serves the tree and all three buttons. widgetSelected tells them apart by
        // event source.
        fAttributeTreeViewer.getTree().addSelectionListener(this);
        fCreateAttributeGroupButton.addSelectionListener(this);
        fCreateAttributeButton.addSelectionListener(this);
        fDeleteButton.addSelectionListener(this);
        fFactory.paintBordersFor(container);
        section.setClient(container);
    }
    
    /**
     * Creates the group that shows the properties of the selected tree element.
     */
    private void createPropertiesGroup (Composite parent) {
        fPropertiesGroup = fFactory.createComposite(parent);
        fPropertiesGroup.setLayout(new GridLayout());
        GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
        // Spans two of the parent's three equal columns, giving the details area two thirds of the
        // width.
        layoutData.horizontalSpan = 2;
        fPropertiesGroup.setLayoutData(layoutData);
        Section section = fFactory.createSectionFillHorizontal(fPropertiesGroup, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_propertiesHeader, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_propertiesMessage, 
                Section.TITLE_BAR, 1);
        
        Composite container = fFactory.createComposite(section);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));
        
        // Starts with the default message. setErrorMessage compares against this exact text to
        // decide whether the label must be rebuilt.
        fPropertiesMessage = fFactory.createLabel(container, MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_propertiesMessage);
        section.setClient(container);
    }
    
    /**
     * Creates a tree containing the necessary information regarding the user-defined attributes on the flow.
     * 
     * @return A tree containing user-defined attribute information for a particular flow.
     */
    private NodeSpec getAttributeTreeContent() {
        // Built once and reused until revert or flowRenamed set the cache back to null.
        if(fAttributeTreeContent == null) {
            // The root edit part's model is a Composition, and its composite is the flow
            // FCMComposite. Both casts depend on that.
            Object flowObject = FCBUtils.getFCBRootEditPart(fParentEditor.getPrimaryViewer()).getModel();
            flowObject = ((Composition)flowObject).getComposite();
            fAttributeTreeContent = loadAttributeTreeContent((FCMComposite)flowObject);
        }
        return fAttributeTreeContent;
    }
    
    /**
     * Load the tree with the flow and its children and their attributes.
     * 
     * @param flow The <code>FCMComposite</code> object used to describe the flow or node on the flow.
     * @return A tree containing user-defined attribute information for a particular flow.
     */
    private NodeSpec loadAttributeTreeContent(FCMComposite flow) {
        // Root holding one GroupSpec per distinct group name, with PropertySpecs beneath. A null
        // flow yields an unlabelled node with no groups.
        NodeSpec tree = new NodeSpec(null);
        
        if(flow != null) {
            tree.setLabel(flow.getDisplayName());
            tree.setImageDescriptor(MessageFlowAPIPlugin.getInstance().getImageDescriptor("full/obj16/msgflow.gif")); //$NON-NLS-1$
            tree.setFlow(flow);

            // Descriptors form a singly linked chain: the organizer gives the first, and each
            // descriptor gives the next until null.
            PropertyOrganizer po = flow.getPropertyOrganizer();
            if(po != null) {
                PropertyDescriptor pd = po.getPropertyDescriptor();
                // Holds the group of the most recently included property. After the loop it is
                // null only if no descriptor passed the filter.
                GroupSpec lastValidGroup = null;
	            while(pd != null) {
	                EAttribute eAttr = pd.getDescribedAttribute();
	                
	                // Only user-defined descriptors that are not hidden and whose attribute is not
	                // promoted reach the tree. Others are skipped but the chain still advances.
	                if(pd.isUserDefined() && !pd.isHidden() && !fModelHelper.isPromoted(eAttr)) {
	                    String groupName = MOF.decodeGroupID(pd.getGroupName());
	                    // Properties that share a decoded group name share one GroupSpec. For
	                    // example, descriptors A in G1, B in G2 and C in G1 give two groups: G1
	                    // with A and C, and G2 with B.
	                    if((lastValidGroup = doesGroupExist(tree, groupName)) == null) {
		                    lastValidGroup = (GroupSpec)tree.createSubElement(1);
		                    lastValidGroup.setLabel(groupName);
		                    lastValidGroup.setImageDescriptor(MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
	                    }
	                    createEditorAttribute(eAttr, lastValidGroup, pd);
	                }
	                pd = pd.getPropertyDescriptor();
	            }
	            
                // With no visible user-defined properties, one empty group with the basic group
                // label is added, so there is a group to add properties to. This happens only when
                // the flow has a property organizer.
                if(lastValidGroup == null) {
                    lastValidGroup = (GroupSpec) tree.createSubElement(1);
                    lastValidGroup.setLabel(MsgFlowStrings.FlowEditor_basicGroup);
                    lastValidGroup.setImageDescriptor(MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
                }
                
            }
        }
        return tree;
    }
    
    /**
     * Create the propertySpec that will represent a user-defined property. This property corresponds to an EAttribute on the flow or one of its
     * nodes.
     * 
     * @param ea The <code>EAttribute</code> object that is modified in order to create the user-defined property.
     * @param groupSpec A <code>GroupSpec</code> object used to classify the property.
     * @param pd A <code>PropertyDescriptor</code> object that describes how to generate the panels used by this property.
     */
    private void createEditorAttribute(EAttribute ea, GroupSpec groupSpec, PropertyDescriptor pd) {
        // The group creates the child element, and the cast assumes it is a PropertySpec.
        PropertySpec propertySpec = (PropertySpec) groupSpec.createSubElement();
        // Label and system name both start as the attribute name. Renames later change the label,
        // which handleRenameAttribute passes to the model.
        propertySpec.setLabel(ea.getName());
        propertySpec.setSystemName(ea.getName());
        propertySpec.setImageDescriptor(MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/property.gif")); //$NON-NLS-1$
        propertySpec.setDescriptor(pd);
        propertySpec.setAttribute(ea);
    }
    
    /**
     * Display the properties of a user-defined property.
     * 
     * @param propertySpec The property spec used to describe the property.
     */
    public void displayAttribute(PropertySpec propertySpec) {
        // Replaces the previous details composite, whatever was selected before.
        if (fPropertiesComposite != null) {
            fPropertiesComposite.dispose();
        }
        fPropertiesComposite = fFactory.createAttributePropertiesComposite(fPropertiesGroup,propertySpec,fParentEditor, this);
        fPropertiesGroup.layout();
    }
    
    /**
     * Execute a <code>FCBModelEditCommand</code> and add it to the command stack. This ensures the resource is marked to dirty when there are
     * changes in the properties page.
     */
    public void editorContentsChanged() {
        // Runs an edit command on the composition model through the editor's command stack. It is
        // called on every event the tree viewer observer receives.
        FCBModelEditCommand cmd = new FCBModelEditCommand(fParentEditor.getCompositionModel());
        fParentEditor.getCommandStack().execute(cmd);
        // Set the dirty property
        fParentEditor.editorContentsChanged();
    }
    
    // Forces a refresh of the tabbed property sheet unless it has been disposed
    public void refreshTabbedPropertySheet() {
        // The property sheet page can be disposed independently of this editor, so the refresh is
        // skipped in that case.
        if(!fParentEditor.isTabbedPropertySheetPageDisposed()) {
            fParentEditor.getTabbedPropertySheetPage().refreshAll();
        }
    }
    
    /**
     * Build the context menu that will be displayed when the user right-clicks on a tree element on the property page. The menu provides context
     * sensitive options for making changes to user-defined attributes.
     * 
     * @param manager The <code>IMenuManager</code> used to create the pop-up menu.
     */
    private void fillContextMenu(IMenuManager manager) {

        // With nothing selected, the menu stays empty.
        if(fAttributeTreeViewer.getTree().getSelection().length > 0) {
            final TreeItem selectedItem = fAttributeTreeViewer.getTree().getSelection()[0];
            
            // On the flow root only new groups make sense. Groups and properties get add-property
            // and add-group items, and then rename and remove after a separator.
            if(selectedItem.getData() instanceof NodeSpec) {
	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_createAttributeGroupMenuItem) {
	                public void run() {
                        // Clears the details before the tree changes, so no composite stays bound
                        // to the previous selection.
                        if (fPropertiesComposite != null) {
                            fPropertiesComposite.dispose();
                            fPropertiesComposite = null;
                        }
                        
	                    // The new group goes straight into inline renaming. The finished rename
	                    // comes back through the master observer.
	                    GroupSpec group = fAttributeTreeViewer.addGroup();
	                    fAttributeTreeViewer.renameGroup(group);
	                }
	            });
            }
            else {
                manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_createAttributeMenuItem) {
                    public void run() {
                        if (fPropertiesComposite != null) {
                            fPropertiesComposite.dispose();
                            fPropertiesComposite = null;
                        }
                        
                        handleAddAttribute();
                    }
                });

	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_createAttributeGroupMenuItem) {
	                public void run() {
                        if (fPropertiesComposite != null) {
                            fPropertiesComposite.dispose();
                            fPropertiesComposite = null;
                        }
	                    
	                    GroupSpec group = fAttributeTreeViewer.addGroup();
	                    fAttributeTreeViewer.renameGroup(group);
	                }
	            });
            }
            
            if(selectedItem.getData() instanceof GroupSpec) {
	            manager.add(new Separator());
	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_renameMenuItem) {
	                public void run() {
	                    // selectedItem was captured when the menu was built, so the action acts on
	                    // the element that was selected when the menu opened.
	                    fAttributeTreeViewer.renameGroup((GroupSpec)selectedItem.getData());
	                }
	            });
	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_removeMenuItem) {
	                public void run() {
                        if (fPropertiesComposite != null) {
                            fPropertiesComposite.dispose();
                            fPropertiesComposite = null;
                        }
	                    // For a group, handleDeleteAttribute removes every property in it from the
	                    // model before the tree node goes.
	                    handleDeleteAttribute();
	                }
	            });
            }
            else if(selectedItem.getData() instanceof PropertySpec) {
	            manager.add(new Separator());
	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_renameMenuItem) {
	                public void run() {
	                    fAttributeTreeViewer.renameProperty((PropertySpec)selectedItem.getData());
	                }
	            });
	            manager.add(new Action(MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_removeMenuItem) {
	                public void run() {
                        if (fPropertiesComposite != null) {
                            fPropertiesComposite.dispose();
                            fPropertiesComposite = null;
                        }
	                    handleDeleteAttribute();
	                }
	            });
            }
        }
    }
    
    /**
     * Enable all of the buttons displayed on the user-defined properties page.
     */
    public void enableAllButtons() {
        // Used when a group or property is selected, where adding, grouping and deleting all
        // apply.
        fCreateAttributeButton.setEnabled(true);
        fCreateAttributeGroupButton.setEnabled(true);
        fDeleteButton.setEnabled(true);
    }

    public void refresh() {
        // A full refresh that also updates the labels of existing items, not only the structure.
        fAttributeTreeViewer.refresh(true);
    }
    
    /**
     * Display a given message to the user when there is an error that prevents the modification or creation of attributes.
     * 
     * @param errorMessage A <code>String</code> that represents the error message that is to be displayed to the user. Null value indicates no
     * error message is to be displayed.
     */
    public void setErrorMessage(String errorMessage) {
        // The labels are recreated rather than retexted so that the error icon label can come
        // first in the two-column grid. If the wanted text equals the current text, nothing is
        // rebuilt. For example, an error "x" gives the default error text followed by " x", and
        // null restores the plain default message without an icon.
        String oldMessage = fPropertiesMessage.getText();
        Composite parent = fPropertiesMessage.getParent();
        String newMessage =
            MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_propertiesMessage;
        if(errorMessage == null) {
            if(!newMessage.equals(oldMessage)) {
                fPropertiesMessage.dispose();
                if(fPropertiesImage != null) {
                    fPropertiesImage.dispose();
                }
                // With the icon gone, the new message label takes the first grid cell again.
                fPropertiesMessage = fFactory.createLabel(parent, newMessage);
                parent.layout();
            }
        }
        else {
            newMessage = MsgFlowStrings.FlowEditor_userDefinedPropertiesPage_defaultError + " " + errorMessage; //$NON-NLS-1$
            if(!newMessage.equals(oldMessage)) {
                fPropertiesMessage.dispose();
                if(fPropertiesImage != null) {
                    fPropertiesImage.dispose();
                }
                // Icon created before the message, so it lands in the left column and the text in
                // the right.
                fPropertiesImage = fFactory.createLabel(parent, null);
                fPropertiesImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK));
                fPropertiesMessage = fFactory.createLabel(parent, newMessage);
                fPropertiesMessage.setText(newMessage);
                parent.layout();
            }
        }
    }

    
    /**
     * Default selection, such as Enter or a double-click, is ignored.
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    public void widgetSelected(SelectionEvent event) {
        // After a new group exists, adding a property and deleting become possible, so both
        // buttons are enabled.
        if(event.getSource() == fCreateAttributeGroupButton) {
            
            GroupSpec group = fAttributeTreeViewer.addGroup();
            fAttributeTreeViewer.renameGroup(group);
            fCreateAttributeButton.setEnabled(true);
            fDeleteButton.setEnabled(true);
            
        }
        else if(event.getSource() == fCreateAttributeButton) {
            handleAddAttribute();
        }
        else if(event.getSource() == fDeleteButton) {
            handleDeleteAttribute();
            
            // fAttributeTreeContent's sub-elements are the groups. Once the last group is deleted,
            // nothing remains to add a property to or to delete.
            if(fAttributeTreeContent.getSubElements().size() == 0) {
                fCreateAttributeButton.setEnabled(false);
                fDeleteButton.setEnabled(false);
            }
            
            // The details composite is cleared and the root is reselected. The reselection sends
            // no event, so fCurSelectedTreeData still holds the deleted element and the next click
            // on the root is handled normally.
            if (fPropertiesComposite != null) {
                fPropertiesComposite.dispose();
                fPropertiesComposite = null;
            }
            
            // setErrorMessage reads the label's text, so it is only called while the label is
            // alive.
            if(!fPropertiesMessage.isDisposed()) {
                setErrorMessage(null);
            }
            
            fAttributeTreeViewer.getTree().setSelection(new TreeItem[]{getTreeRoot()});
        }
        else {
            // Acts only when the selection changes to a different element by identity. Reselecting
            // the same element leaves its details composite in place.
            if (fAttributeTreeViewer.getTree().getSelection().length > 0 && fCurSelectedTreeData != fAttributeTreeViewer.getTree().getSelection()[0].getData()) {
                TreeItem selectedItem = fAttributeTreeViewer.getTree().getSelection()[0];
                fCurSelectedTreeData = selectedItem.getData();
                
                if (fPropertiesComposite != null) {
                    fPropertiesComposite.dispose();
                    fPropertiesComposite = null;
                }
                
                if(!fPropertiesMessage.isDisposed()) {
                    setErrorMessage(null);
                }
                
                if(selectedItem.getData() instanceof NodeSpec) {
	                fCreateAttributeButton.setEnabled(false);
	                fCreateAttributeGroupButton.setEnabled(true);
	                fDeleteButton.setEnabled(false);

                    fPropertiesComposite = fFactory.createNodePropertiesComposite(fParentEditor, fPropertiesGroup, (NodeSpec)selectedItem.getData());
	                fPropertiesGroup.layout();
                }
                else if(selectedItem.getData() instanceof GroupSpec) {
                    enableAllButtons();
                    fPropertiesGroup.layout();
                }
                else if(selectedItem.getData() instanceof PropertySpec) {
                    enableAllButtons();
                    displayAttribute((PropertySpec)selectedItem.getData());
                }
            }
        }
    }
    
    /**
     * Rebuild the tree after changes are reverted.
     */
    public void revert() {
        // Clears the details, builds a new ModelHelper from the resource and reloads the tree from
        // the model, discarding the old cache. pack then resizes the page for the rebuilt tree.
        if (fPropertiesComposite != null) {
            fPropertiesComposite.dispose();
            fPropertiesComposite = null;
        }

        fModelHelper = null;
        fModelHelper = new ModelHelper(fParentEditor.getResource());
        fAttributeTreeContent = null;
        NodeSpec rootNode = new NodeSpec(null);
        rootNode.createSubElement(0,getAttributeTreeContent());
        fAttributeTreeViewer.setInput(rootNode);

        fAttributeTreeViewer.refresh();
        fAttributeTreeViewer.expandAll();
        pack();
    }
    
    /**
     * Rebuild the tree after a message flow is renamed.
     */
    public void flowRenamed() {  
        // Keeps the current ModelHelper and reloads only the tree, so the root label picks up the
        // flow's new display name.
        fAttributeTreeContent = null;
        NodeSpec rootNode = new NodeSpec(null);
        rootNode.createSubElement(0,getAttributeTreeContent());
        fAttributeTreeViewer.setInput(rootNode);
        
        fAttributeTreeViewer.refresh();
        fAttributeTreeViewer.expandAll();
    }
    
    /**
     * Handle the addition of a new user-defined property to a group.
     */
    private void handleAddAttribute() {
        // addProperty can return null, in which case nothing else happens. Otherwise the new spec
        // is renamed inline, then the model gets a default property in the spec's parent group,
        // and only then are the details and property sheet shown.
        PropertySpec propertySpec = fAttributeTreeViewer.addProperty();
        if(propertySpec != null) {
            fAttributeTreeViewer.renameProperty(propertySpec);
            fModelHelper.createDefaultProperty((GroupSpec)propertySpec.getParent(null), propertySpec);
            displayAttribute(propertySpec);
            refreshTabbedPropertySheet();
            
            // The annotation contributor is optional. When present, it is told about the change
            // with the flow object, the container of the composite edit part's Composition model.
            IAnnotationUIContributor contributor = fParentEditor.getAnnotationUIContributor();
            if (null != contributor) {
                FCMComposite flowObject = (FCMComposite)((Composition)fParentEditor.getCompositeEditPart().getModel()).eContainer();
                contributor.ppOrUdpChanged(fParentEditor, flowObject);
            }
        }
    }
    
    /**
     * Handle the deletion of a user-defined property from a group.
     */
    private void handleDeleteAttribute() {
        // The tree is single-select, so the loop handles at most one item. The model is updated
        // first, and the tree elements are removed afterwards.
        TreeItem[] selectedItems = fAttributeTreeViewer.getTree().getSelection();
        if(selectedItems == null || selectedItems.length == 0) {
            return;
        }
        
        for(int i = 0; i < selectedItems.length; i++) {
            Object selectedItem = selectedItems[i].getData();
            
            // The flow root cannot be deleted and is skipped.
            if(selectedItem instanceof NodeSpec) {
                continue;
            }
            else if(selectedItem instanceof GroupSpec) {
                GroupSpec groupSpec = (GroupSpec)selectedItem;
                Object[] children = groupSpec.getChildren(null);
                // Deleting a group removes the attribute of every property under it. The cast
                // assumes groups hold only PropertySpecs.
                for(int j = 0; j < children.length; j++) {
                    PropertySpec propertySpec = (PropertySpec)children[j];
                    fModelHelper.removeAttribute(propertySpec.getAttribute(), propertySpec.getDescriptor());
                }
            }
            else if(selectedItem instanceof PropertySpec) {
                PropertySpec propertySpec = (PropertySpec)selectedItem;
                fModelHelper.removeAttribute(propertySpec.getAttribute(), propertySpec.getDescriptor());
                IAnnotationUIContributor contributor = fParentEditor.getAnnotationUIContributor();
                if (null != contributor) {
                    FCMComposite flowObject = (FCMComposite)((Composition)fParentEditor.getCompositeEditPart().getModel()).eContainer();
                    contributor.userPropertyDeleted(fParentEditor, flowObject,
                                                    propertySpec.getDescriptor(),
                                                    propertySpec.getAttribute());
                }
            }
        }
        
        // Removed from the tree only after the loop, because the loop reads the specs from the
        // selected items.
        fAttributeTreeViewer.removeSelection();
        refreshTabbedPropertySheet();
    }

    /**
     * Apply the rename of a group or a user-defined property to the model.
     * 
     * @param subject The <code>Object</code> being renamed.
     */
    private void handleRenameAttribute(Object subject) {
        // A group rename passes the group's new label with each child property's label, so every
        // property in the group is regrouped in the model. An empty group changes nothing in the
        // model.
        if(subject instanceof GroupSpec) {
            GroupSpec groupSpec = (GroupSpec)subject;
            Object[] children = groupSpec.getChildren(null);
            for(int j = 0; j < children.length; j++) {
                PropertySpec propertySpec = (PropertySpec)children[j];
                fModelHelper.renameAttribute(groupSpec.getLabel(null), propertySpec.getLabel(null), propertySpec.getDescriptor());
            }
        }
        else if(subject instanceof PropertySpec) {
            PropertySpec propertySpec = (PropertySpec)subject;

            
            // The old name is read before the model rename, so the contributor can be given both
            // the old and the new name.
            String oldName = propertySpec.getDescriptor().getDescribedAttribute().getName();
            // Do a rename via the modelHelper
            fModelHelper.renameAttribute(null, propertySpec.getLabel(null), propertySpec.getDescriptor());
            
            IAnnotationUIContributor contributor = fParentEditor.getAnnotationUIContributor();
            if (null != contributor) {
                FCMComposite flowObject = (FCMComposite)((Composition)fParentEditor.getCompositeEditPart().getModel()).eContainer();
                contributor.userPropertyRenamed(fParentEditor, flowObject,
                                                propertySpec.getDescriptor(), oldName,
                                                propertySpec.getLabel(null));
            }
        }
        
        refreshTabbedPropertySheet();
    }
    
    /**
     * Returns the current helper. revert replaces it, so a reference kept across a revert still
     * points at the old instance.
     */
    public ModelHelper getModelHelper() {
        return fModelHelper;
    }
    
    /**
     * Search for an existing group based on the group's label.
     * 
     * @param tree Used to retrieve the list of groups.
     * @param label Used to find a specific group.
     * @return The <code>GroupSpec</code> object for the group that has the same label. If a group cannot be found, returns null.
     */
    private GroupSpec doesGroupExist(NodeSpec tree, String label) {
        // Linear scan of the flow's children that ignores anything not a GroupSpec. It returns the
        // first group whose label matches exactly (case-sensitive compareTo equal to 0), or null
        // if none matches.
        Object[] childGroups = tree.getChildren(null);
        for(int i = 0; i < childGroups.length; i++) {
            if(childGroups[i] instanceof GroupSpec) {
                if(((GroupSpec)childGroups[i]).getLabel(null).compareTo(label) == 0) {
                    return (GroupSpec)childGroups[i];
                }
            }
        }
        return null;
    }
}
