package com.ibm.etools.webservice.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

/**
 * Workspace resource helpers of the web service tools.
 */
public class ResourceUtils {

	/**
	 * The root of the workspace.
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * The resource a selected object stands for: the object itself, or what it adapts to; null if
	 * it stands for none.
	 */
	public static IResource getResourceFromSelection(Object object) throws CoreException {
		if (object instanceof IResource)
			return (IResource) object;
		if (object instanceof IAdaptable)
			return (IResource) ((IAdaptable) object).getAdapter(IResource.class);
		return null;
	}

	/**
	 * Whether the project is a J2EE web project (has the web nature).
	 */
	public static boolean isWebProject(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project) != null;
	}

	/**
	 * The folder a web project's content is served from (WebContent); null for a project that is
	 * not a web project.
	 */
	public static IContainer getWebModuleServerRoot(IProject project) {
		return isWebProject(project) ? project.getFolder(J2EEWebNatureRuntime.WEB_CONTENT) : null;
	}

	/**
	 * The workspace path of the Java source folder holding the resource at the given workspace
	 * path; null if the resource is in no source folder of its project.
	 */
	public static IPath getJavaResourceRootPath(IPath resourcePath) {
		IClasspathEntry entry = getSourceEntry(resourcePath);
		return entry == null ? null : entry.getPath();
	}

	/**
	 * The package path of the resource at the given workspace path, relative to its source folder
	 * (for /P/src/a/b/C.java: a/b); null if the resource is in no source folder.
	 */
	public static IPath getJavaResourcePackagePath(IPath resourcePath) {
		IClasspathEntry entry = getSourceEntry(resourcePath);
		if (entry == null)
			return null;
		return resourcePath.removeFirstSegments(entry.getPath().segmentCount()).removeLastSegments(1);
	}

	private static IClasspathEntry getSourceEntry(IPath resourcePath) {
		if (resourcePath == null || resourcePath.segmentCount() < 2)
			return null;
		IProject project = getWorkspaceRoot().getProject(resourcePath.segment(0));
		try {
			if (!project.isAccessible() || !project.hasNature(JavaCore.NATURE_ID))
				return null;
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && entries[i].getPath().isPrefixOf(resourcePath))
					return entries[i];
			}
		}
		catch (CoreException e) {
			// an unreadable project has no source folders
		}
		return null;
	}

	/**
	 * The schema namespace the tools' version 4 mapping style gives to a bean's XML type.
	 */
	public static String getSchemaNamespace(String beanName) {
		return "http://tempuri.org/" + beanName;
	}

	/**
	 * A stream whose content becomes the file when the stream is closed. Missing folders are made
	 * only if the resource context allows it, and an existing file is replaced only if it allows
	 * overwriting; otherwise closing fails with an IOException naming the file. statusMonitor is the
	 * caller's status monitor (com.ibm.etools.webservice.command.StatusMonitor, of the consumption
	 * plug-in): the stream reports nothing to it, its failures are thrown.
	 */
	public static OutputStream newFileOutputStream(final ResourceContext context, final IFile file,
			final IProgressMonitor progressMonitor, Object statusMonitor) {
		return new ByteArrayOutputStream() {
			private boolean closed;

			public void close() throws IOException {
				if (closed)
					return;
				closed = true;
				try {
					if (file.exists()) {
						if (!context.isOverwriteFilesEnabled())
							throw new IOException("Not allowed to overwrite " + file.getFullPath());
						file.setContents(new ByteArrayInputStream(toByteArray()), true, true, progressMonitor);
					}
					else {
						makeFolders(context, file.getParent(), progressMonitor);
						file.create(new ByteArrayInputStream(toByteArray()), true, progressMonitor);
					}
				}
				catch (CoreException e) {
					throw new IOException(e.getMessage(), e);
				}
			}
		};
	}

	private static void makeFolders(ResourceContext context, IContainer container, IProgressMonitor monitor)
			throws CoreException, IOException {
		if (container == null || container.exists())
			return;
		if (!(container instanceof IFolder))
			throw new IOException(container.getFullPath() + " does not exist");
		if (!context.isCreateFoldersEnabled())
			throw new IOException("Not allowed to create the folder " + container.getFullPath());
		makeFolders(context, container.getParent(), monitor);
		((IFolder) container).create(true, true, monitor);
	}

	/**
	 * The resource at the workspace path, or null if there is none.
	 */
	public static IResource findResource(IPath path) {
		return getWorkspaceRoot().findMember(path);
	}

	/**
	 * The workspace path of the project's first Java source folder; null if it has none or is no
	 * Java project.
	 */
	public static IPath getJavaSourceLocation(IProject project) {
		try {
			if (project == null || !project.isAccessible() || !project.hasNature(JavaCore.NATURE_ID))
				return null;
			IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
			for (int i = 0; i < entries.length; i++)
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
					return entries[i].getPath();
		}
		catch (CoreException e) {
			// an unreadable project has no source folders
		}
		return null;
	}

	/**
	 * Writes the stream's content to the file at the workspace path under the resource context
	 * (see newFileOutputStream, also for statusMonitor) and closes the stream.
	 */
	public static IFile createFile(ResourceContext context, IPath path, InputStream content,
			IProgressMonitor progressMonitor, Object statusMonitor) throws CoreException, IOException {
		IFile file = getWorkspaceRoot().getFile(path);
		OutputStream out = newFileOutputStream(context, file, progressMonitor, statusMonitor);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = content.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		}
		finally {
			content.close();
		}
		out.close();
		return file;
	}
}
