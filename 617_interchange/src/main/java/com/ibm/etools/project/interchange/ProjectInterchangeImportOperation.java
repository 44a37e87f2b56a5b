/*
 * Imports the projects chosen in the import data model from an open zip archive. Each chosen
 * project's archive folder is unpacked to a folder on disk, and the project is then created from
 * its description and opened. The archive, the chosen projects and the unzip root come from the
 * data model. Any workspace project of the same name is deleted first, with its contents. Progress
 * is counted per project, and cancelling is honoured only between projects.
 */
package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Imports the projects selected in a project interchange import data model: each selected project's
 * folder of the archive is unzipped below the unzip location (replacing a project of that name in the
 * workspace and its folder there), then the project is created on its description and opened. When
 * the unzip location is the workspace's own location the projects take their default location.
 */
public class ProjectInterchangeImportOperation extends WTPOperation {

	public ProjectInterchangeImportOperation(ProjectInterchangeImportDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		ProjectInterchangeImportDataModel model = (ProjectInterchangeImportDataModel) getOperationDataModel();
		ZipFile zip = (ZipFile) model.getProperty(ProjectInterchangeImportDataModel.FILE);
		Map selected = (Map) model.getProperty(ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP);
		// Nothing to import: the method returns before beginTask, so the monitor is never started.
		if (zip == null || selected == null || selected.isEmpty())
			return;
		IPath root = new Path(model.getStringProperty(ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION));
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// When the unzip root is the workspace location, each project is given a null location, so
		// the workspace puts it at its default place: the root plus the project name. That is the
		// same folder the files were just unpacked into.
		boolean defaultLocation = root.equals(workspaceRoot.getLocation());
		// Three ticks per project: one for deleting the old project (or a plain worked(1) when
		// there is none), one after unzipping, and one for opening; create gets a zero-tick
		// sub-monitor. For example, two projects make 6 ticks.
		monitor.beginTask(ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_12_UI_, selected.size() * 3);
		try {
			for (Iterator i = selected.entrySet().iterator(); i.hasNext();) {
				// Cancelling is checked only here, so projects already imported stay in the
				// workspace and the one in progress is finished first.
				if (monitor.isCanceled())
					throw new InterruptedException();
				Map.Entry entry = (Map.Entry) i.next();
				String name = (String) entry.getKey();
				IProjectDescription description = (IProjectDescription) entry.getValue();
				monitor.subTask(name);
				IProject project = workspaceRoot.getProject(name);
				if (project.exists())
					project.delete(IResource.ALWAYS_DELETE_PROJECT_CONTENT | IResource.FORCE, new SubProgressMonitor(monitor, 1));
				else
					monitor.worked(1);
				File folder = root.append(name).toFile();
				// Clears whatever is already on disk at the target folder, even when no workspace
				// project owned it, so the unpacked tree holds only archive entries.
				deleteTree(folder);
				unzipProject(zip, name, folder);
				monitor.worked(1);
				// The description object from the selection map is changed in place before create
				// uses it.
				description.setLocation(defaultLocation ? null : root.append(name));
				project.create(description, new SubProgressMonitor(monitor, 0));
				project.open(new SubProgressMonitor(monitor, 1));
			}
		} finally {
			// Runs on every exit, including cancel and failures.
			monitor.done();
		}
	}

	/** Writes every entry below "<name>/" of the archive into folder. */
	private static void unzipProject(ZipFile zip, String name, File folder) throws CoreException {
		// The trailing slash keeps other projects out. With name "Web", the entry "Web/src/A.java"
		// goes to folder/src/A.java, while "WebUtil/x" does not match. The bare "Web/" entry is
		// skipped by the length test, because it leaves nothing to write.
		String prefix = name + "/"; //$NON-NLS-1$
		byte[] buffer = new byte[8192];
		for (Enumeration e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			// Entries written with backslash separators are normalised so that they still match
			// the prefix.
			String entryName = entry.getName().replace('\\', '/');
			if (!entryName.startsWith(prefix) || entryName.length() == prefix.length())
				continue;
			File target = new File(folder, entryName.substring(prefix.length()));
			try {
				// For example, "Web/../Other/x" resolves outside the folder and is skipped.
				if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath()))
					continue; // an entry leaving the project folder is not written
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Zip archives need not list directory entries, so a file's parent folders are
				// created here.
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				} finally {
					// Both streams are closed in the finally block, even when reading or writing
					// fails part way.
					out.close();
					in.close();
				}
			} catch (IOException ex) {
				// The first I/O failure aborts the unzip and the whole import loop, as an error
				// status. The message falls back to the target path when the exception has none.
				throw new CoreException(new Status(IStatus.ERROR, ProjectInterchangePlugin.PLUGIN_ID, 0, ex.getMessage() == null ? target.getPath() : ex.getMessage(), ex));
			}
		}
	}

	/**
	 * Depth-first: children are deleted before their folder. listFiles gives null for a plain file
	 * or a missing path, so those are only deleted. A failed delete is ignored.
	 */
	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++)
				deleteTree(children[i]);
		}
		file.delete();
	}
}
