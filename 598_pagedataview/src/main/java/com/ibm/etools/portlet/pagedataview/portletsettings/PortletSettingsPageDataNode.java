/*
 * Tree node for portlet settings in the Page Data view, used both as the container and as each
 * variable under it, with variables stored through PortletPersistenceManager against the node's
 * file. createChildByPrompt and updateByPrompt open a SimpleTextDialog; on OK with update set,
 * they change the tree and the stored file together, and with update unset they only build nodes.
 * loadChildren rebuilds the children from the stored variable elements. getAdapter picks a UI
 * attribute based on whether the node is a component node.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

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

public class PortletSettingsPageDataNode extends PortletPageDataNode {
	public static final String NODE_NAME = "portletSettings";

	/**
	 * Passed to both dialogs as the bound description argument and the field default, and returned
	 * by getJsfComponentString.
	 */
	private static final String JSF_COMPONENT_STRING = "portletSettings"; //$NON-NLS-1$
	private static final String COMPONENT_STRING = "portletRequest.getPortletSettings()";


	public PortletSettingsPageDataNode(IPageDataModel model, IPageDataNode parent){
		super(model, parent);
	}
	/**
	 * Returns the new child when the dialog's open returns 0 (OK), otherwise null. With update
	 * true, createChild also adds the child to the tree and persists it.
	 */
	public PortletSettingsPageDataNode createChildByPrompt(boolean update){
		SimpleTextDialog dialog = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault()
			.getWorkbench().getActiveWorkbenchWindow().getShell(),
			getPageDataModel().getResource().getProject(),
			PortletPageDataUI.addattribute_label,
			NLS.bind(PortletPageDataUI.addattribute_desc, new Object[] {JSF_COMPONENT_STRING}),
			PortletPageDataUI.attributename_label,
			JSF_COMPONENT_STRING,
			getFile());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);
		if (dialog.open() == 0){
			return createChild(dialog.getValue(), dialog.getRuntimeType(), update);
		}
		return null;
	}
	/**
	 * Copies only the model, parent, name and runtime type; other settings of this node are not
	 * set on the copy.
	 */
	public IPageDataNode copy() {
		PortletSettingsPageDataNode node = new PortletSettingsPageDataNode(getPageDataModel(), getParent());
		node.setName(getName());
		node.setRuntimeType(getRuntimeType());
		return node;
	}

	/**
	 * With update true this node is edited and returned: a changed runtime type removes the old
	 * stored entry and adds a new one, a changed name alone renames it in place, and an unchanged
	 * name and type store nothing. With update false a modified copy is returned and nothing is
	 * stored. Cancel returns null.
	 */
	public PortletPageDataNode updateByPrompt(boolean update) {
		SimpleTextDialog dialog = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow().getShell(),
				getProject(),
				PortletPageDataUI.editattribute_label,
				NLS.bind(PortletPageDataUI.editattribute_desc, getName()),
				PortletPageDataUI.attributename_label, JSF_COMPONENT_STRING,
				getFile());
		dialog.setValue(getName());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);
		if (dialog.open() == 0){
			if (update){
				String oldVarName = getName();
				String oldRuntimeType = getRuntimeType();
				if (!oldRuntimeType.equals(dialog.getRuntimeType())){
					// Must run before setName so that the removal uses the old name.
					persist(false);
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					persist(true);
				} else {
					if (!oldVarName.equals(dialog.getValue())){
						setName(dialog.getValue());
						setRuntimeType(dialog.getRuntimeType());
						setInstanceID(dialog.getValue());
						// By now getName returns the new name, which is why the old name was saved
						// before setName.
						PortletPersistenceManager.renamePortletSettingsVariable(getFile(), oldVarName, getName());
					}
				}
				return this;
			}
			// This method neither stores the copy nor adds it to any child list; the caller
			// decides what to do with it.
			PortletSettingsPageDataNode node = (PortletSettingsPageDataNode)copy();
			node.setName(dialog.getValue());
			node.setRuntimeType(dialog.getRuntimeType());
			node.setInstanceID(dialog.getValue());
			return node;
		}
		return null;
	}


	/**
	 * With update false, the node knows its parent but is not in the parent's child list and is
	 * not stored.
	 */
	public PortletSettingsPageDataNode createChild(String name, String runtimeType, boolean update){
		PortletSettingsPageDataNode node = new PortletSettingsPageDataNode(getPageDataModel(), this);
		node.setName(name);
		node.setRuntimeType(runtimeType);
		if (update){
			addChild(node);
			// Runs after addChild and stores the child's name and runtime type under this node's
			// file.
			node.persist(true);
		}
		return node;
	}

	public Object getAdapter(Class key) {
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)){
			// Component nodes get the container attribute; all other nodes get the entry attribute
			// with its own transfer ID.
			if (PageDataModelUtil.isComponentNode(this))
				return PortletSettingsNodeUIAttribute.getInstance();
			return PortletSettingsEntryNodeUIAttribute.getInstance();
		}
		return super.getAdapter(key);
	}

	protected String getAttributeReferenceString() {
		// Example: a variable named color gives getAttribute("color").
		return new StringBuilder().append("getAttribute(\"").append(getName()).append("\")").toString(); //$NON-NLS-1$
	}

	protected String getJsfComponentString() {
		return JSF_COMPONENT_STRING;
	}
	protected String getComponenetString() {
		return COMPONENT_STRING;
	}
	/**
	 * Rebuilds the children from the stored portlet settings variables. With update true, each old
	 * child is removed through super.removeChild, which skips this class's removeChild so stored
	 * variables are not deleted. With update false the list is cleared directly.
	 */
	public void loadChildren(boolean update){

		// Start over with children.
		//
		List list = getChildren();
		if (list != null){
			if (update){
				int i = list.size();
				// Goes from the end so that each removal does not shift the indexes still to be
				// visited.
				while(--i >= 0){
					super.removeChild((IPageDataNode)list.get(i));
				}
			}
			else {
				list.clear();
			}
		}
		
   		// Without a project no children are loaded, so the node is left empty.
   		if (getProject() != null) {
	   		// Let's just set some new children
	   		//
			List variables = PortletPersistenceManager.getPortletSettingsVariables(getFile());
			list = new ArrayList();
		
			if (variables != null && variables.size() > 0){
				int size = variables.size();
				for (int i=0; i<size; i++){
					PortletPageDataNode node = new PortletSettingsPageDataNode(getPageDataModel(), this);
					Element e = (Element)variables.get(i);
					// The element's type attribute sets both the class name and the runtime type;
					// its name attribute sets both the name and the instance ID.
					node.setClassName(e.getAttribute("type")); //$NON-NLS-1$
					node.setName(e.getAttribute("name")); //$NON-NLS-1$
					node.setRuntimeType(e.getAttribute("type")); //$NON-NLS-1$
					String instID = e.getAttribute("name"); //$NON-NLS-1$
					node.setInstanceID(instID);
					// initializeType runs on this node, and the type and grouping type it leaves
					// are copied to the child; the grouping type is copied only when a type was
					// resolved.
					initializeType(node.getClassName(), instID);
					node.setType(getType());
					if (node.getType() != null) {
						node.setGroupingType(getGroupingType());
					}
					// update true adds through addChild; false adds without notification, matching
					// the direct clear above.
					if (update) {
						addChild(node);
					} else {
						addChildWithoutNotification(node);
					}
				}
			}
   		}
	}

	/**
	 * true stores the name and runtime type for this node's file; false removes the entry by name
	 * only.
	 */
	public void persist(boolean add) {
		if (add){
			PortletPersistenceManager.addPortletSettingsVariable(getFile(), getName(), getRuntimeType());
		} else {
			PortletPersistenceManager.removePortletSettingsVariable(getFile(), getName());
		}
	}

	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode)child).persist(false);
		super.removeChild(child);
	}

}
