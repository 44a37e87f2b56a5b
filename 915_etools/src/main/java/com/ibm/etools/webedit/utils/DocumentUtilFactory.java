package com.ibm.etools.webedit.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.utils.internal.DocumentUtilImpl;
import com.ibm.etools.webedit.utils.internal.WmlDocumentUtilImpl;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

/**
 * Makes the DocumentUtil of a model: the WML one for a WML document, the HTML/JSP one otherwise.
 * The link context (a sub model context of the editor, or null for the model's own base) decides
 * how links of the document are resolved.
 */
public class DocumentUtilFactory {
	private DocumentUtilFactory() {
	}

	public static DocumentUtil create(IDOMModel model) {
		return create(model, null);
	}

	public static DocumentUtil create(IDOMModel model, HTMLURLContext context) {
		IDOMDocument document = (model != null) ? model.getDocument() : null;
		if (document != null && ModelManagerUtil.isWML(document)) {
			return new WmlDocumentUtilImpl(model, context);
		}
		return new DocumentUtilImpl(model, context);
	}
}
