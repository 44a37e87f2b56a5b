/*
 * Template variable resolver whose getType reports dojoRequire; its empty resolve override assigns
 * no value and leaves the variable unresolved, bypassing the base class lookup.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoRequireResolver extends TemplateVariableResolver {

	public void resolve(TemplateVariable variable, TemplateContext context) {
	}

	public String getType() {
		return "dojoRequire"; //$NON-NLS-1$
	}

}
