package com.ibm.etools.webtools.features.migration.util;

import com.ibm.etools.j2ee.migration.internal.OldWebSettings;

import org.eclipse.core.resources.IProject;

/**
 * Written for the build (in no part): the web features an older web project lists in its
 * .websettings file (read by the J2EE migration bundle's OldWebSettings), e.g. "jsf.base_5.1".
 */
public class FeaturesMigrationUtil {

	/** The feature ids of the project's .websettings; empty when the project has none. */
	public static String[] getProjectFeatures(IProject project) {
		return new OldWebSettings(project).getFeatureIds();
	}
}
