package com.ibm.etools.msg.msgmodel.utilities.cache;

import org.w3c.dom.Element;

/**
 * Common part of the cached physical representations of a message set cache entry (written for
 * the build: MRXMLMessageRepCache, MRBaseXMLElementRepCache and MRBaseTDSElementRepCache extend it).
 * It holds the name of the message set representation (wire format) the entry belongs to, which
 * the cache file keeps in the attribute messageSetDefaultRep.
 */
public abstract class MRBaseRepCache {

	public final static String _MESSAGE_SET_DEFAULT_REP_ = "messageSetDefaultRep"; //$NON-NLS-1$

	private final String fMRMessageSetRepName;

	protected MRBaseRepCache(Element element) {
		String name = element.getAttribute(_MESSAGE_SET_DEFAULT_REP_);
		fMRMessageSetRepName = name != null ? name : ""; //$NON-NLS-1$
	}

	protected MRBaseRepCache(String messageSetRepName) {
		fMRMessageSetRepName = messageSetRepName;
	}

	/** The name of the message set representation (wire format) of this entry. */
	public String getMRMessageSetRepName() {
		return fMRMessageSetRepName;
	}
}
