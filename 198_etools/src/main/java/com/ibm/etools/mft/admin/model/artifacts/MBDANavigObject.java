package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.NavigatorAdapterImpl;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Base tree node holding a type code and an optional parent; labels, status and type names are
 * message strings looked up by getKey() plus a suffix.
 */
public abstract class MBDANavigObject implements IMBDANavigObject {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private int ivType = 0;
	private IMBDANavigContainer ivParent = null;

	protected MBDANavigObject() {
		super();
	}
	protected MBDANavigObject(int type) {
		ivType = type;
	}
	protected MBDANavigObject(int type, IMBDANavigContainer parent) {
		this(type);
		ivParent = parent;
		// Registers itself with the parent right away, so parent must not be null.
		ivParent.addChild(this);
	}
	/*
	 * @see IMBDANavigObject#getLabel()
	 */
	public String getLabel() {
		com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
		return msgs.getStringOrEmpty(getKey() + ".label");
	}
	/*
	 * @see IMBDANavigObject#getStatus()
	 */
	public String getStatus() {
		com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
		return msgs.getStringOrEmpty(getKey() + ".desc");
	}
	/**
	 * Gets the type.
	 * @return Returns a int
	 */
	public int getType() {
		return ivType;
	}

	public abstract String getKey();
	/*
	* @see IMBDANavigObject#getTypeName()
	*/
	public String getTypeName() {
		com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
		return msgs.getStringOrEmpty(getKey() + ".type");
	}
	/**
	 * Gets the parent.
	 * @return Returns a IMBDANavigContainer
	 */
	public IMBDANavigContainer getParent() {
		return ivParent;
	}
	public boolean remove() {
		if (null != getParent())
			return getParent().removeChild(this);
		return false;
	}
	/*
	 * @see IMBDANavigObject#hasSiblingWithName(String)
	 */
	public boolean hasSiblingWithName(String name) {
		if (null != getSiblingWithName(name))
			return true;
		return false;
	}
	/**
	 * Returns a non conflicting name based on the current label.<br>
	 * The resulting name is the first name found that differs from the current label
	 * and has no siblings with that same name.
	 * @return Returns a unique label among its siblings
	 */
	public String getUniqueName() {
		// Starts from the current label and keeps deriving new labels, so the result never equals
		// the current label.
		String newName = getLabel();

		// ensure does not match the current name nor a sibling's name
		while (newName.equals(getLabel()) || hasSiblingWithName(newName))
			newName = MbdaUtil.createNewLabel(newName);

		return newName;
	}
	public String getUniqueName(List names) {
		String newName = getLabel();
		// Despite its name, bOK is true when there is a conflict; with no conflict the current
		// label is returned as is.
		boolean bOK = hasSiblingWithName(newName) || names.contains(newName);
		if (!bOK)
			return newName;

		// ensure does not match the current name nor any conflicting name
		while (newName.equals(getLabel()) || hasSiblingWithName(newName) || names.contains(newName))
			newName = MbdaUtil.createNewLabel(newName);

		return newName;
	}
	/*
	 * @see IMBDANavigObject#rename(String, IProgressMonitor)
	 */
	public void rename(String newLabel, IProgressMonitor monitor) throws CoreException {
		MbdaUtil.displayOperationNotAvailable();
	}
	/*
	 * @see IMBDANavigObject#getSecondLabel()
	 */
	public String getSecondLabel() {
		return getLabel();
	}
	/**
	 * Sets the parent.<br>
	 * This should be used only when adding or removing children from parents.<br>
	 * @param parent The parent to set
	 */
	void setParent(IMBDANavigContainer parent) {
		ivParent = parent;
	}
	/*
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		if ((adapter == INavigatorAdapter.class) || (adapter == IWorkbenchAdapter.class))
			return new NavigatorAdapterImpl(this);
		else
			return null;
	}
	/**
	 * Fires an Admin Model change event.
	 * @param dObj the object concerned
	 * @param iType the type
	 */
	abstract void fireAdminModelChange(IMBDANavigObject dObj, int iType);
	/**
	 * Method getChildren.
	 * @return an empty list by default
	 */
	public List getChildren() {
		return new Vector();
	}

	/**
	 * Method getAllChildren.
	 * @return the children and all their descendants
	 */
	public List getAllChildren() {
		// Direct children come first, then each child's descendants are added in turn; this is not
		// a level-by-level order.
		List c = getChildren();
		List all = new Vector( c.size() );
		all.addAll( c );
		for (int i=0; i<c.size(); i++) 
			all.addAll( ((MBDANavigObject)c.get(i)).getAllChildren() );
		
		return all;
	}
	public IMBDANavigObject addChild(IMBDANavigObject child) {
		Trace.traceEnterMethod("MBDANavigObject.addChild(...)");
		MBDANavigObject newChild = null;
		Object[] paras = new String[2];
		paras[0] = child.getLabel();
		paras[1] = getLabel();
		String trace = null;
		List c = getChildren();
		// Duplicates are found with equals, which compares ids, so an equal child already present
		// is returned instead of the new one.
		newChild = (MBDANavigObject)getChild(child);
		if (null == newChild) {
			c.add(child);
			// Sets the parent only if none is set, so a child keeps its first parent when it is
			// added elsewhere.
			if (null == child.getParent())
				((MBDANavigObject)child).setParent((IMBDANavigContainer)this);
			newChild = (MBDANavigObject)child;
			trace = MessageFormat.format("Add new child {0} to parent {1} in navigator.", paras);
		} else
			trace = MessageFormat.format("Child {0} already added to parent {1} in navigator.", paras);

		Trace.traceInfo(trace);
		Trace.traceExitMethod("MBDANavigObject.addChild(...)");
		return newChild;
	}
	public boolean removeChild(IMBDANavigObject child) {
		Object[] paras = new String[2];
		paras[0] = child.getLabel();
		paras[1] = getLabel();
		String trace = MessageFormat.format("Remove child {0} to parent {1} in navigator.", paras);
		Trace.traceMethodInfo("MBDANavigObject.removeChild", trace);
		List c = getChildren();
		// Removes the first child that is equal by id; the removed child's parent field is left
		// unchanged.
		return c.remove(child);
	}
	public boolean hasChildren() {
		if (getChildren().size() > 0)
			return true;
		else
			return false;
	}
	public boolean notEmpty() {
		return hasChildren();
	}
	/**
	 * Method getChildLabelled.
	 * @param label
	 * @return IMBDANavigObject
	 */
	public IMBDANavigObject getChildLabelled(String label) {
		IMBDANavigObject child = null;
		List c = null;
		if (null != label) {
			c = getChildren();
			for (int i = 0; i < c.size(); i++) {
				child = (IMBDANavigObject) c.get(i);
				if (child.getLabel().equals(label))
					return child;
			}

		}
		return null;
	}
	/**
	 * Method hasChildLabelled.
	 * @param label
	 * @return boolean
	 */
	public boolean hasChildLabelled(String label) {
		if (null != getChildLabelled(label))
			return true;
		else
			return false;
	}
	/**
	 * Method contains.
	 * @param child
	 * @return boolean
	 */
	public boolean contains(IMBDANavigObject child) {
		if (null != getChild(child))
			return true;
		else
			return false;
	}
	/**
	 * Method getChild.
	 * @param child
	 * @return IMBDANavigObject
	 */
	public IMBDANavigObject getChild(IMBDANavigObject child) {
		IMBDANavigObject sibling = null;
		List siblings = null;
		if (null != child) {
			siblings = getChildren();
			for (int i = 0; i < siblings.size(); i++) {
				sibling = (IMBDANavigObject) siblings.get(i);
				if (sibling.equals(child))
					return sibling;
			}
		}
		return null;
	}
	/*
	 * @see IMBDANavigObject#getSiblings()
	 */
	public Iterator getSiblings() {
		// A node without a parent has no siblings, so an empty iterator is returned.
		if (null == getParent())
			return new Vector().listIterator();
		return getParent().getChildren().iterator();
	}
	/**
	 * Method getSiblingWithName.
	 * @param name
	 * @return IMBDANavigObject
	 */
	public IMBDANavigObject getSiblingWithName(String name) {
		IMBDANavigObject sibling = null;
		for (Iterator siblings = getSiblings(); siblings.hasNext();) {
			sibling = (IMBDANavigObject) siblings.next();
			// Compares the label given by the adapter, not getLabel(), and skips this node itself
			// by identity.
			INavigatorAdapter adapter = (INavigatorAdapter)sibling.getAdapter(INavigatorAdapter.class);
			if ((sibling != this) && (adapter.getLabel().equals(name)))
				return sibling;
		}
		return null;
	}

	/*
	 * @see IMBDANavigObject#canDrag()
	 */
	public boolean canDrag() {
		return false;
	}
	/*
	 * @see IMBDANavigObject#canDrop()
	 */
	public boolean canDrop() {
		return false;
	}
	/*
	 * @see Object#toString()
	 */
	public String toString() {
		IPath classPath = new Path(this.getClass().getName().replace('.', '/'));
		StringBuffer name = new StringBuffer(classPath.lastSegment());
		name.append('[');
		name.append(getType());
		name.append(' ');
		name.append(getLabel());
		name.append(']');
		return name.toString();
	}
	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object other) {
		if (other instanceof IMBDANavigObject) {
			// Nodes are equal when their ids are equal, whatever their class; hashCode is not
			// overridden to match.
			return ((IMBDANavigObject) other).getId().equals(getId());
		} else {
			return super.equals(other);
		}
	}

	/**
	 * Method getNavigObject.
	 * @param id
	 * @return IMBDANavigObject
	 */
	public IMBDANavigObject getNavigObject(String id) {
		// Searches this node first, then each subtree depth-first, and stops at the first match.
		if (getId().equals(id))
			return this;
		
		IMBDANavigObject found = null;
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			found = ((IMBDANavigObject) children.get(i)).getNavigObject(id);
			if (null != found)
				break;
		}
		return found;
	}
	/**
	 * Returns the message key of the icon.
	 */
	public String getIcon() {
		return getKey()+".icon";
	}
}
