package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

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

/**
 * Page data node for portlet application settings variables.
 */
public class PortletApplicationSettingsPageDataNode extends PortletPageDataNode {
	// Node Name for the AttributeTree
	public static final String NODE_NAME = "portletApplicationSettings";	 //$NON-NLS-1$

	// Internal Strings holding values used for displaying javadoc tooltips and generating code. 
	private static final String JSF_COMPONENT_STRING = "portletApplicationSettings";	 //$NON-NLS-1$
	private static final String COMPONENT_STRING = "portletRequest.getPortletSettings().getApplicationSettings()";	 //$NON-NLS-1$


	/**
	 * basic portlet page data node constructor
	 * @param pageDataModel IPageDataModel
	 * @param parent parent IPageDataNode
	 */
	public PortletApplicationSettingsPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
		super(pageDataModel, parent);
	}

	/*
	 * Prompt user to create an Attribute
	 * Brings up an instance of SimpleTextDialog to prompt the user for the name of an application settings variable
	 * and the java type
	 */
	public PortletApplicationSettingsPageDataNode createChildByPrompt(boolean addToParent) {
		SimpleTextDialog dialog = new SimpleTextDialog(
			PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
			getPageDataModel().getResource().getProject(),
			PortletPageDataUI.addattribute_label,
			NLS.bind(PortletPageDataUI.addattribute_desc,new Object[] { JSF_COMPONENT_STRING }),
			PortletPageDataUI.attributename_label,
			JSF_COMPONENT_STRING,
			getFile());
		dialog.setRuntimeType(getRuntimeType());
		// Only types offered by the dialog can be chosen, no custom ones.
		dialog.setAllowCustomType(false);
			
		if (dialog.open() == SimpleTextDialog.OK) {
			// Cancelling the dialog gives null and creates nothing.
			return createChild(dialog.getValue(), dialog.getRuntimeType(), addToParent);
		}
		return null;
	}
	
	/**
	 * Copies current node
	 * @return com.ibm.etools.portlet.pagedataview.PortletPageDataNode
	 */
	public IPageDataNode copy() {
		PortletApplicationSettingsPageDataNode copy = new PortletApplicationSettingsPageDataNode(getPageDataModel(),getParent());
		copy.setName(getName());
		copy.setRuntimeType(getRuntimeType());
		return copy;
	}

	/**
	 * Creates a PortletApplicationSettingsPageDataNode node and adds it to the Page data model
	 * @param name java.lang.String
	 * @param type java.lang.String
	 * @param addToParent boolean
	 * @return com.ibm.etools.portlet.pagedataview.portletapplicationsettings.PortletApplicationSettingsPageDataNode
	 */
	public PortletApplicationSettingsPageDataNode createChild(String name, String type, boolean addToParent) {
		PortletApplicationSettingsPageDataNode child = new PortletApplicationSettingsPageDataNode(getPageDataModel(), this);
		child.setName(name);
		child.setRuntimeType(type);
		// With addToParent false the child is neither attached nor persisted.
		if (addToParent) {
			addChild(child);
			child.persist(true);
		}
		return child;
	}

	/**
	 * returns different instances of UI Attributes based on the type of portlet page data node.
	 * @return A IPageDataNodeUIAttribute for this IPageDataNode
	 */
	public Object getAdapter(Class key) {
		if(IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)) {
			// Component node and entries share this class and differ only in the UI attribute they
			// return.
			if( PageDataModelUtil.isComponentNode(this))  {
				return PortletApplicationSettingsNodeUIAttribute.getInstance();
			}
			return PortletApplicationSettingsEntryNodeUIAttribute.getInstance();
		}
		return super.getAdapter(key);
	}
		
	/*
	 * (non-Javadoc)
	 * Returns the string used to reference this element within the application settings
	 * @see com.ibm.etools.portlet.pagedataview.PortletPageDataNode#getAttributeReferenceString()
	 */
	protected String getAttributeReferenceString() {
		// For a name foo this gives getAttribute("foo"), appended to COMPONENT_STRING when code is
		// generated.
		return new StringBuilder("getAttribute(\"").append(getName()).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-Javadoc)
	 * Returns the static string used to refer to this element within JSF
	 */
	protected String getJsfComponentString() {
		return JSF_COMPONENT_STRING;
	}


	/*
	 *
	 * returns the string used to generate code unique to this element
	 * @see com.ibm.etools.portlet.pagedataview.PortletPageDataNode#getComponenetString()
	 */
	protected String getComponenetString() {
		return COMPONENT_STRING;
	}


	/**
	 * Updates an Attribute
	 * @param update true if you want to edit the current node, false if you want a copy
	 * @return com.ibm.etools.portlet.pagedataview.PortletPageDataNode
	 */
	public PortletPageDataNode updateByPrompt(boolean update) {
		SimpleTextDialog dialog = new SimpleTextDialog(
			PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
			getProject(),
			PortletPageDataUI.editattribute_label,
			NLS.bind(PortletPageDataUI.editattribute_desc,getName()),
			PortletPageDataUI.attributename_label,
			JSF_COMPONENT_STRING,
			getFile());
		dialog.setValue(getName());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);

		if (dialog.open() == SimpleTextDialog.OK) {
			if( update ) {
				String oldVarName = getName();
				String oldRuntimeType = getRuntimeType();
				// A type change removes the stored variable under its old name and adds it back
				// with the new name and type; a rename with the same type is done in place through
				// the persistence manager. If neither changed, nothing is stored.
				if(! oldRuntimeType.equals(dialog.getRuntimeType())){
					// Must run before setName, since persist(false) removes by the current name.
					persist(false);
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					persist(true);
				} else if(! oldVarName.equals(dialog.getValue())){
					setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					PortletPersistenceManager.renamePortletApplicationSettingsVariable(getFile(), oldVarName, getName());
				}
				return this;
			} else {
				// With update false the dialog result goes to a copy only and nothing is
				// persisted.
				PortletApplicationSettingsPageDataNode copy = (PortletApplicationSettingsPageDataNode)copy();
				copy.setName(dialog.getValue());
				copy.setRuntimeType(dialog.getRuntimeType());
				copy.setInstanceID(dialog.getValue());
				return copy;
			}
		}
		return null;
	}
	
	/**
	 *	Loads existing attributes into the PDV.
	 */
	public void loadChildren(boolean notify) {
		List children = getChildren();
		if (children != null) {
			if (notify) {
				// We're sending notifications, so send the correct REMOVE notices.
				int size = children.size();
				// Removes from the end so indexes stay valid while the list shrinks, and calls
				// super so the persisted variables are not deleted as a reload goes on.
				for (int i = size - 1; i >= 0; i-- ) {
					super.removeChild((IPageDataNode)children.get(i));
				}
			} else {
				// No notify, so just clear it.
				children.clear();
			}
		}

		// Without a project the children are cleared but nothing is loaded.
		if (getProject() == null) {
			return;
		}

		List vars = PortletPersistenceManager.getPortletApplicationSettingsVariables(getFile());
		// This new list is never used; children are added through addChild or
		// addChildWithoutNotification.
		children = new ArrayList();
		if (vars == null || vars.size() <= 0) {
			return;
		}
		int size = vars.size();
		for (int i = 0; i < size; i++) {
			PortletPageDataNode child = new PortletApplicationSettingsPageDataNode(getPageDataModel(), this);
			Element element = (Element) vars.get(i);
			// The stored type attribute sets both the class name and the runtime type; the name
			// attribute gives both name and instance id.
			child.setClassName(element.getAttribute("type")); //$NON-NLS-1$
			child.setName(element.getAttribute("name")); //$NON-NLS-1$
			child.setRuntimeType(element.getAttribute("type")); //$NON-NLS-1$
			String instanceId = element.getAttribute("name"); //$NON-NLS-1$
			child.setInstanceID(instanceId);
			// initializeType works on this node, and its resulting type and grouping type are
			// copied to each child.
			initializeType(child.getClassName(), instanceId);
			child.setType(getType());
			if (child.getType() != null) {
				child.setGroupingType(getGroupingType());
			}
			if (notify) {
				addChild(child);
			} else {
				addChildWithoutNotification(child);
			}
		}
	}

	
	public void persist(boolean add) {
		if (add) {
			PortletPersistenceManager.addPortletApplicationSettingsVariable(getFile(), getName(), getRuntimeType());
		} else {
			PortletPersistenceManager.removePortletApplicationSettingsVariable(getFile(), getName());
		}
	}
	
	/**
	 * Delete an attribute child in the binding tree and remove its persisted variable.
	 *
	 * @param child com.ibm.etools.portlet.pagedataview.PortletPageDataNode
	 */
	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode)child).persist(false);
		super.removeChild(child);
	}
}
