package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An implementation class for all elements in the Message Set tree.
 */
public abstract class MSetElementImpl extends MSGElementImpl {

	/**
	 * Constructor
	 * 
	 * @param domainModel
	 */
	public MSetElementImpl(DomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Get's this editor's message set helper.
	 * 
	 * @return the Message Set Helper.
	 */
	public MSGMessageSetHelper getMessageSetHelper() {
		return getDomainModel().getMessageSetHelper();
	}

	/**
	 * Returns the message set held by the message set helper.
	 * 
	 * @return MRMessageSet
	 */
	public MRMessageSet getMessageSet() {
		return getMessageSetHelper().getMessageSet();
	}

	public IMessageSetCache getMessageSetCache() {
		return getDomainModel().getMessageSetCache();

	}

	/**
	 * One new namespace node per namespace in the message set cache, in the cache's order; nodes
	 * are not reused between calls.
	 */
	public List getMSetNamespaceNodes() {
		List result = new ArrayList();
		List namespaces = getMessageSetCache().getNamespaces();
		Iterator iter = namespaces.iterator();
		while (iter.hasNext()) {
			IMessageSetNamespaceCache namespaceCache = (IMessageSetNamespaceCache) iter.next();
			MSetNamespaceNode namespaceNode = new MSetNamespaceNode(getDomainModel(), namespaceCache);
			result.add(namespaceNode);
		}
		return result;
	}

}
