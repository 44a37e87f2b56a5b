// Stand-in for outside code: the XPath builder's domain model (com.ibm.wbit.xpath.ui, the maker's library, which no
// part holds and no registry serves): the XPath model being edited and the product's UI extension handler.
package com.ibm.wbit.xpath.ui.internal;

import com.ibm.wbit.xpath.model.internal.XPathModel;
import com.ibm.wbit.xpath.ui.XPathModelUIExtensionHandler;

public class XPathDomainModel {

	private final XPathModel fXPathModel;
	private final XPathModelUIExtensionHandler fUIExtensionHandler;

	public XPathDomainModel(XPathModel xpathModel, XPathModelUIExtensionHandler uiExtensionHandler) {
		fXPathModel = xpathModel;
		fUIExtensionHandler = uiExtensionHandler != null ? uiExtensionHandler : new XPathModelUIExtensionHandler();
	}

	public XPathModel getXPathModel() {
		return fXPathModel;
	}

	public XPathModelUIExtensionHandler getXPathModelUIExtensionHandler() {
		return fUIExtensionHandler;
	}
}
