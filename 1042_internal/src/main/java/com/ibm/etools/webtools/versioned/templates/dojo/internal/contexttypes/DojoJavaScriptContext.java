package com.ibm.etools.webtools.versioned.templates.dojo.internal.contexttypes;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/**
 * Template context for Dojo JavaScript files: a document context that knows the JavaScript unit
 * the text goes to, and may be told to evaluate any template (templates for new files).
 */
public class DojoJavaScriptContext extends DocumentTemplateContext {
	private final IJavaScriptUnit javaScriptUnit;
	private boolean forceEvaluation;

	public DojoJavaScriptContext(TemplateContextType type, IDocument document, int offset, int length,
			IJavaScriptUnit javaScriptUnit) {
		super(type, document, offset, length);
		this.javaScriptUnit = javaScriptUnit;
	}

	public IJavaScriptUnit getJavaScriptUnit() {
		return javaScriptUnit;
	}

	public void setForceEvaluation(boolean forceEvaluation) {
		this.forceEvaluation = forceEvaluation;
	}

	public boolean canEvaluate(Template template) {
		if (forceEvaluation) {
			return true;
		}
		String key = getKey();
		return key.length() != 0 && template.matches(key, getContextType().getId())
				&& template.getName().toLowerCase().startsWith(key.toLowerCase());
	}
}
