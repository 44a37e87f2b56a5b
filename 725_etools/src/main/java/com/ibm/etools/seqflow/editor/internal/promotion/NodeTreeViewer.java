package com.ibm.etools.seqflow.editor.internal.promotion;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Provides common methods for tree viewers whose root is a Node.
 */
public abstract class NodeTreeViewer extends TreeViewer implements MouseListener{

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected TreeItemRenamer renamer;
	private boolean isActivating = false;
	private TreeItem curMouseTreeItem;
	private Object curMouseTreeData;
	private Object curSelectedTreeData;
	protected ResourceBundle bundle;
	protected String propertyQualifier;
	public static final String GROUP_QUALIFIER = "propertyGroup."; //$NON-NLS-1$
	public static final String PROP_QUALIFIER = "property."; //$NON-NLS-1$

	/**
	 * Default constructor that should never be called.
	 */
	private NodeTreeViewer(Composite parent) {
		super(parent);
	}

	/**
	 * Default constructor that should never be called.
	 */
	private NodeTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Default constructor that should never be called.
	 */
	private NodeTreeViewer(Tree tree) {
		super(tree);
	}

	public NodeTreeViewer(Composite parent, Shell shell, ResourceBundle bundle,
			String propertyQualifier, int style) {
		super(parent, style);
		initialize(bundle, propertyQualifier, shell);
	}

	public NodeTreeViewer(Tree tree, Shell shell, ResourceBundle bundle,
			String propertyQualifier) {
		super(tree);
		initialize(bundle, propertyQualifier, shell);
	}

	private void initialize(ResourceBundle bundle, String qualifier,
			Shell shell) {
		this.bundle = bundle;
		this.propertyQualifier = qualifier;
		renamer = new TreeItemRenamer(shell, this);
		getTree().addMouseListener(this);
	}

	/**
	 * Inserts a new group node in the tree as a child of the root element.
	 * 
	 * @return The newly generated Group Node
	 */
	public GroupSpec addGroup() {
		String defaultPrefix = bundle.getString(propertyQualifier
				+ GROUP_QUALIFIER + "new"); //$NON-NLS-1$
		String defaultName = defaultPrefix + 1;

		// Group names are numbered from 1, so the first free name is the prefix plus the lowest
		// unused number; for example, if the prefix plus 1 and the prefix plus 2 are taken, the
		// prefix plus 3 is used.
		for (int i = 2; doesGroupExist(defaultName) && i < Integer.MAX_VALUE; i++) {
			defaultName = defaultPrefix + i;
		}

		// The tree's first top-level item holds the root NodeSpec; an empty tree makes this index
		// throw.
		TreeItem root = getTree().getItems()[0];
		NodeSpec rootData = (NodeSpec) root.getData();
		GroupSpec newGroup = (GroupSpec) createGroup(rootData);
		newGroup.setLabel(defaultName);
		newGroup.setImageDescriptor(SequenceFlowEditorPlugin.getInstance()
				.getImageDescriptor("full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
		// Refresh before selecting, otherwise the new group has no tree item yet and cannot be
		// selected.
		internalRefresh(null);
		setSelection(new StructuredSelection(newGroup));
		// contentsUpdated and enableButtons run last so subclasses see the tree with the new group
		// already in place and selected.
		contentsUpdated();
		enableButtons();
		return newGroup;
	}

	/**
	 * Inserts a new property node in the tree as a child of the currently
	 * selected node. If the currently selected node isn't a property group or a
	 * property, the new property node will be created under the group node in
	 * the tree.
	 * 
	 * @return The newly generated Property Node
	 */
	public PropertySpec addProperty() {
		// With no selection there is no parent for the new property, so null is returned and
		// nothing is created.
		if (getTree().getSelection() == null
				|| getTree().getSelection().length <= 0)
			return null;
		PropertySpec newProperty = null;
		TreeItem selectedItem = getTree().getSelection()[0];
		IWorkbenchAdapter selectedItemData = (IWorkbenchAdapter) selectedItem
				.getData();
		if (selectedItemData instanceof GroupSpec)
			newProperty = (PropertySpec) createProperty((GroupSpec) selectedItemData);

		else if (selectedItemData instanceof PropertySpec) {
			IWorkbenchAdapter parentData = (IWorkbenchAdapter) selectedItemData
					.getParent(null);
			if (parentData instanceof GroupSpec)
				newProperty = (PropertySpec) createProperty((GroupSpec) parentData);
			else if (parentData instanceof PropertySpec) {
				parentData = (IWorkbenchAdapter) parentData
						.getParent(null);
				newProperty = (PropertySpec) createProperty((GroupSpec) parentData);
			}
		}
		if (newProperty != null) {
			String defaultPrefix = bundle.getString(propertyQualifier
					+ PROP_QUALIFIER + "new"); //$NON-NLS-1$
			// Unlike groups, the first property name is the bare prefix; numbering starts at 1
			// only when it is taken, giving the prefix, then the prefix plus 1, and so on.
			String defaultName = defaultPrefix;
			// The system name is set before the loop, so the new property itself holds the bare
			// prefix during the search and matches it; the first name actually used is therefore
			// the prefix plus a number.
			newProperty.setSystemName(defaultName);

			int i = 1;
			for (; doesPropertyExist(defaultName, null)
					&& i < Integer.MAX_VALUE; i++) {
				defaultName = defaultPrefix + i;
			}
			newProperty.setSystemName(defaultName);
			newProperty.setLabel(defaultName);
			newProperty.setImageDescriptor(SequenceFlowEditorPlugin
					.getInstance().getImageDescriptor("full/obj16/property.gif")); //$NON-NLS-1$
			internalRefresh(null);
			setSelection(new StructuredSelection(newProperty));
			contentsUpdated();
			enableButtons();
		}
		return newProperty;
	}

	/**
	 * Notification that the contents of the tree viewer was updated. Subclasses
	 * can do their own updates after getting this update.
	 */
	public abstract void contentsUpdated();

	/**
	 * Creates and returns a new group spec node that is a child of the
	 * specified root node.
	 * 
	 * @param parent
	 *            The NodeSpec that will be the parent of the new group
	 * @return The newly created GroupSpec node.
	 */
	protected IWorkbenchAdapter createGroup(NodeSpec parent) {
		return parent.createSubElement(1);
	}

	/**
	 * Creates and returns a new property spec node that is a child of the
	 * specified group spec node.
	 * 
	 * @param parent
	 *            The GroupSpec node that will be the parent of the new property
	 * @return The newly created PropertySpec node.
	 */
	protected IWorkbenchAdapter createProperty(GroupSpec parent) {
		return parent.createSubElement();
	}

	/**
	 * Determines if a group with the given name is in the promotion table
	 * 
	 * @param candidate
	 *            The name of the group to lookup
	 * @return Returns true if there is already a group node with the same name,
	 *         false otherwise
	 */
	public boolean doesGroupExist(String candidate) {
		// Only direct children of the root are checked, because groups live only at that level.
		NodeSpec root = (NodeSpec) getTree().getItems()[0].getData();
		Object[] groups = root.getChildren(null);

		boolean returnVal = false;

		for (int i = 0; i < groups.length; i++) {
			// Names are compared exactly, so names differing only in case count as different
			// groups.
			if (groups[i] instanceof GroupSpec
					&& ((GroupSpec) groups[i]).getLabel(null).compareTo(
							candidate) == 0) {
				returnVal = true;
				break;
			}
		}
		return returnVal;
	}

	/**
	 * Determines if a property in the list of promoted properties list has the
	 * same name as the given candidate string. This is achieved by recursively
	 * looking up the children of node and group elements until the name is
	 * found.
	 * 
	 * @param candidate
	 *            The candidate string to lookup
	 * @param children
	 *            The elements to search; if null, the search starts at the
	 *            root of the tree.
	 * @return Returns True if a property in the table has the same name;
	 *         otherwise, returns false.
	 */
	public boolean doesPropertyExist(String candidate, Object[] children) {
		Object[] searchObjects = children;
		if (children == null) {
			// A null list starts the search at the root item's data, so the whole tree is
			// searched.
			searchObjects = new Object[] { getTree().getItems()[0].getData() };
		}

		boolean returnVal = false;

		for (int i = 0; i < searchObjects.length; i++) {
			if (searchObjects[i] instanceof PropertySpec) {
				PropertySpec searchObject = (PropertySpec) searchObjects[i];
				// Properties without a system name are skipped rather than compared.
				if (searchObject.getSystemName() != null
						&& searchObject.getSystemName().compareTo(candidate) == 0) {
					returnVal = true;
					break;
				}
			} else if (searchObjects[i] instanceof NodeSpec
					|| searchObjects[i] instanceof GroupSpec) {
				// Recursion stops at the first match; PropertySpec children are not descended
				// into, so only properties under nodes and groups are found.
				returnVal = doesPropertyExist(candidate,
						((IWorkbenchAdapter) searchObjects[i]).getChildren(null));
				if (returnVal == true)
					break;
			}
		}
		return returnVal;
	}

	/**
	 * Updates the enablement of dialog buttons after something in the UI
	 * changes.
	 */
	public abstract void enableButtons();

	/**
	 * This triggers when a user double clicks. Currently, we do not perform any
	 * actions on a double-click.
	 * 
	 * @param e
	 */
	public void mouseDoubleClick(MouseEvent e) {
		// no action needed
	}

	/**
	 * This triggers for a mouse down on the tree. Enable renaming of tree items
	 * that are either properties or property groups. If the item clicked in not
	 * the selected item in the tree, then cancel activation. If the item
	 * clicked is not the last item touched and this is the first click, then
	 * reset the last item touched and cancel activation of the renaming. If the
	 * item clicked is the last item touched and the item clicked is a tree item
	 * that displays a name-related value (ie, properties and property groups),
	 * perform the rest of the actions to turn the element into renamable mode.
	 * 
	 * @param e
	 */
	public void mouseDown(MouseEvent e) {
		// Activation only occurs with left mouse click
		if (e.button != 1)
			return;

		// Renaming applies only to the selected item, and the click must land on it.
		if (getTree().getSelection().length <= 0)
			return;

		TreeItem selection = getTree().getSelection()[0];
		Point point = new Point(e.x, e.y);
		if (getTree().getItem(point) != selection)
			return;

		Object selectionData = selection.getData();
		// The root node can't be renamed; only remember it as last touched.
		if (selectionData instanceof NodeSpec) {
			curMouseTreeItem = selection;
			curMouseTreeData = selectionData;
			return;
		}
		// A rename just finished: don't start a new one on the same item.
		if (renamer.justDeactivated) {
			renamer.justDeactivated = false;
			if (curMouseTreeData == selectionData)
				return;
		}
		// The first click on an item only records it; a second click on the same, still selected
		// item starts the rename.
		if (curMouseTreeItem != selection || curMouseTreeData != selectionData) {
			curMouseTreeItem = selection;
			curMouseTreeData = selectionData;
		} else {
			// isActivating stops repeated clicks from queuing several renames while one is
			// pending.
			if (isActivating)
				return;

			isActivating = true;
			postActivation(selection.getData());
		}
	}

	/**
	 * Throws away the mouseUp callback on the tree. A cell editor is opened on
	 * a mouseDown if needed.
	 * 
	 * @param e
	 */
	public void mouseUp(MouseEvent e) {
	}

	/**
	 * Moves a promoted group to the specified position in the promotion table.
	 * 
	 * @param parent
	 *            The current parent of the group
	 * @param group
	 *            The group to move
	 * @param index
	 *            The index to move the group to
	 */
	public void moveGroup(NodeSpec parent, GroupSpec group, int index) {
		parent.createSubElement(index, group);
	}

	/**
	 * Moves a promoted property to the specified position in a property group.
	 * 
	 * @param parent
	 *            The current parent of the property
	 * @param property
	 *            The property to move
	 * @param index
	 *            The index to move the property to
	 */
	public void moveProperty(GroupSpec parent, PropertySpec property, int index) {
		parent.createSubElement(index, property);
	}

	/**
	 * Moves a promoted property to the specified position within a promoted
	 * property.
	 * 
	 * @param parent
	 *            The current parent of the property
	 * @param property
	 *            The property to move
	 * @param index
	 *            The index to move to
	 */
	public void movePromotedProperty(PropertySpec parent,
			PropertySpec property, int index) {
		parent.createSubElement(index, property);
	}

	/**
	 * Waits briefly on a background thread, then starts renaming the given
	 * item on the UI thread if activation is still pending.
	 * 
	 * @param itemData
	 *            The tree item whose data will be activated
	 */
	protected void postActivation(final Object itemData) {
		// Callers must set isActivating to true first, otherwise nothing is scheduled.
		if (!isActivating)
			return;

		Thread activation = new Thread() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see java.lang.Runnable#run()
			 */
			public void run() {
				try {
					// The delay lets a double click happen before renaming begins, because
					// renaming starts on a mouse-down.
					Thread.sleep(400);
				} catch (Exception e) {
				}
				// This field is read off the UI thread without synchronization; it is only a
				// best-effort check.
				if (isActivating) {
					// Widgets may only be used on the display thread, so the rename is posted
					// there.
					Display.getDefault().asyncExec(new Runnable() {

						/*
						 * (non-Javadoc)
						 * 
						 * @see java.lang.Runnable#run()
						 */
						public void run() {
							if (itemData instanceof PropertySpec)
								renameProperty((PropertySpec) itemData);
							else if (itemData instanceof GroupSpec)
								renameGroup((GroupSpec) itemData);
							// The flag is cleared after the rename opens, so the next second click
							// can start another rename.
							isActivating = false;
						}

					});
				}
			}
		};
		activation.start();
	}

	/**
	 * Removes the selected nodes of the promotion table.
	 */
	public void remove() {
		if (getTree().getSelection() == null
				|| getTree().getSelection().length <= 0) {
			return;
		}
		// A pending edit is saved before the item is removed, so the editor is not left on a
		// disposed item.
		if (renamer.isEditorActive()) {
			renamer.saveChangesAndDispose();
		}
		TreeItem deletedItem = getTree().getSelection()[0];
		// The root NodeSpec can never be removed; the call still refreshes and reports an update.
		if (!(deletedItem.getData() instanceof NodeSpec)) {
			// The model child is detached from its parent before its tree item is disposed,
			// keeping the model and the widget in step.
			Object parentData = deletedItem.getParentItem().getData();
			if (parentData instanceof NodeSpec) {
				((NodeSpec) parentData).destroySubElement(deletedItem.getData());
				deletedItem.dispose();
			} else if (parentData instanceof GroupSpec) {
				((GroupSpec) parentData).destroySubElement(deletedItem.getData());
				deletedItem.dispose();
			} else if (parentData instanceof PropertySpec) {
				((PropertySpec) parentData).destroySubElement(deletedItem.getData());
				deletedItem.dispose();
			}
		}
		internalRefresh(null);
		contentsUpdated();
	}

	/**
	 * Checks if the editor/renamer is active, and returns true if it is.
	 * @return true if the editor/renamer is active, else false.
	 */
	public boolean isRenamerActive() {
		return renamer.isEditorActive();
	}
	
	/**
	 * Sends a cancel command to the renamer
	 */
	public void cancelRename() {
		if (renamer.isEditorActive()) {
			renamer.cancelRename();
		}
	}

	/**
	 * Turns the property into an editable cell widget.
	 * 
	 * @param newProperty
	 *            The property in the promotion table's tree to turn into an
	 *            editor.
	 */
	public void renameProperty(final PropertySpec newProperty) {
		// Promoted properties keep their name, and no editor is opened for them.
		if (newProperty.isPromoted())
			return;

		renamer.run(new IInputValidator() {
			/*
			 * (non-Javadoc) This is used to make sure the entered name is a
			 * valid string in the UI.
			 * 
			 * @see
			 * org.eclipse.jface.dialogs.IInputValidator#isValid(java.lang.String
			 * )
			 */
			public String isValid(String newText) {
				// The regular '<', '"', and '&' characters need to use a
				// different string for error messages.
				String text = newText.trim();
				if (text.equals("")) { //$NON-NLS-1$
					return bundle.getString(propertyQualifier + PROP_QUALIFIER
							+ "emptyError"); //$NON-NLS-1$
				}
				// The names of the composite's short and long description features are reserved,
				// so a property cannot take either one.
				if (doesPropertyExist(text, null)
						|| text.equals(MOF.eflowPackage
								.getFCMComposite_ShortDescription().getName())
						|| text.equals(MOF.eflowPackage
								.getFCMComposite_LongDescription().getName())) {
					return bundle.getString(propertyQualifier + PROP_QUALIFIER
							+ "dupError"); //$NON-NLS-1$
				} else if (newText.indexOf(' ') >= 0) {
					return bundle.getString(propertyQualifier + PROP_QUALIFIER
							+ "spaceError"); //$NON-NLS-1$
				} else if (newText.indexOf('<') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + PROP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "<" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else if (newText.indexOf('&') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + PROP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "&" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else if (newText.indexOf('\"') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + PROP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "\"" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else {
					return null;
				}
			}
		});
		internalRefresh(null);
		setSelection(new StructuredSelection(newProperty));
	}

	/**
	 * Turns the group into an editable cell widget.
	 * 
	 * @param newGroup
	 *            The group in the promotion table's tree to turn into an
	 *            editor.
	 */
	public void renameGroup(GroupSpec newGroup) {
		renamer.run(new IInputValidator() {
			/*
			 * (non-Javadoc) This is used to make sure the entered name is a
			 * valid string in the UI.
			 * 
			 * @see
			 * org.eclipse.jface.dialogs.IInputValidator#isValid(java.lang.String
			 * )
			 */
			public String isValid(String newText) {
				// The regular '<', '"', and '&' characters need to use a
				// different string for error messages.
				if (newText.equals("")) { //$NON-NLS-1$
					return bundle.getString(propertyQualifier + GROUP_QUALIFIER
							+ "emptyError"); //$NON-NLS-1$
				}
				// The duplicate check runs before the character checks, so a taken name reports a
				// duplicate error even if it also has invalid characters.
				if (doesGroupExist(newText)) {
					return bundle.getString(propertyQualifier + GROUP_QUALIFIER
							+ "dupError"); //$NON-NLS-1$
				} else if (newText.startsWith(" ")) { //$NON-NLS-1$
					return bundle.getString(propertyQualifier + GROUP_QUALIFIER
							+ "spaceError"); //$NON-NLS-1$
				} else if (newText.indexOf('<') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + GROUP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "<" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else if (newText.indexOf('&') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + GROUP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "&" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else if (newText.indexOf('\"') >= 0) {
					MessageFormat msgfmt = new MessageFormat(bundle
							.getString(propertyQualifier + GROUP_QUALIFIER
									+ "charError")); //$NON-NLS-1$
					Object[] parms = { "\"" }; //$NON-NLS-1$
					return msgfmt.format(parms);
				} else {
					return null;
				}
			}
		});
		internalRefresh(null);
		setSelection(new StructuredSelection(newGroup));
	}
}
