// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves:
// what file operations may do on their own.
package com.ibm.env.context;

/** Whether file operations may overwrite files, create missing folders and check files out. */
public interface ResourceContext {

	public boolean isOverwriteFilesEnabled();

	public void setOverwriteFilesEnabled(boolean enabled);

	public boolean isCreateFoldersEnabled();

	public void setCreateFoldersEnabled(boolean enabled);

	public boolean isCheckoutFilesEnabled();

	public void setCheckoutFilesEnabled(boolean enabled);
}
