/*
 * Represents the fixed groups folder under a schema in the message set tree. It lists the root
 * schema's global model group definitions and attribute group definitions, keeping their order in
 * the schema. It offers commands to add either kind of definition and to paste into the folder. A
 * global group or global attribute group node dropped onto the folder is reordered within the root
 * schema's contents.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class GroupCollectionNode extends AbstractCollectionNode {
	
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public GroupCollectionNode(DomainModel domainModel, XSDSchema data) {
		super(domainModel, data);
	}
	
	public int getNodeID() {
		return IMSGElementIDs._GroupCollectionNode_ID_;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDropOnCommand(com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl)
	 */
	public DNDCommandWrapper createDropOnCommand(MSGElementImpl source) {
		// The wrapper is returned even when no command is set, so dropping any other kind of node
		// yields a wrapper with no command inside.
		DNDCommandWrapper result = new DNDCommandWrapper(getDomainModel());
		EList mofChildren = getRootSchema().getContents();
		if(source instanceof GlobalGroupNode || source instanceof GlobalAttributeGroupNode) {
			Object data = source.getData();
			// Reordering works on the whole top-level contents list of the root schema, the same
			// list that getMOFChildren filters, so the displayed order follows the dropped
			// definition's position among all top-level components.
			ReorderCommand cmd = new ReorderCommand(getEditingDomain(), mofChildren, data);
			result.setCommand(cmd);
		}
		return result;
	}
	
	protected String getTableNameText() {
		return getText();
	}

	public String getText() {
		// The label is a fixed localized string and does not depend on the schema's contents.
		return MSGEditorPlugin.getMSGString("Messages.Collection.Groups"); //$NON-NLS-1$        
	}

	protected Image getImageDelegate() {
		MSGAbstractPlugin plugin = (MSGAbstractPlugin)MSGEditorPlugin.getPlugin();
		return plugin.getImage("icons/full/obj16/groupscollection_obj.gif"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createAddCommands()
	 */
	public Collection createAddCommands() {
		Collection result = new ArrayList();
		// Two add choices are offered, in this order: a model group definition, then a global
		// attribute group.
		result.add(getAddCommandHelper().createModelGroupDefinitionCommand(getRootSchema()));
		result.add(getAddCommandHelper().createGlobalAttributeGroupCommand(getRootSchema()));				
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createPasteCommand()
	 */
	public BaseCommandWrapper createPasteCommand() {
		return getPasteCommandHelper().createGroupCollectionCommand(getRootSchema());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.AbstractCollectionNode#getMOFChildren(boolean)
	 */
	public List getMOFChildren(boolean all) {
		// Walks the root schema's top-level contents in order and keeps only group definitions; an
		// empty schema gives an empty list.
		List result = new ArrayList();
		Iterator iter = getRootSchema().getContents().iterator();
		while(iter.hasNext()) {
			Object element = iter.next();
			if(shouldAddToTypeCollection(element)) {
				result.add(element);	
			}
		}		
		return result;
	}

	private boolean shouldAddToTypeCollection(Object element) {
		boolean result = false;
		// Only these two definition kinds belong in this folder; every other top-level component
		// is excluded.
		if(element instanceof XSDModelGroupDefinition) {
			result = true;
		} else if(element instanceof XSDAttributeGroupDefinition) {
			result = true;
		}
		return result;
	}
}
