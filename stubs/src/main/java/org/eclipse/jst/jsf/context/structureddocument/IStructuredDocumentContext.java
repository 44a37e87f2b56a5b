/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.context.structureddocument;

import org.eclipse.jface.text.IDocument;

/** A position in a structured document. */
public interface IStructuredDocumentContext {
	IDocument getStructuredDocument();
	int getDocumentPosition();
}
