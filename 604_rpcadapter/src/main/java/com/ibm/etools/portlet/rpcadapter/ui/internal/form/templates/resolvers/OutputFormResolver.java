/*
 * Resolver built with the base no-argument constructor, so this class sets no type or description.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class OutputFormResolver extends TemplateVariableResolver {

	String portletTaglibPrefix;
}
