/*
 * Marks pages whose owning file lies in a Struts project as page type "STRUTS" and returns null
 * for all others. It never claims exclusivity for any operation.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class PageTypeInspector implements IPageTypeInspector {

	public PageTypeInspector() {
	}

	public String getPageType(Document doc) {
		// The document must be an IDOMDocument, or this cast fails.
		IDOMDocument xmlDoc = (IDOMDocument)doc;
		IFile file = PageDataModelUtil.getOwningResource(xmlDoc);		
		
		if (StrutsProjectCoreUtil.isStruts(file.getProject()) ){
			return "STRUTS"; //$NON-NLS-1$
		}
		return null;
	}

	public boolean isExclusive(short operationType) {
		return false;
	}


}
