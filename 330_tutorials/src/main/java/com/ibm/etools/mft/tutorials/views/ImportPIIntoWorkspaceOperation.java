/*
 * Downloads a zip archive over HTTP into the system temp directory and unpacks it into the
 * workspace as projects. execute fetches the file, then importIntoWorkspace deletes any listed
 * projects and walks the zip entries. The first path segment of each entry names a project, which
 * is created and opened if needed, and the rest become folders and a file. Each project touched is
 * recorded so getImportedProjects can return it after the run.
 */
package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.pattern.community.Activator;
import com.ibm.etools.mft.tutorials.TutorialsMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ImportPIIntoWorkspaceOperation extends WorkspaceModifyOperation {
	
	/**
	 * Set by execute and reused by importIntoWorkspace, which restarts the task with its own work
	 * count.
	 */
	protected IProgressMonitor fProgressMonitor;
	/**
	 * Opened as a URL; its last '/'-separated segment also names the temp file.
	 */
	protected String fAbsoluteZipFilePath;
	protected String fSampleName;
	/**
	 * Names of projects deleted from the workspace before extraction; null or empty skips
	 * deletion.
	 */
	protected String[] fProjectsToDelete;
	protected Hashtable<String, IProject> fProjectsImportedHashtable;
	
	public ImportPIIntoWorkspaceOperation(String name, 
										  String absoluteZipFilePath, 
										  String[] projectsToDelete) {
		fSampleName = name;
		fAbsoluteZipFilePath = absoluteZipFilePath;
		fProjectsToDelete = projectsToDelete;
		
	}

	@Override
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			fProgressMonitor = monitor;
			fProgressMonitor.beginTask(TutorialsMessages.Tutorial_pi_download_task, 2);
			fProgressMonitor.worked(1);
	        HttpURLConnection con = (HttpURLConnection) new URL(fAbsoluteZipFilePath).openConnection();
			// The preference is in seconds and the connection takes milliseconds, so 30 becomes
			// 30000; only the connect timeout is set.
			int timeout = Activator.getDefault().getPreferenceStore().getInt("connection_timeout_in_seconds") * 1000; //$NON-NLS-1$
			con.setConnectTimeout(timeout);
			con.setRequestMethod("GET"); //$NON-NLS-1$
	        con.setRequestProperty("User-Agent", "Mozilla/5.0"); //$NON-NLS-1$ //$NON-NLS-2$
	        con.getResponseCode();		
	        ReadableByteChannel rbc = Channels.newChannel(con.getInputStream());
	        String[] split = fAbsoluteZipFilePath.split("/"); //$NON-NLS-1$
	        String tmpdir = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
	        // For a location ending in /samples/demo_pi.zip the last split element is demo_pi.zip,
	        // written straight into the temp directory; FileOutputStream truncates any existing
	        // file of that name.
	        File file = new File(tmpdir + File.separator + split[split.length-1]);
	        if (!file.exists())
	        	file.createNewFile();
	        FileOutputStream fos = new FileOutputStream(file);
	        // Long.MAX_VALUE is passed as the count so the size of the download need not be known
	        // in advance.
	        fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
	        fos.close();
			fProgressMonitor.worked(1);
			// import into ws
			importIntoWorkspace(file);
		} catch (CoreException e) {
			// The three declared exception types pass through unchanged; anything else is wrapped
			// below.
			throw e;
		} catch (InvocationTargetException e) {
			throw e;
		} catch (InterruptedException e) {
			throw e;
		} catch (Exception e1) {
			// Concatenating with "" turns a null exception message into the text null.
			Status s = new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", 0, "" + e1.getMessage(), e1); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(s);
		} finally {
			if (fProgressMonitor != null) {
				fProgressMonitor.done();
			}
		}
	}
	
	private void importIntoWorkspace (File file) throws Exception {	
		ZipFile  zipFile = null;
		try {
			fProjectsImportedHashtable = new Hashtable<String, IProject>();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject targetProject = null;
			IFolder targetFolder = null;
			IFile targetFile = null;
			if (file.exists()) {
				zipFile = new ZipFile(file);
				// A missing file or an empty archive imports nothing and leaves the
				// imported-projects table empty.
				if (zipFile.size() > 0) {
					int addNum = 0;
					if (fProjectsToDelete != null && fProjectsToDelete.length > 0)
						addNum = fProjectsToDelete.length;
					// Total work is one unit per zip entry plus one per project to delete, e.g. 40
					// entries and 2 deletions give 42.
					fProgressMonitor.beginTask("", zipFile.size()+addNum); //$NON-NLS-1$
					//  delete any projects if needed
					if (fProjectsToDelete != null && fProjectsToDelete.length > 0) {
						IPath path = null;
						fProgressMonitor.setTaskName(TutorialsMessages.Tutorial_deleting_existing_projects_task); 
						for (int x = 0; x < fProjectsToDelete.length; x++) {
							path = (new Path("")).addTrailingSeparator().append(fProjectsToDelete[x]); //$NON-NLS-1$
							fProgressMonitor.subTask("Deleting " + path.toString()); //$NON-NLS-1$
							// delete the project from the workspace
							Utils.deleteIProjectFromWorkspace(fProjectsToDelete[x]);
							fProgressMonitor.worked(1);
						}
					}
					// start processing the zip file				
					fProgressMonitor.setTaskName(TutorialsMessages.Tutorial_import_pi_task + fSampleName); 
					IPath path = null;
					IPath zipPath = null;
					String[] segments = null;
					Enumeration entries = zipFile.entries();
					ZipEntry entry = null;
					while (entries.hasMoreElements()) {
						entry = (ZipEntry) entries.nextElement();
						path = (new Path("")).addTrailingSeparator().append(entry.getName()); //$NON-NLS-1$
						fProgressMonitor.subTask(path.toPortableString());
						zipPath = new Path(entry.getName());
						segments = zipPath.segments();
						if (segments != null && segments.length > 0) {
							// The first segment always names the project, so an entry such as
							// Demo/src/a.esql lands in project Demo.
							targetProject = root.getProject(segments[0]);
							if (!targetProject.exists()) {
								IProjectDescription pd = workspace.newProjectDescription(segments[0]);
								String comment = ""; //$NON-NLS-1$
								pd.setComment(comment);
								targetProject.create(pd, new NullProgressMonitor());
							}
							if (!targetProject.isOpen())
									targetProject.open(new NullProgressMonitor());
							if (!fProjectsImportedHashtable.containsKey(targetProject.getName()))
								fProjectsImportedHashtable.put(targetProject.getName(), targetProject);
							// Directory entries create every folder on their path, e.g.
							// Demo/src/util/ creates src then src/util; an entry holding only the
							// project segment just ensures the project.
							if (entry.isDirectory()) {
								if (segments.length > 1) {
									IPath folderPath = new Path(""); //$NON-NLS-1$
									for (int x = 1; x < segments.length; x++) {
										folderPath = folderPath.append(segments[x]);
										targetFolder = targetProject.getFolder(folderPath);
										if (!targetFolder.exists()) {
											targetFolder.create(true, true, new NullProgressMonitor());
										}
										if (x == segments.length - 1)
											continue;
										folderPath = folderPath.addTrailingSeparator();
									}
								}
							} else {
								// For files, all but the last segment become folders and the last
								// names the file. Demo/readme.txt has two segments and goes in the
								// project root. Demo/src/a.esql goes into src, the targetFolder
								// left by the previous iteration.
								if (segments.length > 1) {
									IPath folderPath = new Path(""); //$NON-NLS-1$
									for (int x = 1; x < segments.length; x++) {
										if (x != segments.length - 1) {
											folderPath = folderPath.append(segments[x]);
											targetFolder = targetProject.getFolder(folderPath);
											if (!targetFolder.exists()) {
												targetFolder.create(true, true, new NullProgressMonitor());
											}
											if (x == segments.length - 1)
												continue;
											folderPath = folderPath.addTrailingSeparator();
										} else {
											if (segments.length == 2) {
												// this is in the root of the project
												targetFile = targetProject.getFile(segments[x]);
											} else {
												targetFile = targetFolder.getFile(segments[x]);
											}
											// New files are created and existing ones are
											// overwritten with forced contents; either way the
											// timestamp is copied from the zip entry.
											if (!targetFile.exists()) {
												InputStream is = zipFile.getInputStream(entry);
												targetFile.create(is, true, new NullProgressMonitor());
												targetFile.setLocalTimeStamp(entry.getTime());
												is.close();
											} else {
												// overwrite
												InputStream is = zipFile.getInputStream(entry);
												targetFile.setContents(is, IFile.FORCE, new NullProgressMonitor());
												targetFile.setLocalTimeStamp(entry.getTime());
												is.close(); 
											}
										}
									}
								}
							}
						}
						fProgressMonitor.worked(1);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// Refreshes the whole workspace to infinite depth before closing the zip, and does so
			// even when extraction throws.
			ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IFile.DEPTH_INFINITE, new NullProgressMonitor());
			if (zipFile != null)
		    	zipFile.close();
			if (fProgressMonitor != null) {
				fProgressMonitor.done();
			}
		}
	}
	
	/**
	 * Returns null, not an empty array, when nothing was imported or the operation has not run.
	 */
	public IProject[] getImportedProjects() {
		IProject[] projects = null;
		if (fProjectsImportedHashtable != null && fProjectsImportedHashtable.size() > 0) {
			projects = fProjectsImportedHashtable.values().toArray(new IProject[0]);
		}
		return projects;
	}
	
}
