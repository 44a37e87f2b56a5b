/*
 * Extends the EJB JAR import so that, after the base import, the Weblogic descriptors extracted
 * into the source folder are moved into a version-specific project folder. The version is read
 * from META-INF/weblogic-ejb-jar.xml inside the imported archive. If that file is absent or
 * unreadable, no Weblogic step runs. weblogic-ejb-jar.xml is moved first and then read from its
 * new place to find the RDBMS descriptors it references, and each of those is moved the same way.
 * If the project's server runtime is one of three Weblogic runtimes and the descriptor version
 * differs from it, CreateEjbDescriptorOperation runs for that runtime.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.ejb.archiveops.EJBJarImportOperation;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EJBJarImportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.EJBJarFile;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarDescriptorUtil;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class WeblogicEjbJarImportOperation extends EJBJarImportOperation {
	/**
	 * @param dataModel
	 */
	public WeblogicEjbJarImportOperation(EJBJarImportDataModel dataModel) {
		super(dataModel);
	}

	protected void doExecute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// The base import must finish first so that the descriptor files already sit in the source
		// folder before they are moved.
		super.doExecute(monitor);
		importWeblogicDescriptors();
	}

	/**
	 * Moves the imported Weblogic descriptors from the source folder into the
	 * version-specific project folder.
	 */
	public void importWeblogicDescriptors()  {
		EJBJarImportDataModel dataModel = (EJBJarImportDataModel) getOperationDataModel();
		String weblogicVersion = getWeblogicVersion(dataModel);
		// A null version means the archive had no weblogic-ejb-jar.xml or its version could not be
		// read, and the whole Weblogic step is skipped.
		if (weblogicVersion != null) {
			IPath srcPath = new Path("META-INF/weblogic-ejb-jar.xml");
			// For example, wls70 gives wls70/weblogic-ejb-jar.xml relative to the project, the
			// same place the export reads from.
			IPath destPath = new Path(weblogicVersion)
					.append("weblogic-ejb-jar.xml");
			IProject project = dataModel.getProject();

			IFolder srcRoot = null;
			IFile src = null;
			IFile dest = null;
			// A failed move is only logged; the import itself has already completed.
			try {
				EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
				srcRoot = runtime.getSourceFolder();
				src = srcRoot.getFile(srcPath);
				dest = project.getFile(destPath);
				FileUtil.moveFile(src, dest, null);
			} catch (Exception e) {
				Log.major(new StringBuffer("Unable to move ").append(srcPath)
						.append(" to ").append(destPath).toString(), e);
			}

			// All three are assigned before moveFile is called, so this block also runs when only
			// the move itself failed.
			if (srcRoot != null && src != null && dest != null) {
				InputStream is = null;
				try {
					is = dest.getContents();
				} catch (CoreException ce) {
					ce.printStackTrace();
				}

				// References are resolved with the version read from the archive, not the server
				// runtime's version.
				String[] paths = WeblogicEjbJarDescriptorUtil
						.getReferencedRdbmsDescriptors(is, weblogicVersion);

				for (int i = 0; i < paths.length; i++) {
					// Each reference gives an archive path, which is the source in the source
					// folder, and a workspace path, which is the destination in the project;
					// srcPath and destPath are reused for these.
					destPath = WeblogicEjbJarDescriptorUtil.getWorkspacePath(
							paths[i], weblogicVersion);
					srcPath = WeblogicEjbJarDescriptorUtil
							.getArchivePath(paths[i]);
					try {
						src = srcRoot.getFile(srcPath);
						dest = project.getFile(destPath);
						// Each move stands alone, so one failure is logged and the loop goes on to
						// the next descriptor.
						FileUtil.moveFile(src, dest, null);
					} catch (Exception e) {
						Log.major(
								new StringBuffer("Unable to move ").append(
										srcPath).append(" to ").append(destPath)
										.toString(), e);
					}
				}
			}

			IProjectProperties properties = ServerCore
					.getProjectProperties(project);
			IRuntime runtimeTarget = properties.getRuntimeTarget();
			String id = runtimeTarget.getRuntimeType().getId();

			// If version of descriptors is <> server version then run the
			// command
			if (("com.ibm.etools.weblogic.server.runtime.81".equals(id) && !"wls81"
					.equals(weblogicVersion))
					|| ("com.ibm.etools.weblogic.server.runtime.70".equals(id) && !"wls70"
							.equals(weblogicVersion))
					|| ("com.ibm.etools.weblogic.server.runtime.61".equals(id) && !"wls61"
							.equals(weblogicVersion))) {		

				// Errors from descriptor creation are printed and not rethrown, so the import
				// still returns normally.
				try {
					CreateEjbDescriptorOperation op = new CreateEjbDescriptorOperation();
					op.run(project, runtimeTarget, null);
				} catch (InvocationTargetException e2) {
					e2.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	/**
	 * @param dataModel
	 * @return String
	 */
	private static String getWeblogicVersion(
			EJBJarImportDataModel dataModel ) {
		String weblogicVersion = null;

		EJBJarFile ejbJarFile = (EJBJarFile) dataModel.getModuleFile();

		// An archive without the descriptor leaves the version null.
		if (ejbJarFile.containsFile("META-INF/weblogic-ejb-jar.xml")) {
			InputStream is = null;
			try {
				is = ejbJarFile.getInputStream("META-INF/weblogic-ejb-jar.xml");
				weblogicVersion = WeblogicEjbJarDescriptorUtil
						.getWeblogicVersion(is);
			} catch (Exception e) {
				// A read failure is logged at minor level and gives null, which skips the Weblogic
				// step.
				Log.minor("Unable to retrieve the descriptor.", e);
			} finally {
				// Closing in finally releases the stream whether or not the version was read.
				FileUtil.safeClose(is);
			}
		}

		return weblogicVersion;
	}
}
