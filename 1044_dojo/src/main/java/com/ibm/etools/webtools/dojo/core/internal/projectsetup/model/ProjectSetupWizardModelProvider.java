package com.ibm.etools.webtools.dojo.core.internal.projectsetup.model;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Data model of the Dojo project setup (Dojo core, in no part; written with the properties the part's callers use).
 * Flags default to false (the source check flag to true), texts to "". The on-disk metadata path must name an existing folder
 * when it is chosen; an on-disk Dojo source to copy must have passed the source check.
 */
public class ProjectSetupWizardModelProvider extends AbstractDataModelProvider implements ProjectSetupProperties {

	private static final Set<String> FLAGS = new HashSet<String>(Arrays.asList(DEPLOY_ANOTHER_REMOTE_CDN,
			DEPLOY_REMOTE_AND_IS_FROM_CDN, IS_PROVIDED_METADATA, IS_ON_DISK_METADATA, DEPLOY_AS_PART_OF_THIS_PROJECT,
			COPY_PROVIDED_DOJO, COPY_FROM_DISK_DOJO, DEPLOY_FROM_ANOTHER_PROJECT, DEPLOY_REMOTE_AND_IS_REMOTE_URI, DOJO_INCLUDES_TESTS,
			DOJO_COMPLETE_STRUCTURE, DOJO_SELECTED_STRUCTURE, DOJO_SELECTIVE_INSTALLATION, DOJO_SINGLE_ROOT, DOJO_DISTRIBUTION_VALIDATION));

	public Set getPropertyNames() {
		Set<String> names = new HashSet<String>(FLAGS);
		names.addAll(Arrays.asList(EXISTING_PROJECT, DOJO_LOADER_JS, DOJO_CSS, DIJIT_CSS, THEME_CSS, PROVIDED_METADATA,
				PATH_TO_METADATA, PROVIDED_DOJOS, DOJO_ON_DISK_PATH, DOJO_TARGET_FOLDER, PATH_TO_DOJO_IN_ANOTHER_PROJECT,
				RUNTIME_ROOT_URL, CDN_TEXT, DOJO_MODULES_INSTALLED));
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (DOJO_DISTRIBUTION_VALIDATION.equals(propertyName)) return Boolean.TRUE;
		if (FLAGS.contains(propertyName)) return Boolean.FALSE;
		if (DOJO_MODULES_INSTALLED.equals(propertyName) || EXISTING_PROJECT.equals(propertyName) || PROVIDED_METADATA.equals(propertyName) || PROVIDED_DOJOS.equals(propertyName)) return null;
		return ""; //$NON-NLS-1$
	}

	public IStatus validate(String name) {
		if (PATH_TO_METADATA.equals(name) && getBooleanProperty(IS_ON_DISK_METADATA)) {
			String path = getStringProperty(PATH_TO_METADATA).trim();
			if (path.length() == 0) return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.core", "Enter the folder that holds the Dojo sources."); //$NON-NLS-1$ //$NON-NLS-2$
			if (!new File(path).isDirectory()) return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.core", "The folder " + path + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (DOJO_DISTRIBUTION_VALIDATION.equals(name) && getBooleanProperty(COPY_FROM_DISK_DOJO) && !getBooleanProperty(DOJO_DISTRIBUTION_VALIDATION)) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.core", "The archive does not hold a Dojo source (its dojo and dijit folders)."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.validate(name);
	}

	/** Copies every property of the project setup model from one data model to the other. */
	public static void transferDataModelState(IDataModel from, IDataModel to) {
		for (Object name : to.getAllProperties()) {
			if (from.isProperty((String) name)) {
				to.setProperty((String) name, from.getProperty((String) name));
			}
		}
	}
}
