package com.ibm.etools.webpage.template.model.util;

import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Encodings of page template documents.
 */
public class TemplateEncodingUtil {

	/**
	 * The IANA name of the encoding the page declares (as its document detected it), or null when the model has no
	 * encoding information.
	 */
	public static String getIANAEncoding(IStructuredModel model) {
		if (model == null)
			return null;
		IStructuredDocument document = model.getStructuredDocument();
		EncodingMemento memento = (document != null) ? document.getEncodingMemento() : null;
		return (memento != null) ? memento.getDetectedCharsetName() : null;
	}
}
