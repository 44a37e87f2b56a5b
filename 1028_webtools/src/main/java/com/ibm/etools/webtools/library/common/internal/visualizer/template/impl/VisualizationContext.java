/*
 * Evaluation context for visualization templates that passes its context type to the common base.
 * VisualizationTemplateGenerator builds one around its context type and hands it to that type's
 * resolve method together with the translated buffer.
 */
package com.ibm.etools.webtools.library.common.internal.visualizer.template.impl;

import com.ibm.etools.webtools.library.common.templates.CommonTemplate;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateException;

public class VisualizationContext extends CommonTemplateContext {

	public VisualizationContext(CommonTemplateContextType type) {
		super(type);	
	}
	
	/**
	 * Only VisualizationTemplate instances pass. Any other CommonTemplate subclass, and null, fail
	 * the instanceof test and give false.
	 */
	public boolean canEvaluate(CommonTemplate t) {
		if (!(t instanceof VisualizationTemplate)) {
			return false;
		}
		return true;
	}
	
	public CommonTemplateBuffer evaluate(CommonTemplate t) throws BadLocationException, TemplateException {
		if (!canEvaluate(t))
			return null;
		
		return null;
	}
}
