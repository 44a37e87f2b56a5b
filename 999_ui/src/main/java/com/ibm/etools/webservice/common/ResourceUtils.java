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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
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
	 * The resource at the workspace path name, or null if there is none.
	 */
	public static IResource findResource(String pathname) {
		return pathname == null ? null : findResource(new org.eclipse.core.runtime.Path(pathname));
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

	/**
	 * The project of a workspace path (its first segment); null for the root.
	 */
	public static IProject getProjectOf(IPath path) {
		return path == null || path.segmentCount() == 0 ? null : getWorkspaceRoot().getProject(path.segment(0));
	}

	/**
	 * Whether the workspace path name is a valid path of a resource of the given type
	 * (IResource.FILE, FOLDER, PROJECT, or a mask of them).
	 */
	public static IStatus validatePath(String pathname, int resourceType) {
		return ResourcesPlugin.getWorkspace().validatePath(pathname, resourceType);
	}

	/**
	 * Whether the name is a valid name of a resource of the given type (IResource.FILE, FOLDER or
	 * PROJECT).
	 */
	public static IStatus validateName(String name, int resourceType) {
		return ResourcesPlugin.getWorkspace().validateName(name, resourceType);
	}

	/**
	 * Whether the name is a valid Java type of a type mapping: a primitive type or a qualified type
	 * name (at the Java level of the tools, 1.3), possibly an array of one ("[]" after it).
	 */
	public static IStatus validateJavaTypeName(String name) {
		String element = name;
		while (element.endsWith("[]")) //$NON-NLS-1$
			element = element.substring(0, element.length() - 2).trim();
		if (java.util.Arrays.asList(new String[] { "boolean", "byte", "char", "short", "int", "long", "float", "double" }).contains(element)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			return org.eclipse.core.runtime.Status.OK_STATUS;
		return JavaConventions.validateJavaTypeName(element, JavaCore.VERSION_1_3, JavaCore.VERSION_1_3);
	}

	/**
	 * Whether the server type is a WebSphere one (its id names WebSphere).
	 */
	public static boolean isServerWebsphere(IProject project, String serverTypeId) {
		return serverTypeId != null && serverTypeId.toLowerCase().indexOf("websphere") >= 0; //$NON-NLS-1$
	}

	/**
	 * The URL a file of a web project's content is served at: http://localhost:port/project/path in
	 * the web content folder, port 9080 for a WebSphere server type, else 8080. Null when the path
	 * is not in the web content of a web project.
	 */
	public static String getURLFromPath(IPath path, String serverTypeId, Object server) {
		IProject project = getProjectOf(path);
		if (project == null || !isWebProject(project))
			return null;
		IContainer root = getWebModuleServerRoot(project);
		IPath relative = path.makeAbsolute().removeFirstSegments(1);
		IPath rootPath = root.getProjectRelativePath();
		if (!rootPath.isPrefixOf(relative))
			return null;
		relative = relative.removeFirstSegments(rootPath.segmentCount());
		String port = isServerWebsphere(project, serverTypeId) ? "9080" : "8080"; //$NON-NLS-1$ //$NON-NLS-2$
		return "http://localhost:" + port + "/" + project.getName() + "/" + relative.toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * The URL a web project is served at: http://localhost:port/project, port as for getURLFromPath.
	 * Written for the URL service model tasks of 969_consumption (UpdateModelWithURLInfoTask,
	 * BuildWSDLModelTask), which append their WSDL folder and file names to it.
	 */
	public static String getWebProjectURL(IProject project, String serverTypeId, Object server) {
		String port = isServerWebsphere(project, serverTypeId) ? "9080" : "8080"; //$NON-NLS-1$ //$NON-NLS-2$
		return "http://localhost:" + port + "/" + project.getName(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The workspace.
	 */
	public static org.eclipse.core.resources.IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Deletes the folder and its contents, when the resource context allows deleting; a folder that
	 * does not exist is left alone. statusMonitor as for newFileOutputStream.
	 */
	public static void deleteFolder(ResourceContext context, IFolder folder, IProgressMonitor progressMonitor,
			Object statusMonitor) throws CoreException {
		if (folder == null || !folder.exists())
			return;
		if (!context.isOverwriteFilesEnabled())
			throw new CoreException(new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.ibm.etools.webservice", //$NON-NLS-1$
					"Not allowed to delete " + folder.getFullPath())); //$NON-NLS-1$
		folder.delete(true, progressMonitor);
	}
}
