package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A tree node that represents a Message Set Namespace.
 */
public class MSetNamespaceNode extends MSetElementImpl {

	static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The Namespace cache being represented by the tree node.
	 */
	private IMessageSetNamespaceCache fMessageSetNamespaceCache;
	private String fNamespaceDisplayName;

	/**
	 * Constructor
	 * 
	 * @param domainModel
	 * @param messageSetNamespaceCache
	 */
	public MSetNamespaceNode(DomainModel domainModel, IMessageSetNamespaceCache messageSetNamespaceCache) {
		super(domainModel);
		fMessageSetNamespaceCache = messageSetNamespaceCache;
		String namespace = fMessageSetNamespaceCache.getNamespace();
		// The empty namespace is shown as "(default)"; a null namespace would fail in the
		// constructor above.
		fNamespaceDisplayName = "".equals(namespace) ? "(default)" : namespace;
	}


	public int getNodeID() {
		return 7;
	}

	protected String getTextDelegate() {
		return fNamespaceDisplayName;
	}

	protected Image getImageDelegate() {
		Image result = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/namespace.gif");
		return result;
	}

	/*
	 * Overriding the super class here in order to keep track of any children we create. These children should be placed into the cache in order to avoid duplicate instances.
	 */
	public List getRawChildren(boolean instanceChildren) {
		// Children are built once and reused while the cache holds any; an empty cache triggers a
		// rebuild on every call.
		if (getCachedChildren().isEmpty()) {
			Object parent = getParent();
			// Under a collection, this namespace shows that collection's items for the namespace;
			// at the top it shows the four collections in fixed order, messages, types, groups,
			// then elements and attributes.
			if (parent instanceof AbstractMSetCollectionNode) {
				List elements = ((AbstractMSetCollectionNode) parent).getChildren(getMessageSetNamespaceCache());
				addChildren(elements);
			} else {
				addChild(new MSetMessageCollectionNode(getDomainModel()));
				addChild(new MSetTypeCollectionNode(getDomainModel()));
				addChild(new MSetGroupCollectionNode(getDomainModel()));
				addChild(new MSetElementAndAttributeCollectionNode(getDomainModel()));
			}
		}
		return getCachedChildren();
	}

	/**
	 * Returns the namespace cache.
	 * 
	 * @return IMessageSetNamespaceCache
	 */
	public IMessageSetNamespaceCache getMessageSetNamespaceCache() {
		return fMessageSetNamespaceCache;
	}

}
