/*
 * Represents one tree node that groups the root schema's global element and attribute
 * declarations. Its children come from the root schema contents in their existing order, filtered
 * to those two declaration kinds. Its add menu offers a new global element and a new global
 * attribute, and dropping one of those nodes onto it reorders the root schema contents. Its label
 * and icon come from the editor plug-in's resources.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class ElementAndAttributeCollectionNode extends AbstractCollectionNode {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public ElementAndAttributeCollectionNode(DomainModel dm, XSDSchema schema) {
		super(dm, schema);
	}

	public int getNodeID() {
		return 19;
	}

	public DNDCommandWrapper createDropOnCommand(MSGElementImpl transferData) {
		DNDCommandWrapper cmdWrapper = new DNDCommandWrapper(getDomainModel());
		EList rootSchemaContents = this.getRootSchema().getContents();

		// Only global element and global attribute nodes are accepted; for any other dragged node
		// the wrapper is returned without a command set.
		if (transferData instanceof GlobalElementNode || transferData instanceof GlobalAttributeNode) {
			cmdWrapper.setCommand(new ReorderCommand(this.getEditingDomain(), rootSchemaContents, transferData.getData()));
		}
		return cmdWrapper;
	}

	public Collection createAddCommands() {
		Collection collection = new ArrayList();
		// The element command is added first and the attribute command second, so callers that
		// list these see them in that order.
		collection.add(getAddCommandHelper().createGlobalElementCommand(getRootSchema()));
		collection.add(getAddCommandHelper().createGlobalAttributeCommand(getRootSchema()));

		return collection;
	}

	public BaseCommandWrapper createPasteCommand() {
		return getPasteCommandHelper().createElementCollectionCommand(this.getRootSchema());
	}

	/**
	 * The removeInternalElements flag is not consulted here, so every call yields the same
	 * filtered list; a schema with no matching contents gives an empty list.
	 */
	public List getMOFChildren(boolean removeInternalElements) {
		ArrayList list = new ArrayList();
		Iterator iter = this.getRootSchema().getContents().iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			// Schema order is kept, so a schema holding element A, then a complex type, then
			// attribute B yields [A, B].
			if (shouldAddToElementCollection(object)) {
				list.add(object);
			}
		}
		return list;
	}

	/**
	 * Returns whether this schema component is shown in this Collection Node.
	 * The schema component to be shown in this Collection Node must be
	 * - XSDElementDecl or XSDAttributeDecl
	 * 
	 */
	private boolean shouldAddToElementCollection(Object component) {
		if (component instanceof XSDElementDeclaration)
			return true;

		if (component instanceof XSDAttributeDeclaration)
			return true;

		return false;

	}

	protected String getTableNameText() {
		return this.getText();
	}

	public String getText() {
		return MSGEditorPlugin.getMSGString("Messages.Collection.ElementsAttributes"); //$NON-NLS-1$
	}


	protected Image getImageDelegate() {
		MSGAbstractPlugin plugin = (MSGAbstractPlugin) MSGEditorPlugin.getPlugin();
		String imageLocation = "icons/full/obj16/elemattrcollection_obj.gif"; //$NON-NLS-1$
		return plugin.getImage(imageLocation);
	}
}
