/*
 * Derives the "dojoThemeName" template variable from the project's configured theme CSS path,
 * taking the last path segment without its file extension.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Resolves theme name
 */
public class DojoThemeNameResolver extends TemplateVariableResolver {

	@Override
	protected String resolve(TemplateContext context) {
		String themeName = null;
		DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
		// The current-file property must hold an IFile; if it is null, the getProject call below
		// fails.
		IFile file = (IFile)wizardContext.getDataModel().getProperty("DataGridWizardProperties.current.file"); //$NON-NLS-1$
		IProject project = file.getProject();
		String themeCSS = DojoSettings.getThemeCSS(project);
		if(themeCSS != null){
			// For example, "themes/claro/claro.css" gives "claro"; the result is null when no
			// theme CSS is configured or the path is invalid.
			IPath themeCSSPath = new Path(themeCSS);
			if(themeCSSPath.isValidPath(themeCSS)){
				themeCSSPath = themeCSSPath.removeFileExtension();
				themeName = themeCSSPath.lastSegment();
			}
		}

		return themeName;
	}

	@Override
	public String getType() {
		return "dojoThemeName"; //$NON-NLS-1$
	}

}
