/*
 * Stand-in for Web Tools' faceted project creation wizard (org.eclipse.wst.web.ui.internal.wizards,
 * not served): the subclass gives the project creation data model, the first page, the banner image
 * and the faceted project template. The first page fills the model; on finish the template's fixed
 * facets join the model's required facets and the model's default operation (the faceted project
 * creation of Web Tools' component core) runs. The facet selection and facet install pages of the
 * faceted-project UI are not added here.
 */
package org.eclipse.wst.web.ui.internal.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.web.ui.internal.Logger;

public abstract class NewProjectDataModelFacetWizard extends Wizard implements INewWizard, IFacetProjectCreationDataModelProperties {

	protected IDataModel model;

	public NewProjectDataModelFacetWizard(IDataModel model) {
		this.model = model;
		setNeedsProgressMonitor(true);
	}

	public NewProjectDataModelFacetWizard() {
		this.model = createDataModel();
		setNeedsProgressMonitor(true);
	}

	protected abstract IDataModel createDataModel();

	protected abstract ImageDescriptor getDefaultPageImageDescriptor();

	protected abstract IFacetedProjectTemplate getTemplate();

	protected abstract IWizardPage createFirstPage();

	/** The new project takes nothing from the workbench selection. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
		addPage(createFirstPage());
	}

	public boolean performFinish() {
		IFacetedProjectTemplate template = getTemplate();
		if (template != null) {
			Collection required = new ArrayList((Collection) model.getProperty(FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION));
			for (Object facet : template.getFixedProjectFacets()) {
				if (!required.contains(facet))
					required.add(facet);
			}
			model.setProperty(FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION, required);
		}
		try {
			getContainer().run(false, false, monitor -> {
				try {
					IStatus status = model.getDefaultOperation().execute(monitor, null);
					if (!status.isOK())
						throw new InvocationTargetException(new CoreException(status));
				} catch (ExecutionException e) {
					throw new InvocationTargetException(e);
				}
			});
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Logger.logException(t);
			IStatus status = t instanceof CoreException ? ((CoreException) t).getStatus()
					: new Status(IStatus.ERROR, Logger.PLUGIN_ID, String.valueOf(t.getMessage()), t);
			ErrorDialog.openError(getShell(), getWindowTitle(), null, status);
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}
}
