// Stand-in for outside code: org.eclipse.wst.jsdt.ui's CompilationUnitContext (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.internal.corext.template.java;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/** A document template context that knows its JavaScript unit (may be null). */
public abstract class CompilationUnitContext extends DocumentTemplateContext {

	private final IJavaScriptUnit fCompilationUnit;
	/** When true, every template can be evaluated regardless of the key. */
	protected boolean fForceEvaluation;

	protected CompilationUnitContext(TemplateContextType type, IDocument document, int completionOffset, int completionLength, IJavaScriptUnit compilationUnit) {
		super(type, document, completionOffset, completionLength);
		fCompilationUnit = compilationUnit;
	}

	protected CompilationUnitContext(TemplateContextType type, IDocument document, Position completionPosition, IJavaScriptUnit compilationUnit) {
		super(type, document, completionPosition);
		fCompilationUnit = compilationUnit;
	}

	public IJavaScriptUnit getJavaScriptUnit() {
		return fCompilationUnit;
	}

	public void setForceEvaluation(boolean evaluate) {
		fForceEvaluation = evaluate;
	}
}
