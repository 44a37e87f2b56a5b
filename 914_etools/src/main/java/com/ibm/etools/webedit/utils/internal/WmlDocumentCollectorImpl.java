/*
 * Collects names from WML documents: labels are the ids of card elements, and do-element names
 * come from a shared utility.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.utils.CollectionUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class WmlDocumentCollectorImpl extends DocumentCollectorImpl {

	public WmlDocumentCollectorImpl(Document doc, IDOMModel model) {
		super(doc, model);
	}
	
	private String[] collectCardIDs() {
		return CollectionUtil.collectIDsOf(doc, new String[] { "card"});
	}
	
	public String[] collectWmlDoNames() {
		return com.ibm.etools.webedit.utils.CollectionUtil.collectWmlDoNAMEs(doc);
	}

	/**
	 * In WML the jump targets are cards, so labels are exactly the card ids.
	 */
	public String[] collectLabels() {
		return collectCardIDs();
	}
	

}
