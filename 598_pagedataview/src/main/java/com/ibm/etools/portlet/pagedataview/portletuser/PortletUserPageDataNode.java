/*
 * Models the portlet user node and its attribute children in the page data tree, kept in step with
 * the portlet user info variables that PortletPersistenceManager stores for the node's file.
 * loadChildren rebuilds the children from the stored entries. createChild, updateByPrompt,
 * removeChild and persist write changes back, and the prompts use SimpleTextDialog. The same class
 * serves both the component node and its entries.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.portlet.pagedataview.PortletPageDataNode;
import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.portlet.pagedataview.PortletPersistenceManager;
import com.ibm.etools.portlet.pagedataview.SimpleTextDialog;
import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;

/**
 * Represents the Portlet User Node.
 * 
 */
public class PortletUserPageDataNode extends PortletPageDataNode {

	public final static String NODE_NAME = "portletUser"; //$NON-NLS-1$
	
	private static final String JSF_COMPONENT_STRING = "portletUser"; //$NON-NLS-1$
	private static final String COMPONENT_STRING = "portletRequest.getUser()"; //$NON-NLS-1$
	
	public PortletUserPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}

	/**
	 * Opens a dialog for a name and type with custom types turned off; on OK it creates a child
	 * from the entered values, otherwise it returns null.
	 */
	public PortletUserPageDataNode createChildByPrompt(boolean addToParent) {
		SimpleTextDialog dialog = new SimpleTextDialog(
				PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), getPageDataModel().getResource().getProject(),
				PortletPageDataUI.addattribute_label, NLS.bind(PortletPageDataUI.addattribute_desc, new Object[]{NODE_NAME}),
				PortletPageDataUI.attributename_label, NODE_NAME, getFile());
		dialog.setRuntimeType(getRuntimeType());
		((SimpleTextDialog)dialog).setAllowCustomType (false);
		if (dialog.open() == Window.OK) {
			return createChild(dialog.getValue(),dialog.getRuntimeType(), addToParent);
		}
		return null;
	}
	
	/**
	 * Copies only the model, parent, name and runtime type.
	 */
	public IPageDataNode copy() {
		PortletUserPageDataNode copy = new PortletUserPageDataNode(getPageDataModel(), getParent());
		copy.setName(getName());
		copy.setRuntimeType(getRuntimeType());
		return copy;
	}

	public PortletPageDataNode updateByPrompt(boolean update) {
		SimpleTextDialog dialog = new SimpleTextDialog(
				PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), getProject(),
				PortletPageDataUI.editattribute_label, NLS.bind(PortletPageDataUI.editattribute_desc, getName()),
				PortletPageDataUI.attributename_label, NODE_NAME, getFile());
		dialog.setValue(getName());
		dialog.setRuntimeType(getRuntimeType());
		((SimpleTextDialog)dialog).setAllowCustomType (false);		

		if (dialog.open() == Window.OK) {
			// When update is true, the node changes in place and is persisted; when false, a
			// modified copy is returned and nothing is stored.
			if (update)	{
				String oldVarName = getName();
				String oldRuntimeType = getRuntimeType();
				// A type change removes the stored entry under the old name, then adds one with
				// the new name and type; a change of name only is stored as a rename; if nothing
				// changed, nothing is written.
				if (!oldRuntimeType.equals(dialog.getRuntimeType())) {
					persist(false);
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					persist(true);
				}

				else 
					if (!oldVarName.equals(dialog.getValue())) {
						setName(dialog.getValue());
						setRuntimeType(dialog.getRuntimeType());
						setInstanceID(dialog.getValue());
						PortletPersistenceManager.renamePortletUserInfoVariable(getFile(), oldVarName, getName());
					}
				return this;
			}
			else {
				PortletUserPageDataNode copy = (PortletUserPageDataNode) this.copy();
				copy.setName(dialog.getValue());
				copy.setRuntimeType(dialog.getRuntimeType());
				copy.setInstanceID(dialog.getValue());
				return copy;
			}
		}
		return null;
	}
	
	/**
	 * The child is attached and stored only when addToParent is true; otherwise it returns a
	 * detached node that has not been saved.
	 */
	public PortletUserPageDataNode createChild(String name, String type, boolean addToParent) {
		PortletUserPageDataNode child = new PortletUserPageDataNode(getPageDataModel(), this);
		child.setName(name);
		child.setRuntimeType(type);
		if (addToParent) {
			addChild(child);
			child.persist(true);
		}
		return child;
	}
	
	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {
		// The component node gets the User node attributes; any other portlet user node gets the
		// entry attributes.
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)){
			if (PageDataModelUtil.isComponentNode(this))
				return PortletUserNodeUIAttribute.getInstance();
			else return PortletUserEntryNodeUIAttribute.getInstance();
		}
		return super.getAdapter(key);
	}

	protected String getAttributeReferenceString() {
		String attrName = getName();
		// For the name email this yields getAttribute("email").
		return "getAttribute(\""+attrName+"\")";
	}

	protected String getJsfComponentString() {
		return JSF_COMPONENT_STRING;
	}

	protected String getComponenetString() {
		return COMPONENT_STRING;
	}

	public void loadChildren(boolean notify) {
		List children = getChildren();
		if (children != null) {
			if (notify) {
				int childrenSize = children.size();
				// Walking backwards keeps the indices still to visit valid if each removal shrinks
				// this list. super.removeChild skips this class's persist(false), so a reload does
				// not delete stored variables.
				for (int j = childrenSize - 1; j >= 0; j--) {
					super.removeChild((IPageDataNode) children.get(j));
				}
			} else
				children.clear();
		}
		if (getProject() != null) {
			List l = PortletPersistenceManager.getPortletUserInfoVariables(getFile());
			children = new ArrayList();
			if (l != null) {
				if (l.size() > 0) {
					int size = l.size();
					for (int i = 0; i < size; i++) {
						PortletPageDataNode child = new PortletUserPageDataNode(getPageDataModel(), this);
						Element el = (Element) l.get(i);
						// Each stored element's type attribute becomes both the class name and the
						// runtime type, and its name attribute becomes both the name and the
						// instance ID.
						child.setClassName(el.getAttribute("type")); //$NON-NLS-1$
						child.setName(el.getAttribute("name")); //$NON-NLS-1$
						child.setRuntimeType(el.getAttribute("type")); //$NON-NLS-1$
						String instanceId = el.getAttribute("name"); //$NON-NLS-1$
						child.setInstanceID(instanceId);
						// initializeType runs on this node, and the child then takes this node's
						// resulting type; it also gets the grouping type, but only when that type
						// is non-null.
						initializeType(child.getClassName(),instanceId);
						child.setType(getType());
						if (child.getType() != null)
							child.setGroupingType(getGroupingType());
						if (notify)
							addChild(child);
						else
							addChildWithoutNotification(child);
					}
				}
			}
		}
	}
	
	public void persist(boolean add) {
		if (add)
			PortletPersistenceManager.addPortletUserInfoVariable(getFile(), getName(), getRuntimeType());
		else
			PortletPersistenceManager.removePortletUserInfoVariable(getFile(), getName());
	}
	
	/**
	 * Deletes the child's stored variable before detaching it from the tree.
	 */
	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode)child).persist(false);
		super.removeChild(child);
	}
}
