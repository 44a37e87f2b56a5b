// Stand-in for outside code: org.eclipse.wst.jsdt.ui's ContentAssistInvocationContext (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

/** The viewer and offset at which content assist was invoked. */
public class ContentAssistInvocationContext {

	private final ITextViewer fViewer;
	private final int fOffset;

	public ContentAssistInvocationContext(ITextViewer viewer, int offset) {
		fViewer = viewer;
		fOffset = offset;
	}

	public ITextViewer getViewer() {
		return fViewer;
	}

	public int getInvocationOffset() {
		return fOffset;
	}

	public IDocument getDocument() {
		return fViewer == null ? null : fViewer.getDocument();
	}
}
