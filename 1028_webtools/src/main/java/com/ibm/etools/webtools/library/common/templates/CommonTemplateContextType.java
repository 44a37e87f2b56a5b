package com.ibm.etools.webtools.library.common.templates;

import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;

/**
 * Context type of the library templates framework: holds the variable resolvers and resolves a
 * translated buffer against a context (Eclipse text templates behaviour).
 */
public class CommonTemplateContextType extends TemplateContextType {

	public CommonTemplateContextType() {
		super();
	}

	public CommonTemplateContextType(String id, String name) {
		super(id, name);
	}

	/**
	 * Lets the resolvers fill in the buffer's variables and replaces the buffer's text and variables
	 * with the resolved ones.
	 */
	public void resolve(CommonTemplateBuffer buffer, CommonTemplateContext context) throws BadLocationException, TemplateException {
		TemplateBuffer resolved = new TemplateBuffer(buffer.getString(), buffer.getVariables());
		super.resolve(resolved, context);
		buffer.setContent(resolved.getString(), resolved.getVariables());
	}
}
