package com.ibm.etools.webtools.dojo.core.internal.projectsetup.model;

/**
 * Property names of the Dojo project setup data model (ProjectSetupWizardModelProvider). The Dojo core's project setup
 * model is in no part; written with the names the part's callers use, spelling included.
 */
public interface ProjectSetupProperties {
	String EXISTING_PROJECT = "PropjectSetupProperties.existing.project"; //$NON-NLS-1$
	String DOJO_LOADER_JS = "ProjectSetupProperties.dojo.loader.js"; //$NON-NLS-1$
	String DOJO_CSS = "ProjectSetupProperties.dojo.css"; //$NON-NLS-1$
	String DIJIT_CSS = "ProjectSetupProperties.dijit.css"; //$NON-NLS-1$
	String THEME_CSS = "PropjectSetupProperties.theme.css"; //$NON-NLS-1$
	String DEPLOY_ANOTHER_REMOTE_CDN = "ProjectSetupProperties.deploy.another.remote.cdn"; //$NON-NLS-1$
	String DEPLOY_REMOTE_AND_IS_FROM_CDN = "ProjectSetupProperties.deploy.remote.and.is.from.cdn"; //$NON-NLS-1$
	String IS_PROVIDED_METADATA = "ProjectSetupProperties.is.provided.metadata"; //$NON-NLS-1$
	String PROVIDED_METADATA = "ProjectSetupProperties.provided.metadata"; //$NON-NLS-1$
	String IS_ON_DISK_METADATA = "ProjectSetupProperties.is.on.disk.metadata"; //$NON-NLS-1$
	String PATH_TO_METADATA = "ProjectSetupProperties.path.to.metadata"; //$NON-NLS-1$
	String DEPLOY_AS_PART_OF_THIS_PROJECT = "ProjectSetupProperties.deploy.as.part.of.this.project"; //$NON-NLS-1$
	String COPY_PROVIDED_DOJO = "ProjectSetupProperties.copy.provided.dojo"; //$NON-NLS-1$
	String COPY_FROM_DISK_DOJO = "ProjectSetupProperties.copy.from.disk.dojo"; //$NON-NLS-1$
	String DEPLOY_FROM_ANOTHER_PROJECT = "ProjectSetupProperties.deploy.from.another.project"; //$NON-NLS-1$
	String DEPLOY_REMOTE_AND_IS_REMOTE_URI = "ProjectSetupProperties.deploy.remote.and.is.remote.uri"; //$NON-NLS-1$
	String DOJO_INCLUDES_TESTS = "ProjectSetupProperties.dojo.includes.tests"; //$NON-NLS-1$
	String PROVIDED_DOJOS = "ProjectSetupProperties.provided.dojos"; //$NON-NLS-1$
	String DOJO_ON_DISK_PATH = "ProjectSetupProperties.dojo.on.disk.path"; //$NON-NLS-1$
	String DOJO_TARGET_FOLDER = "ProjectSetupProperties.dojo.target.folder"; //$NON-NLS-1$
	String PATH_TO_DOJO_IN_ANOTHER_PROJECT = "ProjectSetupProperties.path.to.dojo.in.another.project"; //$NON-NLS-1$
	String RUNTIME_ROOT_URL = "ProjectSetupProperties.runtime.root.url"; //$NON-NLS-1$
	String CDN_TEXT = "ProjectSetupProperties.cdn.text"; //$NON-NLS-1$
	/** Element selection of the copied Dojo source: the whole tree or the selected folders. */
	String DOJO_COMPLETE_STRUCTURE = "ProjectSetupProperties.dojo.complete.structure"; //$NON-NLS-1$
	String DOJO_SELECTED_STRUCTURE = "ProjectSetupProperties.dojo.selected.structure"; //$NON-NLS-1$
	String DOJO_SELECTIVE_INSTALLATION = "ProjectSetupProperties.dojo.selective.installation"; //$NON-NLS-1$
	/** Whether the archive wraps the toolkit in one top folder. */
	String DOJO_SINGLE_ROOT = "ProjectSetupProperties.dojo.single.root"; //$NON-NLS-1$
	/** Whether the on-disk archive holds a Dojo source (its dojo and dijit folders). */
	String DOJO_DISTRIBUTION_VALIDATION = "ProjectSetupProperties.dojo.distribution.validation"; //$NON-NLS-1$
	/** Map of the selection: "selection" (set of paths), "root_path", "minimum_required", "dojo_exclusion". */
	String DOJO_MODULES_INSTALLED = "ProjectSetupProperties.dojo.modules.installed"; //$NON-NLS-1$
}
