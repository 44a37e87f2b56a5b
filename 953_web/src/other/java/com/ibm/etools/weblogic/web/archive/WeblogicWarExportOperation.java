package com.ibm.etools.weblogic.web.archive;

import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.weblogic.util.JarUpdater;
import com.ibm.iwt.archive.wb.operations.WarExportOperation;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Command to export a WebLogic Web application from the workbench to a WAR file.
 */
public class WeblogicWarExportOperation extends WarExportOperation implements IWeblogicWarConstants {

	private String weblogicVersion;

	/*
	 * @see WarExportOperation#WarExportOperation(IProject, IPath)
	 */
	public WeblogicWarExportOperation(IProject aProject, IPath anExportPath) {
		super(aProject, anExportPath);
	}

	/**
	 * Sets the WebLogic version whose descriptor is added to the exported WAR.
	 */
	public void setWeblogicVersion(String newVersion) {
		weblogicVersion = newVersion;
	}

	/*
	 * @see WarExportOperation#exportWarProject()
	 */
	protected void exportWarProject() throws SaveFailureException {
		super.exportWarProject();

		File exportedFile = new File(getDestinationPath().toOSString());
		// If the base export produced no file there is no archive to update, so the WebLogic
		// descriptor step is skipped.
		if (!exportedFile.exists())
			return;
		
		File weblogicWebxml = getWeblogicWebFile()	;
		// A project without a descriptor for the chosen version exports as a plain WAR.
		if (weblogicWebxml != null)
 			try {
 				new JarUpdater(exportedFile)
	 				.updateArchive(
	 					new String[] { WLS_WEB_DD_URI },
	 					new File[] { weblogicWebxml });
 			} catch (IOException ioe) {
				// Wrapped so an update failure surfaces through the same exception type as a base
				// export failure.
				throw new SaveFailureException(ioe);
 			}
	}

	/**
	 * Returns the WebLogic application descriptor that should be included in the exported <code>.war</code>.
	 */
	protected File getWeblogicWebFile() {
		// The descriptor is read from a directory named by the version, such as wls61 or wls70;
		// the version must be set first, since a null value is appended here.
		IPath path = ((IResource) project).getLocation()
			.append(weblogicVersion)
			.append("weblogic.xml");
		File file = new File(path.toOSString());
		
		return (file.exists() ? file : null);
	}

}
