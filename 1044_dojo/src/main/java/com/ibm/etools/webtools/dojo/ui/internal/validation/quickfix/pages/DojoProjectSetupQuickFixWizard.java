/*
 * Hosts the single DojoProjectSetupQuickFixPage over a data model supplied by the caller. Before
 * the page is added, it loads the project's stored metadata root into the model and selects the
 * on-disk option. Before finishing, it sets the loader and CSS resource properties to defaults
 * from ProjectSetupModelUtil. The values DojoProjectSetupQuickFixHelper persists after OK
 * therefore come from those defaults and from the page's metadata choice.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix.pages;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupModelUtil;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupProperties;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class DojoProjectSetupQuickFixWizard extends DataModelWizard implements ProjectSetupProperties {

	public static final String PAGE_DOJO_QUICK_FIX = "dojo.quick.fix"; 
	
	public DojoProjectSetupQuickFixWizard(IDataModel model) { 
		super(model); 
	} 

	/**
	 * Supplies the same provider that ProjectMetaDataQuickFix uses to build the model it passes
	 * in.
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new ProjectSetupWizardModelProvider();
	} 

	@Override
	public String getWindowTitle() {
		return Messages.DojoProjectSetupQuickFixWizard_0; 
	}

	protected void doAddPages() {
		// The model is loaded before the page is created, so the page's bound widgets start from
		// the stored values rather than provider defaults.
		initializeModelWithExistingValues();
		addPage(new DojoProjectSetupQuickFixPage(getDataModel()));
	}
	
	private void initializeModelWithExistingValues() {
		IDataModel dataModel = getDataModel();
 
		//read the metadata root persisted in the project preferences
		ProjectScope context = new ProjectScope((IProject) dataModel.getProperty("PropjectSetupProperties.existing.project"));
		IEclipsePreferences pf = context.getNode("com.ibm.etools.webtools.dojo.core"); //$NON-NLS-1$
		
		// This is null when the project has no stored root, which leaves the path property null
		// and the on-disk text empty.
		String pathToMetaDataRoot = pf.get("dojo-source-metadata-root", null);

		// The on-disk flag is set true and the provided flag false, so the helper takes the typed
		// path unless the user switches to the provided option.
		dataModel.setBooleanProperty("ProjectSetupProperties.deploy.another.remote.cdn", true);
		dataModel.setStringProperty("ProjectSetupProperties.path.to.metadata", pathToMetaDataRoot);
		dataModel.setBooleanProperty("ProjectSetupProperties.is.provided.metadata", false);
		dataModel.setBooleanProperty("ProjectSetupProperties.is.on.disk.metadata", true);
		dataModel.setBooleanProperty("ProjectSetupProperties.deploy.remote.and.is.from.cdn", false);

	}

	protected boolean prePerformFinish() {
		updateDojoResources();
		return false;
	}
	
	/**
	 * Resets the Dojo loader and CSS resource properties to their default values.
	 */
	private void updateDojoResources() { 
		// Each default is computed from the model as it stands at finish, after the user's edits
		// on the page.
		getDataModel().setProperty("ProjectSetupProperties.dojo.loader.js", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), 
				"ProjectSetupProperties.dojo.loader.js"));
		getDataModel().setProperty("ProjectSetupProperties.dijit.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), 
				"ProjectSetupProperties.dijit.css"));
		getDataModel().setProperty("PropjectSetupProperties.theme.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), 
				"PropjectSetupProperties.theme.css"));
		getDataModel().setProperty("ProjectSetupProperties.dojo.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), 
				"ProjectSetupProperties.dojo.css"));
	}  
	
}
