package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.weblogic.archive.ExportOperationAdapter;
import com.ibm.etools.weblogic.ear.EarPlugin;
import com.ibm.etools.weblogic.ear.internal.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Adapter entry point. It reads string properties, configures and runs the EAR export, and maps
 * the outcome to an IStatus.
 */
public class WeblogicEarExportOperationWrapper extends ExportOperationAdapter {
	/**
	 * If the value is true, delay running of weblogic ejbc command until export the Weblogic
	 * Enterprise Archive.
	 */
	public static final String PROP_DELAY_EJBC = "delay-ejbc";
	/**
	 * Build the Weblogic Enterprise Archive incrementally.
	 */
	public static final String PROP_INC_BUILD = "incremental-build";
	/**
	 * Location of the source JAR.
	 */
	public static final String PROP_SOURCE_JAR = "source-jar-location";
	/**
	 * Location of the client JAR.
	 */
	public static final String PROP_CLIENT_JAR = "client-jar-location";

	/**
	 * Used only to call isValidPath on property strings.
	 */
	private static IPath pathValidator = new Path(""); //$NON-NLS-1$

	/**
	 * Constructor for WeblogicEarExportOperationWrapper.
	 */
	public WeblogicEarExportOperationWrapper() {
		super();
	}

	public IStatus export(IProject project, IPath destDir) {
		// Execute the operation.
		// Send any errors that are thrown to the status. E.g. ejbdeploy
		// halted due to errors, etc.
		WeblogicEarExportOperation op = new WeblogicEarExportOperation(project, destDir);
		// No default. The version is null when the property is unset.
		op.setWeblogicVersion(getProperty("weblogic-version"));
		op.setDelayEjbcCommand(shouldDelayEjbcCommand());
		op.setBuildIncremental(shouldBuildIncrementally());
		op.setSourceJarPath(getSourceJarLocation());
		op.setClientPath(getClientJarLocation());

		try {
			op.run(getProgressMonitor());
			// An ejbc failure does not throw, so it is checked after run. The message key falls
			// back to itself when the bundle lacks it.
			if(op.isEjbcFailed()) {
				// ejbc failure occurred.
				return newStatus(IStatus.ERROR, EarPlugin.getResourceString("%ejbcFailed"), null);
			}
		} catch(InterruptedException e) {
			// Do nothing
		} catch(InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Log.trace("Wrapper is unable to complete its operation,", t);
			// The message can be null if the cause carries none.
			return newStatus(IStatus.ERROR, t.getMessage(), t);
		}
		// Also reached after InterruptedException, so a cancelled export reports OK.
		return newStatus(IStatus.OK, "", null);
	}

	/**
	 * Returns weblogic delayejbc command option.
	 */
	public boolean shouldDelayEjbcCommand() {
		// Defaults: ejbc is not delayed, and the build is incremental.
		return getBoolean(PROP_DELAY_EJBC, false);
	}

	/**
	 * Returns true if the Weblogic Enterprise Archive should be created incrementally.
	 */
	public boolean shouldBuildIncrementally() {
		return getBoolean(PROP_INC_BUILD, true);
	}

	/**
	 * Returns the location of the source file.
	 * 
	 * @return IPath
	 */
	public IPath getSourceJarLocation() {
		return getIPath(PROP_SOURCE_JAR, null);
	}

	/**
	 * Returns the location of the client file.
	 * 
	 * @return IPath
	 */
	public IPath getClientJarLocation() {
		return getIPath(PROP_CLIENT_JAR, null);
	}

	private boolean getBoolean(String key, boolean b) {
		String prop = getProperty(key);
		if(prop == null) {
			return b;
		} else {
			// Anything other than "true", ignoring case, is false. For example, "yes" gives false.
			return Boolean.valueOf(prop).booleanValue();
		}
	}

	private IPath getIPath(String key, IPath defPath) {
		String path = getProperty(key);

		// An unset or invalid path string yields the default, which callers pass as null.
		if(path != null && pathValidator.isValidPath(path)) {
			return new Path(path);
		}

		return defPath;
	}
}
