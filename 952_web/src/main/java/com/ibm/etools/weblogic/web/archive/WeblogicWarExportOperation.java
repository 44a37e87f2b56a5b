/*
 * Exports a web project as a WAR through the inherited export, then writes the project's WebLogic
 * web descriptor into the finished archive. The descriptor is looked up in a folder under the
 * project location named by the string given to setWeblogicVersion, which is read when export
 * runs. If no descriptor is found, a warning marker keyed by this class's name is put on the
 * project instead.
 */
package com.ibm.etools.weblogic.web.archive;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.common.util.StatusUtil;
import com.ibm.etools.weblogic.web.descriptor.WeblogicWebDescriptorUtil;
import com.ibm.etools.weblogic.web.internal.Translate;
import com.ibm.iwt.archive.wb.operations.WARExportOperation;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class WeblogicWarExportOperation extends WARExportOperation {

	//The version number for the weblogic descriptor.
	private String weblogicVersion;

	/**
	 * Constructor.
	 */	
	public WeblogicWarExportOperation(J2EEExportDataModel model) {
		super(model);
	}

	public void setWeblogicVersion(String newWeblogicVersionString) {
		weblogicVersion = newWeblogicVersionString;		
	}

	/**
	 * Add the Weblogic WEB-INF/weblogic.xml file to the module.
	 */
	protected void exportWarProject() throws SaveFailureException {
		super.exportWarProject();
		File warFile = new File(getDestinationPath().toOSString());
		// If the inherited export left no file at the destination, nothing is added and markers
		// from earlier runs are kept.
		if (!warFile.exists()) return;

		final String markerId = getClass().getName();
		// Clearing first means a warning from an earlier export goes away once the descriptor
		// exists.
		StatusUtil.clearAllMarkers(project, markerId);
		
		// Add the Weblogic web descriptor file
		File webDescriptor = getWeblogicWebFile(); 
		if (webDescriptor != null) {
			try {
				JarUpdater writer = new JarUpdater(warFile);
				String[] names = new String[]{WeblogicWebDescriptorUtil.WEBLOGIC_WEB_URI};
				File[] files = new File[]{webDescriptor};
				// The two arrays pair entry names with files by index, so the descriptor lands in
				// the WAR under WEBLOGIC_WEB_URI.
				writer.updateArchive(names, files);
			} catch (IOException e) {
				// An I/O failure while rewriting the archive fails the whole export as a save
				// failure.
				throw new SaveFailureException(e);
			}
		} else {
			String errorMessage = Translate.getString("weblogic.not.in.archive"); //$NON-NLS-1$
			StatusUtil.createMarker(errorMessage, IMarker.SEVERITY_WARNING, project, markerId);
		}
	}

	/** 
	 * Answers the File for the WEB-INF/weblogic.xml file.
	 */
	protected File getWeblogicWebFile() {
		// The path is the project location, then the version folder, then the descriptor filename.
		IPath weblogicWebPath = project.getLocation().append(weblogicVersion).append(WeblogicWebDescriptorUtil.WEBLOGIC_WEB_FILENAME);
		File file = new File(weblogicWebPath.toOSString());
		if (file.exists()) {
			return file;
		}			
		// A missing file yields null, which exportWarProject turns into a warning marker.
		return null;				
	}
	/**
	* Sets whether the build is incremental.
	* @param buildIncremental
	*/
	public void setBuildIncremental(boolean buildIncremental) {
		super.setBuildIncremental( buildIncremental);
	}
	/**
	 * @param newProgressMonitor
	 */
	public void setProgressMonitor(IProgressMonitor newProgressMonitor) {
		super.setProgressMonitor(newProgressMonitor);
	}

	/**
	 * @param newExportSource
	 */
	public void setExportSource(boolean newExportSource) {
		super.setExportSource(newExportSource);
	}

}
