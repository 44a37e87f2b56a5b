// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves:
// a resource context held only in memory.
package com.ibm.env.context;

/** A resource context kept in memory; nothing is allowed until it is set. */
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
