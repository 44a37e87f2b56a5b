/*
 * Publishes an EAR project by configuring and running a WeblogicEarExportOperation, then turns its
 * outcome into an IStatus. Properties read through getProperty supply the weblogic version, the
 * incremental-build flag (default true) and an optional source jar path; deploy code generation is
 * always requested.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.application.operations.EARExportDataModel;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ear.internal.Translate;
import com.ibm.etools.weblogic.server.archive.PublishOperationAdapter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

public class WeblogicEarPublishOperation extends PublishOperationAdapter {
	public static final String PROP_INC_BUILD = "incremental-build";
	public static final String PROP_SOURCE_JAR = "source-jar-location";
	/**
	 * Empty path used only for its isValidPath check on property strings.
	 */
	private static IPath pathValidator = new Path("");

	public WeblogicEarPublishOperation() {}
	
	public IStatus publish(IProject project, IPath destPath) {

		// Create the EAR export data model
		EARExportDataModel dataModel = new EARExportDataModel();
		dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());
		dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", destPath.toOSString());

		// Fire the Ear operation
		WeblogicEarExportOperation op = new WeblogicEarExportOperation(dataModel);
		op.setWeblogicVersion(getProperty("weblogic-version"));
		op.setGenerateDeployCode(true);
		op.setBuildIncremental(shouldBuildIncrementally());
		op.setSourceJarPath(getSourceJarLocation());
		try {
			op.run(getProgressMonitor());
			// Checked only when run returned without throwing.
			if (op.isEjbcFailed()) {
				// Communicate that the EJBC failed for some EJB/EJB Project
			 	return newStatus(IStatus.ERROR, Translate.getString("ejbcFailed"), null );
			}
		} catch( InterruptedException ie ) {
			// do nothing.
		} catch (InvocationTargetException ite) {
			// The unwrapped cause, such as an IOException from the export, gives the status its
			// message and exception.
			Throwable target = ite.getTargetException();
			// log the stack trace
			Log.trace("Wrapper is unable to complete its operation,", target);
			return newStatus( IStatus.ERROR, target.getMessage(), target );
		}
			
		// Return OK status
		return newStatus( IStatus.OK, "", null );
	}
	

	public boolean shouldBuildIncrementally() {
		// Missing property gives true; Boolean.valueOf accepts only "true" in any case, so "yes"
		// gives false.
		return getBoolean(PROP_INC_BUILD, true);
	}
	
	public IPath getSourceJarLocation() {
		return getIPath(PROP_SOURCE_JAR, null);
	}
	
	private boolean getBoolean(String key, boolean defaultValue) {
		String val = getProperty(key);
		if (val == null) return defaultValue;
		return Boolean.valueOf(val).booleanValue();
	}
	
	private IPath getIPath(String key, IPath defaultValue) {
		String val = getProperty(key);
		// A missing or invalid path string falls back to the default, which is null here.
		if (val == null || !pathValidator.isValidPath(val)) return defaultValue;
		return new Path(val);
	}

}
