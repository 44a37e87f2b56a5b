package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * A template context type for generating Dojo data grid source. The default
 * variable resolvers are registered here in the constructor.
 */
public class DataGridWizardTemplateContextType extends TemplateContextType {

	/**
	 * Registers all grid resolvers. A resolver is matched by its getType, so each type must be
	 * unique and match the variable type used in the templates.
	 */
	public DataGridWizardTemplateContextType() {
		addResolver(new DataGrid11StructureResolver());
		addResolver(new DojoRootResolver());
		addResolver(new DataGrid11QueryPropertyResolver());
		addResolver(new DataGrid12MarkupColumnHeadingResolver());
		addResolver(new DojoThemeNameResolver());
		addResolver(new DataGridStaticChoicesResolver());
		addResolver(new WidgetRequiresResolver("requires", "Dojo requires needed for this widget.")); //$NON-NLS-1$ //$NON-NLS-2$
		addResolver(new WidgetSupertypesResolver("supertypes", "Supertype classes for this widget.")); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
