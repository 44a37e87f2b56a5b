/*
 * Shows session bean services under the same category key as the parent wizard, and opens an add
 * dialog when the Add button is pressed. launchAddServiceDialog reads the web deployment
 * descriptor model from the project's model provider and picks a path by its type. An older J2EE
 * WebApp opens the generic references wizard on an editing domain built from the cached composed
 * adapter factory and the artifact edit's command stack, starting on its second page. A Java EE
 * WebApp opens the EJB 3 reference wizard, but only when javax.ejb.Stateless resolves in the
 * project. The result is an empty string after OK and null otherwise.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard;

import com.ibm.etools.common.ui.wizards.EJB3ReferenceWizard;
import com.ibm.etools.common.ui.wizards.GenericCommandWizard;
import com.ibm.etools.common.ui.wizards.nls.CommonAppEJBWizardsResourceHandler;
import com.ibm.etools.j2ee.reference.EJB3ReferenceDataModel;
import com.ibm.etools.javaee.model.internal.IJEE5ModelProvider;
import com.ibm.etools.web.ui.wizards.WebWizardHelper;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizardPage;
import com.ibm.etools.webtools.services.ui.internal.wizard.WizardData;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IRegion;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.common.internal.provider.CommonItemProviderAdapterFactory;
import org.eclipse.jst.j2ee.internal.provider.J2EEUIEditingDomain;
import org.eclipse.jst.j2ee.internal.web.providers.WebapplicationItemProviderAdapterFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.integration.DynamicAdapterFactory;

/**
 * This main wizard page lists the different services from a certain category
 * and has an add button for adding a new service.
 * Refer to the abstract class for documentation.
 */
public class SBWizardPage extends AbstractServiceWizardPage {
	
	
	/**
	 * Filled on the first getAdapterFactory call and reused after that.
	 */
	AdapterFactory fAdapterFactory;
	public SBWizardPage(WizardData wizardData) {
		super(wizardData);
		setTitle(ResourceHandler.SBWizardPageTitle);
		setDescription(ResourceHandler.SBWizardPageDescription);
	}
	
	@Override
	protected void createPreferencesButton(Composite parent) {
		// Overridden so that no preference is added to this wizard page;
		// an empty label keeps the layout cell filled
		 @SuppressWarnings("unused")
		Label label = new Label(parent, SWT.NONE);
	}

	/**
	 * Joins the EJB, web application and common item provider factories into one
	 * ComposedAdapterFactory, so a single editing domain can adapt objects from each model.
	 */
	protected AdapterFactory getAdapterFactory() {
		if (fAdapterFactory == null) {
			DynamicAdapterFactory ejbFactory = new DynamicAdapterFactory("com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard.SBWizardPage");
			WebapplicationItemProviderAdapterFactory webFactory = new WebapplicationItemProviderAdapterFactory();
			CommonItemProviderAdapterFactory commonFactory = new CommonItemProviderAdapterFactory();
			ComposedAdapterFactory combinedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[] {ejbFactory, webFactory, commonFactory});
			fAdapterFactory = combinedAdapterFactory; 
		}
		return fAdapterFactory;
	
	}

	
	
	/**
	 * The key should be the same as the parent wizard's key
	 */
	@Override
	protected Object getServiceKey() {
		return ServicesAPI.SERVICE_CATEGORY_SESSION_BEAN;
	}
	
	/**
	 * Returns null when the project has no model provider; otherwise it returns whatever the
	 * provider gives for the web deployment descriptor key, and the caller branches on its runtime
	 * type.
	 */
	private Object getWebApp() {
		Object webAppObj = null;
		IModelProvider provider = ModelProviderManager.getModelProvider(getWizardData().getProject());
        if (provider != null) {
            webAppObj = provider.getModelObject(IJEE5ModelProvider.WEB_DD_MODEL_XML);
        }
		return webAppObj;
	}
	
	
	/**
	 * This is called when the Add button is hit.
	 * Launches the EJB reference wizard; returns an empty string if it finished, otherwise null.
	 */
	@Override
	protected String launchAddServiceDialog(IProject project) {
		Object webAppObj = getWebApp(); 
		// Starts at CANCEL, so each path that opens no dialog (null model, unknown model type,
		// missing Stateless type, JavaModelException) ends in a null result.
		int ret = Window.CANCEL;
		if (webAppObj != null) {
		if (webAppObj instanceof WebApp) {
			
			ArtifactEdit artifactEdit = getWizardData().getArtifactEdit();
			// The domain shares the artifact edit's command stack, so commands run by the wizard
			// land on the same stack as the wizard data's edits.
			J2EEUIEditingDomain domain = new J2EEUIEditingDomain(getAdapterFactory(), artifactEdit.getCommandStack());
			GenericCommandWizard wizard = (GenericCommandWizard)WebWizardHelper.createReferencesWizard(domain, artifactEdit);
			WizardDialog dialog = new WizardDialog(getShell(), wizard);
			// create() must run before getCurrentPage, because the pages and the shell exist only
			// after creation.
			dialog.create();
		
					
			dialog.setTitle(CommonAppEJBWizardsResourceHandler.Add_EJB_Reference_UI_);
			IWizardPage page = dialog.getCurrentPage();
			// Skips the wizard's first page by showing the next one, clears its previous-page link
			// so Back cannot return, and refreshes the buttons; if either page is null, the wizard
			// simply opens at its start.
			if (page != null) {
				page = page.getNextPage();
				if (page != null) {
					dialog.showPage(page);
					page.setPreviousPage(null);
					dialog.updateButtons();
				}
			}
			
			ret = dialog.open();
		}
		else if (webAppObj instanceof org.eclipse.jst.javaee.web.WebApp) {
			IJavaProject jp= JavaCore.create(project);
			IRegion region = JavaCore.newRegion();
			region.add(jp);
			try {
				// Only a Stateless type that is found and exists leads to the EJB 3 wizard;
				// otherwise ret stays CANCEL.
				IType stateless = jp.findType("javax.ejb.Stateless");
				if (stateless != null) {
					boolean exists = stateless.exists();
					if (exists) {
						EJB3ReferenceDataModel dataModel = new EJB3ReferenceDataModel();
						// The owner is the Java EE web app model, and the target component and
						// project name both come from the same project.
						dataModel.setProperty("ReferenceDataModel.OWNER", webAppObj);
						IVirtualComponent ownerComponent = ComponentCore.createComponent(project);
						dataModel.setProperty("EJBReferenceDataModel.TARGET_COMPONENT", ownerComponent);
						dataModel.setProperty("ArtifactEditOperationDataModel.PROJECT_NAME", project.getName());
						DynamicAdapterFactory newejbFactory = new DynamicAdapterFactory("com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard.SBWizardPage.add");
						// Unlike the older path, this one uses its own adapter factory and a new
						// BasicCommandStack rather than the artifact edit's stack.
						dataModel.setProperty("ModelModifierOperationDataModel.EDITING_DOMAIN", new AdapterFactoryEditingDomain(newejbFactory, new BasicCommandStack()));
						EJB3ReferenceWizard wiz = new EJB3ReferenceWizard(dataModel);
						WizardDialog dialog = new WizardDialog(getShell(), wiz);
						dialog.create();
						
						ret = dialog.open();
					}
				}
			}
			catch (JavaModelException e) {
				// After the trace is printed, ret is still CANCEL, so the method returns null.
				e.printStackTrace();
			}
		}
		}
		
		// Example: the user presses Finish, open() returns Window.OK, and the method returns "".
		// Cancel or no dialog at all returns null.
		return ret == Window.OK ? "" : null;
	}
}
