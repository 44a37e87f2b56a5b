package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Node lists all global elements and attributes in the Message Set.
 */
public class MSetElementAndAttributeCollectionNode extends AbstractMSetCollectionNode {

	static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Contstructor
	 * 
	 * @param domainModel
	 *            the domain model
	 */
	public MSetElementAndAttributeCollectionNode(DomainModel domainModel) {
		super(domainModel);
	}


	public int getNodeID() {
		return 2;
	}

	/*
	 * Returns the text for the node in the tree.
	 */
	protected String getTextDelegate() {
		return MSGEditorPlugin.getMSGString("Messages.Collection.ElementsAttributes");
	}

	/*
	 * Returns the image for the node in the tree.
	 */
	protected Image getImageDelegate() {
		Image result = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/elemattrcollection_obj.gif");
		return result;
	}

	/*
	 * Overriding the super class here in order to keep track of any children we create. These children should be placed into the cache in order to avoid duplicate instances.
	 */
	public List getRawChildren(boolean instanceChildren) {
		// Children are built once and reused while the cache holds any; an empty cache triggers a
		// rebuild on every call.
		if (getCachedChildren().isEmpty()) {
			// if this Node is under a namespace, show just the children relevant to the namespace
			// otherwise, show the namespace nodes.

			Object parent = getParent();
			// Under a namespace node the collection lists that namespace's elements and
			// attributes, otherwise it lists one namespace node per namespace.
			if (parent instanceof MSetNamespaceNode) {
				IMessageSetNamespaceCache namespaceCache = ((MSetNamespaceNode) getParent()).getMessageSetNamespaceCache();
				addChildren(getChildren(namespaceCache));
			} else {
				addChildren(getMSetNamespaceNodes());
			}
		}
		return getCachedChildren();
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mset.AbstractMSetCollectionNode#getChildren(com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache)
	 */
	public List getChildren(IMessageSetNamespaceCache namespaceCache) {
		List result = new ArrayList();
		// The list returned by the cache is extended in place with the attributes, so the cache
		// must hand out a modifiable list, and it may be altered if it is shared.
		List elements = namespaceCache.getGlobalElementDeclarations();
		elements.addAll(namespaceCache.getGlobalAttributeDeclarations());
		Iterator iter = elements.iterator();
		// Elements come before attributes, and each call makes fresh node instances.
		while (iter.hasNext()) {
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
			MSetMSGNamedComponentNode modelGroupNode = new MSetMSGNamedComponentNode(getDomainModel(), namedComponent);
			result.add(modelGroupNode);
		}
		return result;
	}
}
