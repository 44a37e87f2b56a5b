/*
 * Represents portlet preferences in the page data view: a component node stands for the
 * preferences object, and its child nodes each stand for one preference entry stored through
 * PortletPersistenceManager against the node's file. loadChildren rebuilds the children from the
 * persisted variable elements, createChild and createChildByPrompt add entries, updateByPrompt
 * renames or retypes them, and removeChild deletes the persisted variable before detaching the
 * node. getReferenceString builds the text inserted into the page, choosing a JSF name, a getValue
 * call on the render request's preferences, or a namespaced element id depending on the page.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.portlet.pagedataview.PortletPageDataNode;
import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.portlet.pagedataview.PortletPersistenceManager;
import com.ibm.etools.portlet.pagedataview.SimpleTextDialog;
import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.dnd.InsertHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

/**
 * Data node for PortletPreferences.
 */
public class PortletPreferencesPageDataNode extends PortletPageDataNode {

	public static final String NODE_NAME = "portletPreferences";

	/**
	 * Reference prefix used on JSF pages; it is also shown in the add and edit dialogs.
	 */
	private static final String JSF_COMPONENT_STRING = "portletPreferences";
	/**
	 * Java expression used as the reference prefix on non-JSF pages.
	 */
	private static final String COMPONENT_STRING = "renderRequest.getPreferences()";

	public PortletPreferencesPageDataNode(IPageDataModel pageDataModel,	IPageDataNode parent) {
		super(pageDataModel, parent);
	}

	/**
	 * Returns null when the dialog is cancelled; otherwise the entered name and runtime type go to
	 * createChild with optionalPrompt passed through.
	 */
	public PortletPreferencesPageDataNode createChildByPrompt(boolean optionalPrompt) {
		SimpleTextDialog dialog = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), getPageDataModel().getResource().getProject(), PortletPageDataUI.addattribute_label, NLS.bind(PortletPageDataUI.addattribute_desc, new Object[]{JSF_COMPONENT_STRING}), PortletPageDataUI.attributename_label, JSF_COMPONENT_STRING, getFile());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);
		if (dialog.open() == Window.OK) {
			return createChild(dialog.getValue(), dialog.getRuntimeType(), optionalPrompt);			
		}
		return null;
	}
	
	public IPageDataNode copy() {
		// The copy points at the same parent but is not added to it, and only the name and runtime
		// type are carried over.
		PortletPreferencesPageDataNode newNode = new PortletPreferencesPageDataNode(getPageDataModel(), getParent());
		newNode.setName(getName());
		newNode.setRuntimeType(getRuntimeType());
		return newNode;
	}
	
	public PortletPageDataNode updateByPrompt(boolean updateModel) {
		SimpleTextDialog dialog = new SimpleTextDialog(
				PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), 
				getProject(),
				PortletPageDataUI.editattribute_label, 
				NLS.bind(PortletPageDataUI.editattribute_desc, this.getName()), 
				PortletPageDataUI.attributename_label, 
				JSF_COMPONENT_STRING, 
				getFile());
		dialog.setValue(getName());
		dialog.setRuntimeType(getRuntimeType());
		dialog.setAllowCustomType(false);
		if (dialog.open() == Window.OK) {
			if (updateModel) {
				String oldVarName = getName();
				String oldRuntimeType = getRuntimeType();
				// On a type change the old variable is removed while getName still returns the old
				// name, then re-added under the new name and type; reversing this order would
				// remove the wrong entry.
				if (!oldRuntimeType.equals(dialog.getRuntimeType())) {
					persist(false);
					this.setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					persist(true);
				} else if (!oldVarName.equals(dialog.getValue())) {
					this.setName(dialog.getValue());
					setRuntimeType(dialog.getRuntimeType());
					setInstanceID(dialog.getValue());
					PortletPersistenceManager.renamePortletPreferencesVariable(getFile(), oldVarName, getName());
				}
				return this;    				
			} else {
				// Without updateModel a detached copy holds the edits, leaving this node and the
				// persisted data unchanged.
				PortletPreferencesPageDataNode node = (PortletPreferencesPageDataNode) copy();
    		    node.setName(dialog.getValue());
    		    node.setRuntimeType(dialog.getRuntimeType());
    		    node.setInstanceID(dialog.getValue());
    		    return node;
    		}  			
		}
		return null;
	}

	/**
	 * The child is attached and persisted only when optionalPrompt is true; otherwise the caller
	 * gets an unattached, unsaved node.
	 */
	public PortletPreferencesPageDataNode createChild(String name, String runtimeType, boolean optionalPrompt) {
		PortletPreferencesPageDataNode child = new PortletPreferencesPageDataNode(getPageDataModel(), this);
		child.setName(name);
		child.setRuntimeType(runtimeType);		
		if (optionalPrompt) {
			addChild(child);
			child.persist(true);
		} 
    	return child;
	}

	public Object getAdapter(Class key) {
    	Object adapter = null;
    	// Component nodes and entry nodes get different UI attribute singletons; other keys go to
    	// the superclass.
    	if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)) {
    		if (PageDataModelUtil.isComponentNode(this)) {
				adapter = PortletPreferencesNodeUIAttribute.getInstance();
			} else {
				adapter = PortletPreferencesEntryNodeUIAttribute.getInstance();
			}
    	} else {
    		adapter = super.getAdapter(key);
    	}
    	return adapter;
	}

	/**
	 * For a name such as color this yields getValue("color", null), which is appended to the
	 * component string.
	 */
	protected String getAttributeReferenceString() {
    	return "getValue(\"" + getName() + "\", null)";
    }

	protected String getJsfComponentString() {
    	return JSF_COMPONENT_STRING;
    }
    
	protected String getComponenetString() {
    	return COMPONENT_STRING;
    }

	public void loadChildren(boolean send_pre_notification) {
		List children = getChildren();
		if (children != null) {
    		if (send_pre_notification) {
    			int size = children.size();
    			for (int index = size - 1; index >= 0; index--) {
				    // Calls the superclass removeChild rather than the override below, so clearing
				    // the view does not delete persisted variables.
				    super.removeChild((IPageDataNode) children.get(index));
                }
    		} else {
    			// Without notification the list is simply emptied.
    			children.clear();
    		}
    	}
		if (getProject() != null) {
			List values = PortletPersistenceManager.getPortletPreferencesVariables(getFile());
			children = new ArrayList();
			if (values != null && values.size() > 0) {
				int size = values.size();
				for (int i = 0; i < size; i++ ) {
					PortletPageDataNode nodeChild = new PortletPreferencesPageDataNode(getPageDataModel(), this);
					Element valueElement = (Element) values.get(i);
					// The element's type attribute serves as both class name and runtime type, and
					// its name attribute as both name and instance ID.
					nodeChild.setClassName(valueElement.getAttribute("type"));
					nodeChild.setName(valueElement.getAttribute("name"));
					nodeChild.setRuntimeType(valueElement.getAttribute("type"));
					String instanceId = valueElement.getAttribute("name");
					nodeChild.setInstanceID(instanceId);
					// initializeType runs on this node, and the resulting type is copied to the
					// child; the grouping type is copied only when a type was found.
					initializeType(nodeChild.getClassName(), instanceId);
					nodeChild.setType(getType());
					if (nodeChild.getType() != null)
						nodeChild.setGroupingType(getGroupingType());
					if (send_pre_notification)
						addChild(nodeChild);
					else
						addChildWithoutNotification(nodeChild);
				}
			}
		}
	}
	
	/**
	 * true adds a variable with the current name and runtime type; false removes it by name only.
	 */
	public void persist(boolean persist) {
		if (persist) {
			PortletPersistenceManager.addPortletPreferencesVariable(getFile(), getName(), getRuntimeType());
		} else {
			PortletPersistenceManager.removePortletPreferencesVariable(getFile(), getName());
		}
	}
	
	public void removeChild(IPageDataNode node) {
		((PortletPageDataNode)node).persist(false);
		super.removeChild(node);		
	}
	
	public String getReferenceString() {
		// Component nodes return only the prefix; entry nodes append the entry name or a value
		// expression.
		if (PageDataModelUtil.isComponentNode(this)) {
			if (isJsfPage()) {
				return getJsfComponentString();
			}
			return getComponenetString();
		} else {
			if (isJsfPage()) {
				return getJsfComponentString()+ "." + getName();
			}
				
			// When this node has no DOM node, the loop walks up SSE ancestors and stops at the
			// first one with a DOM node or at the first non-SSE parent.
			IDOMNode domElement = getDOMNode();
			if (domElement == null) {
				IPageDataNode node = getParent();
				while (node instanceof ISSEPageDataNode) {
					domElement = (IDOMNode) ((ISSEPageDataNode) node).getDOMNode();
					if (domElement != null) {
						break;
					}
					node = node.getParent();
				}
			}

			IDOMModel model = null;
			if (domElement != null)	{
				// get an IDOMModel (use the DOM element's model, if possible)
				model = domElement.getModel();
			}
				
			InsertHelper helper = new InsertHelper();
			IPageDataNode selectedObject[] = new IPageDataNode[]{this};
			Element ownerElement = null;
			// The drop target in the active editor decides the owner element, taken as the end
			// container of its range.
			DropTargetObject dto = helper.getDropTargetObject(selectedObject, ActionUtil.getActiveEditorPart());
			if(dto != null) {
				ownerElement = (Element) dto.getRange().getEndContainer();
			}
			// Inside a select element the plain getValue expression is used.
			if(PortletPreferencesUtil.isSelect(ownerElement)) {
				return getComponenetString() + "." + getAttributeReferenceString();
			}
			// This branch is taken only when the page declares the portal client-model tag
			// library.
			if(model != null && PortletPreferencesUtil.getSearchTldPrefix(model.getDocument(), "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model") != null) {
				
				String tpref = PortletPreferencesUtil.getSearchTldPrefix(model.getDocument(), "http://java.sun.com/portlet_2_0");
				// Falls back to the portlet 1.0 tag library prefix when no 2.0 prefix is declared.
				if (tpref == null) {
					tpref = PortletPreferencesUtil.getSearchTldPrefix(model.getDocument(), "http://java.sun.com/portlet");
				}
				String idString = "<"+tpref+":namespace/>";
				String existingId = null;
				if(ownerElement != null) {
					existingId = ownerElement.getAttribute("id");
					// An existing id gets the namespace tag prefixed unless already present; with
					// prefix portlet and id f1 this gives <portlet:namespace/>_f1.
					if(existingId != null && !existingId.equals("") && !existingId.contains(idString)) {
						existingId = idString + "_" + existingId; 
					}
				}
				// Without a usable id, a unique one is generated from the namespace tag, the entry
				// name and fixed markers.
				if(existingId == null || existingId.equals("")) {
					idString += "_ibm__pref_" + this.getName() + "_uq_";

					idString = JsfComponentUtil.generateUniqueId(model.getDocument(),idString,new ArrayList());
				} else {
					idString = existingId;
				}
				// The id is mapped to the entry name and written back to the owner element so
				// later lookups find it.
				PortletPreferencesUtil.setJsonMapping(idString, this.getName());
				if(ownerElement != null) {
					ownerElement.setAttribute("id",idString);
				}
				return "[("+idString;
			}
			return getComponenetString()+ "." + getAttributeReferenceString();
		}
	}
	
}
