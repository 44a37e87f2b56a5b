// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.core.context;

/** A resource context held only in memory; everything is allowed until set otherwise. */
public class TransientResourceContext implements ResourceContext {
	private boolean overwriteFiles = true;
	private boolean createFolders = true;
	private boolean checkoutFiles = true;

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
