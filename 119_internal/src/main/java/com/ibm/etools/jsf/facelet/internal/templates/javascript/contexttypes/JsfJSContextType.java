/*
 * Registers the "jsf_js" template context type and attaches the staticChoices variable resolver to
 * it. Both createContext overloads build a JsfJavaScriptContext, so templates of this type are
 * filtered by that context's prefix and dot-count matching and trimmed when evaluated.
 */
package com.ibm.etools.jsf.facelet.internal.templates.javascript.contexttypes;

import com.ibm.etools.jsf.facelet.internal.templates.javascript.resolvers.StaticChoicesResolver;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContext;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContextType;

public class JsfJSContextType extends CompilationUnitContextType {

	private static final String CONTEXT_TYPE_ID = "jsf_js"; //$NON-NLS-1$

	public JsfJSContextType() {
		super(CONTEXT_TYPE_ID);
		// Registers the resolver under the variable type name staticChoices, so template variables
		// declared with that type are resolved by StaticChoicesResolver instead of the default
		// resolver.
		addResolver(new StaticChoicesResolver("staticChoices", "Shows a combo populated with a static list of choices")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * {@inheritDoc}
	 */
	public CompilationUnitContext createContext(IDocument document, int offset, int length, IJavaScriptUnit compilationUnit) {
		// Returns the JSF-specific context instead of the inherited one; this overload and the
		// Position one differ only in how the completion range is passed.
		return new JsfJavaScriptContext(this, document, offset, length, compilationUnit);
	}

	/** 
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContextType#createContext(org.eclipse.jface.text.IDocument, org.eclipse.jface.text.Position, org.eclipse.wst.jsdt.core.IJavaScriptUnit)
	 */
	public CompilationUnitContext createContext(IDocument document, Position completionPosition, IJavaScriptUnit compilationUnit) {
		return new JsfJavaScriptContext(this, document, completionPosition, compilationUnit);
	}

}
