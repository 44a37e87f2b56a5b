package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.CommonDragAdapter;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.LocalTransfer;
import com.ibm.etools.mft.flow.promotion.PropertySpec;
import com.ibm.etools.mft.flow.promotion.RearrangementDropAdapter;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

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
 * This class provides the GUI and the logic to support the plugin node editor's
 * properties page. It contains a tree to display the current list of properties
 * which can be edited. It allows properties to be removed, added and enables
 * the editing of existing properties.
 */
public class PluginNodeEditorPageTwo
	extends
		EditorPage
	implements
		WMQIConstants,
		SelectionListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private PluginNodeEditor fEditor;
	protected Composite fPropertiesComposite = null;
	protected Composite fPropertiesGroup;
	protected Label fPropertiesMessage;
	protected Label fPropertiesImage;

	private Button fCreateAttributeButton;
	private Button fCreateAttributeGroupButton;

	private Button fDeleteButton;
	protected AttributeTreeViewer fAttributeTreeViewer;

	private Object fCurSelectedTreeData;

	// make all property keys for this class appear with the following prepended
	// to them
	private static final String PROPERTY_QUALIFIER = "PluginNodeEditor."; //$NON-NLS-1$

	/**
	 * Places the tree viewer on the left and a properties display on the right
	 * which a user can type in editing information.
	 * 
	 * @param parent
	 * @param style
	 * @param editor
	 * @param name
	 * @param uuid
	 * @param version
	 */
	public PluginNodeEditorPageTwo(Composite parent, int style,
			PluginNodeEditor editor, String name, String uuid, String version) {
		super(parent, style);

		fEditor = editor;
		layout(name, uuid, version);
	}

	/**
	 * @see com.ibm.etools.mft.node.editor.EditorPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	protected void createControl(Composite parent) {

		Composite composite = fFactory.createComposite(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create the list of node properties
		createHierarchyGroup(composite);

		// create the properties editor and viewer
		createPropertiesGroup(composite);

		// set the selection to be the top node in the tree viewer
		TreeItem rootItem = fAttributeTreeViewer.getTree().getItems()[0];
		// The input built in createHierarchyGroup has exactly one child, the editor spec, so item
		// 0 is always present and holds an EditorNodeSpec.
		EditorNodeSpec node = (EditorNodeSpec) rootItem.getData();
		fAttributeTreeViewer.getTree().setSelection(
				new TreeItem[]{rootItem});
		fAttributeTreeViewer.refresh();
		fAttributeTreeViewer.expandAll();

		// Show the node properties and set the buttons for the root selection
		if (fPropertiesComposite != null) {
			// Only one properties composite lives in the group at a time; the old one must be
			// disposed before its replacement is created or both would stay laid out.
			fPropertiesComposite.dispose();
		}
		fPropertiesComposite = fFactory.createNodePropertiesComposite(fEditor,
				fPropertiesGroup, node);
		fPropertiesGroup.layout();
		// These states match what widgetSelected sets for an EditorNodeSpec selection: at the node
		// level only a group can be added and the node cannot be deleted.
		fCreateAttributeButton.setEnabled(false);
		fCreateAttributeGroupButton.setEnabled(true);
		fDeleteButton.setEnabled(false);

		// Any change reported by the tree viewer marks the editor contents as changed.
		fAttributeTreeViewer.setMasterObserver(new TargetTreeViewerListener());
		
		// set the help for the works on this page
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.mft.node.PluginNodeEditorPropertiesView"); //$NON-NLS-1$
	}

	private void createHierarchyGroup(Composite parent) {
		Composite hierarchyGroup = fFactory.createComposite(parent);
		hierarchyGroup.setLayout(new GridLayout());
		hierarchyGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		Color headerColor = fFactory.getColor("__default__header__"); //$NON-NLS-1$

		// create the hierarchy group label
		String groupLabel = NodeToolingPlugin
				.getString(PROPERTY_QUALIFIER + "pageTwo.hierarchyHeader"); //$NON-NLS-1$
		Label label = fFactory.createHeadingLabel(hierarchyGroup, groupLabel,
				headerColor);
		label.setLayoutData(new GridData());

		// create Separator
		Composite headerSeparator = fFactory
				.createCompositeSeparator(hierarchyGroup);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 2;
		headerSeparator.setLayoutData(gridData);

		Composite buttons = fFactory.createComposite(hierarchyGroup);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;

		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create the button to create a new attribute group
		fCreateAttributeGroupButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingPlugin
								.getString(PROPERTY_QUALIFIER
										+ "pageTwo.createAttributeGroupButton"), //$NON-NLS-1$
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/propertiesgroup.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// create the button to create a new propertiesAtributeSpec
		fCreateAttributeButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingPlugin
								.getString(PROPERTY_QUALIFIER
										+ "pageTwo.createAttributeButton"), //$NON-NLS-1$
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/property.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// create the button: delete properties
		fDeleteButton = fFactory.createImageButton(buttons, NodeToolingPlugin
				.getString(PROPERTY_QUALIFIER + "pageTwo.deleteButton"), //$NON-NLS-1$
				NodeToolingPlugin.getInstance().getImage(
						"full/elcl16/delete_edit.gif"), SWT.PUSH); //$NON-NLS-1$

		// create a hidden default button to prevent the enter key from being
		// captured as a selection on the other buttons
		Button dummy = new Button(buttons, SWT.PUSH);
		dummy.setVisible(false);
		// Without this hidden default button, Enter in a text field would trigger whichever push
		// button is the shell default and could add or delete items.
		getShell().setDefaultButton(dummy);

		Tree rearrangementTree = new Tree(buttons, SWT.SINGLE);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 4;
		gridData.horizontalIndent = 2;
		// A width hint of 1 keeps the tree from widening its column to fit long labels; FILL_BOTH
		// still stretches it to the space the equal-width columns give.
		gridData.widthHint = 1;
		gridData.heightHint = 200;
		rearrangementTree.setLayoutData(gridData);

		// Add a context menu to the tree viewer
		MenuManager menuMgr = new MenuManager();
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		// The menu is emptied before each showing so fillContextMenu can rebuild it for the
		// current selection without duplicating entries.
		menuMgr.setRemoveAllWhenShown(true);
		rearrangementTree.setMenu(menuMgr.createContextMenu(rearrangementTree));

		fAttributeTreeViewer = new AttributeTreeViewer(rearrangementTree,
				getShell(), this);
		fAttributeTreeViewer.setContentProvider(new WorkbenchContentProvider());
		fAttributeTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
		// The invisible input node with the editor spec as its single child makes the editor spec
		// appear as the one visible root of the tree.
		EditorNodeSpec input = new EditorNodeSpec(null);
		input.createSubElement(0, fEditor.getEditorSpec());
		fAttributeTreeViewer.setInput(input);

		// Drag and drop only moves items within this tree via a local transfer, so it rearranges
		// properties and groups rather than copying them.
		int ops = DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[]{LocalTransfer.getInstance()};
		fAttributeTreeViewer.addDragSupport(ops, transfers,
				new CommonDragAdapter(fAttributeTreeViewer));
		fAttributeTreeViewer.addDropSupport(ops, transfers,
				new RearrangementDropAdapter(fAttributeTreeViewer));

		// Add the selection change listener to update the selected tree item
		fAttributeTreeViewer.getTree().addSelectionListener(this);

		// Add the listener for each of the buttons
		fCreateAttributeGroupButton.addSelectionListener(this);
		fCreateAttributeButton.addSelectionListener(this);
		fDeleteButton.addSelectionListener(this);

		fFactory.paintBordersFor(buttons);

	}

	private void createPropertiesGroup(Composite parent) {
		fPropertiesGroup = fFactory.createComposite(parent);
		fPropertiesGroup.setLayout(new GridLayout());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// With three equal columns, the hierarchy takes one third of the width and this properties
		// area takes two thirds.
		gridData.horizontalSpan = 2;
		fPropertiesGroup.setLayoutData(gridData);

		Color headerColor = fFactory.getColor("__default__header__"); //$NON-NLS-1$

		// Create the header group Label
		String groupLabel = NodeToolingPlugin
				.getString(PROPERTY_QUALIFIER + "pageTwo.propertiesHeader");
		fFactory.createHeadingLabel(fPropertiesGroup, groupLabel, headerColor);

		// Create Separator
		Composite headerSeparator = fFactory
				.createCompositeSeparator(fPropertiesGroup);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 2;
		headerSeparator.setLayoutData(gridData);

		// display message
		Composite messageComp = fFactory.createComposite(fPropertiesGroup);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		messageComp.setLayout(layout);
		messageComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fPropertiesMessage = fFactory
				.createLabel(
						messageComp,
						NodeToolingPlugin.getString(PROPERTY_QUALIFIER
								+ "pageTwo.propertiesMessage"));

	}

	public void displayAttribute(AttributeSpec attribute) {
		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
		}
		fPropertiesComposite = fFactory.createAttributePropertiesComposite(
				fPropertiesGroup, attribute, fEditor, this);
		fPropertiesGroup.layout();
	}
	
	public void editorContentsChanged() {
		fEditor.editorContentsChanged();
	}
	/**
	 * Create actions reuse the buttons' handlers by firing a synthetic Selection on them; rename
	 * and remove are offered only for groups and attributes, so the root node cannot be renamed or
	 * removed.
	 */
	private void fillContextMenu(IMenuManager manager) {
		
		if(fAttributeTreeViewer.getTree().getSelection().length > 0){
			// do not create the delete context menu if the root element is selected
			final TreeItem selItem = fAttributeTreeViewer.getTree().getSelection()[0];
			if((selItem.getData() instanceof EditorNodeSpec)){
				Action createGroupAction = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER
								+ "pageTwo.createAttributeGroupMenuItem")) { //$NON-NLS-1$
					public void run() {
						fCreateAttributeGroupButton.notifyListeners(SWT.Selection, null);
					}
				};
				manager.add(createGroupAction);
			}else{
				Action createAction = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER
								+ "pageTwo.createAttributeMenuItem")) { //$NON-NLS-1$
					public void run() {
						fCreateAttributeButton.notifyListeners(SWT.Selection, null);
					}
				};
				manager.add(createAction);
				Action createGroupAction = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER
								+ "pageTwo.createAttributeGroupMenuItem")) { //$NON-NLS-1$
					public void run() {
						fCreateAttributeGroupButton.notifyListeners(SWT.Selection, null);
					}
				};
				manager.add(createGroupAction);				
			}			
  		  	if(selItem.getData() instanceof EditorGroupSpec){
  		  		manager.add(new Separator());
  		  		Action renameAction = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageTwo.renameMenuItem")) { //$NON-NLS-1$
  		  			public void run() {
						fAttributeTreeViewer.renameGroup((GroupSpec)selItem.getData());
					}
				};
				manager.add(renameAction);
  		  		Action removeMenuItem = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageTwo.removeMenuItem")) { //$NON-NLS-1$
  		  			public void run() {
						fAttributeTreeViewer.removeSelection();
					}
				};
				manager.add(removeMenuItem);
  		  	}else if(selItem.getData() instanceof AttributeSpec){
  		  		manager.add(new Separator());
				Action renameAction = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageTwo.renameMenuItem")) { //$NON-NLS-1$
  		  			public void run() {
						fAttributeTreeViewer.renameProperty((AttributeSpec)selItem.getData());
					}
				};
				manager.add(renameAction);
  		  		Action removeMenuItem = new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageTwo.removeMenuItem")) { //$NON-NLS-1$
  		  			public void run() {
						fAttributeTreeViewer.removeSelection();
					}
				};
				manager.add(removeMenuItem);
  		  	}
		}
	}
	
	/**
	 * Enables the create and delete buttons.
	 */
	public void enableAllButtons() {
		fCreateAttributeButton.setEnabled(true);
		fCreateAttributeGroupButton.setEnabled(true);
		fDeleteButton.setEnabled(true);		
	}

	public void refresh(){
		fAttributeTreeViewer.refresh(true);
	}
	
	
	public void setErrorMessage(String errorMessage) {
		// Labels are replaced rather than updated only when the text differs, avoiding needless
		// dispose and relayout when the same message is set again.
		String currentMsg = fPropertiesMessage.getText();
		String fullErrorMsg;
		Composite parent = fPropertiesMessage.getParent();

		if (errorMessage == null) {
			String defaultMsg = NodeToolingPlugin.getString(PROPERTY_QUALIFIER
					+ "pageTwo.propertiesMessage");
			if (!defaultMsg.equals(currentMsg)) {
				// The error image is disposed as well so the default message returns without the
				// leftover icon.
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null) {
					fPropertiesImage.dispose();
				}
				fPropertiesMessage = fFactory.createLabel(parent, defaultMsg);
				parent.layout();
			}
		} else {
			fullErrorMsg = new StringBuffer().append(NodeToolingPlugin
					.getString(PROPERTY_QUALIFIER + "pageTwo.defaultError"))
					.append(" ").append(errorMessage).toString();

			if (!fullErrorMsg.equals(currentMsg)) {
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null) {
					fPropertiesImage.dispose();
				}

				// The image label is created before the message label so, in the two-column
				// layout, the icon sits to the left of the text.
				fPropertiesImage = fFactory.createLabel(parent, null);
				fPropertiesImage.setImage(PlatformUI.getWorkbench()
						.getSharedImages().getImage(
								ISharedImages.IMG_OBJS_ERROR_TSK));
				fPropertiesMessage = fFactory.createLabel(parent,
						fullErrorMsg);
				fPropertiesMessage.setText(fullErrorMsg);
				parent.layout();
			}
		}

	}

	/**
	 * Execute this method when the select event occurs
	 * 
	 * @param e
	 *            SelectionEvent
	 */
	public void widgetSelected(SelectionEvent e) {
		// If the create attribute group button is pressed then make a new
		// GroupSpec
		if (e.getSource() == fCreateAttributeGroupButton) {
			// A new group is put straight into rename mode so the user names it in place.
			GroupSpec newGroup = fAttributeTreeViewer.addGroup();
			// Invoke the rename method to initialise the text entry field
			fAttributeTreeViewer.renameGroup(newGroup);

		}// If the add propertyAtribute button is pressed then make a new
		// PropertySpec and associate it with the selected data
		else if (e.getSource() == fCreateAttributeButton) {
			PropertySpec newProp = fAttributeTreeViewer.addProperty();
			fAttributeTreeViewer.renameProperty(newProp);
		}// If the delete button is pressed then delete tree selection
		else if (e.getSource() == fDeleteButton) {
			fAttributeTreeViewer.removeSelection();
		}else{
			// Check if the current displayed composite is for this selection 
		   	if(fAttributeTreeViewer.getTree().getSelection().length > 0){
		   		// Tree selection events repeat for the same item; comparing by identity with the
		   		// last shown data avoids rebuilding the properties composite needlessly.
		   		if(fCurSelectedTreeData != fAttributeTreeViewer.getTree().getSelection()[0].getData()){
		   			
					TreeItem selItem = fAttributeTreeViewer.getTree().getSelection()[0];
					fCurSelectedTreeData = selItem.getData();
					
					// Remove the current composite
			   		if (fPropertiesComposite != null) {
						fPropertiesComposite.dispose();
						fPropertiesComposite = null;
					}
			   		// Clear the current error message
					setErrorMessage(null);
					
					// determine the type of selected item to do what next
			   		if(selItem.getData() instanceof EditorNodeSpec){
						fCreateAttributeButton.setEnabled(false);
						fCreateAttributeGroupButton.setEnabled(true);
						fDeleteButton.setEnabled(false);
						fPropertiesComposite = fFactory.createNodePropertiesComposite(fEditor, fPropertiesGroup, (EditorNodeSpec)selItem.getData());
						fPropertiesGroup.layout();
		   			}else if(selItem.getData() instanceof EditorGroupSpec){
		   				enableAllButtons();
		   				// Groups have no properties composite; the group is relaid out so the
		   				// disposed composite's space is cleared.
		   				fPropertiesGroup.layout();
		   			}else if(selItem.getData() instanceof AttributeSpec){
		   				enableAllButtons();
		   				displayAttribute((AttributeSpec)selItem.getData());
		   			}
		   		}
		   	}
		}

		
	}

	/**
	 * Execute this method when the default select event occurs
	 * 
	 * @param e
	 *            SelectionEvent
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
    /**
     * Listens for changes in the target tree viewer.
     */
    private class TargetTreeViewerListener implements Listener {

        public void handleEvent(Event event) {
        	editorContentsChanged();
        }
    }
}
