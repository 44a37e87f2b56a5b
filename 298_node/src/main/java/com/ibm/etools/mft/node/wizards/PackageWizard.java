package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.bundle.BundlePluginModel;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundleModel;
import org.eclipse.pde.internal.core.exports.SiteBuildOperation;
import org.eclipse.pde.internal.core.feature.WorkspaceFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeature;
import org.eclipse.pde.internal.core.ifeature.IFeatureImport;
import org.eclipse.pde.internal.core.ifeature.IFeatureInfo;
import org.eclipse.pde.internal.core.ifeature.IFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.eclipse.pde.internal.core.isite.ISiteFeature;
import org.eclipse.pde.internal.core.plugin.WorkspaceExtensionsModel;
import org.eclipse.pde.internal.core.site.WorkspaceSiteModel;
import org.eclipse.pde.internal.ui.wizards.feature.CreateFeatureProjectOperation;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;
import org.eclipse.pde.internal.ui.wizards.site.NewSiteProjectCreationOperation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Version;

/**
 * 
 *          The main wizard for packaging a set of UDN projects as an update
 *         site. The first page ({@link PackageWizardChoicePage}) collects basic
 *         packaging choices. Depending on this choice, follow-on wizard pages
 *         will have different directions. Note the 'Finish' button becomes
 *         enabled whenever it is possible to generate an update site without
 *         need for additional user input.
 *         <p>
 *         If generating an update site, these additional wizard pages will
 *         follow:
 *         <ul>
 *         <li>
 *         {@link PackageWizardCreateSitePage} - which offers control over what
 *         UDN projects, other plugins, and JARs to include.</li>
 *         <li>
 *         {@link PackageWizardAdvancedSiteSettingsPage} - which offers the user
 *         reasonable default feature metadata, which can be overriden if so
 *         desired.</li>
 *         </ul>
 *         <p>
 *         If generating plugin jars (to be copied to an update site by hand),
 *         the main page of {@link NodeExportWizard} is used.
 *         <p>
 *         If the user selects 'Finish', a set of {@link IRunnableWithProgress}
 *         tasks will be executed (if an update site is to be generated) to
 *         generate the feature and site projects.
 */

public class PackageWizard extends Wizard {

	/**
	 * Projects passed in by the caller; the choice page and the create-site page may narrow this
	 * to the set actually packaged.
	 */
	private Set<IProject> udnProjects;

	private PackageWizardChoicePage pageChoice;
	private PackageWizardCreateSitePage pageCreateSite;
	private PackageWizardAdvancedSiteSettingsPage pageAdvancedSiteSettings;
	private NodeExportWizard wizardExportPlugin;
	private NodeExportWizardPage pageExportPlugin;

	/**
	 * Written by the site build job on a worker thread and read in its done listener; stays null
	 * if the build job never ran its body, which the listener treats as success.
	 */
	protected IStatus buildStatus;

	PackageWizard(Set<IProject> udnProjects) {
		super();

		this.udnProjects = udnProjects;

		setDefaultPageImageDescriptor(NodeToolingPlugin.getInstance()
				.getImageDescriptor("full/wizban/exp_deployplug_wiz.png")); //$NON-NLS-1$

		setWindowTitle(NodeToolingStrings.Package_Wizard_Title);

		// Next/Previous are shown even while the choice page alone could finish, because
		// getNextPage decides the route at run time.
		setForcePreviousAndNextButtons(true);
	}

	public void addPages() {
		pageChoice = new PackageWizardChoicePage(
				PackageWizardChoicePage.class.getCanonicalName(), udnProjects);
		addPage(pageChoice);

		pageCreateSite = new PackageWizardCreateSitePage(
				PackageWizardCreateSitePage.class.getCanonicalName(),
				udnProjects);
		addPage(pageCreateSite);

		pageAdvancedSiteSettings = new PackageWizardAdvancedSiteSettingsPage(
				this,
				PackageWizardAdvancedSiteSettingsPage.class.getCanonicalName());
		addPage(pageAdvancedSiteSettings);

		// The export wizard is never opened itself; its pages are built and its export page is
		// borrowed as a page of this wizard, so that wizard must have its controls created first.
		wizardExportPlugin = new NodeExportWizard(udnProjects);
		wizardExportPlugin.addPages();
		wizardExportPlugin.createPageControls(new Shell());

		pageExportPlugin = wizardExportPlugin.getExportPage();
		addPage(pageExportPlugin);

	}

	/**
	 * Routing from the choice page skips pages: copy-plugin-jar goes to the export page and
	 * update-site goes to the create-site page. With neither choice there is no next page. The
	 * advanced settings page is always last, so it never falls through to the borrowed export page
	 * that follows it in page order.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == pageChoice) {
			if (pageChoice.isInstallByCopyPluginJar())
				return pageExportPlugin;

			if (pageChoice.isCreateUpdateSite())
				return pageCreateSite;

			return null;
		}

		if (page == pageAdvancedSiteSettings) {
			return null;
		}

		return super.getNextPage(page);
	}

	/**
	 * Finish may be pressed from the choice page, so completeness of the later pages on the chosen
	 * route is checked here as well.
	 */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();

		if (currentPage == pageChoice) {
			if (currentPage.isPageComplete()) {
				// If 'Create Eclipse Update Site' is selected, both the next
				// and following pages have to be complete; otherwise this page
				// is complete.
				if (pageChoice.isInstallByEclipseUpdater()) {
					if (pageChoice.isCreateUpdateSite()) {
						return (pageCreateSite.isPageComplete() &&
								pageAdvancedSiteSettings.isPageComplete());
					} else {
						return true;
					}
				} else {
					return pageExportPlugin.isPageComplete();
				}
			} else {
				return false;
			}
		} else {
			return currentPage.isPageComplete();
		}
	}

	/**
	 * Generates a feature and site project if necessary.
	 */
	public boolean performFinish() {

		// The current page decides which kind of packaging runs; Finish on an unrelated page
		// returns false and the wizard stays open.
		IWizardPage currentPage = getContainer().getCurrentPage();

		// If user wants to package plugin jars (minus eclipse stuff) use the
		// plugin package UI.
		if (currentPage == pageExportPlugin
				|| (currentPage == pageChoice && pageChoice
						.isInstallByCopyPluginJar())) {
			return packagePluginJars();
		}

		if (currentPage == pageCreateSite
				|| currentPage == pageAdvancedSiteSettings
				|| (currentPage == pageChoice && pageChoice
						.isInstallByEclipseUpdater())) {

			PackageWizardChoicePage.ChoiceData choiceData = pageChoice
					.getData();
			boolean contineue = true;

			// Without an existing site project, the site and feature projects are named from the
			// feature id, for example id "com.x" gives "com.x.site" and "com.x.feature". Names
			// already in use must be deleted, with the user's consent, before the new projects are
			// created.
			if (choiceData.siteProject == null) {

				String siteProjectName = choiceData.featureId + ".site"; //$NON-NLS-1$
				String featureProjectName = choiceData.featureId + ".feature"; //$NON-NLS-1$

				boolean siteProjectInUse = PackageWizardUtil
						.isProjectNameInuse(siteProjectName);
				boolean featureProjectInUse = PackageWizardUtil
						.isProjectNameInuse(featureProjectName);

				if (siteProjectInUse && featureProjectInUse) {
					boolean doit = MessageDialog.openQuestion(getShell(),
							NodeToolingStrings.Package_DeleteProject_Title,
							NLS.bind(
									NodeToolingStrings.Package_2ProjectNameInUse,
									new String[] { siteProjectName,
											featureProjectName }));

					// Site is deleted before feature; if the site delete fails, the feature delete
					// is skipped because of the short-circuit.
					if (doit) {
						contineue = deleteProject(siteProjectName)
								&& deleteProject(featureProjectName);
					} else {
						contineue = false;
					}
				}

				else if (siteProjectInUse) {
					boolean doit = MessageDialog
							.openQuestion(
									getShell(),
									NodeToolingStrings.Package_DeleteProject_Title,
									NLS.bind(
											NodeToolingStrings.Package_1ProjectNameInUse,
											new String[] { siteProjectName }));

					if (doit) {
						contineue = deleteProject(siteProjectName);
					} else {
						contineue = false;
					}
				} else if (featureProjectInUse) {
					boolean doit = MessageDialog
							.openQuestion(
									getShell(),
									NodeToolingStrings.Package_DeleteProject_Title,
									NLS.bind(
											NodeToolingStrings.Package_1ProjectNameInUse,
											new String[] { featureProjectName }));

					if (doit) {
						contineue = deleteProject(featureProjectName);
					} else {
						contineue = false;
					}
				}

				// The handles set here do not exist yet; they are created later by the feature and
				// site operations.
				if (contineue) {
					choiceData.siteProject = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(siteProjectName);
					choiceData.featureProject = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(featureProjectName);
				}
			}

			if (contineue) {
				return packageUpdateSite(choiceData);
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * Returns false only when deletion fails, after any error has been shown. For a name that is
	 * not a workspace project, a leftover directory at the project's location is removed;
	 * File.delete only removes an empty directory, so a non-empty one makes this return false.
	 */
	private boolean deleteProject(String name) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				name);

		if (project.exists()) {
			try {
				project.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				MessageDialog.openError(getShell(),
						NodeToolingStrings.Package_DeleteProject_Title, e
								.getMessage());
				return false;
			}

		} else {
			IPath projectLocation = project.getLocation();
			if (projectLocation != null) {
				File dir = projectLocation.toFile();
				if (dir.exists())
					return dir.delete();
			}
		}

		return true;
	}

	/**
	 * Order matters: editors are saved first so that the error check and the code generation see
	 * current content. Generation runs in a modal dialog, and the site build is scheduled only
	 * after it returns, because it reads the site.xml written by the dialog's runnable.
	 */
	private boolean packageUpdateSite(
			final PackageWizardChoicePage.ChoiceData choiceData) {

		final PackageWizardCreateSitePage.CreateSiteData createSiteData = pageCreateSite
				.getData();
		final PackageWizardAdvancedSiteSettingsPage.AdvancedSiteSettingsData advancedSiteSettingsData = pageAdvancedSiteSettings
				.getData();

		final Set<IProject> udnProjects;
		if (pageChoice.isCreateUpdateSite()) {
			udnProjects = pageCreateSite.getIncludedUDNProjects();
		} else {
			udnProjects = pageChoice
					.getUDNProjects(choiceData.siteProject);
		}

		/*
		 * Warn and stop generation when encountering associated plugin
		 * projects with errors.
		 */

		if (!PlatformUI.getWorkbench().saveAllEditors(true)) {
			return false;
		}

		List<IProject> errorProject = PackageWizardUtil
				.findProjectsWithError(udnProjects);
		// Any project with errors stops packaging before anything is generated.
		if (errorProject.size() > 0) {
			UDNUtils.showErrorMessage(NLS.bind(
					NodeToolingStrings.Package_ProjectWithError, PackageWizardUtil.concatProjectName(errorProject)));
			return false;
		}

		// Work total is 3 plus one unit per project: one unit for each codegen project, then one
		// each for the codegen step, feature creation and site creation.
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws java.lang.reflect.InvocationTargetException,
					InterruptedException {

				/*
				 * Below is what we will do on 'finish'. This mainly involves
				 * creating a feature and site which will contain the chosen UDN
				 * projects and their required plugins and JARs.
				 */

				// For each UDN project, ensure that DataflowModel.xmi
				// and property elements are up-to-date before packaging.
				monitor.beginTask(NodeToolingStrings.Package_Task_Package, 3
						+ udnProjects.size());
				monitor.setTaskName(NodeToolingStrings.Package_Task_Codegen);

				// Code generation is skipped when Finish was pressed on the export page.
				if (getContainer().getCurrentPage() != pageExportPlugin) {
					codegen(udnProjects, monitor);
				}
				monitor.worked(1);

				// Without a new update site the two remaining units are consumed at once so the
				// monitor still reaches its total.
				if (!pageChoice.isCreateUpdateSite()) {
					monitor.worked(2);
					return;
				}

				monitor
						.setTaskName(NodeToolingStrings.Package_Task_CreateFeature);
				createFeatureProject(choiceData, createSiteData,
						advancedSiteSettingsData, monitor);
				monitor.worked(1);
				monitor.setTaskName(NodeToolingStrings.Package_Task_CreateSite);
				createSiteProject(choiceData, createSiteData,
						advancedSiteSettingsData, monitor);
				monitor.worked(1);
			}
		};

		try {
			// Runs on the UI thread without fork and cannot be cancelled; a failure in the
			// runnable arrives here as an exception.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell())
					.run(false, false, runnable);

			buildSite(choiceData);

			return true;
		}

		catch (Exception e) // NOPMD
		{
			// Partly created site and feature projects are removed so the same names are free on
			// the next run of the wizard. Failures of the delete itself are ignored.
			UDNUtils.handleAndDisplayError(e);

			// The initial creation failed so delete the projects for next
			// wizard run through.
			if (pageChoice.isCreateUpdateSite()) {
				try {
					choiceData.siteProject.delete(true,
							new NullProgressMonitor());
				} catch (CoreException e1) {
				} // NOPMD
				try {
					choiceData.featureProject.delete(true,
							new NullProgressMonitor());
				} catch (CoreException e1) {
				} // NOPMD
			}

			return false;
		}
	}

	protected void codegen(Collection<IProject> udnProjects,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		for (IProject project : udnProjects) {
			CodeGen.codegenUDNProject(project, monitor);
			monitor.worked(1);
		}
	}

	private boolean packagePluginJars() {
		return wizardExportPlugin.performFinish();
	}

	/**
	 * Dependencies are updated first, then each site feature's version is copied from its feature
	 * model, because the feature versions may have just changed. After that the asynchronous site
	 * build is scheduled.
	 */
	private void buildSite(PackageWizardChoicePage.ChoiceData choiceData)
			throws Exception {

		// Update plugin dependencies for the features.
		updatePluginDependencyForFeature(choiceData);

		WorkspaceSiteModel siteModel = getSiteModel(choiceData);

		// Update feature version.
		List<IFeatureModel> featureModels = new ArrayList<IFeatureModel>();
		for (ISiteFeature siteFeature : siteModel.getSite().getFeatures()) {
			IFeatureModel featureModel = PDECore.getDefault()
					.getFeatureModelManager().findFeatureModel(
							siteFeature.getId());
			featureModels.add(featureModel);
			siteFeature.setVersion(featureModel.getFeature().getVersion());
		}
		siteModel.save();

		SiteBuildOperation op = new SiteBuildOperation(featureModels
				.toArray(new IFeatureModel[featureModels.size()]), siteModel, "") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				buildStatus = super.run(monitor);
				return buildStatus;
			}
		};
		op.setUser(true);
		op.schedule();

		// The listener is added after schedule; if the job is already finished by then, the Jobs
		// API still sends done to a late listener. Results are shown on the UI thread through
		// syncExec.
		op.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				// Bring up the UI if the generation is successful.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						if (buildStatus == null || buildStatus.isOK()) {
							new DistributionInstruction(Display.getCurrent().getActiveShell(), choiceData.siteProject, choiceData.siteProject.getName())
									.open();
						} else {
							UDNUtils.showErrorMessage(buildStatus.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * For each workspace feature on the site, the required plugins of its UDN plugins are added as
	 * imports to the plugin manifests and, unless already included or imported, as feature
	 * imports. Each model is saved only when it changed. At the end this waits for builds so later
	 * steps see the result.
	 */
	protected void updatePluginDependencyForFeature(
			PackageWizardChoicePage.ChoiceData choiceData) throws Exception {

		WorkspaceSiteModel siteModel = getSiteModel(choiceData);

		List<WorkspaceFeatureModel> wModels = new ArrayList<WorkspaceFeatureModel>();
		for (ISiteFeature siteFeature : siteModel.getSite().getFeatures()) {
			IFeatureModel featureModel = PDECore.getDefault()
					.getFeatureModelManager().findFeatureModel(
							siteFeature.getId());
			if (featureModel instanceof WorkspaceFeatureModel) {
				wModels.add((WorkspaceFeatureModel) featureModel);
			}
		}

		for (WorkspaceFeatureModel wModel : wModels) {

			Set<String> requiredFeatures = new HashSet<String>();
			for (IFeatureImport featImport : wModel.getFeature().getImports()) {
				requiredFeatures.add(featImport.getId());
			}

			// Get a set of all plugin ids in a feature.
			HashSet<String> featurePlugins = new HashSet<String>();
			for (IFeaturePlugin plugin : wModel.getFeature().getPlugins()) {
				featurePlugins.add(plugin.getId());
			}

			// Fill in feature's version and 'Require Plugins' if needed.
			boolean changed = false;

			// Fill in version.
			if (choiceData.featureVersion.length() > 0) {
				wModel.getFeature().setVersion(choiceData.featureVersion);
				changed = true;
			}

			// Fill in 'Require Plugins'. Should add only missing plugins.
			// Iterate through UDN projects in the feature.
			Set<String> requiredPlugins = new HashSet<String>();
			for (IFeaturePlugin plugin : wModel.getFeature().getPlugins()) {

				String id = plugin.getId();
				String project = UDNUtils.getProjectName(id);

				if (project != null) {

					IProject udnProject = UDNUtils.getProject(project);
					Set<String> required = PackageWizardUtil
							.getRequiredPlugins(udnProject, true);

					// Update plugin dependency for the included UDN project and
					// get missing dependency.
					updatePluginDependencyForPlugin(id, required);

					// Add the set of required plugins.
					requiredPlugins.addAll(required);
				}
			}

			// Minus all included plugins.
			requiredPlugins.removeAll(featurePlugins);

			for (String requiredPlugin : requiredPlugins) {

				// The requiredFeatures set also guards against adding the same import twice within
				// this loop.
				if (requiredFeatures.contains(requiredPlugin))
					continue;

				IFeatureImport importElement = wModel.getFactory()
						.createImport();
				importElement.setId(requiredPlugin);
				requiredFeatures.add(importElement.getId());

				changed = true;
				wModel.getFeature().addImports(
						new IFeatureImport[] { importElement });
			}

			if (changed) {
				wModel.save();
			}
		}

		// Wait for running builds to finish.
		waitForAutoAndManualBuild(new NullProgressMonitor());
	}

	/**
	 * Adds every id in requiredPlugins that the plugin does not already import, but only for
	 * workspace bundle models; other models are left unchanged. The models are made editable only
	 * for the duration of the change and are reset even on failure.
	 */
	protected void updatePluginDependencyForPlugin(String id,
			Set<String> requiredPlugins) throws Exception {
		IPluginModelBase pluginModel = UDNUtils.findModel(id);

		if (pluginModel instanceof BundlePluginModel) {
			BundlePluginModel model = (BundlePluginModel) pluginModel;

			if (model.getBundleModel() instanceof WorkspaceBundleModel) {

				WorkspaceBundleModel bundleModel = (WorkspaceBundleModel) model
						.getBundleModel();
				WorkspaceExtensionsModel extModel = (WorkspaceExtensionsModel) model
						.getExtensionsModel();

				try {
					bundleModel.setEditable(true);
					extModel.setEditable(true);

					Set<String> requiredImports = new HashSet<String>();
					for (IPluginImport imp : pluginModel.getPluginBase()
							.getImports()) {
						requiredImports.add(imp.getId());
					}

					boolean changed = false;

					for (String requiredPlugin : requiredPlugins) {

						if (requiredImports.contains(requiredPlugin))
							continue;

						IPluginImport importEntry = model
								.createImport(requiredPlugin);
						pluginModel.getPluginBase().add(importEntry);
						requiredImports.add(requiredPlugin);
						changed = true;
					}

					if (changed) {
						bundleModel.save();
					}
				} finally {
					bundleModel.setEditable(false);
					extModel.setEditable(false);
				}
			}
		}
	}

	/**
	 * Gets the {@link WorkspaceSiteModel} for a site project.
	 * 
	 * @param choiceData
	 *            the choice data holding the site project
	 * @return the loaded site model
	 */
	private WorkspaceSiteModel getSiteModel(
			PackageWizardChoicePage.ChoiceData choiceData) {
		WorkspaceSiteModel siteModel = new WorkspaceSiteModel(choiceData.siteProject.getFile(new Path("site.xml"))); //$NON-NLS-1$
		siteModel.load();
		return siteModel;
	}

	/**
	 * Creates a feature project. This feature project will contain the source
	 * UDN project (or projects) as well as any other plugins found in the
	 * specified page.
	 * 
	 * @param choiceData
	 * @param createSiteData
	 * @param advancedSiteSettingsData
	 * @param monitor
	 */
	private void createFeatureProject(
			PackageWizardChoicePage.ChoiceData choiceData,
			PackageWizardCreateSitePage.CreateSiteData createSiteData,
			PackageWizardAdvancedSiteSettingsPage.AdvancedSiteSettingsData advancedSiteSettingsData,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		Set<IProject> udnProjects = createSiteData.includedUDNProjects;
		Set<String> includedPluginIds = createSiteData.includedPlugins;
		Set<String> referencedJars = createSiteData.referencedPlugins;

		// Array is sized for the UDN projects plus the extra plugins and filled in that order by
		// index j.
		IPluginBase[] plugins = new IPluginBase[udnProjects.size()
				+ includedPluginIds.size()];

		int j = 0;
		for (Iterator<IProject> i = udnProjects.iterator(); i.hasNext();) {
			IProject udnProject = (IProject) i.next();
			plugins[j++] = UDNUtils.getPluginModel(udnProject).getPluginBase();
		}

		for (Iterator<String> i = includedPluginIds.iterator(); i.hasNext();) {
			String includePluginId = (String) i.next();
			plugins[j++] = UDNUtils.getPluginModel(includePluginId)
					.getPluginBase();
		}

		IProject featureProject = choiceData.featureProject;
		String packageName = choiceData.packageName;

		// The feature is placed beside the first UDN project, in its parent directory; an empty
		// project set makes next() throw NoSuchElementException.
		IProject sampleUDNProject = udnProjects.iterator().next();

		IPath installLocation = sampleUDNProject.getLocation()
				.removeLastSegments(1);

		FeatureData featureData = new FeatureData();
		featureData.id = choiceData.featureId;
		featureData.name = packageName;
		featureData.version = advancedSiteSettingsData.featureVersion;
		// A version of "1.0.0" becomes "1.0.0.qualifier", which the build replaces with a
		// timestamp.
		if (advancedSiteSettingsData.qualifiedVersionNumber) {
			String featureVersion = featureData.version;
			featureData.version = featureVersion + ".qualifier"; //$NON-NLS-1$
		}

		CreateFeatureProjectOperation op = new CreateFeatureProjectOperation(
				featureProject, installLocation, featureData, plugins,
				getShell());

		op.run(monitor);

		// Update the feature.xml with new text elements
		try {
			updateFeatureModel(featureProject, advancedSiteSettingsData);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}

		// Wait for the feature project build.
		waitForAutoAndManualBuild(monitor);
	}

	/**
	 * Waits for the auto-build family and then the manual-build family. An interrupt ends the wait
	 * early without an error, so callers can continue before builds finish.
	 */
	public static void waitForAutoAndManualBuild(IProgressMonitor monitor) {
		try {
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
		} catch (InterruptedException e) {
			; // ignore
		}
	}

	private void updateFeatureModel(
			IProject featureProject,
			PackageWizardAdvancedSiteSettingsPage.AdvancedSiteSettingsData advancedSiteSettingsData)
			throws CoreException {

		WorkspaceFeatureModel featureModel = new WorkspaceFeatureModel(
				featureProject.getFile("feature.xml")); //$NON-NLS-1$
		featureModel.load();

		// Info index 0: description, 1: copyright, 2: license
		IFeatureInfo featureDescription = featureModel.getFactory().createInfo(
				0);
		featureDescription
				.setDescription(advancedSiteSettingsData.featureDescription);
		featureModel.getFeature().setFeatureInfo(featureDescription,
				0);

		IFeatureInfo copyright = featureModel.getFactory().createInfo(
				1);
		copyright.setDescription(advancedSiteSettingsData.featureCopyright);
		featureModel.getFeature().setFeatureInfo(copyright,
				1);

		IFeatureInfo license = featureModel.getFactory().createInfo(
				2);
		license.setDescription(advancedSiteSettingsData.featureLicense);
		featureModel.getFeature().setFeatureInfo(license,
				2);

		featureModel.save();
	}

	/**
	 * Creates a site project by simply adding the created feature project to
	 * site.xml of the site project.
	 * 
	 * @param choiceData
	 * @param createSiteData
	 * @param advancedSiteSettingsData
	 * @param monitor
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private void createSiteProject(
			PackageWizardChoicePage.ChoiceData choiceData,
			PackageWizardCreateSitePage.CreateSiteData createSiteData,
			PackageWizardAdvancedSiteSettingsPage.AdvancedSiteSettingsData advancedSiteSettingsData,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		// The site project is created under the workspace location.
		IProject siteProject = choiceData.siteProject;

		// The site project is created only for a new update site; otherwise the existing site.xml
		// is reused.
		if (pageChoice.isCreateUpdateSite()) {
			NewSiteProjectCreationOperation siteCreateOp = new NewSiteProjectCreationOperation(
					Display.getDefault(), siteProject, ResourcesPlugin
							.getWorkspace().getRoot().getLocation(), "web"); //$NON-NLS-1$
			siteCreateOp.run(monitor);

			// Update the site with new feature reference
			try {
				updateSiteModel(siteProject, choiceData);
			} catch (CoreException e) {
				throw new InvocationTargetException(e);
			}
		}

		waitForAutoAndManualBuild(monitor);
	}

	private void updateSiteModel(IProject siteProject,
			PackageWizardChoicePage.ChoiceData choiceData) throws CoreException {

		WorkspaceSiteModel siteModel = getSiteModel(choiceData);
		ISiteFeature feature = siteModel.getFactory().createFeature();

		// Add feature reference
		String id = choiceData.featureId;
		feature.setId(id);
		IFeatureModel featureModel = PDECore.getDefault()
				.getFeatureModelManager().findFeatureModel(id);
		IFeature feat = featureModel.getFeature();
		feature.setVersion(feat.getVersion());
		// The URL follows the features/<id>_<version>.jar layout that the site build produces, for
		// example "features/com.x_1.0.0.jar".
		feature.setURL("features/" + feat.getId() + "_" + formatVersion(feat.getVersion()) + ".jar"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		// Set OS information
		feature.setOS(feat.getOS());
		feature.setWS(feat.getWS());
		feature.setArch(feat.getArch());
		feature.setNL(feat.getNL());
		feature.setIsPatch(false);
		siteModel.getSite().addFeatures(new ISiteFeature[] { feature });
		siteModel.save();
	}

	/**
	 * Normalizes a version string; returns it unchanged if it is not a valid
	 * OSGi version.
	 */
	private static String formatVersion(String version) {
		try {
			return new Version(version).toString();
		} catch (IllegalArgumentException e) {
			return version;
		}
	}

}
