/*
 * Builds import wizards for project interchange files whose settings come from an extension
 * through CustomWizardDataModel. createInstance returns an anonymous subclass that fixes the file
 * location from the extension and marks every listed project as selected when its pages are added.
 * It then shows a single restricted page titled from the model. The operation it runs chains the
 * base import, then the optional post operation, then the optional perspective change, in that
 * order. The base class's extension, wizard-ID and init hooks do nothing; the anonymous subclass
 * supplies the behavior.
 */
package com.ibm.etools.project.interchange.generic;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.project.interchange.ProjectInterchangeImportDataModel;
import com.ibm.etools.project.interchange.ProjectInterchangeImportOperation;
import com.ibm.etools.project.interchange.ProjectInterchangeImportWizard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

abstract public class CustomProjectInterchangeImportWizard extends
		ProjectInterchangeImportWizard implements IExecutableExtension, IExportWizard{

	/**
	 * Name of the only page the wizard adds.
	 */
	private final static String PAGE_ONE = "page1"; //$NON-NLS-1$;
	
	protected WTPOperation createBaseOperation() {
		return new ProjectInterchangeImportOperation((ProjectInterchangeImportDataModel)model);
	}

	protected WTPOperationDataModel createDefaultModel() {
			return new ProjectInterchangeImportDataModel();
	}
	
	public void setInitializationData(IConfigurationElement config, String propertyName,
			Object data) throws CoreException {
		//nothing here
	}
	
	public void setWizardID(String wizardID) {
		//nothing here
	}
		
	/**
	 * extensionID picks the extension, and wizardID picks the wizard element inside it; with no
	 * match the model keeps its defaults.
	 */
	public static CustomProjectInterchangeImportWizard createInstance(String extensionID, String wizardID) {
		CustomWizardDataModel model = new CustomWizardDataModel(extensionID, wizardID);
		return createInstance(model);
	}
	
	private static CustomProjectInterchangeImportWizard createInstance(final CustomWizardDataModel wizardModel){
		CustomProjectInterchangeImportWizard wizard = new CustomProjectInterchangeImportWizard(){
			
			public void doAddPages() {
				setWindowTitle(wizardModel.getWizardTitle());
				
				// The file location comes from the extension, so it is preset here rather than
				// chosen by the user.
				model.setProperty("ProjectInterchangeImportDataModel.FILE_LOCATION",wizardModel.getPathToInterchangeFile()); //$NON-NLS-1$
				
				// Every project in the interchange file is preselected, keyed by name.
				model.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP",getAllProjectMap()); //$NON-NLS-1$
				

				RestrictedProjectInterchangeImportWizardPage page =new RestrictedProjectInterchangeImportWizardPage((ProjectInterchangeImportDataModel)model, PAGE_ONE);
				
				page.setTitle(wizardModel.getPageTitle());
								
				page.setDescription(wizardModel.getPageDescription());
								
				// The banner is optional; without one the page keeps its default image.
				if (wizardModel.getBannerURL() != null){
					page.setImageDescriptor(ImageDescriptor.createFromURL(wizardModel.getBannerURL()));			
				}
				addPage(page);
			}
			
			protected WTPOperation createBaseOperation() {
				WTPOperation superOp = super.createBaseOperation();
				WTPOperation postOp = wizardModel.getPostOp();
				String finalPerspectiveID = wizardModel.getFinalPerspectiveID();
				// append's result is reassigned so that each later step extends the same chain.
				if (postOp != null){
					superOp = superOp.append(postOp);
				}
				if (finalPerspectiveID != null){
					superOp = superOp.append(new ChangePerpectiveOperation(finalPerspectiveID));
				}
				return superOp;
			}
			
			// Reports the ID read from the extension, which stays empty if no element matched.
			public String getWizardID() {
				return wizardModel.getWizardID();
			}
			
			public void init(IWorkbench workbench, IStructuredSelection selection) {
				super.init(workbench, selection);
				// The title is set again after init, matching the one set in doAddPages.
				setWindowTitle(wizardModel.getWizardTitle());	
			}
			
			
			// Expects ALL_PROJECT_LIST to hold IProjectDescription objects; with duplicate names
			// the later description replaces the earlier one.
			private Map getAllProjectMap(){
				List projects = (List) model.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$
				Iterator i = projects.iterator();
				Map projectMap = new HashMap();
				while (i.hasNext()){
					IProjectDescription description = (IProjectDescription)i.next();
					projectMap.put(description.getName(),description);
				}
				return projectMap;
			}
		};
		return wizard;
	}
	
	
	/**
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		//nothing here;
	}
	
}
