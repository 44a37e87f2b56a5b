/*
 * Extends the WAR import: after the base class imports web content and sources, it reads
 * WEB-INF/weblogic.xml from the WAR to detect the descriptor version. It then moves that file out
 * of the project's publishable root into a project-level folder named after the version. The
 * export operation later picks the descriptor up from that folder. A missing, unreadable or
 * unrecognised descriptor yields no version and nothing is moved, and move failures are only
 * logged, so the import itself still completes.
 */
package com.ibm.etools.weblogic.web.archive;

import com.ibm.etools.j2ee.commonarchivecore.WARFile;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.web.descriptor.WeblogicWebDescriptorUtil;
import com.ibm.etools.weblogic.web.internal.Log;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WARImportDataModel;
import com.ibm.iwt.webproject.operations.WARImportOperation;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class WeblogicWarImportOperation extends WARImportOperation {
	
	public WeblogicWarImportOperation(WARImportDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * @see WARImportOperation#doExecute(IProgressMonitor)
	 */
	protected void doExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		// Import the Web content and Java source.
		super.doExecute(monitor);
		
		// Import Weblogic descriptors.
		importWeblogicDescriptors();
	}

	/**
	 * Imports the Weblogic server descriptors.
	 */
	public void importWeblogicDescriptors() {
		// Reads the module file and the project from the data model, so both must be set before
		// this runs.
		WARImportDataModel dataModel = (WARImportDataModel)getOperationDataModel();
		
		// Get the Weblogic server version.
		String weblogicVersion = getWeblogicVersion(dataModel);
		
		// Only move the descriptor if there is one.
		if (weblogicVersion != null) {
			IPath srcPath = new Path(WeblogicWebDescriptorUtil.WEBLOGIC_WEB_URI);
			// Example: version "wls70" gives the destination wls70/weblogic.xml relative to the
			// project root.
			IPath destPath = new Path(weblogicVersion).append(WeblogicWebDescriptorUtil.WEBLOGIC_WEB_FILENAME);			
			IProject project = dataModel.getProject();

			try {
				J2EEWebNatureRuntime j2eeNode = J2EEWebNatureRuntime.getRuntime(project);
				IFile src = j2eeNode.getRootPublishableFolder().getFile(srcPath);							
				IFile dest = project.getFile(destPath);
				// The source is resolved inside the publishable root folder, where the base import
				// placed the WEB-INF content; any exception from the lookup or the move is logged
				// as major and swallowed.
				FileUtil.moveFile(src, dest, null);
			} catch (Exception e) {
				Log.major("Unable to move " + srcPath + " to " + destPath, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Retrieve the Weblogic version.
	 */
	private static String getWeblogicVersion(WARImportDataModel dataModel) {
		String weblogicVersion = null;
		// The cast assumes the data model holds a WAR module file.
		WARFile warFile = (WARFile)dataModel.getModuleFile();
		if (warFile.containsFile(WeblogicWebDescriptorUtil.WEBLOGIC_WEB_URI)) {
			InputStream in = null;
			try {
				in = warFile.getInputStream(WeblogicWebDescriptorUtil.WEBLOGIC_WEB_URI);
				// Null comes back when the entry exists but carries none of the known identifiers;
				// read errors are logged and also leave the result null.
				weblogicVersion = WeblogicWebDescriptorUtil.getWeblogicVersion(in);
			} catch (Exception e) {
				Log.minor("Unable to retrieve the descriptor.", e); //$NON-NLS-1$
			} finally {
				FileUtil.safeClose(in);
			}
		}
		return weblogicVersion;
	}
}
