package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.WCGFacetProjectCreationDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;
import org.osgi.framework.Bundle;

/**
 * Project Creation Wizard to start work with application
 */
public class WCGProjectWizard extends NewProjectDataModelFacetWizard {
	
	public WCGProjectWizard(IDataModel model) {
		super(model); 
        setWindowTitle(Messages.ProjectWizard_TITLE);
	} 
	
	public WCGProjectWizard() {
		super(); 
        setWindowTitle(Messages.ProjectWizard_TITLE);
	} 		
	
	/**
	 * Creates the facet project data model
	 */
	protected IDataModel createDataModel() {
		// Each wizard without a supplied model gets a fresh model built by the WCG provider, which
		// defines the properties the pages read.
		return DataModelFactory.createDataModel(new WCGFacetProjectCreationDataModelProvider());
	}
			
	/**
	 * Creates and returns the image descriptor for this wizard's default page
	 */
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		// The path is resolved inside this plug-in's bundle, so the image must ship at this
		// location; getEntry returns null if it is missing.
		URL url = bundle.getEntry("icons/wizban/batch_compute_grid_pj_wizban.png");			
		return ImageDescriptor.createFromURL(url);
	}
	
	/**
	 * Uses the template WCG
	 */
	protected IFacetedProjectTemplate getTemplate() {
		// The template id must match a template registered with the faceted project framework; it
		// decides which facets the new project starts with.
		return ProjectFacetsManager.getTemplate("template.wcg");
	}
	
	/**
	 * Creates the first page of the wizard
	 */
	protected IWizardPage createFirstPage() {
		// The first page shares the wizard's data model, so values entered there feed project
		// creation directly.
		return new WCGProjectFirstPage(model, "first.page");
	}
	
}
