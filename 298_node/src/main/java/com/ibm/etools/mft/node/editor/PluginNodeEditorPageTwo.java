/*
 * Builds one editor tab: a tree of a plugin node's groups, attributes and complex properties in
 * the left third, and a details panel for the selected tree item in the right two thirds. The tree
 * and its four toolbar buttons report to widgetSelected. It runs the button's action and then,
 * when the selected item's data has changed, disposes the current details panel and builds one
 * that matches. A context menu, refilled each time it opens, offers the same create, rename and
 * remove actions for each item type. Tree edits are reported to the editor, and renames also
 * update help-cache keys built by the static ID helpers at the end.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.CommonDragAdapter;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.LocalTransfer;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.promotion.NodeTreeRenameEvent;
import com.ibm.etools.mft.flow.promotion.PropertySpec;
import com.ibm.etools.mft.flow.promotion.RearrangementDropAdapter;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A TabFolder page that contains a grouping of a tree-viewer
 * for building plugin node attributes &amp; groups, plus
 * an editing area that is used for displaying details of a
 * selected node, attribute or group in the tree-viewer.
 */
public class PluginNodeEditorPageTwo extends EditorPage implements
		WMQIConstants, SelectionListener {

	public static final String copyright = "Licensed Material - (c) Copyright Example Corporation - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Installed as the tree viewer's master observer in createControl. Every event it receives is
	 * passed to the editor as a content change. Rename events also move the help cache's keys for
	 * the renamed attribute or group.
	 */
	private class TargetTreeViewerListener implements Listener {
		public void handleEvent(Event event) {
			editorContentsChanged();
			if ((Object) event instanceof NodeTreeRenameEvent) {
				NodeTreeRenameEvent renameEvent = (NodeTreeRenameEvent) (Object) event;
				if (event.data instanceof AttributeSpec) {
					AttributeSpec attrSpec = (AttributeSpec) event.data;
					// Here oldLabel holds the spec's current system name and newLabel holds the
					// name the rename event reports as the previous one, so the replace rebuilds
					// the pre-rename qualified ID from the current one. Example: current name
					// timeout, old name delay, qualified MyNode_Basic_timeout gives
					// MyNode_Basic_delay. String.replace swaps every occurrence, so a name that
					// also appears in the prefix or group part is replaced there as well.
					String oldLabel = getAttributeID(attrSpec);
					String newLabel = renameEvent.getOldName();
					String oldQualAttrLabel = getQualifiedAttributeID(attrSpec);
					String newQualAttrLabel = oldQualAttrLabel.replace(
							oldLabel, newLabel);
					// The rebuilt ID is passed first and the ID from the spec's current state
					// second.
					fEditor.getPDHelpCache().updatePropertyID(newQualAttrLabel,
							oldQualAttrLabel);
				} else if (event.data instanceof GroupSpec) {
					GroupSpec groupSpec = (GroupSpec) event.data;
					// Groups are keyed by label rather than system name, and their qualified ID
					// goes to the prefix-based cache update instead of the single-ID one.
					String oldLabel = getGroupID(groupSpec);
					String newLabel = renameEvent.getOldName();
					String oldQualAttrLabel = getQualifiedGroupID(groupSpec);
					String newQualAttrLabel = oldQualAttrLabel.replace(
							oldLabel, newLabel);
					fEditor.getPDHelpCache().updatePropertyIDPrefix(
							newQualAttrLabel, oldQualAttrLabel);
				}
			}
		}
	}

	/**
	 * The one details panel currently shown inside fPropertiesGroup. Every path that replaces it
	 * disposes the old panel first, and the context-menu create and remove actions leave it null
	 * until the next selection change builds another.
	 */
	protected Composite fPropertiesComposite = null;
	protected Composite fPropertiesGroup;
	protected Label fPropertiesMessage;
	protected Label fPropertiesImage;

	private PluginNodeEditor fEditor;

	private Button fCreateAttributeButton;
	private Button fCreateComplexButton;
	private Button fCreateAttributeGroupButton;
	private Button fDeleteButton;

	protected AttributeTreeViewer fAttributeTreeViewer;

	/**
	 * Data of the tree item whose details panel widgetSelected last built, compared by identity so
	 * the panel is rebuilt only when the selection moves to a different object. It stays null
	 * after createControl, because a programmatic Tree.setSelection sends no SWT selection event.
	 */
	private Object fCurSelectedTreeData;

	public PluginNodeEditorPageTwo(Composite parent, int style,
			PluginNodeEditor editor, String pageNumber, String text,
			String help) {
		super(parent, style);
		fEditor = editor;
		layout(pageNumber, text, help);
	}

	/**
	 * Three equal columns: the hierarchy group takes one and the properties group, which spans
	 * two, takes the remaining two thirds.
	 */
	protected void createControl(Composite composite) {
		Composite bigComposite = fFactory.createComposite(composite);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.makeColumnsEqualWidth = true;
		bigComposite.setLayout(gridLayout);
		bigComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH));

		createHierarchyGroup(bigComposite);
		createPropertiesGroup(bigComposite);

		// Automatically select and show the first node in the tree
		TreeItem firstItem = fAttributeTreeViewer.getTree().getItems()[0];

		// The first tree item comes from the model built in createHierarchyGroup, whose root has
		// the editor's spec as its child at index 0. The cast assumes that child is an
		// EditorNodeSpec, and getItems()[0] throws if the tree is empty.
		EditorNodeSpec theNodeSpec = (EditorNodeSpec) firstItem.getData();
		// Select the first node ...
		fAttributeTreeViewer.getTree().setSelection(
				new TreeItem[] { firstItem });
		// Tree.setSelection fires no selection event, so the node's properties panel is built
		// directly below rather than through widgetSelected.
		fAttributeTreeViewer.refresh();
		fAttributeTreeViewer.expandAll();

		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
		}

		// ... and display its properties
		fPropertiesComposite = fFactory.createNodePropertiesComposite(
				fEditor, fPropertiesGroup, theNodeSpec);
		fPropertiesGroup.layout();

		// Matches the button state that widgetSelected sets when a node is selected: only group
		// creation is enabled.
		fCreateAttributeButton.setEnabled(false);
		fCreateComplexButton.setEnabled(false);
		fCreateAttributeGroupButton.setEnabled(true);
		fDeleteButton.setEnabled(false);

		//To add Listeners on the attribute viewer 
		fAttributeTreeViewer.setMasterObserver(new TargetTreeViewerListener());

		// Ties the whole page to its context help ID.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(bigComposite,
				"com.ibm.etools.mft.node.PluginNodeEditorPropertiesView"); //$NON-NLS-1$
	}

	private void createHierarchyGroup(Composite parent) {
		Composite titleComposite = fFactory.createComposite(parent);
		titleComposite.setLayout(new GridLayout());
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH));

		Color backgroundColor = fFactory.getColor("__default__header__"); //$NON-NLS-1$
		String title = NodeToolingStrings.PluginNodeEditor_pageTwo_hierarchyHeader;
		Label myLabel = fFactory.createHeadingLabel(titleComposite, title,
				backgroundColor);

		myLabel.setLayoutData(new GridData());

		Composite fGroup0Separator = fFactory
				.createCompositeSeparator(titleComposite);
		GridData fGroup0SeparatorData = new GridData(
				GridData.FILL_HORIZONTAL);
		fGroup0SeparatorData.heightHint = 2;
		fGroup0Separator.setLayoutData(fGroup0SeparatorData);

		Composite buttons = fFactory.createComposite(titleComposite);
		GridLayout gl = new GridLayout();
		// Four columns put the four image buttons on one row. The hidden default button still
		// takes a grid cell, so the tree, which spans all four columns, is placed on the row after
		// it.
		gl.numColumns = 4;
		buttons.setLayout(gl);
		buttons.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH));

		// Attribute Group button
		fCreateAttributeGroupButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingStrings.PluginNodeEditor_pageTwo_createAttributeGroupButton,
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/propertiesgroup.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// Attribute button
		fCreateAttributeButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingStrings.PluginNodeEditor_pageTwo_createAttributeButton,
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/add_property.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// Complex button
		fCreateComplexButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingStrings.PluginNodeEditor_pageTwo_createComplexButton,
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/add_complex_property.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// Delete button
		fDeleteButton = fFactory
				.createImageButton(
						buttons,
						NodeToolingStrings.PluginNodeEditor_pageTwo_deleteButton,
						NodeToolingPlugin.getInstance().getImage(
								"full/elcl16/delete_edit.gif"), //$NON-NLS-1$
						SWT.PUSH);

		// Hidden default button for the shell
		Button bb = new Button(buttons, SWT.PUSH);
		// The invisible button gets no selection listener here. Making it the shell's default
		// button means Enter in the shell activates a button that this page does not act on.
		bb.setVisible(false);
		getShell().setDefaultButton(bb);

		Tree viewtree = new Tree(buttons, SWT.SINGLE);
		GridData g7 = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH);
		g7.horizontalSpan = 4;
		g7.horizontalIndent = 2;
		// A width hint of 1 stops the tree's preferred width from growing with its longest item,
		// so its width comes from the fill settings instead.
		g7.widthHint = 1;
		g7.heightHint = 200;
		viewtree.setLayoutData(g7);

		// Define the manager for the context menu
		// Add a context menu to the Tree
		MenuManager manager = new MenuManager();
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		// With remove-all on show, the listener above refills the menu each time it opens, so its
		// entries follow the selection at that moment.
		manager.setRemoveAllWhenShown(true);

		viewtree.setMenu(manager.createContextMenu(viewtree));
		fAttributeTreeViewer = new AttributeTreeViewer(viewtree, getShell(),
				this);
		fAttributeTreeViewer
				.setContentProvider(new WorkbenchContentProvider());
		fAttributeTreeViewer.setLabelProvider(new WorkbenchLabelProvider());

		// The input is a new EditorNodeSpec with no parent. The editor's spec is added as its
		// child at index 0 and becomes the tree's top item.
		EditorNodeSpec model = new EditorNodeSpec(null);
		model.createSubElement(0, fEditor.getEditorSpec());

		fAttributeTreeViewer.setInput(model);
		// Drag and drop both use only LocalTransfer with the move operation, so items can be
		// rearranged within this tree through the shared drag and rearrangement adapters.
		fAttributeTreeViewer.addDragSupport(DND.DROP_MOVE,
				new Transfer[] { LocalTransfer.getInstance() },
				new CommonDragAdapter(fAttributeTreeViewer));
		fAttributeTreeViewer.addDropSupport(DND.DROP_MOVE,
				new Transfer[] { LocalTransfer.getInstance() },
				new RearrangementDropAdapter(fAttributeTreeViewer));

		// The page itself listens to the tree and all four buttons; widgetSelected tells them
		// apart by event source.
		fAttributeTreeViewer.getTree().addSelectionListener(this);
		fCreateAttributeGroupButton.addSelectionListener(this);
		fCreateAttributeButton.addSelectionListener(this);
		fCreateComplexButton.addSelectionListener(this);
		fDeleteButton.addSelectionListener(this);

		fFactory.paintBordersFor(buttons);
	}

	private void createPropertiesGroup(Composite parent) {
		fPropertiesGroup = fFactory.createComposite(parent);
		fPropertiesGroup.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH);
		// Takes two of the three columns set up in createControl.
		data.horizontalSpan = 2;

		fPropertiesGroup.setLayoutData(data);

		Color backgroundColor = fFactory.getColor("__default__header__"); //$NON-NLS-1$
		String title = NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesHeader;
		fFactory.createHeadingLabel(fPropertiesGroup, title,
				backgroundColor);

		Composite fGroup0Separator = fFactory
				.createCompositeSeparator(fPropertiesGroup);
		GridData fGroup0SeparatorData = new GridData(
				GridData.FILL_HORIZONTAL);
		fGroup0SeparatorData.heightHint = 2;
		fGroup0Separator.setLayoutData(fGroup0SeparatorData);

		Composite c = fFactory.createComposite(fPropertiesGroup);
		GridLayout gl_c = new GridLayout();
		// Two columns let setErrorMessage place an error icon label and the message label side by
		// side.
		gl_c.numColumns = 2;
		c.setLayout(gl_c);

		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fPropertiesMessage = fFactory.createLabel(c,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesMessage);
	}

	/**
	 * Replaces whatever panel is shown with the attribute editor for myData, then re-lays out the
	 * group so the new controls are sized.
	 */
	public void displayAttribute(AttributeSpec myData) {

		// Remove the old properties panel
		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
		}
		fPropertiesComposite = fFactory.createAttributePropertiesComposite(
				fPropertiesGroup, myData, fEditor, this);

		fPropertiesGroup.layout();
	}

	/**
	 * Does the same replacement as displayAttribute, for a complex property. The cast requires
	 * myData to be an EditorGroupSpec, which the call in widgetSelected guarantees.
	 */
	public void displayComplex(GroupSpec myData) {

		// Remove the old properties panel
		if (fPropertiesComposite != null) {
			fPropertiesComposite.dispose();
		}

		fPropertiesComposite = fFactory
				.createEditorGroupSpecPropertiesComposite(fPropertiesGroup,
						(EditorGroupSpec) myData, fEditor, this);
		fPropertiesGroup.layout();
	}

	public void editorContentsChanged() {
		fEditor.editorContentsChanged();
	}

	/**
	 * Called each time the context menu opens. A node offers only a new group. Any other item
	 * offers a new attribute and a new group, plus a new complex property when it is a group.
	 * Groups and attributes then get rename and remove after a separator. Example: right-clicking
	 * an EditorGroupSpec shows attribute, complex, group, separator, rename and remove.
	 */
	private void fillContextMenu(IMenuManager manager) {

		// Determine what is currently selected
		Tree tree = fAttributeTreeViewer.getTree();
		final TreeItem selectedItem[] = tree.getSelection();

		// With nothing selected, the menu is left empty.
		if (selectedItem.length > 0) {
			TreeItem item = selectedItem[0];

			if (item.getData() instanceof EditorNodeSpec) {
				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_createAttributeGroupMenuItem) {
							public void run() {
								// Make the disposal and regeneration of the
								// properties
								// composite directly controlled by the parent
								// tab ...
								if (fPropertiesComposite != null) {
									// The panel is disposed and nulled before the add, so the
									// details area stays empty until a selection change builds a
									// new panel.
									fPropertiesComposite.dispose();
									fPropertiesComposite = null;
								}
								GroupSpec myData = fAttributeTreeViewer
										.addGroup();
								fAttributeTreeViewer.renameGroup(myData);
							}
						});
			} else {
				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_createAttributeMenuItem) {
							public void run() {
								// Make the disposal and regeneration of the
								// properties
								// composite directly controlled by the parent
								// tab ...
								if (fPropertiesComposite != null) {
									fPropertiesComposite.dispose();
									fPropertiesComposite = null;
								}
								PropertySpec myData = fAttributeTreeViewer
										.addProperty();
								fAttributeTreeViewer.renameProperty(myData);
							}
						});

				if (item.getData() instanceof EditorGroupSpec) {
					manager.add(new Action(
							NodeToolingStrings.PluginNodeEditor_pageTwo_createComplexMenuItem) {
								public void run() {
									// Make the disposal and regeneration of the
									// properties
									// composite directly controlled by the
									// parent tab ...
									if (fPropertiesComposite != null) {
										fPropertiesComposite.dispose();
										fPropertiesComposite = null;
									}
									EditorGroupSpec myGroupSpec = fAttributeTreeViewer
											.addComplex();
									fAttributeTreeViewer
											.renameComplex(myGroupSpec);
								}
							});
				}

				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_createAttributeGroupMenuItem) {
							public void run() {
								// Make the disposal and regeneration of the
								// properties
								// composite directly controlled by the parent
								// tab ...
								if (fPropertiesComposite != null) {
									fPropertiesComposite.dispose();
									fPropertiesComposite = null;
								}
								GroupSpec myData = fAttributeTreeViewer
										.addGroup();
								fAttributeTreeViewer.renameGroup(myData);
							}
						});
			}

			if (item.getData() instanceof EditorGroupSpec) {
				manager.add(new Separator());
				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_renameMenuItem) {
							public void run() {
								// selectedItem was captured when the menu was built, so rename
								// acts on the item selected at that moment. Group items are
								// renamed through renameComplex whether or not they are nested.
								fAttributeTreeViewer
										.renameComplex((EditorGroupSpec) selectedItem[0]
												.getData());
							}
						});

				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_removeMenuItem) {
							public void run() {
								// Make the disposal and regeneration of the
								// properties
								// composite directly controlled by the parent
								// tab ...
								if (fPropertiesComposite != null) {
									fPropertiesComposite.dispose();
									fPropertiesComposite = null;
								}
								fAttributeTreeViewer.removeSelection();
							}
						});
			} else if (item.getData() instanceof AttributeSpec) {
				manager.add(new Separator());
				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_renameMenuItem) {
							public void run() {
								fAttributeTreeViewer
										.renameProperty((AttributeSpec) selectedItem[0]
												.getData());
							}
						});

				manager.add(new Action(
						NodeToolingStrings.PluginNodeEditor_pageTwo_removeMenuItem) {
							public void run() {
								// Make the disposal and regeneration of the
								// properties
								// composite directly controlled by the parent
								// tab ...
								if (fPropertiesComposite != null) {
									fPropertiesComposite.dispose();
									fPropertiesComposite = null;
								}
								fAttributeTreeViewer.removeSelection();
							}
						});
			}
		}
	}

	public void enableAllButtons() {
		enableAllButtons(true);
	}

	/**
	 * Sets all four toolbar buttons alike. Callers such as widgetSelected then switch single
	 * buttons off or on.
	 */
	public void enableAllButtons(boolean state) {
		fCreateAttributeButton.setEnabled(state);
		fCreateComplexButton.setEnabled(state);
		fCreateAttributeGroupButton.setEnabled(state);
		fDeleteButton.setEnabled(state);
	}

	public void refresh() {
		fAttributeTreeViewer.refresh(true);
	}

	/** 
	 * Sets or resets an error message that can be shown to the user.
	 * Any error messages are prefixed by a standard message as well 
	 * @param aProblem An error message (or null to show the default message)
	 */
	public void setErrorMessage(String aProblem) {
		// The new text is compared with the current label text, so the labels are rebuilt only
		// when the message actually changes.
		String previousMsg = fPropertiesMessage.getText();
		Composite parent = fPropertiesMessage.getParent();
		if (aProblem == null) {
			String defaultMsg = NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesMessage;
			if (!defaultMsg.equals(previousMsg)) {
				// Clear old message first
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null)
					fPropertiesImage.dispose();
				fPropertiesMessage = fFactory.createLabel(parent, defaultMsg);
				parent.layout();
			}
		} else {
			// Set the new error message ...
			String errorMsg = NodeToolingStrings.PluginNodeEditor_pageTwo_defaultError
					+ " " + aProblem; //$NON-NLS-1$
			// Example: a problem of Name is empty gives the default error text, a space, and then
			// Name is empty.
			if (!errorMsg.equals(previousMsg)) {
				// Clear old message first
				fPropertiesMessage.dispose();
				if (fPropertiesImage != null)
					fPropertiesImage.dispose();

				// Add an icon to make the error more obvious 
				fPropertiesImage = fFactory.createLabel(parent, null);
				fPropertiesImage.setImage(PlatformUI
						.getWorkbench().getSharedImages().getImage(
								"IMG_OBJS_ERROR_TSK")); //$NON-NLS-1$

				// Set the text
				fPropertiesMessage = fFactory.createLabel(parent, errorMsg);
				fPropertiesMessage.setText(errorMsg);
				parent.layout();
			}
		}
	}

	/**
	 * Runs the pressed button's action first. Then, for tree clicks and button presses alike, it
	 * rebuilds the details panel and button states if the selected item's data differs from
	 * fCurSelectedTreeData.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fCreateAttributeGroupButton) {
			GroupSpec myData = fAttributeTreeViewer.addGroup();
			fAttributeTreeViewer.renameGroup(myData);
		} else if (e.getSource() == fCreateAttributeButton) {
			PropertySpec myData = fAttributeTreeViewer.addProperty();
			// Matches the state set below for a selected attribute, where complex creation is off.
			fCreateComplexButton.setEnabled(false);
			fAttributeTreeViewer.renameProperty(myData);
		} else if (e.getSource() == fCreateComplexButton) {
			EditorGroupSpec myData = fAttributeTreeViewer.addComplex();
			fAttributeTreeViewer.renameComplex(myData);
		} else if (e.getSource() == fDeleteButton) {
			fAttributeTreeViewer.removeSelection();
			// After removal, every button stays disabled until a selection change sets them again.
			enableAllButtons(false);
		}

		// Pick up changes made through any of the buttons above and similar
		// actions ...
		if (fAttributeTreeViewer.getTree().getSelection().length > 0
				&& fCurSelectedTreeData != fAttributeTreeViewer.getTree()
						.getSelection()[0].getData()) {
			TreeItem item = fAttributeTreeViewer.getTree().getSelection()[0];

			fCurSelectedTreeData = item.getData();
			// Remove the old properties panel
			if (fPropertiesComposite != null) {
				fPropertiesComposite.dispose();
				fPropertiesComposite = null;
			}

			// Any error shown for the previous panel is cleared on each selection change.
			setErrorMessage(null);

			// Node: only group creation, plus the node panel. Nested group: all buttons and the
			// complex editor. Group directly under the node: all buttons but no panel, so the
			// details area stays empty. Attribute: all buttons but complex creation, plus the
			// attribute editor.
			if (item.getData() instanceof EditorNodeSpec) {
				enableAllButtons(false);
				fCreateAttributeGroupButton.setEnabled(true);
				fPropertiesComposite = fFactory.createNodePropertiesComposite(
						fEditor, fPropertiesGroup, (EditorNodeSpec) item
								.getData());
				fPropertiesGroup.layout();

			} else if (item.getData() instanceof EditorGroupSpec) {
				enableAllButtons();
				if (item.getParentItem().getData() instanceof EditorGroupSpec) {
					enableAllButtons();
					GroupSpec myData = (GroupSpec) item.getData();
					displayComplex(myData);
					fPropertiesGroup.layout();
				} else if (item.getParentItem().getData() instanceof EditorNodeSpec) {
					enableAllButtons();
					fPropertiesGroup.layout();
				}
			} else if (item.getData() instanceof AttributeSpec) {
				enableAllButtons(true);
				fCreateComplexButton.setEnabled(false);
				displayAttribute((AttributeSpec) item.getData());
			}
		}
	}

	/**
	 * Default selection, such as Enter or a double-click in the tree, triggers nothing on this
	 * page.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	// Utility methods

	public static String getAttributeID(AttributeSpec attrSpec) {
		// Returns null for a null spec, otherwise the attribute's system name. This is the name
		// the rename listener swaps inside qualified IDs.
		String attributeID = null;

		if (attrSpec != null) {
			attributeID = attrSpec.getSystemName();
		}

		return attributeID;
	}

	public static String getGroupID(GroupSpec groupSpec) {
		// Groups are identified by their label; a null spec gives null.
		String groupID = null;

		if (groupSpec != null) {
			groupID = groupSpec.getLabel(groupSpec);
		}

		return groupID;
	}

	public static String getQualifiedAttributeID(AttributeSpec attrSpec) {
		// Builds prefix_group_attribute, leaving any missing part empty but keeping its
		// underscore. Example: namespace MyNode.msgnode, group Basic and attribute timeout give
		// MyNode_Basic_timeout, and an attribute outside any group gives __timeout.
		String qualifiedAttrName = null;

		if (attrSpec != null) {
			String def_prefix = "";
			String def_group = "";
			String attributeID = getAttributeID(attrSpec);
			Object parent = attrSpec.getParent(attrSpec);

			if (parent instanceof GroupSpec) {
				GroupSpec groupSpec = (GroupSpec) parent;
				def_group = getGroupID(groupSpec);
				Object theGroupSpecsParent = groupSpec
						.getParent(groupSpec);

				if (theGroupSpecsParent instanceof NodeSpec) {
					NodeSpec theNodeSpec = (NodeSpec) theGroupSpecsParent;
					String ns = theNodeSpec.getNsURI();
					// The prefix is the namespace URI up to the first .msgnode. The URI must
					// contain it, since indexOf returns -1 otherwise and substring then throws.
					def_prefix = ns.substring(0, ns.indexOf(".msgnode")); //$NON-NLS-1$
				}
			}

			qualifiedAttrName = def_prefix + "_" + def_group + "_" + //$NON-NLS-1$ //$NON-NLS-2$
					attributeID;
		}

		return qualifiedAttrName;
	}

	public static String getQualifiedGroupID(GroupSpec groupSpec) {
		// Builds nodeLabel_group from the parent node's label rather than its namespace. A group
		// whose parent is not a NodeSpec gives _group, and a null group gives null. Example: node
		// MyNode with group Basic gives MyNode_Basic.
		String qualifiedGroupName = null;

		if (groupSpec != null) {
			String def_prefix = "";
			String groupID = getGroupID(groupSpec);
			Object parent = groupSpec.getParent(groupSpec);

			if (parent instanceof NodeSpec) {
				NodeSpec theNodeSpec = (NodeSpec) parent;
				def_prefix = theNodeSpec.getLabel(theNodeSpec);
			}

			qualifiedGroupName = def_prefix + "_" + //$NON-NLS-1$
					groupID;
		}

		return qualifiedGroupName;
	}

}
