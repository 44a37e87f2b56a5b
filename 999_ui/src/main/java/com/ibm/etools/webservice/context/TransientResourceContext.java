package com.ibm.etools.webservice.context;

/**
 * A resource context held only for one operation (nothing is saved in the preferences); every
 * permission is off until set.
 */
public class TransientResourceContext implements ResourceContext {

	private boolean overwriteFiles;
	private boolean createFolders;
	private boolean checkoutFiles;

	public boolean isOverwriteFilesEnabled() {
		return overwriteFiles;
	}

	public void setOverwriteFilesEnabled(boolean enabled) {
		overwriteFiles = enabled;
	}

	public boolean isCreateFoldersEnabled() {
		return createFolders;
	}

	public void setCreateFoldersEnabled(boolean enabled) {
		createFolders = enabled;
	}

	public boolean isCheckoutFilesEnabled() {
		return checkoutFiles;
	}

	public void setCheckoutFilesEnabled(boolean enabled) {
		checkoutFiles = enabled;
	}
}
