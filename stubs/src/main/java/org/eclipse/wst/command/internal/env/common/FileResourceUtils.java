// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.common.environment.IStatusHandler;

/** Workspace file operations of the web service wizards, within what the resource context allows. */
public class FileResourceUtils {
	private static final String ID = "org.eclipse.wst.command.env"; //$NON-NLS-1$

	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/** The existing workspace resource at the absolute workspace path, or null. */
	public static IResource findResource(String absolutePath) {
		return absolutePath == null ? null : getWorkspaceRoot().findMember(new Path(absolutePath));
	}

	/**
	 * Copies the file pathPrefix/relativePath of the plug-in into the workspace folder targetPath,
	 * keeping relativePath below it. Problems go to the status handler.
	 */
	public static void copyFile(ResourceContext context, Plugin plugin, IPath pathPrefix, IPath relativePath,
			IPath targetPath, IProgressMonitor monitor, IStatusHandler statusHandler) {
		IPath source = pathPrefix.append(relativePath);
		URL url = plugin.getBundle().getEntry(source.toString());
		if (url == null) {
			report(statusHandler, "File " + source + " not found in " + plugin.getBundle().getSymbolicName(), null);
			return;
		}
		try {
			InputStream in = url.openStream();
			try {
				createFile(context, targetPath.append(relativePath), in, monitor, statusHandler);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			report(statusHandler, e.getMessage(), e);
		} catch (CoreException e) {
			report(statusHandler, e.getMessage(), e);
		}
	}

	/** Creates (or, where allowed, overwrites) the workspace file at fullPath with the stream's bytes. */
	public static IFile createFile(ResourceContext context, IPath fullPath, InputStream in, IProgressMonitor monitor,
			IStatusHandler statusHandler) throws CoreException {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(fullPath);
		if (file.exists()) {
			if (!context.isOverwriteFilesEnabled())
				throw new CoreException(new Status(IStatus.ERROR, ID, 0, "File " + fullPath + " exists", null));
			file.setContents(in, true, true, monitor);
		} else {
			makeFolders(context, file.getParent(), monitor);
			file.create(in, true, monitor);
		}
		return file;
	}

	/** As createFile above, for the file at the project relative path of project. */
	public static IFile createFile(ResourceContext context, IProject project, IPath projectRelativePath, InputStream in,
			IProgressMonitor monitor, IStatusHandler statusHandler) throws CoreException {
		return createFile(context, project.getFullPath().append(projectRelativePath), in, monitor, statusHandler);
	}

	/** Deletes the folder with its contents. */
	public static void deleteFolder(ResourceContext context, IFolder folder, IProgressMonitor monitor, IStatusHandler statusHandler)
			throws CoreException {
		if (folder.exists())
			folder.delete(true, monitor);
	}

	/** A stream whose bytes become the workspace file at fullPath when it is closed. */
	public static OutputStream newFileOutputStream(final ResourceContext context, final IPath fullPath,
			final IProgressMonitor monitor, final IStatusHandler statusHandler) {
		return new ByteArrayOutputStream() {
			public void close() throws IOException {
				super.close();
				try {
					createFile(context, fullPath, new ByteArrayInputStream(toByteArray()), monitor, statusHandler);
				} catch (CoreException e) {
					throw new IOException(e.getMessage(), e);
				}
			}
		};
	}

	private static void makeFolders(ResourceContext context, IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container.exists() || container.getType() != IResource.FOLDER)
			return;
		if (!context.isCreateFoldersEnabled())
			throw new CoreException(new Status(IStatus.ERROR, ID, 0, "Folder " + container.getFullPath() + " does not exist", null));
		makeFolders(context, container.getParent(), monitor);
		((IFolder) container).create(true, true, monitor);
	}

	private static void report(IStatusHandler handler, String message, Throwable e) {
		IStatus status = new Status(IStatus.ERROR, ID, 0, message == null ? "" : message, e);
		if (handler != null)
			handler.reportError(status);
	}
}
