/*
 * Expands a visualization template string for one DOM node. The string is translated into a
 * template buffer, the buffer's variables are resolved through a VisualizationContextType bound to
 * the node, and the buffer's text is returned.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.templates.framework.Template;
import com.ibm.etools.jsf.internal.templates.framework.TemplateBuffer;
import com.ibm.etools.jsf.internal.templates.framework.TemplateException;
import com.ibm.etools.jsf.internal.templates.framework.TemplateTranslator;

import org.eclipse.jface.text.BadLocationException;
import org.w3c.dom.Node;

public class VisualizationTemplateGenerator {

	private Node currentNode = null;
	private String templateString;

	public VisualizationTemplateGenerator(Node currentNode, String template) {
		this.currentNode = currentNode;
		this.templateString = template;
	}
	
	/**
	 * Each call rebuilds the template, translator and resolvers, so the result reflects the node's
	 * current attributes and children.
	 */
	public String resolve() {
		try {
			Template t = new VisualizationTemplate(templateString);
			
			TemplateTranslator translator = new TemplateTranslator();
			TemplateBuffer buffer = translator.translate(t);
			
			VisualizationContextType contextType = new VisualizationContextType(currentNode);
             VisualizationContext context = new VisualizationContext(contextType);
			contextType.resolve(buffer, context);
			return buffer.getString(); 
		} catch (BadLocationException ble) {
			ble.printStackTrace();
		} catch (TemplateException te) {
			te.printStackTrace();
		}
		// Reached only after a BadLocationException or TemplateException, whose stack trace is
		// printed.
		return "";
	}

}
