/*
 * Classifies a document for the page data model. Composite component pages and plain Facelet pages
 * get distinct type strings, and any other document gets null. It never claims exclusivity.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class FaceletPageTypeInspector implements IPageTypeInspector {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector#getPageType()
	 */
	public String getPageType(Document doc) {
		// The composite check runs first, so a document that satisfies both checks is reported as
		// FaceletComposite.
		if(JsfComponentUtil.isFaceletComposite((IDOMDocument) doc))
			return "FaceletComposite";
		if(JsfComponentUtil.isFacelet((IDOMDocument) doc))
			return "Facelet";
		// Null means this inspector does not recognize the page.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector#isExclusive()
	 */
	public boolean isExclusive(short stage) {
		// Returns false for every stage, so other inspectors may also classify the page.
		return false;
	}

}
