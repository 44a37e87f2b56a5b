/*
 * Resolver registered under the type inputForm, with inputForm also as its description; the empty
 * resolve override sets no value and never marks a variable resolved.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class InputFormResolver extends TemplateVariableResolver {

	String portletTaglibPrefix;

	public InputFormResolver() {
		super("inputForm", "inputForm"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void resolve(TemplateVariable variable, TemplateContext context) {
	}
}
