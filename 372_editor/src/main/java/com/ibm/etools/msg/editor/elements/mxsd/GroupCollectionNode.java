package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Represents a collection ("folder") of the globally declared model groups and attribute groups
 * of the root schema in the view.
 * 
 */
public class GroupCollectionNode extends AbstractMXSDCollectionNode {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * GroupCollectionNode constructor
	 * 
	 * @param domainModel
	 */
	public GroupCollectionNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		return 19;
	}

	/**
	 * Only the root schema's direct contents are scanned, so groups in included or imported
	 * schemas are not listed. instanceChildren is ignored, and the result keeps the schema's
	 * order.
	 */
	public List getModelChildren(boolean instanceChildren) {
		List groups = new ArrayList();
		Collection content = getRootSchema().getContents();
		Iterator items = content.iterator();
		while (items.hasNext()) {
			Object obj = items.next();
			if (shouldAddToTypeCollection(obj))
				groups.add(obj);
		}
		return groups;
	}

	/**
	 * Returns true if the given object should go into the group collection
	 * 
	 * @return true if the given object is a model group or attribute group definition
	 */
	private boolean shouldAddToTypeCollection(Object object) {
		// Accepts model group definitions and attribute group definitions and nothing else.
		// Returning false for every other kind keeps types, elements and attributes out of this
		// folder.
		if (!(object instanceof XSDModelGroupDefinition) && !(object instanceof XSDAttributeGroupDefinition))
			return false;
		return true;
	}

	protected String getTextDelegate() {
		// The folder label is a translated string looked up by key.
		return MSGEditorPlugin.getMSGString("Messages.Collection.Groups"); //$NON-NLS-1$
	}

	protected Image getImageDelegate() {
		return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/groupscollection_obj.gif"); //$NON-NLS-1$
	}
}
