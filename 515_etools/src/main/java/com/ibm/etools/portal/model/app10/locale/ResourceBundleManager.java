/*
 * Declares lookup of a ResourceBundleHandler by locale key, a check for unsaved changes, and
 * saving or removing all bundles at once.
 */
package com.ibm.etools.portal.model.app10.locale;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public interface ResourceBundleManager {

	public ResourceBundleHandler getResourceBundleHandler(String localeKey);

	public boolean isModified();

	public void saveResourceBundles() throws CoreException, IOException;

	public void removeResourceBundles() throws CoreException;
}
