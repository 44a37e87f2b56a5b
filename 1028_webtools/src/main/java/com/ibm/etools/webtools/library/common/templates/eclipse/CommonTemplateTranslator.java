package com.ibm.etools.webtools.library.common.templates.eclipse;

import com.ibm.etools.webtools.library.common.templates.CommonTemplate;

import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateTranslator;

/**
 * Translates a template pattern (${variable} syntax) into a buffer of plain text and variables.
 */
public class CommonTemplateTranslator extends TemplateTranslator {

	public CommonTemplateBuffer translate(CommonTemplate template) throws TemplateException {
		TemplateBuffer buffer = super.translate(template);
		return new CommonTemplateBuffer(buffer.getString(), buffer.getVariables());
	}
}
