/*
 * Shows a terminal screen model as an outline tree and lets the Properties view show a selected
 * field's details and rename it. createControl and setModel hand the model to
 * ScreenTreeObjectWrapper, which builds DataTreeObject nodes: a root holding the model, one child
 * holding the xmlScreen, one child per xmlField under that, and one child under each field holding
 * its value. The wrapper keeps its root between calls and matches new data against existing nodes,
 * so rebuilding reuses node instances. The content provider reads node children, the label
 * provider picks text by the node's data type, and field nodes adapt to xmlFieldPropertySource.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ScreenOutlinePage extends ContentOutlinePage implements
		INeoOutlinePage {
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp."; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

	/**
	 * Stays null until setModel; xmlFieldPropertySource also reads it to mark the model dirty
	 * after a rename.
	 */
	private TerminalScreenModel model;

	/**
	 * One wrapper per page; its persistent root lets repeated wraps return the same node objects,
	 * which is what lets setModel restore expansion.
	 */
	private ScreenTreeObjectWrapper objectWrapper = new ScreenTreeObjectWrapper();

	/**
	 * Installs the providers before any input is given; if setModel ran before the control
	 * existed, the tree is built here instead.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer theViewer = getTreeViewer();

		// Define a Content Provider for showing the Tree
		theViewer.setContentProvider(new ScreenTreeContentProvider());

		// Define a Label Provider to display the text
		theViewer.setLabelProvider(new ScreenTreeLabelProvider(this));

		if (model != null) {
			DataTreeObject root = objectWrapper.wrapObject(model, null);
			getTreeViewer().setInput(root);
		}

		WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.scre0006");//$NON-NLS-1$
	}

	/**
	 * Expanded nodes are captured before setInput and reapplied after it; this works because the
	 * wrapper hands back the same DataTreeObject instances for unchanged data. Before
	 * createControl only the model is stored.
	 */
	public void setModel(TerminalScreenModel model) {
		this.model = model;
		if (model != null && this.getTreeViewer() != null) {
			DataTreeObject root = objectWrapper.wrapObject(model, null);
			Object[] expandedObjects = getExpandedModelObjects(getTreeViewer());
			getTreeViewer().setInput(root);
			setExpandedModelObjects(getTreeViewer(), expandedObjects);
		}
	}

	/**
	 * Contributes no actions and returns null, not an empty array.
	 */
	public IAction[] getActions() {
		return null;
	}

	/**
	 * Reads structure straight from DataTreeObject links; anything that is not a node has no
	 * parent or children.
	 */
	private class ScreenTreeContentProvider implements ITreeContentProvider {
		public Object getParent(Object element) {
			if (element instanceof DataTreeObject)
				return ((DataTreeObject) element).getParent();
			return null;
		}

		public Object[] getChildren(Object element) {
			if (element instanceof DataTreeObject)
				return ((DataTreeObject) element).getChildren();
			return null;
		}

		public boolean hasChildren(Object element) {
			if (element instanceof DataTreeObject)
				return ((DataTreeObject) element).getChildren() != null;
			return false;
		}

		/**
		 * The input is the model root node, so its single screen child becomes the top visible
		 * item and the root itself is not shown.
		 */
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	private static class ScreenTreeLabelProvider extends LabelProvider {
		private final ScreenOutlinePage outlinePage;

		private ScreenTreeLabelProvider(ScreenOutlinePage outlinePage) {
			this.outlinePage = outlinePage;
		}

		/**
		 * Unwraps a node to its data: the screen gets the localized root label, a field shows its
		 * name, and a value string is shown as it is; anything else shows its class description.
		 */
		public String getText(Object o) {

			Object object = o;
			if (object instanceof DataTreeObject)
				object = ((DataTreeObject) object).getData();

			if (object instanceof xmlScreen)
				return TerminalMessages
						.getMessage("SCREEN_EDITOR_FIELD_OUTLINE_ROOT");//$NON-NLS-1$
			if (object instanceof xmlField)
				return ((xmlField) object).getName();
			if (object instanceof String)
				return (String) object;

			return "" + object.getClass();//$NON-NLS-1$
		}
	}

	/**
	 * Tree node pairing a data object with its parent and a children array; the wrapper replaces
	 * the children array wholesale rather than editing it.
	 */
	public class DataTreeObject implements IAdaptable {
		private Object data;

		private Object parent;

		private Object[] children;

		public DataTreeObject(Object data, Object parent, Object[] children) {
			this.data = data;
			this.parent = parent;
			this.children = children;
		}

		public DataTreeObject(Object data, Object parent) {
			this(data, parent, new Object[0]);
		}

		public Object getParent() {
			return parent;
		}

		public void setParent(Object parent) {
			this.parent = parent;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public Object[] getChildren() {
			return children;
		}

		public void setChildren(Object[] children) {
			this.children = children;
		}

		/**
		 * Two passes: count the entries equal to child, then copy the rest into an array that much
		 * shorter. Every equal entry goes, so removing a from [a, b, a] leaves [b].
		 */
		public void removeChild(Object child) {
			if (children == null) {
				return;
			}

			int count = 0;
			for (int j = 0; j < children.length; j++) {
				if (children[j].equals(child)) {
					count++;
				}
			}

			Object[] newChildren = new Object[children.length - count];

			int k = 0;
			for (int j = 0; j < children.length; j++) {
				if (!children[j].equals(child)) {
					newChildren[k] = children[j];
					k++;
				}
			}

			children = newChildren;
		}

		/**
		 * A null child is ignored; otherwise the array is copied into one a slot longer with child
		 * appended last.
		 */
		public void addChild(Object child) {
			if (child == null) {
				return;
			}

			Object[] newChildren = new Object[children.length + 1];

			for (int j = 0; j < children.length; j++) {
				newChildren[j] = children[j];
			}
			newChildren[children.length] = child;
			children = newChildren;
		}

		/**
		 * Re-runs the wrapper on this node's data under its parent; the nodes are updated in
		 * place, so the returned node is not needed.
		 */
		public void updateFromModel() {
			objectWrapper.wrapObject(data, parent);
		}

		public String toString() {
			return data.toString();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
		 */
		public Object getAdapter(Class adapter) {
			// Only field nodes provide a property source, so the Properties view has content only
			// when a field is selected.
			if (adapter == IPropertySource.class) {
				if (data instanceof xmlField)
					return new xmlFieldPropertySource((xmlField) data, this);
				return null;
			}
			return null;
		}
	}

	private class ScreenTreeObjectWrapper {
		private DataTreeObject root = null;

		/**
		 * Given a source object, find its wrapper object.
		 * 
		 * @param source
		 * @return
		 */
		public Object getWrapper(Object source) {
			return findWrapper(root, source);
		}

		/**
		 * Depth-first search that compares data by identity (==), not equals, and returns the
		 * first matching node or null.
		 */
		private Object findWrapper(DataTreeObject rootObj, Object source) {
			Object retValue = null;

			if (rootObj.getData() == source) {
				retValue = rootObj;
			} else {
				Object[] children = rootObj.getChildren();
				for (int j = 0; j < children.length; j++) {
					retValue = findWrapper((DataTreeObject) children[j], source);

					// return when found
					if (retValue != null)
						return retValue;
				}
			}
			return retValue;

		}

		/**
		 * Reuses the root and swaps in the new model, then rebuilds the screen node; root children
		 * are set only after that call, leaving exactly the one screen node.
		 */
		public DataTreeObject wrapObject(TerminalScreenModel pageModel,
				Object parent) {
			if (root == null) {
				root = new DataTreeObject(pageModel, parent);
			} else {
				root.setData(pageModel);
			}

			DataTreeObject screenObj = wrapObject(
					(xmlScreen) pageModel.getScreen(), root);
			DataTreeObject[] array = new DataTreeObject[1];
			array[0] = screenObj;
			root.setChildren(array);
			return root;

		}

		/**
		 * Reuses the parent's first existing child as the screen node when there is one; otherwise
		 * it creates a new node.
		 */
		public DataTreeObject wrapObject(xmlScreen screen, Object parent) {

			DataTreeObject newObj = null;
			DataTreeObject parentObj = (DataTreeObject) parent;
			Object[] parentChildren = parentObj.getChildren();

			if (parentChildren.length == 0) {
				newObj = new DataTreeObject(screen, parentObj);
			} else {
				// a single child is to be expected
				newObj = (DataTreeObject) parentChildren[0];
				newObj.setData(screen);
			}
			Vector screenChildren = screen.getContent();

			DataTreeObject[] array = new DataTreeObject[screenChildren.size()];
			int i = 0;
			for (Iterator iter = screenChildren.iterator(); iter.hasNext(); i++) {
				// Each field is matched against newObj's old children, which are still in place
				// because the new array is installed only after the loop.
				xmlField element = (xmlField) iter.next();
				array[i] = wrapObject(element, newObj);

			}

			// Replacing children here drops nodes for fields no longer in the screen content.
			newObj.setChildren(array);
			return newObj;
		}

		/**
		 * Finds an existing node whose data equals the field, or creates one, then wraps the
		 * field's value beneath it as its only child.
		 */
		public DataTreeObject wrapObject(xmlField field, Object parent) {
			DataTreeObject parentObj = (DataTreeObject) parent;

			Object[] parentChildren = parentObj.getChildren();
			boolean found = false;
			DataTreeObject newObj = null;

			for (int i = 0; i < parentChildren.length; i++) {
				DataTreeObject potentialObj = (DataTreeObject) parentChildren[i];
				// setData points the reused node at the new field instance, so later identity
				// lookups find it.
				if (potentialObj.getData().equals(field)) {
					newObj = potentialObj;
					newObj.setData(field);
					found = true;
					break;
				}
			}

			if (!found) {
				newObj = new DataTreeObject(field, parentObj);
			}

			DataTreeObject field0bj = wrapObject(field.getValue(), newObj);

			DataTreeObject[] array = new DataTreeObject[1];
			array[0] = field0bj;
			root.setChildren(array);
			newObj.setChildren(array);

			return newObj;
		}

		/**
		 * Reuses a child whose data equals the string, so a field value "ABC" wrapped twice gets
		 * the same node; a null string matches a child whose data is null. The parent is not
		 * changed here; the caller installs the returned node.
		 */
		public DataTreeObject wrapObject(String string, Object parent) {

			DataTreeObject parentObj = (DataTreeObject) parent;
			Object[] parentChildren = parentObj.getChildren();

			boolean found = false;
			DataTreeObject newObj = null;

			for (int i = 0; i < parentChildren.length; i++) {
				DataTreeObject potentialObj = (DataTreeObject) parentChildren[i];
				if ((potentialObj.getData() == null && string == null)
						|| potentialObj.getData().equals(string)) {
					newObj = potentialObj;
					newObj.setData(string);
					found = true;
					break;
				}
			}

			if (!found) {
				newObj = new DataTreeObject(string, parentObj);
			}

			return newObj;
		}

		/**
		 * Picks an overload by runtime type; types it does not recognize become leaf nodes with an
		 * empty children array.
		 */
		public DataTreeObject wrapObject(Object toWrap, Object parent) {
			if (toWrap instanceof TerminalScreenModel)
				return wrapObject((TerminalScreenModel) toWrap, parent);
			else if (toWrap instanceof xmlScreen)
				return wrapObject((xmlScreen) toWrap, parent);
			else if (toWrap instanceof xmlField)
				return wrapObject((xmlField) toWrap, parent);
			else if (toWrap instanceof String)
				return wrapObject((String) toWrap, parent);
			else
				return new DataTreeObject(toWrap, parent); // no children
		}

	}

	/**
	 * Property ids are plain new Objects compared by identity, so this source answers only for ids
	 * from its own descriptors.
	 */
	private class xmlFieldPropertySource implements IPropertySource {
		private xmlField field;

		private Object nameID = new Object();

		private Object positionID = new Object();

		private Object lengthID = new Object();

		private Object contentsID = new Object();

		private Object protectedID = new Object();

		private Object bidiID = new Object();

		/**
		 * The name at construction time, which resetPropertyValue restores.
		 */
		private String originalName;

		private DataTreeObject treeObject;

		public xmlFieldPropertySource(xmlField element, DataTreeObject object) {
			field = element;
			originalName = element.getName();
			treeObject = object;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Six descriptors in the "Field Info" category; only Name uses a text descriptor, and the
		 * rest are plain PropertyDescriptors.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] propDesriptor = {
					new NeoScreenTextPropertyDescriptor(ScreenOutlinePage.this,
							nameID, "Name"),//$NON-NLS-1$
					new NeoScreenPropertyDescriptor(ScreenOutlinePage.this,
							positionID, "Position"),//$NON-NLS-1$
					new NeoScreenPropertyDescriptor(ScreenOutlinePage.this,
							lengthID, "Length"),//$NON-NLS-1$
					new NeoScreenPropertyDescriptor(ScreenOutlinePage.this,
							contentsID, "Contents"),//$NON-NLS-1$
					new NeoScreenPropertyDescriptor(ScreenOutlinePage.this,
							protectedID, "Protected"),//$NON-NLS-1$
					new NeoScreenPropertyDescriptor(ScreenOutlinePage.this,
							bidiID, "Bidirectional")};//$NON-NLS-1$

			for (int i = 0; i < propDesriptor.length; i++) {
				PropertyDescriptor pd = (PropertyDescriptor) propDesriptor[i];
				pd.setCategory("Field Info");
			}

			return propDesriptor;

		}

		public Object getPropertyValue(Object id) {
			if (id == positionID)
				return new Integer(field.getPosition());
			if (id == nameID)
				return field.getName();
			if (id == lengthID)
				return new Integer(field.getLength());
			if (id == contentsID)
				return field.getValue();
			// A missing Protected attribute counts as protected; otherwise only a case-insensitive
			// "TRUE" gives "true", so "yes" gives "false".
			if (id == protectedID) {
				String str = (String) field.get("Protected"); //$NON-NLS-1$
				if (str == null || str.toUpperCase().equals("TRUE")) { //$NON-NLS-1$
					return new Boolean(true).toString();
				} else {
					return new Boolean(false).toString();
				}
			}
			if (id == bidiID)
				return field.getBiDirectional();
			return null;
		}

		/**
		 * Reports every property as set; reset changes only the name.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		public void resetPropertyValue(Object id) {
			if (id == nameID) {
				setPropertyValue(id, originalName);
			}
		}

		/**
		 * Only the name is applied. An unchanged name is skipped so the model is not marked dirty,
		 * and after a change the node is relabeled without refreshing the whole tree.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == nameID) {
					if (!value.toString().equals(field.getName())) {
						field.setName(value.toString());
						model.setDirty();
						getTreeViewer().update(treeObject, null);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Read-only descriptor that attaches the shared screen help context.
	 */
	private static class NeoScreenPropertyDescriptor extends
			PropertyDescriptor {
		private final ScreenOutlinePage outlinePage;

		public NeoScreenPropertyDescriptor(ScreenOutlinePage outlinePage,
				Object id, String displayName) {
			super(id, displayName);
			this.outlinePage = outlinePage;
			setHelpContextIds("com.ibm.etools.sfm.scre0002"); //$NON-NLS-1$
		}
	}

	/**
	 * Combo-box descriptor that uses the given labels and attaches the same help context.
	 */
	private static class NeoScreenComboBoxPropertyDescriptor extends
			ComboBoxPropertyDescriptor {
		private final ScreenOutlinePage outlinePage;

		public NeoScreenComboBoxPropertyDescriptor(ScreenOutlinePage outlinePage, Object id,
				String displayName, String[] labelsArray) {
			super(id, displayName, labelsArray);
			this.outlinePage = outlinePage;
			setHelpContextIds("com.ibm.etools.sfm.scre0002"); //$NON-NLS-1$
		}
	}

	/**
	 * Text-editable descriptor for the Name property, with the shared help context.
	 */
	private static class NeoScreenTextPropertyDescriptor extends
			TextPropertyDescriptor {
		private final ScreenOutlinePage outlinePage;

		public NeoScreenTextPropertyDescriptor(ScreenOutlinePage outlinePage,
				Object id, String displayName) {
			super(id, displayName);
			this.outlinePage = outlinePage;
			setHelpContextIds("com.ibm.etools.sfm.scre0002"); //$NON-NLS-1$
		}
	}

	public TreeViewer getTreeViewer() {
		return super.getTreeViewer();
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
	}

	/**
	 * Maps a model object to its tree node by identity, searching from the wrapper's root.
	 */
	public Object getWrapperFromObject(Object object) {
		return objectWrapper.getWrapper(object);
	}

	/**
	 * Used by setModel to snapshot expansion before the input is replaced.
	 */
	public Object[] getExpandedModelObjects(TreeViewer viewer) {
		return viewer.getExpandedElements();
	}

	public void setExpandedModelObjects(TreeViewer viewer, Object[] elements) {
		viewer.setExpandedElements(elements);
	}
}
