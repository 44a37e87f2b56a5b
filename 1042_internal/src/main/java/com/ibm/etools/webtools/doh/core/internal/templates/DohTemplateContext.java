package com.ibm.etools.webtools.doh.core.internal.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * DOH template context subclasses DocumentTemplateContext, mainly so that it can mark itself as appropriate for evaluation
 */
@SuppressWarnings("restriction")
public class DohTemplateContext extends DocumentTemplateContext {
	private boolean forceEvaluation = false;
	public DohTemplateContext(TemplateContextType type,
			IDocument document, int offset, int length) {
		super(type, document, offset, length);
		setForceEvaluation(true);
		
	}
	
	public void setForceEvaluation(boolean forceEvaluation) {
		this.forceEvaluation = forceEvaluation;
	}
	
	
	public boolean canEvaluate(Template template) {
		if (forceEvaluation) {  //return a blanket yes if forced to evaluate 
			return true;
		}
		
		// otherwise accept only templates that match the non-empty key
		// and whose name contains it (case-insensitive)
		String key = getKey();
		if (template.matches(key, getContextType().getId()) && key.length() != 0 ) {
			if(template.getName().toLowerCase().contains(key.toLowerCase())) {
				return true;
			}
		}
		return false;
	}
}
