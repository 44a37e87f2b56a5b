package com.ibm.etools.mft.uri.projectinterchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ProjectInterchangeImportOperation implements IWorkspaceRunnable {

	/** The status containing the errors if any. */
	private MultiStatus fMultiStatus = new MultiStatus("com.ibm.etools.mft.uri", IStatus.OK, "", null); //$NON-NLS-1$

	/** The ModelObjectReader for reading project description files from input streams. */
	private ModelObjectReader fModelObjectReader;

	/** A URL to a zip file containing the projects. **/
	protected URL fZipFile;

	/** A Map of project descriptions indexed by project name. **/
	protected Map fProjectDescriptions;

	/** The root location to write the projects to. **/
	protected IPath rootLocation;

	protected IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
			.getRoot();

	protected IProgressMonitor monitor;

	public ProjectInterchangeImportOperation(URL zipFile) {
		this.fZipFile = zipFile;
		fModelObjectReader = new ModelObjectReader();
	}

	/**
	 * Creates and returns a resource path from the given zip entry. Returns
	 * <code>null</code> if no path could be created.
	 */
	protected IPath createPath(ZipEntry entry) {
		String fullPath = entry.getName();
		// Sometimes a zip entry won't have an associated name.
		if (fullPath == null) {
			return null;

		}
		return new Path(fullPath);
	}

	/**
	 * Checks that the entry path conforms to the project description file semantics
	 */
	protected boolean isProjectDescriptionFile(IPath entryPath) {
		if (entryPath == null) {
			return false;
		}
		// Only a description file directly under a top-level folder, as in "proj/.project", marks
		// a project; nested ones are ignored.
		if (entryPath.segmentCount() == 2 && org.eclipse.core.resources.IProjectDescription.DESCRIPTION_FILE_NAME.equals(entryPath.lastSegment()))
			return true;
		return false;
	}

	/**
	 * Reads project description info from the given zip stream.
	 */
	protected IProjectDescription loadDescription(ZipInputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		copy(in, bout);
		// The entry is buffered in memory first because copy closes the entry after reading.
		return (IProjectDescription) fModelObjectReader.read(new ByteArrayInputStream(bout.toByteArray()));
	}

	/**
	 * Adds a new error message with given associated exception.
	 */
	protected IStatus addError(String message, Throwable exception) {
		IStatus newStatus = new Status(IStatus.ERROR, "org.eclipse.ui", 0, message, exception); //$NON-NLS-1$
		fMultiStatus.add(newStatus);
		return newStatus;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		try {
			this.monitor = monitor;
			// Two units per project plus ten for expansion; the first getProjectDescriptions call
			// here may scan the whole zip once.
			monitor.beginTask("Importing projects...", (getProjectDescriptions().size() * 2) + 10);
			// The order matters: old projects and folders go before files are expanded, and
			// projects are created last so they see the extracted contents.
			deleteExistingProjectsAndFolders(monitor);
			expandZip(monitor);
			createProjects(monitor);
		} catch (Exception e) {
			e.printStackTrace();
			IStatus errorStatus = addError("error", e); //$NON-NLS-1$
			throw new CoreException(errorStatus);
		} finally {
			monitor.done();
		}
	}

	public HashMap getAllProjectsInZip() throws IOException {
		HashMap projects = new HashMap();
		ZipInputStream zipInput = new ZipInputStream(fZipFile.openStream());
		IProjectDescription description = null;
		IPath entryPath;
		ZipEntry entry = null;
		while ((entry = zipInput.getNextEntry()) != null) {
			entryPath = createPath(entry);
			if (isProjectDescriptionFile(entryPath)) {
				// Entries are keyed by the name inside the description, not by the folder name, so
				// a later duplicate name replaces an earlier one.
				description = loadDescription(zipInput);
				if (description != null)
					projects.put(description.getName(), description);
			}
		}
		return projects;
	}

	/**
	 * Creates a project for each extracted project description.
	 */
	private void createProjects(IProgressMonitor monitor) throws CoreException {
		if (isDefaultLocation())
			createDefaultLocationProjects(monitor);
		else
			createNonDefaultLocationProjects(monitor);
	}

	/**
	 * Creates the projects for which their location is the default location
	 * in the workbench.
	 */
	private void createDefaultLocationProjects(IProgressMonitor monitor) throws CoreException {
		for (Iterator it = fProjectDescriptions.values().iterator(); it.hasNext();) {
			IProjectDescription description = (IProjectDescription) it.next();
			// A null location lets the workspace place the project in its default location.
			description.setLocation(null);
			doCreateExistingProject(description, monitor);
		}
	}

	/**
	 * Creates the projects for which their location is not the default
	 * location in the workbench. The default projects location is by default
	 * the location for the workspace.
	 */
	private void createNonDefaultLocationProjects(IProgressMonitor monitor)
			throws CoreException {
		for (Iterator it = fProjectDescriptions.entrySet().iterator(); it
				.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IProjectDescription description = (IProjectDescription) entry
					.getValue();
			// The project folder is the root location plus the project name, which is also where
			// expandZip wrote its files.
			IPath newLocation = computeLocation((String) entry.getKey());
			description.setLocation(newLocation);
			doCreateExistingProject(description, monitor);
		}
	}

	/**
	 * Computes the new location in the file system for a project.
	 */
	private IPath computeLocation(String projectName) {
		return getRootLocation().append(projectName);
	}

	/**
	 * Creates a project resource given the project description.
	 *
	 */
	private void doCreateExistingProject(IProjectDescription description,
			IProgressMonitor monitor) throws CoreException {
		// Each project splits its 2000 units evenly between create and open; cancellation between
		// them leaves the project created but closed.
		monitor.beginTask("", 2000); //$NON-NLS-1$
		IProject project = getProject(description);
		project.create(description, new SubProgressMonitor(monitor, 1000));
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		project.open(new SubProgressMonitor(monitor, 1000));
	}

	private IProject getProject(IProjectDescription description) {
		return getProject(description.getName());
	}

	private IProject getProject(String name) {
		return workspaceRoot.getProject(name);
	}

	/**
	 * Returns true if the workspace-root location is the default location, false otherwise.
	 */
	private boolean isDefaultLocation() {
		// Picks between default and explicit project locations by comparing the root with the
		// workspace location.
		return Platform.getLocation().equals(getRootLocation());
	}

	/**
	 * Expands the files in the zip into the workspace.
	 */
	private void expandZip(IProgressMonitor monitor) throws CoreException, InterruptedException, IOException {
		monitor.beginTask("Importing files...", 10);
		ZipInputStream zipInput = new ZipInputStream(fZipFile.openStream());
		ZipEntry entry = null;
		while ((entry = zipInput.getNextEntry()) != null) {
			checkCancelled();
			if (shouldImport(entry)) {
				monitor.subTask(entry.getName());
				// The full entry name, already prefixed by the project folder, is appended to the
				// root location.
				File file = computeLocation(entry.getName()).toFile();
				// The check runs before any directory or file is created, so an entry that escapes
				// the root location leaves nothing on disk.
				if (!isInsideRootLocation(file)) {
					throw new CoreException(newErrorStatus(
							"Entry is outside the target location: " //$NON-NLS-1$
									+ entry.getName(), null));
				}
				try {
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						File parent = file.getParentFile();
						// Parents are created here because a zip may list files before, or
						// without, their directory entries.
						if (!parent.exists()) {
							parent.mkdirs();
						}
						if (!file.exists()) {
							file.createNewFile();
						}
						copy(zipInput, new FileOutputStream(file));
						// A time of -1 means the entry carries no time, so the file keeps the time
						// it was written.
						if (entry.getTime() > 0)
							file.setLastModified(entry.getTime());
					}
				} catch (IOException ioException) {
					throw new CoreException(newErrorStatus(
							"Exception occurred expanding"
									+ entry.getName(), ioException)); //$NON-NLS-1$
				}
				monitor.worked(1);
			}
		}
	}

	/**
	 * Returns <code>true</code> if an entry should be imported, <code>false</code> if not.
	 */
	private boolean shouldImport(ZipEntry entry) {
		IPath path = new Path(entry.getName());
		if (path.segmentCount() == 0)
			return false;

		String projectName = path.segment(0);
		// Only entries whose first segment names a described project are extracted; all other
		// entries are skipped.
		return fProjectDescriptions.containsKey(projectName);
	}

	/**
	 * Deletes any existing projects that are about to be overwritten as well
	 * as any folders in the workspace that are about to be written
	 */
	private void deleteExistingProjectsAndFolders(IProgressMonitor monitor)
			throws CoreException, InterruptedException {
		for (Iterator it = fProjectDescriptions.keySet().iterator(); it.hasNext();) {
			String projectName = (String) it.next();
			IProject project = getProject(projectName);
			if (project.exists()) {
				project.delete(true, true, new SubProgressMonitor(monitor, 1));
			}
			checkCancelled();
			File folder = computeLocation(projectName).toFile();
			// The project name comes from the archive's description, so the folder is checked
			// against the root before its recursive delete.
			if (!isInsideRootLocation(folder)) {
				throw new CoreException(newErrorStatus(
						"Project is outside the target location: " //$NON-NLS-1$
								+ projectName, null));
			}
			if (folder.exists())
				delete(folder);
			checkCancelled();
		}
	}

	/**
	 * Returns true if the given file lies below the root location.
	 */
	private boolean isInsideRootLocation(File file) {
		try {
			String root = getRootLocation().toFile().getCanonicalPath();
			// The trailing separator keeps a sibling such as "/ws-other" from matching the root
			// "/ws" by plain string prefix.
			if (!root.endsWith(File.separator)) {
				root = root + File.separator;
			}
			// Canonical paths resolve ".." segments and symbolic links, so an entry such as
			// "p/../../x" cannot pass the prefix test even though its raw name starts under the
			// root.
			return file.getCanonicalPath().startsWith(root);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Uses the monitor stored by run, so it must not be called before run.
	 */
	private void checkCancelled() throws InterruptedException {
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}
	}

	/*
	 * Recursively deletes the passed file. Throws a CoreException if a file
	 * cannot be deleted.
	 */
	public boolean delete(File resource) throws CoreException, InterruptedException {

		if (resource == null) {
			return true;
		}
		// Children are removed first, since a directory must be empty before File.delete can
		// succeed.
		if (resource.isDirectory()) {
			File[] children = resource.listFiles();
			for (int i = 0; i < children.length; i++) {
				// The recursion never gets false back, because a failed delete throws rather than
				// returning.
				if (!delete(children[i]))
					return false;
			}
		}
		monitor.subTask("Deleting file:" + resource.getAbsolutePath());
		checkCancelled();

		if (resource.delete()) {
			return true;
		}
		IStatus status = newErrorStatus("Unable to delete file:" + resource.getAbsolutePath(), null);
		throw new CoreException(status);
	}

	public static void copy(ZipInputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		try {
			int bytesRead = in.read(buffer);
			// A read of -1 ends the entry; a read of 0 would also end the loop.
			while (bytesRead > 0) {
				out.write(buffer, 0, bytesRead);
				bytesRead = in.read(buffer);
			}
		} finally {
			// Closing the entry rather than the stream lets the caller go on to the next entry;
			// the output stream is always closed, even after a failed write.
			in.closeEntry();
			out.close();
		}
	}

	private IStatus newErrorStatus(String message, Exception ex) {
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.uri",
				1027, message, ex);
	}

	/**
	 * @return the fProjectDescriptions
	 */
	public Map getProjectDescriptions() {
		// The descriptions are loaded lazily on first use; on an IOException the field stays null
		// and a later call retries the scan.
		if (fProjectDescriptions == null) {
			try {
				fProjectDescriptions = getAllProjectsInZip();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fProjectDescriptions;

	}

	/**
	 * @param projectDescriptions
	 *            the fProjectDescriptions to set
	 */
	public void setProjectDescriptions(Map projectDescriptions) {
		this.fProjectDescriptions = projectDescriptions;
	}

	/**
	 * @return the location
	 */
	public IPath getRootLocation() {
		// With no root set, the workspace location is used, which makes isDefaultLocation true.
		if (rootLocation == null) {
			rootLocation = Platform.getLocation();
		}
		return rootLocation;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setRootLocation(IPath location) {
		this.rootLocation = location;
	}

}
