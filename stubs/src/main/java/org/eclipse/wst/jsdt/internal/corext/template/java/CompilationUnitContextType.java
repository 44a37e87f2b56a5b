// Stand-in for outside code: org.eclipse.wst.jsdt.ui's CompilationUnitContextType (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.internal.corext.template.java;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/** Context type whose contexts are bound to a JavaScript unit. */
public abstract class CompilationUnitContextType extends TemplateContextType {

	public CompilationUnitContextType(String id) {
		super(id);
	}

	public abstract CompilationUnitContext createContext(IDocument document, int completionPosition, int length, IJavaScriptUnit compilationUnit);

	public abstract CompilationUnitContext createContext(IDocument document, Position completionPosition, IJavaScriptUnit compilationUnit);
}
