// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.core.context;

/** What file operations may do on their own: overwrite files, create folders, check files out. */
public interface ResourceContext {
	boolean isOverwriteFilesEnabled();

	boolean isCreateFoldersEnabled();

	boolean isCheckoutFilesEnabled();
}
