package com.ibm.etools.webpage.template.model.util;

import com.ibm.etools.webpage.template.FileTypeHandler;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/** Page template kinds of a page model (the page template's own helpers are in no part; only what the JSF and code behind commands call). */
public class TemplateTypeUtil {
	/** A page made from a page template: its source holds the template's tpl:insert directive. */
	public static boolean isInstance(IStructuredModel model) {
		if (model == null || model.getStructuredDocument() == null)
			return false;
		String text = model.getStructuredDocument().get();
		return text.indexOf("tpl:insert") >= 0 && text.indexOf("page=") >= 0; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A page template itself: the model was read from a page template file (.htpl / .jtpl, FileTypeHandler). */
	public static boolean isTemplate(IStructuredModel model) {
		return model != null && FileTypeHandler.isTemplate(model.getBaseLocation());
	}
}
