/*
 * A template context that cannot evaluate templates itself: canEvaluate always answers false and
 * evaluate returns null. VisualizationTemplateGenerator only passes it to the context type's
 * resolve, so expansion goes through the resolvers instead.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.templates.framework.Template;
import com.ibm.etools.jsf.internal.templates.framework.TemplateBuffer;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContext;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContextType;
import com.ibm.etools.jsf.internal.templates.framework.TemplateException;

import org.eclipse.jface.text.BadLocationException;

public class VisualizationContext extends TemplateContext {

	public VisualizationContext(TemplateContextType contextType) {
		super(contextType);
	}

	/**
	 * @see com.ibm.etools.jsf.internal.templates.framework.TemplateContext#canEvaluate(com.ibm.etools.jsf.internal.templates.framework.Template)
	 */
	public boolean canEvaluate(Template template) {
		// A false answer tells callers not to use evaluate, which yields no buffer.
		return false;
	}

	/**
	 * @see com.ibm.etools.jsf.internal.templates.framework.TemplateContext#evaluate(com.ibm.etools.jsf.internal.templates.framework.Template)
	 */
	public TemplateBuffer evaluate(Template template) throws BadLocationException, TemplateException {
		return null;
	}

}
