package com.ibm.etools.portal.model.app20.locale;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

/**
 * Resource bundle handlers of a JSR 286 portlet's resource bundle, one per locale
 * (JSR 286 counterpart of app10's ResourceBundleManager).
 */
public interface ResourceBundle20Manager {

	/** The handler for a locale (null: the default bundle); null when the locale is not supported. */
	public ResourceBundle20Handler getResourceBundleHandler(String localeName);

	/** Whether a handler of this manager holds changes not yet saved. */
	public boolean isModified();

	/** Writes the modified handlers' properties files. */
	public void saveResourceBundles() throws CoreException, IOException;
}
