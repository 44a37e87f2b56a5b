package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.model.BorderContainerModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Resolves ${design}: the border container's design, sidebar when the wizard chose it, else headline.
 */
public class BorderContainerDesignResolver extends TemplateVariableResolver {
	public static final String TYPE = "design"; //$NON-NLS-1$

	public BorderContainerDesignResolver() {
		super(TYPE, "Border container design (headline or sidebar)"); //$NON-NLS-1$
	}

	protected String resolve(TemplateContext context) {
		Object sidebar = ((CommonTemplateContext) context).getDataModel().getProperty(BorderContainerModelProvider.SIDEBAR);
		return "true".equals(sidebar) ? "sidebar" : "headline"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
