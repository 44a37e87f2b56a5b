package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import com.ibm.etools.portlet.dojo.ui.palette.util.DropActionUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Generates the dojo root based on the portal version of the project
 */
public class DojoRootResolver extends TemplateVariableResolver {

	/**
	 * Generates based on the portal version of the project
	 * 
	 * @return the dojo root
	 */
	@Override
	protected String resolve(TemplateContext context) {
		DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
		IResource file = (IResource)wizardContext.getDataModel().getProperty("DataGridWizardProperties.current.file"); //$NON-NLS-1$
		// Without a current file the root is null, and the same happens when the file has no
		// project.
		if (file == null){
			return null;
		}
		IProject project = file.getProject();
		String dojoRootString = null;
		if (project != null) {
			// Determine what kind of portal project this is

			if (DropActionUtil.isPortal8(project)) {
				dojoRootString = "/wps/portal_dojo/"; //$NON-NLS-1$
			} else if (DropActionUtil.isPortal615andAbove(project)) {
				dojoRootString = "/portal_dojo/"; //$NON-NLS-1$
			} else {
				// Older portals get a JSP expression resolved on the server at request time rather
				// than a fixed path.
				dojoRootString = "<%=com.ibm.wps.services.config.Config.URI_CONTEXT_PATH%>/"; //$NON-NLS-1$
			}
		}
		return dojoRootString;
	}

	@Override
	public String getType() {
		return "dojoRoot"; //$NON-NLS-1$
	}

}
