package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import com.ibm.etools.webtools.dojo.core.internal.DojoToolkitNature;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupModelUtil;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages.ProjectSetupCopyToProjectPage;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages.ProjectSetupFromAnotherProjectPage;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages.ProjectSetupLocationPage;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages.ProjectSetupRemoteDeployPage;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard for creating Dojo related properties onto an existing project.
 * This wizard obtains properties that will be later used in the facet wizard
 * to provide a summary.  This uses a data model to tell this wizard how to
 * behave and what properties to set.
 */
public class ProjectSetupWizard extends DataModelWizard {

	/**
	 * The page name for the first page
	 */
	public static final String PAGE_NAME_LOCATION = "dojo.project.setup.location"; //$NON-NLS-1$
	
	/**
	 * The page name for copying to project
	 */
	public static final String PAGE_NAME_COPY_TO_PROJECT = "dojo.project.copy.to.project"; //$NON-NLS-1$
	
	/**
	 * The page name for remote deploy
	 */
	public static final String PAGE_NAME_REMOTE_DEPLOY = "dojo.remote.deploy"; //$NON-NLS-1$
	
	/**
	 * The page name for another project
	 */
	public static final String PAGE_NAME_ANOTHER_PROJECT = "dojo.another.project.deploy"; //$NON-NLS-1$
	
	public ProjectSetupWizard(IDataModel dataModel) { 
		super(dataModel);
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new ProjectSetupWizardModelProvider();
	}

	@Override
	public String getWindowTitle() {
		return Messages.ProjectSetupWizard_0;
	}

	protected void doAddPages() {
		
		// The property key is spelled "Propject" and must match the key declared by the model
		// provider exactly.
		IProject existingProject = (IProject) this.getDataModel().getProperty("PropjectSetupProperties.existing.project"); //$NON-NLS-1$
		
		if (existingProject != null && DojoToolkitNature.hasNature(existingProject)) {
			// In this case, we've been passed an existing project that already has Dojo installed.
			// We therefore want to hide the location page (deploy as part of this project
			// is implied) and deploy as part of this project by default.
			getDataModel().setBooleanProperty("ProjectSetupProperties.deploy.as.part.of.this.project", true); //$NON-NLS-1$
			
			// Add the copy to project page only
			addPage(new ProjectSetupCopyToProjectPage(getDataModel()));
		}
		else
		{
			// Create and add all the pages 
			addPage(new ProjectSetupLocationPage(getDataModel()));
			addPage(new ProjectSetupCopyToProjectPage(getDataModel()));
			addPage(new ProjectSetupFromAnotherProjectPage(getDataModel()));
			addPage(new ProjectSetupRemoteDeployPage(getDataModel()));
		}
	}
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getNextPage(java.lang.String, java.lang.String)
	 */
	@Override
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		if (currentPageName != null) {
			if (currentPageName.equals(PAGE_NAME_LOCATION)) {
				// The flags are checked in a fixed order: part of this project, then remote CDN,
				// then another project. If several are true, the first one wins. If none is true,
				// control falls through to the default.
				boolean dojoIsPartOfThisProject = getDataModel().getBooleanProperty("ProjectSetupProperties.deploy.as.part.of.this.project"); //$NON-NLS-1$
				boolean dojoIsInAnotherProject = getDataModel().getBooleanProperty("ProjectSetupProperties.deploy.from.another.project"); //$NON-NLS-1$
				boolean dojoIsRemoteDeploy = getDataModel().getBooleanProperty("ProjectSetupProperties.deploy.another.remote.cdn"); //$NON-NLS-1$
				
				if (dojoIsPartOfThisProject) {
					return PAGE_NAME_COPY_TO_PROJECT;
				}
				else if (dojoIsRemoteDeploy) {
					return PAGE_NAME_REMOTE_DEPLOY;
				}
				else if (dojoIsInAnotherProject) {
					return PAGE_NAME_ANOTHER_PROJECT;
				}
			}
			else if (currentPageName.equals(PAGE_NAME_COPY_TO_PROJECT)) {
				// This is the last page, null means nothing
				return null;
			}
			else if (currentPageName.equals(PAGE_NAME_REMOTE_DEPLOY)) {
				// This is the last page, null means nothing
				return null;
			}
			else if (currentPageName.equals(PAGE_NAME_ANOTHER_PROJECT)) {
				// This is the last page, null means nothing
				return null;
			}
		}
		return super.getNextPage(currentPageName, expectedNextPageName);
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getPreviousPage(java.lang.String, java.lang.String)
	 */
	@Override
	public String getPreviousPage(String currentPageName, String expectedPreviousPageName) {
		if (currentPageName != null) {
			// Every option page goes back to the location page, even when the location page was
			// never added.
			if (currentPageName.equals(PAGE_NAME_COPY_TO_PROJECT) ||
				currentPageName.equals(PAGE_NAME_REMOTE_DEPLOY) ||
				currentPageName.equals(PAGE_NAME_ANOTHER_PROJECT)) {
				return PAGE_NAME_LOCATION;
			}
		}
		 
		return super.getPreviousPage(currentPageName, expectedPreviousPageName);
	}
	
	@Override
	public boolean canFinish() {
		IWizardPage currentPage = getPageGroupManager().getCurrentPage();
		
		// Finish is blocked on the location page so that the user has to pass through an option
		// page first. This assumes getCurrentPage is never null here.
		if (currentPage.getName().equals(PAGE_NAME_LOCATION)) {
			return false;
		}
		else
			return super.canFinish();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#prePerformFinish()
	 */
	@Override
	protected boolean prePerformFinish() {
		// Nothing is performed at finish other than updating the Dojo resources
		// in the data model
		updateDojoResources();
		// Returning false means no operation is run. The wizard only writes resource values into
		// the model, and the caller copies them back on OK.
		return false;
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#performCancel()
	 */
	@Override
	public boolean performCancel() {
		return super.performCancel();
	}
	
	/*
	 * Make a cheap effort to figure out what was picked
	 * by default
	 */
	private void updateDojoResources()
	{	
		// Selective filtering applies only when both selective installation and deploy as part of
		// this project are set; otherwise the default resources are always used.
		boolean isSelectiveInstall = getDataModel().getBooleanProperty("ProjectSetupProperties.dojo.selective.installation") && getDataModel().getBooleanProperty("ProjectSetupProperties.deploy.as.part.of.this.project"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!isSelectiveInstall)
		{
			getDataModel().setProperty("ProjectSetupProperties.dojo.loader.js", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dojo.loader.js")); //$NON-NLS-1$ //$NON-NLS-2$
			getDataModel().setProperty("ProjectSetupProperties.dijit.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dijit.css")); //$NON-NLS-1$ //$NON-NLS-2$
			getDataModel().setProperty("PropjectSetupProperties.theme.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "PropjectSetupProperties.theme.css")); //$NON-NLS-1$ //$NON-NLS-2$
			getDataModel().setProperty("ProjectSetupProperties.dojo.css", ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dojo.css")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			// If this is part of a selective install, we actually have to do a little smart parsing
			// to see if we did or didn't include anything in particular.  And that is based on the 
			// the set selection and the root directory, so we have to combine those


			boolean hasDojoLoader = false;
			boolean hasDijitCSS = false;
			boolean hasThemeCSS = false;
			boolean hasDojoCSS = false;
			// An empty value marks a resource as not installed.
			String emptyString = ""; //$NON-NLS-1$

			// Obtain the defaults for each item -- they are only kept if they are part of the selection
			String dojoLoaderJS = ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dojo.loader.js"); //$NON-NLS-1$
			String dijitCSS = ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dijit.css"); //$NON-NLS-1$
			String themeCSS = ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "PropjectSetupProperties.theme.css"); //$NON-NLS-1$
			String dojoCSS = ProjectSetupModelUtil.getDefaultDojoResourceValue(getDataModel(), "ProjectSetupProperties.dojo.css"); //$NON-NLS-1$

			
			// Get the selection so we can filter based on the installation
			Map<String, Object> selectionData = (Map<String,Object>)getDataModel().getProperty("ProjectSetupProperties.dojo.modules.installed"); //$NON-NLS-1$
			// If there is no selection map or no "selection" set, all four resource properties
			// keep their current values.
			if (selectionData != null)
			{
				Set<String> selectedElements = (Set<String>)selectionData.get("selection"); //$NON-NLS-1$
				if (selectedElements != null)
				{
					// Apply the same logic to each one of these -- we can check if the root path + resource
					// is actually contained within the set, or if it is contained as any one of its parents
					String root = (String)selectionData.get("root_path"); //$NON-NLS-1$
					
					// The separator is the platform file separator, for example "\" on Windows,
					// while isElementIncluded builds parents with "/". Entries in the set must
					// therefore match the form these paths take.
					if (root == null)
						root = emptyString;
					else
						root += System.getProperty("file.separator"); //$NON-NLS-1$
					

					// The literal loader name "dojo.xd.js" always counts as present, whatever the
					// selection contains.
					if (dojoLoaderJS.equals("dojo.xd.js") || isElementIncluded(root + dojoLoaderJS, selectedElements)) //$NON-NLS-1$
						hasDojoLoader = true;

					if (isElementIncluded(root + dojoCSS, selectedElements))
						hasDojoCSS = true;

					if (isElementIncluded(root + dijitCSS, selectedElements))
						hasDijitCSS = true;

					if (isElementIncluded(root + themeCSS, selectedElements))
						hasThemeCSS = true;

					// Set each resource, or clear it if it was not part of the selection
					if (hasDojoLoader)
						getDataModel().setProperty("ProjectSetupProperties.dojo.loader.js", dojoLoaderJS); //$NON-NLS-1$
					else
						getDataModel().setProperty("ProjectSetupProperties.dojo.loader.js", emptyString); //$NON-NLS-1$


					if (hasDijitCSS)
						getDataModel().setProperty("ProjectSetupProperties.dijit.css", dijitCSS); //$NON-NLS-1$
					else
						getDataModel().setProperty("ProjectSetupProperties.dijit.css", emptyString); //$NON-NLS-1$


					if (hasThemeCSS)
						getDataModel().setProperty("PropjectSetupProperties.theme.css", themeCSS); //$NON-NLS-1$
					else
						getDataModel().setProperty("PropjectSetupProperties.theme.css", emptyString); //$NON-NLS-1$


					if (hasDojoCSS)
						getDataModel().setProperty("ProjectSetupProperties.dojo.css", dojoCSS); //$NON-NLS-1$
					else
						getDataModel().setProperty("ProjectSetupProperties.dojo.css", emptyString); //$NON-NLS-1$


				}
			}
			
				
		}
	}
	
	/**
	 * Given a path, walk through the given selection set until either we find it, or it has no larger parent
	 * @param requiredPath
	 * @param selectedElements
	 * @return
	 */
	private boolean isElementIncluded(String requiredPath, Set<String> selectedElements) {
		boolean isIncluded = false;
		
		// Simple case: it directly exists
		if (selectedElements.contains(requiredPath)) {
			isIncluded = true;
		}
		else {
			// Otherwise, we walk up path segments
			IPath path = new Path(requiredPath);
			// Removes one segment per step. For example, "a/b/c.css" is checked, then "a/b", then
			// "a", and the search stops with false once no segment is left. This is how a selected
			// folder covers the files beneath it.
			path = path.removeLastSegments(1);  // we don't care about last segment at this point for the recursive call
			String pathToValidate = path.toString();
			
			if (path.segmentCount() > 0) {
				return isElementIncluded(pathToValidate, selectedElements);
			}
		}
		
		return isIncluded;
	}
}
