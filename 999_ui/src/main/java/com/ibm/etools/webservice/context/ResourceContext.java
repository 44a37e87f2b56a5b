package com.ibm.etools.webservice.context;

/**
 * What the web service tools may do to workspace resources while they write files: overwrite
 * existing files, create missing folders, check files out of the repository.
 */
public interface ResourceContext {

	public boolean isOverwriteFilesEnabled();

	public void setOverwriteFilesEnabled(boolean enabled);

	public boolean isCreateFoldersEnabled();

	public void setCreateFoldersEnabled(boolean enabled);

	public boolean isCheckoutFilesEnabled();

	public void setCheckoutFilesEnabled(boolean enabled);
}
