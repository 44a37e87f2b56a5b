/*
 * Extends the EJB JAR export so that, once the base export has written the JAR, the Weblogic
 * deployment descriptors are added into it. exportEJBProject runs the base export and then
 * exportWeblogicDescriptors. That step needs the JAR to exist at the destination path and finds
 * weblogic-ejb-jar.xml in a project folder named by weblogicVersion. It then collects the RDBMS
 * descriptors that file references and that exist in the project, and writes them all into the JAR
 * through JarUpdater. Failures reach callers as SaveFailureException.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.ejb.archiveops.EJBJarExportOperation;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarDescriptorUtil;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.internal.Translate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * WeblogicEjbJarExportOperation
 */
public class WeblogicEjbJarExportOperation extends EJBJarExportOperation {
	/**
	 * Names the project folder that holds the descriptors and is also passed to the descriptor
	 * utility when reading references, so it must be set before exportWeblogicDescriptors runs.
	 */
	protected String weblogicVersion;

	/**
	 * 
	 * @param dataModel
	 *            com.ibm.etools.application.operations.J2EEExportDataModel
	 */
	public WeblogicEjbJarExportOperation(J2EEExportDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * 
	 * @param weblogicVersion
	 *            java.lang.String
	 */
	public void setWeblogicVersion(String weblogicVersion) {
		this.weblogicVersion = weblogicVersion;
	}

	/**
	 * 
	 * @throws com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException
	 * @throws org.eclipse.core.runtime.CoreException
	 * @throws java.lang.reflect.InvocationTargetException
	 * @throws java.lang.InterruptedException
	 */
	public void exportEJBProject() throws SaveFailureException, CoreException,
			InvocationTargetException, InterruptedException {
		// The base export must write the JAR first, because exportWeblogicDescriptors fails with
		// unableToFindJar when no file exists at the destination path.
		super.exportEJBProject();
		exportWeblogicDescriptors();
	}

	/**
	 * 
	 * @exception com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException
	 *                The exception description.
	 */
	public void exportWeblogicDescriptors() throws SaveFailureException {
		IPath originalJarPath = getDestinationPath();
		File file = new File(originalJarPath.toOSString());

		// Descriptors are added to an existing archive rather than a new one, so a missing JAR is
		// reported as a save failure.
		if (!file.exists()) {
			throw new SaveFailureException(Translate.getString("unableToFindJar",
					new String[] { originalJarPath.toOSString() }));
		} else {
			// The two lists run in parallel: fileList entry i is the file on disk that becomes
			// archive entry pathList entry i. The capacity of 3 is only a starting size, and the
			// lists grow when more descriptors are referenced.
			ArrayList fileList = new ArrayList(3);
			ArrayList pathList = new ArrayList(3);

			File weblogicEjbJarFile = getWeblogicEjbJarFile();

			if (weblogicEjbJarFile == null) {
				throw new SaveFailureException(Translate.getString("unableToFind",
						new String[] { "META-INF/weblogic-ejb-jar.xml" }));
			}// end if

			// weblogic-ejb-jar.xml always comes first and always goes to the fixed archive entry
			// META-INF/weblogic-ejb-jar.xml.
			fileList.add(weblogicEjbJarFile);
			pathList.add("META-INF/weblogic-ejb-jar.xml");

			try {
				FileInputStream fis = new FileInputStream(weblogicEjbJarFile);

				// Each reference is mapped two ways: getWorkspacePath gives where the file lives
				// in the project for this version, and getArchivePath gives its entry name inside
				// the JAR.
				String[] rdbmsPaths = WeblogicEjbJarDescriptorUtil
						.getReferencedRdbmsDescriptors(fis, weblogicVersion);
				for (int i = 0; i < rdbmsPaths.length; i++) {
					IFile rdbmsFile = project.getFile(WeblogicEjbJarDescriptorUtil
							.getWorkspacePath(rdbmsPaths[i], weblogicVersion));
					// Referenced descriptors that are absent from the project are skipped without
					// error, so the JAR can hold fewer descriptors than are referenced.
					if (rdbmsFile.exists()) {
						fileList.add(rdbmsFile.getLocation().toFile());
						pathList.add(WeblogicEjbJarDescriptorUtil
								.getArchivePath(rdbmsPaths[i]).toString());
					}
				}// end for
				Log.trace("Updating generated JAR with weblogic descriptors...");
				JarUpdater updater = new JarUpdater(file);
				// Converting to arrays keeps list order, so paths[i] still pairs with files[i]
				// when the archive is updated.
				String[] paths = new String[pathList.size()];
				pathList.toArray(paths);
				File[] files = new File[fileList.size()];
				fileList.toArray(files);
				updater.updateArchive(paths, files);

			} catch (IOException ioe) {
				// I/O failures while reading or updating are wrapped, so callers only need to
				// handle SaveFailureException.
				throw new SaveFailureException(ioe);
			}// end catch


		}
	}

	/**
	 * 
	 * @return java.io.File
	 */
	private File getWeblogicEjbJarFile() {
		// The descriptor is expected at <project location>/<weblogicVersion>/weblogic-ejb-jar.xml;
		// for example, with wls81 it is read from the wls81 folder.
		IPath path = project.getLocation().append(weblogicVersion).append(
				"weblogic-ejb-jar.xml");
		File file = new File(path.toOSString());

		// A null return tells exportWeblogicDescriptors the descriptor is missing, and that method
		// turns it into an unableToFind failure.
		return file.exists() ? file : null;
	}

	/**
	 * 
	 * @param newProgressMonitor
	 *            org.eclipse.core.runtime.IProgressMonitor
	 */
	public void setProgressMonitor(IProgressMonitor newProgressMonitor) {
		// These setter overrides only forward the value unchanged to the base operation.
		super.setProgressMonitor(newProgressMonitor);
	}

	/**
	 * 
	 * @param buildIncremental
	 *            boolean
	 */
	public void setBuildIncremental(boolean buildIncremental) {
		super.setBuildIncremental(buildIncremental);
	}

	public void setExportSource(boolean newExportSource) {
		super.setExportSource(newExportSource);
	}

}
