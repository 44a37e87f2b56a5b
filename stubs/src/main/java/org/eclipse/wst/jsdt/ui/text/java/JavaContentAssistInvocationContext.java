// Stand-in for outside code: org.eclipse.wst.jsdt.ui's JavaContentAssistInvocationContext (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/** A content assist invocation in a JavaScript editor, with the edited JavaScript unit. */
public class JavaContentAssistInvocationContext extends ContentAssistInvocationContext {

	private final IJavaScriptUnit fUnit;

	public JavaContentAssistInvocationContext(ITextViewer viewer, int offset, IJavaScriptUnit unit) {
		super(viewer, offset);
		fUnit = unit;
	}

	public IJavaScriptUnit getCompilationUnit() {
		return fUnit;
	}
}
