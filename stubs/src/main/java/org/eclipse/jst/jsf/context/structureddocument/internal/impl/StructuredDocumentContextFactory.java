/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.context.structureddocument.internal.impl;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.w3c.dom.Node;

public final class StructuredDocumentContextFactory {
	private static final StructuredDocumentContextFactory INSTANCE = new StructuredDocumentContextFactory();

	public static StructuredDocumentContextFactory getInstance() {
		return INSTANCE;
	}

	/** The context at the node's start offset in the document; null for no document. */
	public IStructuredDocumentContext getContext(final IDocument document, Node node) {
		if (document == null)
			return null;
		final int offset = node instanceof IndexedRegion ? ((IndexedRegion) node).getStartOffset() : 0;
		return new IStructuredDocumentContext() {
			public IDocument getStructuredDocument() {
				return document;
			}

			public int getDocumentPosition() {
				return offset;
			}
		};
	}
}
