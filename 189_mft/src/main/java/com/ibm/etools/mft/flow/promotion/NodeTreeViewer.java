/*
 * Edits a tree of promotion elements in a JFace tree viewer: a root NodeSpec as the first
 * top-level item, groups under it, properties under groups, and properties under properties. New
 * groups and properties get generated unique names and are selected once created. Selected
 * elements can be removed, and elements can be inserted at an index by the move methods. A second
 * left click on an already selected group or property opens the rename editor after a short delay,
 * and its validators enforce trimmed, XML-valid, unique names. Every model change is reported to a
 * single optional listener.
 */
package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.Iterator;
import java.util.List;

import org.apache.xerces.util.XMLChar;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class NodeTreeViewer extends TreeViewer 
  implements MouseListener, WMQIConstants {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";				

	/**
	 * Prepended to every key passed to getPropertyString.
	 */
	private static final String PROPERTY_QUALIFIER = "NodeTreeViewer.";	//$NON-NLS-1$
	public static final String GROUP_QUALIFIER = "propertyGroup.";		//$NON-NLS-1$
	public static final String PROP_QUALIFIER = "property.";			//$NON-NLS-1$

	private final ImageDescriptor IMAGE_GROUP = MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif");    //$NON-NLS-1$
	private final ImageDescriptor IMAGE_PROPERTY = MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/obj16/property.gif");     //$NON-NLS-1$

	protected TreeItemRenamer renamer;
	/**
	 * Set when a second click schedules activation and cleared by the delayed runnable, so repeat
	 * clicks in between schedule nothing more.
	 */
	boolean isActivating = false;
	
	/**
	 * The item and data of the last relevant click; mouseDown compares against them to detect a
	 * second click on the same item.
	 */
	private TreeItem curMouseTreeItem;
	private Object   curMouseTreeData;	
	
	/**
	 * When null, change notifications are dropped.
	 */
	private Listener masterObserver;
	
	public NodeTreeViewer(Composite parent, Shell aShell) {
		super(parent);
		initialize(aShell);
	}
	
	public NodeTreeViewer(Shell aShell, Tree tree) {
		super(tree);
		initialize(aShell);
	} 

	private void initialize(Shell aShell) {
		// The renamer must exist before clicks arrive, because mouseDown reads
		// renamer.justDeactivated.
		renamer = new TreeItemRenamer(aShell, this);
		getTree().addMouseListener(this);
	}
	
	/**
	 * @param mo the Listener to set
	 */
	public void setMasterObserver(Listener mo) {
		masterObserver = mo;
	}
	
	/**
	 * Precondition: the tree has at least one item, because the first top-level item's data is
	 * taken as the root NodeSpec. The model is changed first, then internalRefresh(null) rebuilds
	 * the viewer before the new group can be selected.
	 */
	public GroupSpec addGroup() {
		String name = getPropertyString(GROUP_QUALIFIER + "basic");

		// Overwrite the default name if it already exists
		if (doesGroupExist(name)) {
			// Check for free name
			String base = getPropertyString(GROUP_QUALIFIER + "new");
			name = base + "1";	
			for (int i=2; doesGroupExist(name) && i<Integer.MAX_VALUE;i++) {
				name = base + i;
			}
		}
		GroupSpec newGroup = (GroupSpec) createGroup((NodeSpec)getTree().getItems()[0].getData());
		newGroup.setLabel(name);
		newGroup.setImageDescriptor(IMAGE_GROUP);
		internalRefresh(null);
		setSelection(new StructuredSelection(newGroup));	
		contentsUpdated();
		return newGroup;
	}

	/**
	 * Needs a selection, and only the first selected item counts. A group gets the property
	 * directly. For a property, the target is its parent group, or, when the parent is itself a
	 * property, that property's parent cast to GroupSpec. A selected NodeSpec creates nothing, and
	 * the method returns null.
	 */
	public PropertySpec addProperty() {
		PropertySpec newSpec = null;
		Tree tree = getTree();	
				
		if (tree.getSelection() != null && tree.getSelection().length>0) {
			IWorkbenchAdapter spec = (IWorkbenchAdapter)tree.getSelection()[0].getData(); 
			if (spec instanceof GroupSpec) {
				newSpec = (PropertySpec) createProperty((GroupSpec)spec);
			} else if (spec instanceof PropertySpec) {
				GroupSpec parent = null;
				IWorkbenchAdapter adapter = (IWorkbenchAdapter)spec.getParent(null);
				if (adapter instanceof GroupSpec) {
					parent = (GroupSpec)adapter;
					newSpec = (PropertySpec) createProperty(parent);
				} else if (adapter instanceof PropertySpec) {
					parent = (GroupSpec)((IWorkbenchAdapter)adapter.getParent(null));
					newSpec = (PropertySpec) createProperty(parent);
				}
			}
						
			// Create new default property
			if (newSpec != null) {
				// Create and set the property name
				String base = getPropertyString(PROP_QUALIFIER + "new");	
				String name = base + "1";	
				for (int i=2; doesPropertyExist(name, null) && i<Integer.MAX_VALUE;i++) {
					name = base + i;
				}
				newSpec.setSystemName(name);
				newSpec.setLabel(name);
				newSpec.setImageDescriptor(IMAGE_PROPERTY);
				internalRefresh(null);
				setSelection(new StructuredSelection(newSpec));
				contentsUpdated();
			}	
		}

		return newSpec;
	}
	
	/**
	 * Sends a null event; listeners must accept null as a general change signal.
	 */
	public void contentsUpdated() {
		if (masterObserver != null)
			masterObserver.handleEvent(null);
	}
	public void contentsUpdated(Object data) {
		if (masterObserver != null) {
			Event newEvent = new Event();
			// Event.type is set to the numeric value 24, identified by the comment as SWT.Modify;
			// data carries the changed element.
			newEvent.type = 24;	// SWT.Modify
			newEvent.data = data;
			masterObserver.handleEvent(newEvent);
		}
	}

	/**
	 * Reports a rename of the tree element data, which was called oldName, as a
	 * NodeTreeRenameEvent (an SWT.Modify event like contentsUpdated(Object)).
	 */
	public void contentsRenamed(Object data, String oldName) {
		if (masterObserver != null) {
			// The event is constructed with the old name and still goes out as an SWT.Modify event
			// with the element as data.
			Event newEvent = new NodeTreeRenameEvent(oldName);
			newEvent.type = 24;	// SWT.Modify
			newEvent.data = data;
			masterObserver.handleEvent(newEvent);
		}
	}

	/**
	 * Protected creation hooks, so a subclass can change what kind of element gets built.
	 */
	protected IWorkbenchAdapter createGroup(NodeSpec node) {
		return node.createSubElement(NodeSpec.GROUP_ELEMENT);
	}
	protected IWorkbenchAdapter createProperty(GroupSpec group) {
		return group.createSubElement();
	}
	/**
	 * Only the root's direct children are checked, by exact, case-sensitive label comparison.
	 */
	public boolean doesGroupExist(String name) {
		Object[] groupArray = ((NodeSpec)getTree().getItems()[0].getData()).getChildren(null);
		boolean answer = false;
		for (int i=0; i<groupArray.length; i++) {
			if (groupArray[i] instanceof GroupSpec) {
				if (((GroupSpec)groupArray[i]).getLabel(null).compareTo(name)==0 ) {
					answer = true;
					break;
				}
			}
		} 
		return answer;		
	}
	// If no array is specified then the entire property tree will be checked
	// for the existence of the property.
	public boolean doesPropertyExist(String name, Object[] arrayForRecursion) {
		Object[] array = arrayForRecursion;
		if (arrayForRecursion == null) {
			array = new Object[1];
			array[0] = (Object)getTree().getItems()[0].getData();
		}
		boolean answer = false;
		
		for (int i=0; i<array.length; i++) {
			if (array[i] instanceof PropertySpec) {
				PropertySpec spec = (PropertySpec) array[i];
				if (spec.getSystemName() != null && spec.getSystemName().compareTo(name)==0 ) {
					answer = true;
					break;
				}
			} else if ((array[i] instanceof NodeSpec) || (array[i] instanceof GroupSpec)) {
				answer = doesPropertyExist(name, ((IWorkbenchAdapter)array[i]).getChildren(null));
				if (answer)
					break;
			}
		} 
		return answer;		
	}

	public void mouseDoubleClick(MouseEvent event) {
	}
	/**
	 * The click must be a left click landing on the currently selected item; anything else leaves
	 * the remembered state unchanged.
	 */
	public void mouseDown(MouseEvent event) {
		if (event.button != 1)
			return;	// ignore anything but the left button
			
		Tree tree = getTree();
		if (tree.getSelection().length <= 0)
			return;
			
		// Only react when the click lands on the selected item.
		TreeItem selectedItem = tree.getSelection()[0];
		Point pt = new Point(event.x, event.y);
		if (tree.getItem(pt) != selectedItem)
			return;
	
		Object itemData = selectedItem.getData();
		
		// Don't call postActivation at all if the selection is a NODE.
		if (itemData instanceof NodeSpec) {
			curMouseTreeItem = selectedItem;
			curMouseTreeData = itemData;
			return;
		}
		
		// If the editor was just closed, a click on the same item must not
		// reopen it.
		if (renamer.justDeactivated) {
			renamer.justDeactivated = false;
			if (curMouseTreeData == itemData)
				return;
		}
		
		
		// Both the item and its data are compared by identity; this counts as a second click only
		// if both match.
		if ((curMouseTreeItem == selectedItem) &&
		     (curMouseTreeData == itemData)) {
			// Second click on the same item: activate the editor after a delay.
			if (isActivating)
				return;				// already activated
			isActivating = true;
			postActivation(selectedItem.getData());
		}
		else {
			// First click on this item: remember it.
			curMouseTreeItem = selectedItem;
			curMouseTreeData = itemData;
		}
	}
	public void mouseUp(MouseEvent arg0) {
	}
	public void moveGroup(NodeSpec sourceNode, GroupSpec aGroup, int index) {
		sourceNode.createSubElement(index, aGroup);
	}
	public void moveProperty(GroupSpec destinationParent, PropertySpec moveIt, int index) {
		destinationParent.createSubElement(index, moveIt);
	}
	public void movePromotedProperty(PropertySpec destinationParent, PropertySpec moveIt, int index) {
		destinationParent.createSubElement(index, moveIt);
	}

	/**
	 * Called when an already selected tree item is clicked again. After a short
	 * delay the rename editor is opened for the item if it is a property or a group.
	 */
	protected void postActivation(final Object itemData) {
		// A background thread sleeps 400 ms, then posts the rename to the display thread via
		// asyncExec, since widgets may only be touched there. An interrupted sleep is ignored, and
		// the flag is checked again after the delay.
		if (!isActivating)
			return;
		final int ACTIVATION_TIME_OUT = 400;	// delay in milliseconds before activating
		Thread thread = new Thread() {
			public void run() {
				try{Thread.sleep(ACTIVATION_TIME_OUT);}catch(Exception e){}
				if (isActivating) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (itemData instanceof PropertySpec)
								renameProperty((PropertySpec)itemData);
							else if (itemData instanceof GroupSpec)
								renameGroup((GroupSpec)itemData);
							// Cleared only after the rename call returns, so clicks made before
							// then schedule no further activation.
							isActivating = false;
						}
					});
				}
			}
		};
		thread.start();		
	}
	/**
	 * An open editor is saved and closed first, so its pending text is applied before any items
	 * disappear.
	 */
	public void removeSelection() {
		List selection = ((StructuredSelection)getSelection()).toList();
		if (selection == null || selection.isEmpty()) 
			return;
		if (renamer.isEditorActive())
			renamer.saveChangesAndDispose();
		Iterator itor = selection.iterator();
		while (itor.hasNext()) {
			Object obj = itor.next();
			// Make sure the top level NODE item is not removed from the tree
			if ((obj instanceof NodeSpec))
				continue;
			// The parent's type decides whose destroySubElement runs; an element whose parent is
			// none of the three types stays in the model.
			Object node = ((IWorkbenchAdapter)obj).getParent(null);
			if (node instanceof NodeSpec) {
				((NodeSpec)node).destroySubElement(obj);
			} else if (node instanceof GroupSpec) {
				((GroupSpec)node).destroySubElement(obj);
			} else if (node instanceof PropertySpec) {
				((PropertySpec)node).destroySubElement(obj);
			}
		}
		// Viewer items are removed only after the model update, and the listener is then told of
		// the change.
		remove(selection.toArray()); 
		contentsUpdated();
	}
	
	public boolean isRenamerActive() {
		return renamer.isEditorActive();
	}
	public void cancelRename() {
		if (renamer.isEditorActive())
			renamer.cancelRename();
	}
	public void renameProperty(final PropertySpec specToRename) {
		// Overridden properties cannot be renamed.
		if (specToRename == null || specToRename.isOverridden())
			return;
		renamer.run(new IInputValidator() {
			public String isValid(String newText) {
				String trimmed = newText.trim();
				if (trimmed.length() == 0) 
					return getPropertyString(PROP_QUALIFIER + "emptyError");	//$NON-NLS-1$
				if (!XMLChar.isValidName(trimmed))	
					return getPropertyString(PROP_QUALIFIER + "nameError");		//$NON-NLS-1$
				// Besides existing system names, the names of the FCMComposite short- and
				// long-description features count as taken.
				if (doesPropertyExist(trimmed, null) || 
					trimmed.equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) ||
					trimmed.equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName()) ) 
					return getPropertyString(PROP_QUALIFIER + "dupError");		//$NON-NLS-1$
				return null;
			}
		});
		internalRefresh(null);
		setSelection(new StructuredSelection(specToRename));
	}
	public void renameGroup(final GroupSpec groupToRename) {
		// Duplicates are checked only among the root's direct children, using the same lookup as
		// addGroup.
		renamer.run(new IInputValidator() {
			public String isValid(String newText) {
				String trimmed = newText.trim();
				if (trimmed.length() == 0) 
					return getPropertyString(GROUP_QUALIFIER + "emptyError");	//$NON-NLS-1$
				if (!XMLChar.isValidName(trimmed))	
					return getPropertyString(GROUP_QUALIFIER + "nameError");	//$NON-NLS-1$
				if (doesGroupExist(trimmed))
					return getPropertyString(GROUP_QUALIFIER + "dupError");		//$NON-NLS-1$
				return null;
			}
		});
		internalRefresh(null);
		setSelection(new StructuredSelection(groupToRename));
	}

	/**
	 * Example: the key property.new is looked up as NodeTreeViewer.property.new.
	 */
	private String getPropertyString(String aKey) {
		StringBuffer key = new StringBuffer();
		key.append(PROPERTY_QUALIFIER).append(aKey);
		return MsgFlowToolingPlugin.getString(key.toString());
	}

}
