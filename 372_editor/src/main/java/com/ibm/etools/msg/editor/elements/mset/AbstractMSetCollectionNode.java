/*
 * Abstract base for message set collection tree nodes: each node is its own data, and subclasses
 * build child nodes from a given namespace cache.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.List;

public abstract class AbstractMSetCollectionNode extends MSetElementImpl {

	public AbstractMSetCollectionNode(DomainModel domainModel) {
		super(domainModel);
		setData(this);
	}

	public abstract List getChildren(IMessageSetNamespaceCache namespaceCache);

}
