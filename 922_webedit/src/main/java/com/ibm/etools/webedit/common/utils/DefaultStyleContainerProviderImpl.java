package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.xml.document.XMLModel;

public class DefaultStyleContainerProviderImpl implements StyleContainerProvider {
	public DocumentStyleHTML getStyleContainer(XMLModel model) {
		// Returns null for a null model instead of a container.
		return (model != null) ? new DefaultDocumentStyleHTMLImpl(model) : null; 
	}
}
