/*
 * Models portlet session attributes as page data nodes: a component node whose children each stand
 * for one stored session variable of the node's file. loadChildren rebuilds the children from
 * PortletPersistenceManager's variable elements. The prompt methods, createChild and removeChild
 * change nodes and call persist to write or delete the stored variable. getAdapter picks the
 * component or entry UI attribute, and the protected string methods supply the session-specific
 * values for the base class's hooks.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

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

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;

public class PortletSessionPageDataNode extends PortletPageDataNode {

	//attributes represented by portletSession node
	public static final String NODE_NAME = "portletSession";  //$NON-NLS-1$

	/**
	 * Used as the component name in both dialogs and returned by getJsfComponentString.
	 */
	private static final String JSF_COMPONENT_STRING = "portletSession";  //$NON-NLS-1$
	private static final String COMPONENT_STRING = "portletRequest.getPortletSession()"; //$NON-NLS-1$

	public PortletSessionPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}

	public PortletSessionPageDataNode createChildByPrompt(boolean addToParent) {

		// The dialog is parented on the active workbench window's shell, and its description binds
		// JSF_COMPONENT_STRING into the message.
		SimpleTextDialog dialog = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), getPageDataModel().getResource().getProject(), PortletPageDataUI.addattribute_label, NLS.bind(PortletPageDataUI.addattribute_desc,new Object[]{(JSF_COMPONENT_STRING)}), PortletPageDataUI.attributename_label, JSF_COMPONENT_STRING, getFile());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);

		int rc = dialog.open();
		// Only return code 0 creates a child. Any other code returns null, and nothing is added or
		// persisted.
		if (rc == 0) {
			return (PortletSessionPageDataNode) createChild(dialog.getValue(), dialog.getRuntimeType(), addToParent);
		}
		return null;
	}

	public IPageDataNode copy() {
		// The copy shares this node's model and parent but carries over only the name and runtime
		// type. The instance ID, class name and children are not copied.
		PortletSessionPageDataNode copy = new PortletSessionPageDataNode(getPageDataModel(), getParent());
		copy.setName(getName());
		copy.setRuntimeType(getRuntimeType());
		return copy;
	}

	/**
	 * @see PortletPageDataNode#updateByPrompt(boolean)
	 */
	public PortletPageDataNode updateByPrompt(boolean update) {
		SimpleTextDialog dialog = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), getProject(), PortletPageDataUI.editattribute_label, NLS.bind(PortletPageDataUI.editattribute_desc, getName()), PortletPageDataUI.attributename_label, JSF_COMPONENT_STRING, getFile());
		dialog.setValue(getName());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);

		int rc = dialog.open();
		if (rc == 0) {
			// With update true this node is changed in place. With false a changed copy is
			// returned, and this node and the stored variable stay untouched.
			if(update) {
				String oldVarName = getName();
				String oldRuntimeType = getRuntimeType();

				// A changed type removes the persisted variable and adds it
				// again with the new name and type
				if(oldRuntimeType.equals(dialog.getRuntimeType()) == false) {
					// The removal must run before setName because persist(false) deletes the
					// variable by its current, old name.
					persist(false);
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					persist(true);
				} else if(oldVarName.equals(dialog.getValue()) == false) {
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
				}
				// Returns this even if neither the type nor the name changed.
				return this;
			} else {
				PortletSessionPageDataNode copy = (PortletSessionPageDataNode) copy();
				copy.setName(dialog.getValue());
				copy.setRuntimeType(dialog.getRuntimeType());
				copy.setInstanceID(dialog.getValue());
				return copy;
			}
		}
		return null;
	}

	public PortletSessionPageDataNode createChild(String name, String type, boolean addToParent) {
		// The child points to this node as parent, but without addToParent it is neither added nor
		// persisted.
		PortletSessionPageDataNode child = new PortletSessionPageDataNode(getPageDataModel(), this);
		child.setName(name);
		child.setRuntimeType(type);
		if (addToParent) {
			addChild(child);
			child.persist(true);
		}
		return child;
	}

	/**
	 * @see PortletPageDataNode#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {
		//  return class used for the UI look of this page data node
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key))
		{
			// Component nodes get the session node look; every other node gets the entry look.
			if(PageDataModelUtil.isComponentNode(this))
				return PortletSessionNodeUIAttribute.getInstance();
			return PortletSessionEntryNodeUIAttribute.getInstance();
		} else
			return super.getAdapter(key);
	}
	/**
	 * @see PortletPageDataNode#getAttributeReferenceString()
	 */
	protected String getAttributeReferenceString() {
		// For the name cart this yields getAttribute("cart").
		return "getAttribute(\"" + getName() + "\")";
	}
	/**
	 * @see PortletPageDataNode#getJsfComponentString()
	 */
	protected String getJsfComponentString() {
		return JSF_COMPONENT_STRING;
	}

	/**
	 * @see PortletPageDataNode#getComponenetString()
	 */
	protected String getComponenetString() {
		return COMPONENT_STRING;
	}

	public void loadChildren(boolean notify) {
 		// Existing children are emptied first, so a reload never duplicates entries.
 		List children = getChildren();
		if (children != null) {
			if(notify) {
				// Walking from the end keeps indexes valid while entries are removed. Calling
				// super.removeChild skips this class's override, so a reload does not delete
				// stored variables.
				for (int size=children.size(),i=size-1; i >= 0; i--) {
					super.removeChild((IPageDataNode)children.get(i));
				}
			} else {
				children.clear();
			}
		}
		if (getProject() == null) {
			// Without a project no children are attached
			return;
		}
		// Each element's name and type attributes describe one stored session variable.
		List vars = PortletPersistenceManager.getPortletSessionVariables(getFile());
		children = new ArrayList();

		if(vars == null) {
			return;
		}

		if (vars != null && vars.size() > 0) {
			for (int i=0, size=vars.size(); i < size; i++) {
				PortletPageDataNode child = new PortletSessionPageDataNode(getPageDataModel(), this);
				Element element = (Element) vars.get(i);
				// The type attribute fills both class name and runtime type; the name attribute
				// fills both name and instance ID.
				child.setClassName(element.getAttribute("type"));
				child.setName(element.getAttribute("name"));
				child.setRuntimeType(element.getAttribute("type"));
				String instanceId = element.getAttribute("name");
				child.setInstanceID(instanceId);
				
				// initializeType runs on this node, and the child takes this node's resulting
				// type. The grouping type is copied only when that type is non-null.
				initializeType(child.getClassName(), instanceId);
				child.setType(getType());
				if(child.getType() != null)
					child.setGroupingType(getGroupingType());

				// The notify flag chooses between a notifying add and a silent one, matching how
				// the old children were removed.
				if(notify)
					addChild(child);
				else
					addChildWithoutNotification(child);
			}

		}
	}

	public void persist(boolean add) {
		if (add) {
			// Adding stores name and runtime type for this node's file; removing needs only the
			// name.
			PortletPersistenceManager.addPortletSessionVariable(getFile(), getName(), getRuntimeType());
		} else {
			PortletPersistenceManager.removePortletSessionVariable(getFile(), getName());
		}
	}

	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode) child).persist(false);
		super.removeChild(child);
	}
}
