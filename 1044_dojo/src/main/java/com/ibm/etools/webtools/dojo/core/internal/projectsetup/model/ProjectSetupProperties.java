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
}
