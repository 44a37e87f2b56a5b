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
 * The Message Collection node, listing the messages of the Message Set.
 */
public class MSetMessageCollectionNode extends AbstractMSetCollectionNode {

	static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Contstructor
	 * 
	 * @param domainModel
	 */
	public MSetMessageCollectionNode(DomainModel domainModel) {
		super(domainModel);
	}


	public int getNodeID() {
		return 4;
	}

	protected String getTextDelegate() {
		return MSGEditorPlugin.getMSGString("Messages.Collection.Messages");
	}

	protected Image getImageDelegate() {
		Image result = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif");
		return result;
	}

	/*
	 * Overriding the super class here in order to keep track of any children we create. These children should be placed into the cache in order to avoid duplicate instances.
	 */
	public List getRawChildren(boolean instanceChildren) {
		// Children are built once and reused while the cache holds any; an empty cache triggers a
		// rebuild on every call.
		if (getCachedChildren().isEmpty()) {
			// if this node is under a namespace, just show the immediate children
			// that pertain to the namespace. Otherwise, show all the namespaces.
			Object parent = getParent();
			// Under a namespace node only that namespace's messages are listed, otherwise one
			// namespace node per namespace.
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
		// Only messages are listed; each call makes a new node per message.
		List elements = namespaceCache.getMRMessages();
		Iterator iter = elements.iterator();
		while (iter.hasNext()) {
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
			MSetMSGNamedComponentNode modelGroupNode = new MSetMSGNamedComponentNode(getDomainModel(), namedComponent);
			result.add(modelGroupNode);
		}
		return result;
	}

}
