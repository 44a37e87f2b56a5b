/*
 * Supplies a document-style view for a model, building a new adapter on every call; a null model
 * yields null.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DefaultStyleContainerProviderImpl implements StyleContainerProvider {
	public DocumentStyleHTML getStyleContainer(IDOMModel model) {
		return (model != null) ? new DefaultDocumentStyleHTMLImpl(model) : null; 
	}
}
