package com.ibm.etools.webtools.library.common.templates.eclipse;

import com.ibm.etools.webtools.library.common.templates.CommonTemplate;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateException;

/**
 * Context a CommonTemplate is evaluated in; subclasses decide which templates they accept and how.
 */
public abstract class CommonTemplateContext extends TemplateContext {

	protected CommonTemplateContext(CommonTemplateContextType contextType) {
		super(contextType);
	}

	public abstract boolean canEvaluate(CommonTemplate template);

	public abstract CommonTemplateBuffer evaluate(CommonTemplate template) throws BadLocationException, TemplateException;

	public boolean canEvaluate(Template template) {
		return template instanceof CommonTemplate && canEvaluate((CommonTemplate) template);
	}

	public TemplateBuffer evaluate(Template template) throws BadLocationException, TemplateException {
		CommonTemplateBuffer buffer = template instanceof CommonTemplate ? evaluate((CommonTemplate) template) : null;
		return buffer == null ? null : new TemplateBuffer(buffer.getString(), buffer.getVariables());
	}
}
