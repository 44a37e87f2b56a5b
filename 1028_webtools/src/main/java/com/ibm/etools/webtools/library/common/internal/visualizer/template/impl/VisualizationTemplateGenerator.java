/*
 * Turns a stored visualization template string into resolved text. The string is wrapped in a
 * VisualizationTemplate and translated into a buffer. The stored context type then resolves the
 * buffer's variables against a fresh VisualizationContext.
 */
package com.ibm.etools.webtools.library.common.internal.visualizer.template.impl;

import com.ibm.etools.webtools.library.common.templates.CommonTemplate;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateTranslator;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateException;

public class VisualizationTemplateGenerator {

	private String templateString;
	private VisualizationContextTypeBase contextType;

	public VisualizationTemplateGenerator(String templateString,
			VisualizationContextTypeBase contextType) {
		this.templateString = templateString;
		this.contextType = contextType;
	}

	/**
	 * Each call repeats the whole translate-and-resolve pass from the stored string. A
	 * BadLocationException or TemplateException from any step makes it return "" instead of
	 * propagating.
	 */
	public String resolve() {
		try {
			CommonTemplate t = new VisualizationTemplate(templateString);
			CommonTemplateTranslator translator = new CommonTemplateTranslator();
			CommonTemplateBuffer buffer = translator.translate(t);
			VisualizationContext context = new VisualizationContext(contextType);
			contextType.resolve(buffer, context);
			return buffer.getString();
		} catch (BadLocationException e) {
		} catch (TemplateException e) {
		}
		return "";
	}
}
