/*
 * Shows a message flow's user-defined properties as a tree (flow root, property groups,
 * properties) next to a details panel, and keeps the flow model in step with edits made there. The
 * tree is built once from the flow's property organizer, cached in fAttributeTreeContent, and
 * rebuilt only by revert. Button clicks, tree selections and context-menu actions change the tree
 * through the NodeTreeViewer and change the model through the ModelHelper. They then refresh the
 * parent editor's tabbed property sheet. The details panel is a single fPropertiesComposite that
 * is disposed before each replacement. Rename and other viewer events arrive through
 * TargetTreeViewerListener, which pushes an edit command so the parent editor sees the change.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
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
import org.eclipse.swt.graphics.Color;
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
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The page is its own SelectionListener for the tree and all three buttons, so widgetSelected
 * tells them apart by comparing the event source.
 */
public class MFTPropertyEditorPart extends EditorPage implements WMQIConstants, SelectionListener {
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government " +
					"Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP" +
					" Schedule Contract with Acme Corp.";
	
	private MFTGraphicalEditorPart fParentEditor;
	protected Composite fPropertiesComposite = null;
	protected Composite fPropertiesGroup;
	protected Label fPropertiesMessage;
	protected Label fPropertiesImage;
	private Button fCreateAttributeButton;
	private Button fCreateAttributeGroupButton;
	private Button fDeleteButton;
	protected NodeTreeViewer fAttributeTreeViewer;
	//must start with null so that the first tree selection is always handled
	private Object fCurSelectedTreeData;
	// root of the attribute tree
	private NodeSpec fAttributeTreeContent = null;
	/**
	 * Replaced by a fresh instance on revert, so callers of getModelHelper should not keep the
	 * returned object across a revert.
	 */
	private ModelHelper fModelHelper = null;

	/**
	 * The parent editor and model helper are assigned before layout(...), so any page-building
	 * code it runs can already read them.
	 */
	public MFTPropertyEditorPart(Composite parent, int style, MFTGraphicalEditorPart parentEditor, String pageTitle, String pageHeading, String pageDescription) {
		super(parent, style);
		fParentEditor = parentEditor;	
		fModelHelper = new ModelHelper(fParentEditor.getResource());
		layout(pageTitle, pageHeading, pageDescription);	
	}

	/**
	 * The three equal columns give the hierarchy tree one column and the properties group the
	 * other two (see createPropertiesGroup). The page starts with the flow root selected, its node
	 * panel shown, and only group creation enabled.
	 */
	protected void createControl(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.flow.MFTEditorPropertiesTab");
		Composite composite = fFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		createHierarchyGroup(composite);
		createPropertiesGroup(composite);
	
		// initialize default selected tree item
		TreeItem root = getTreeRoot();
		NodeSpec node = (NodeSpec) root.getData();
		// SWT's setSelection sends no selection event, so fCurSelectedTreeData stays null and a
		// later user click on the root is still handled.
		fAttributeTreeViewer.getTree().setSelection(new TreeItem[] {root});
		fAttributeTreeViewer.refresh();
		fAttributeTreeViewer.expandAll();

		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
			fPropertiesComposite = null;	
		}		
		fPropertiesComposite = fFactory.createNodePropertiesComposite(fParentEditor, fPropertiesGroup, node);
		fPropertiesGroup.layout();	
		
		fCreateAttributeButton.setEnabled(false);
		fCreateAttributeGroupButton.setEnabled(true);
		fDeleteButton.setEnabled(false);
		
		// The observer receives rename and other viewer events. It is installed after the initial
		// selection and refresh, so that setup does not reach editorContentsChanged.
		fAttributeTreeViewer.setMasterObserver(new TargetTreeViewerListener());
		
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException if the tree has no items.
	 */
	private TreeItem getTreeRoot() {
		return fAttributeTreeViewer.getTree().getItems()[0];
	}

	/**
	 * This creates the lower left hand group, which holds the tree of attribute groups and attributes.
	 * Also holds the create group, create attribute, and delete buttons.
	 */
	private void createHierarchyGroup(Composite parent) {
		Composite hierarchyComposite = fFactory.createComposite(parent);
		hierarchyComposite.setLayout(new GridLayout());
		hierarchyComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		Color headingColour = fFactory.getColor("__default__header__");
		String pageHeading = MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.hierarchyHeader");

		fFactory.createHeadingLabel(hierarchyComposite, pageHeading, headingColour).setLayoutData(new GridData());
		Composite composite = fFactory.createCompositeSeparator(hierarchyComposite);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 2;
		composite.setLayoutData(gridData);
		Composite buttonArea = fFactory.createComposite(hierarchyComposite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		buttonArea.setLayout(layout);
		buttonArea.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
	
		fCreateAttributeGroupButton = fFactory.createImageButton(buttonArea,
				MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.createAttributeGroupButton"),
				MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/propertiesgroup.gif"), SWT.PUSH);
		fCreateAttributeButton = fFactory.createImageButton(buttonArea,
				MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.createAttributeButton"),
				MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/property.gif"), SWT.PUSH);
		fDeleteButton = fFactory.createImageButton(buttonArea,
				MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.deleteButton"),
				MsgFlowToolingPlugin.getInstance().getImage("full/elcl16/delete_edit.gif"), SWT.PUSH);
		Button defaultButton = new Button(buttonArea, SWT.PUSH);

		// a hidden button becomes the shell's default button instead of the image buttons
		defaultButton.setVisible(false);
		getShell().setDefaultButton(defaultButton);

		// SWT.SINGLE allows at most one selected item, so the delete loop and the context menu
		// only ever deal with one selection. widthHint 1 keeps the tree from widening its column,
		// and heightHint 200 gives it a starting height.
		Tree tree = new Tree(buttonArea, SWT.SINGLE);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		gridData.horizontalSpan = 4;
		gridData.horizontalIndent = 2;
		gridData.widthHint = 1;
		gridData.heightHint = 200;
		tree.setLayoutData(gridData);

		// create the context menu for the tree
		MenuManager menuMgr = new MenuManager();
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		// The menu is emptied before each showing, so fillContextMenu rebuilds it from the current
		// selection every time.
		menuMgr.setRemoveAllWhenShown(true);
		tree.setMenu(menuMgr.createContextMenu(tree));

		fAttributeTreeViewer = new NodeTreeViewer(getShell(), tree);
		fAttributeTreeViewer.setContentProvider(new WorkbenchContentProvider());
		fAttributeTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
		
		// JFace shows the input's children rather than the input itself. Wrapping the loaded root
		// in a parentless NodeSpec therefore makes the flow root appear as the single top-level
		// item.
		NodeSpec model = new NodeSpec(null);
		NodeSpec root = getAttributeTreeContent();
		model.createSubElement(0, root);
		fAttributeTreeViewer.setInput(model);

		// drag and drop rearrangement within the tree viewer
		fAttributeTreeViewer.addDragSupport(DND.DROP_MOVE, new Transfer[]{LocalTransfer.getInstance()}, new CommonDragAdapter(fAttributeTreeViewer));
		// Drag and drop both use only DROP_MOVE with the local transfer, so items can be moved
		// inside this tree but not copied or dragged to other widgets.
		fAttributeTreeViewer.addDropSupport(DND.DROP_MOVE, new Transfer[]{LocalTransfer.getInstance()}, new RearrangementDropAdapter(fAttributeTreeViewer));

		fAttributeTreeViewer.getTree().addSelectionListener(this);
		fCreateAttributeGroupButton.addSelectionListener(this);
		fCreateAttributeButton.addSelectionListener(this);
		fDeleteButton.addSelectionListener(this);

		// paint the borders of the controls in the button area
		fFactory.paintBordersFor(buttonArea);	
	}
	
	/**
	 * This creates the area where properties will go by default
	 */
	private void createPropertiesGroup(Composite parent) {
		// Spans two of the three parent columns, so the properties area is twice as wide as the
		// hierarchy tree.
		fPropertiesGroup = fFactory.createComposite(parent);
		fPropertiesGroup.setLayout(new GridLayout());
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		layoutData.horizontalSpan = 2;
		fPropertiesGroup.setLayoutData(layoutData);		
	
		Color headingColour = fFactory.getColor("__default__header__");
		String pageHeading = MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.propertiesHeader");

		fFactory.createHeadingLabel(fPropertiesGroup, pageHeading, headingColour);
		Composite composite = fFactory.createCompositeSeparator(fPropertiesGroup);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 2;
		composite.setLayoutData(gridData);
		
		Composite panel = fFactory.createComposite(fPropertiesGroup);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		panel.setLayout(gridLayout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// This is the initial info label. setErrorMessage later replaces it, rather than changing
		// its text, when an error is shown or cleared.
		fPropertiesMessage = fFactory.createLabel(panel, MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.propertiesMessage"));
	}   

	/**
	 * Loads the tree lazily. revert sets the field back to null to force a reload from the model.
	 * The cast fails with ClassCastException if the primary viewer's model is not a Composition.
	 */
	private NodeSpec getAttributeTreeContent() {
		if (fAttributeTreeContent == null) {
			fAttributeTreeContent = loadAttributeTreeContent(((Composition)fParentEditor.getPrimaryViewer().getContents().getModel()).getComposite());
		}
		return fAttributeTreeContent;
	}

	/**
	 * Walks the organizer's singly linked chain of descriptors, next obtained through
	 * getPropertyDescriptor(). It keeps only user-defined ones whose attribute the helper does not
	 * report as promoted. Example: descriptors A in g1, B in g2 and C in g1 give root -> g1{A, C},
	 * g2{B}, with groups in first-seen order. A null composite yields an unlabelled, empty root. A
	 * null organizer yields a labelled root with no groups at all.
	 */
	private NodeSpec loadAttributeTreeContent(FCMComposite composite) {
		GroupSpec groupSpec = null;
		NodeSpec root = new NodeSpec(null);
		// establish the root of the tree
		if (composite != null)
		{
			root.setLabel(composite.getDisplayName());
			root.setImageDescriptor(MessageFlowAPIPlugin.getInstance().getImageDescriptor(
					"full/obj16/msgflow.gif"));
			root.setFlow(composite);
			PropertyOrganizer organizer = composite.getPropertyOrganizer();
			if(organizer != null) 
			{
				PropertyDescriptor propertyDescriptor = organizer.getPropertyDescriptor();
				while (propertyDescriptor != null) {
					EAttribute attribute = propertyDescriptor.getDescribedAttribute();
					if(propertyDescriptor.isUserDefined() && !fModelHelper.isPromoted(attribute)) {
						String groupName = MOF.decodeGroupID(propertyDescriptor.getGroupName());
						// Groups are keyed by their decoded name, so descriptors sharing a name
						// land under the same GroupSpec instead of creating duplicates.
						if ((groupSpec = doesGroupExist(root ,groupName)) == null) {
							groupSpec = (GroupSpec) root.createSubElement(1);
							groupSpec.setLabel(groupName);
							groupSpec.setImageDescriptor(
									MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif"));				
						}
	
						// create the attribute under the group
						createEditorAttribute(attribute, groupSpec, propertyDescriptor);
					}
					propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
				}
				// no user-defined attributes were found, so add an empty "Basic" group
				if (groupSpec == null) {
					groupSpec = (GroupSpec)root.createSubElement(1);
					groupSpec.setLabel(MsgFlowToolingPlugin.getString("FlowEditor.basicGroup"));
					groupSpec.setImageDescriptor(MsgFlowToolingPlugin.getInstance().getImageDescriptor(
							"full/obj16/propertiesgroup.gif"));				
				}
			}
		}
		return root;
	}

	// create an attribute and add it to the tree
	private void createEditorAttribute(EAttribute attr, GroupSpec node, PropertyDescriptor descriptor) {
		// The tree label and the system name both start as the EAttribute's name. The descriptor
		// and attribute kept here are what delete and rename later hand to the ModelHelper.
		PropertySpec attribute = (PropertySpec) node.createSubElement();
		String label = attr.getName();
		attribute.setLabel(label);
		attribute.setSystemName(label);
		attribute.setImageDescriptor(MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/property.gif"));
		attribute.setDescriptor(descriptor);
		attribute.setAttribute(attr);
	}

	/**
	 * Disposes the previous panel first, so only one panel is ever shown. The page itself is
	 * passed to the factory along with the attribute.
	 */
	public void displayAttribute(PropertySpec attribute) {
		if (fPropertiesComposite != null)
			fPropertiesComposite.dispose();
		fPropertiesComposite = fFactory.createAttributePropertiesComposite(fPropertiesGroup, attribute, fParentEditor, this);
		fPropertiesGroup.layout();
	}

	/**
	 * Runs an FCBModelEditCommand on the parent editor's command stack before notifying the parent
	 * editor, so each tree change passes through that stack.
	 */
	public void editorContentsChanged() {
		FCBModelEditCommand command = new FCBModelEditCommand();
		fParentEditor.getCommandStack().execute(command);
		fParentEditor.editorContentsChanged();
	}

	/**
	 * Offers a different menu per selected item. The root gets only "create group". Any other item
	 * gets "create attribute" and "create group", plus rename and remove for a group or property.
	 * An empty selection leaves the menu empty.
	 */
	private void fillContextMenu(IMenuManager mgr) {			
		if(fAttributeTreeViewer.getTree().getSelection().length > 0) {
			// Declared final so the anonymous actions below can read the item that was selected
			// when the menu opened.
			final TreeItem item = fAttributeTreeViewer.getTree().getSelection()[0];
			if (item.getData() instanceof NodeSpec) {				
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.createAttributeGroupMenuItem")) {
					public void run() {
						if (fPropertiesComposite != null)
						{
							fPropertiesComposite.dispose();
							fPropertiesComposite = null;
						}
						// A new group goes straight into rename so the user can name it at once.
						GroupSpec attrGroup = fAttributeTreeViewer.addGroup();
						fAttributeTreeViewer.renameGroup(attrGroup);
						
					}
				});
			}
			else {
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.createAttributeMenuItem")) {
					public void run() {	
						if (fPropertiesComposite != null)
						{
							fPropertiesComposite.dispose();
							fPropertiesComposite = null;
						}
						handleAddAttribute();	
					}
				});	
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.createAttributeGroupMenuItem")) {
					public void run() {
						if (fPropertiesComposite != null)
						{
							fPropertiesComposite.dispose();
							fPropertiesComposite = null;
						}
						GroupSpec attrGroup = fAttributeTreeViewer.addGroup();
						fAttributeTreeViewer.renameGroup(attrGroup);
					}
				});
			}
			if (item.getData() instanceof GroupSpec) {
				mgr.add(new Separator());
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.renameMenuItem")) {
					public void run() {
						fAttributeTreeViewer.renameGroup((GroupSpec)item.getData());
					}
				});
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.removeMenuItem")) {
					public void run() {
						if (fPropertiesComposite != null)
						{
							fPropertiesComposite.dispose();
							fPropertiesComposite = null;
						}
						handleDeleteAttribute();					
					}
				});
			}
			else if (item.getData() instanceof PropertySpec)	{
				mgr.add(new Separator());
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.renameMenuItem")) {
					public void run() {
						fAttributeTreeViewer.renameProperty((PropertySpec)item.getData());
					}
				});
				mgr.add(new Action(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.removeMenuItem")) {
					public void run() {
						if (fPropertiesComposite != null)
						{
							fPropertiesComposite.dispose();
							fPropertiesComposite = null;
						}
						handleDeleteAttribute();					
					}
				});
			}
		}
	}
	
	public void enableAllButtons() {
		fCreateAttributeButton.setEnabled(true);
		fCreateAttributeGroupButton.setEnabled(true);
		fDeleteButton.setEnabled(true);
	}	

	/**
	 * Passing true also updates labels, so renamed groups and properties show their new text.
	 */
	public void refresh() {
		fAttributeTreeViewer.refresh(true);
	}

	/**
	 * A null message restores the default info text. Otherwise it shows an error icon and
	 * "<defaultError> <message>", for example "<defaultError> X" for message "X". If the text
	 * already matches, nothing is rebuilt.
	 */
	public void setErrorMessage(String message) {
		String infoText = fPropertiesMessage.getText();
		Composite parent = fPropertiesMessage.getParent();
		if (message == null) {
			String pmsg = MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.propertiesMessage");
			if (!(pmsg.equals(infoText))) {
				// The labels are disposed and recreated, not edited, so the icon and message keep
				// their creation order in the two-column panel.
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null)
					fPropertiesImage.dispose();
				fPropertiesMessage = fFactory.createLabel(parent, pmsg);
				parent.layout();
			}
		}
		else {
			String fullMsgText = new StringBuffer().append(MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.defaultError")).append(" ").append(message).toString();
			if (!(fullMsgText.equals(infoText))) {
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null)
					fPropertiesImage.dispose();
				// Created before the message label so the icon fills the panel's first column and
				// the text the second.
				fPropertiesImage = fFactory.createLabel(parent, null);
				fPropertiesImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
								ISharedImages.IMG_OBJS_ERROR_TSK));
				fPropertiesMessage = fFactory.createLabel(parent, fullMsgText);
				fPropertiesMessage.setText(fullMsgText);
				parent.layout();
			}
		}
	}	
	
	// SelectionListener interface
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == fCreateAttributeGroupButton) {	
			GroupSpec attrGroup = fAttributeTreeViewer.addGroup();
			fAttributeTreeViewer.renameGroup(attrGroup);
			fCreateAttributeButton.setEnabled(true);
			fDeleteButton.setEnabled(true);
		}
		else if (event.getSource() == fCreateAttributeButton) {
			handleAddAttribute();
		}
		else if (event.getSource() == fDeleteButton) {
			
			handleDeleteAttribute();
			//check if there are attributes left
			if(fAttributeTreeContent.getSubElements().size() == 0)
			{
				this.fCreateAttributeButton.setEnabled(false);
				this.fDeleteButton.setEnabled(false);
			}
			
			if (fPropertiesComposite != null) {
				fPropertiesComposite.dispose();
				fPropertiesComposite = null;
			}	
			setErrorMessage(null);	
			//set the selection back to the root
			fAttributeTreeViewer.getTree().setSelection(new TreeItem[] {getTreeRoot()});
		}
		else if (fAttributeTreeViewer.getTree().getSelection().length > 0){
			// Identity comparison skips repeat selections of the same item, so the panel is not
			// rebuilt and unsaved panel state is not lost.
			if (!(fCurSelectedTreeData == fAttributeTreeViewer.getTree().getSelection()[0].getData())) {						
				TreeItem item = fAttributeTreeViewer.getTree().getSelection()[0];
				fCurSelectedTreeData = item.getData();
				if (fPropertiesComposite != null)  {
					fPropertiesComposite.dispose();
					fPropertiesComposite = null;
				}
				setErrorMessage(null);
				if (item.getData() instanceof NodeSpec) {
					// root is selected
					fCreateAttributeButton.setEnabled(false);
					fCreateAttributeGroupButton.setEnabled(true);
					fDeleteButton.setEnabled(false);
					fPropertiesComposite = fFactory.createNodePropertiesComposite(fParentEditor, fPropertiesGroup, (NodeSpec) item.getData());
					fPropertiesGroup.layout();		
				}
				else if (item.getData() instanceof GroupSpec) {
					enableAllButtons();
					fPropertiesGroup.layout();		
				}
				else if (item.getData() instanceof PropertySpec) {
					enableAllButtons();				
					displayAttribute((PropertySpec) item.getData());
				}	
			}	
		}
	}

	/**
	 * Default selection, such as Enter or double-click, has no separate action.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The helper must be recreated before getAttributeTreeContent runs, because loading asks it
	 * which attributes are promoted. Clearing fAttributeTreeContent first forces a full reload
	 * from the parent editor's model.
	 */
	public void revert() {
		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
			fPropertiesComposite = null;
		}
		
		fModelHelper = null;
		fModelHelper = new ModelHelper(fParentEditor.getResource());
		
		fAttributeTreeContent = null;
		NodeSpec model = new NodeSpec(null);		
		NodeSpec tmp = getAttributeTreeContent();
		model.createSubElement(0, tmp);
		fAttributeTreeViewer.setInput(model);	

		fAttributeTreeViewer.refresh();
		fAttributeTreeViewer.expandAll();		
		pack();		
	}

	/**
	 * Does nothing when the viewer returns no new property. Otherwise it renames the property,
	 * creates its model counterpart under the parent group, shows its panel, and refreshes the
	 * property sheet only while that sheet is alive.
	 */
	final void handleAddAttribute() {
		PropertySpec attribute = fAttributeTreeViewer.addProperty();
		if (attribute != null) {
			fAttributeTreeViewer.renameProperty(attribute);				
			fModelHelper.createDefaultProperty((GroupSpec)attribute.getParent(null), attribute);
			displayAttribute(attribute);
			if (!fParentEditor.isTabbedPropertySheetPageDisposed()) {
				fParentEditor.getTabbedPropertySheetPage().refreshAll();
			}
		}
	}

	/**
	 * Model entries are removed before removeSelection, because the attribute and descriptor are
	 * read from the selected items. A selected group removes every child property from the model.
	 * An empty group changes only the tree. The root is never removed.
	 */
	final void handleDeleteAttribute() { 
		TreeItem[] tis = fAttributeTreeViewer.getTree().getSelection();
		if (tis != null && tis.length != 0) {
			for (int i=0; i < tis.length; i++) {
				Object tiSpec = tis[i].getData();
				if (tiSpec instanceof NodeSpec) {
					// do nothing, we can't remove a NodeSpec
				}
				else if (tiSpec instanceof GroupSpec) {
					// The cast assumes a group's children are all PropertySpecs, as
					// loadAttributeTreeContent and createEditorAttribute build them.
					Object[] pArray = ((GroupSpec)tiSpec).getChildren(null);
					
					for (int u=0; u < pArray.length; u++) {
						PropertySpec p = (PropertySpec)pArray[u];
						fModelHelper.removeAttribute(p.getAttribute(), p.getDescriptor());
					}				
				}
				else if (tiSpec instanceof PropertySpec) {
					PropertySpec ps = (PropertySpec)tiSpec;
					fModelHelper.removeAttribute(ps.getAttribute(), ps.getDescriptor());				
				}
			}
			
			fAttributeTreeViewer.removeSelection();
			if (!fParentEditor.isTabbedPropertySheetPageDisposed()) {
				fParentEditor.getTabbedPropertySheetPage().refreshAll();
			}
		}
	}	
	
	/**
	 * Renaming a group renames each child property in the model, passing the group's current
	 * label. Renaming a single property passes null for the group. The property sheet is refreshed
	 * in both cases if it is still alive.
	 */
	private void handleRenameAttribute(Object tiData) {
		if (tiData instanceof GroupSpec) {
			GroupSpec spec = (GroupSpec) tiData;
			Object[] values = spec.getChildren(null);
			for (int i=0; i < values.length; i++) {
				PropertySpec p = (PropertySpec)values[i];				
				fModelHelper.renameAttribute(spec.getLabel(null), p.getLabel(null), p.getDescriptor());				
			}
		}
		else if (tiData instanceof PropertySpec) {
			PropertySpec prop = (PropertySpec) tiData;
			fModelHelper.renameAttribute(null, prop.getLabel(null), prop.getDescriptor());
		}
		if (!fParentEditor.isTabbedPropertySheetPageDisposed()) {
			fParentEditor.getTabbedPropertySheetPage().refreshAll();
		}
	}

	public ModelHelper getModelHelper() {
		return fModelHelper;
	}


	/**
	 * Linear search of the root's direct children. compareTo(...) == 0 is an exact, case-sensitive
	 * label match, and the first matching group wins.
	 */
	private GroupSpec doesGroupExist(NodeSpec root, String groupName) {
				
		Object[] groups = root.getChildren(null);
		for (int i=0; i < groups.length; i++) {
			if (groups[i] instanceof GroupSpec) {
				if (( (GroupSpec)groups[i]).getLabel(null).compareTo(groupName) == 0) {
					return (GroupSpec)groups[i];
				}
			}
		}
		return null;
	}
	
	/* Attribute tree listener to catch rename events */
	private class TargetTreeViewerListener implements Listener {
			
		TargetTreeViewerListener() {
			super();
		}
		
		/**
		 * Only SWT.Modify events trigger a rename in the model. Every event, including a null one,
		 * still reaches editorContentsChanged, so moves and other viewer notifications also mark
		 * the editor as changed.
		 */
		public void handleEvent(Event event) {
			if(event != null && event.type == SWT.Modify) {
				handleRenameAttribute(event.data);
			}
			editorContentsChanged();
		}	
	}
}
