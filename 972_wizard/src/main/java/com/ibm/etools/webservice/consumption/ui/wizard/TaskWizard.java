package com.ibm.etools.webservice.consumption.ui.wizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

/**
 * A wizard of task wizard pages over one model. Finishing writes every shown page back to the
 * model. The resource context (overwrite files, create folders, check out) is the tools' preferred
 * one unless the wizard is given another.
 */
public class TaskWizard extends Wizard {

	private Model model_;

	private ResourceContext resourceContext_;

	public TaskWizard() {
		super();
	}

	public Model getModel() {
		if (model_ == null)
			model_ = new BasicModel("TaskWizard"); //$NON-NLS-1$
		return model_;
	}

	public void setModel(Model model) {
		model_ = model;
	}

	public ResourceContext getResourceContext() {
		if (resourceContext_ == null)
			resourceContext_ = WebServicePlugin.getInstance().getResourceContext();
		return resourceContext_;
	}

	public void setResourceContext(ResourceContext context) {
		resourceContext_ = context;
	}

	public boolean performFinish() {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof TaskWizardPage && ((TaskWizardPage) pages[i]).isInternalized())
				((TaskWizardPage) pages[i]).externalize();
		}
		return true;
	}
}
