package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.etools.weblogic.ejb.validate.WeblogicEjbcCommand;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * WeblogicDeployableEjbJarExportOperation
 */
public class WeblogicDeployableEjbJarExportOperation extends
		WeblogicEjbJarExportOperation {
	/**
	 * When true and ejbc succeeds, the ejbc output replaces the exported JAR and deployablePath
	 * points back at the original file.
	 */
	private boolean replaceOriginal;
	private IPath deployablePath;
	private boolean bypassEjbJar;
	private boolean ejbcFailed;

	/**
	 * WeblogicDeployableEjbJarExportOperation constructor comment.
	 * 
	 * @param dm
	 *            com.ibm.etools.application.operations.J2EEExportDataModel
	 */
	public WeblogicDeployableEjbJarExportOperation(J2EEExportDataModel dm) {
		super(dm);
	}

	/**
	 * Decide whether or not to just export the Weblogic descriptors to an
	 * existing EJB JAR, or to do the EjbJarExportOperation first, then export
	 * the descriptors
	 * 
	 * @param bypass
	 *            boolean
	 */
	public void setBypassEjbJarExportOperation(boolean bypass) {
		bypassEjbJar = bypass;
	}

	/**
	 * 
	 * @param replace
	 *            boolean
	 */
	public void setReplaceOriginal(boolean replace) {
		replaceOriginal = replace;
	}

	/**
	 * 
	 * @return org.eclipse.core.runtime.IPath
	 */
	public IPath getDeployablePath() {
		return deployablePath;
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean isEjbcFailed() {
		return ejbcFailed;
	}

	/**
	 * 
	 * @exception com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException
	 *                The exception description.
	 * @exception org.eclipse.core.runtime.CoreException
	 *                The exception description.
	 * @exception java.lang.reflect.InvocationTargetException
	 *                The exception description.
	 * @exception java.lang.InterruptedException
	 *                The exception description.
	 */
	public void export() throws SaveFailureException, CoreException,
			InvocationTargetException, InterruptedException {

		File tmp = new File(getDestinationPath().toOSString());

		// Descriptors are added to an existing JAR only when bypass is set and the destination is
		// already a regular file; otherwise the full EJB JAR export runs, which itself calls
		// exportWeblogicDescriptors.
		if (tmp.exists() && tmp.isFile() && bypassEjbJar)
			exportWeblogicDescriptors();
		else
			super.export();
	}

	/**
	 * 
	 * @exception com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException
	 *                The exception description.
	 */
	public void exportWeblogicDescriptors() throws SaveFailureException {
		// In bypass mode the JAR already exists, so only ejbc runs here; otherwise the superclass
		// first copies the descriptors into the JAR.
		if (!bypassEjbJar) {
			super.exportWeblogicDescriptors();
		}
		// Assumed failed until the ejbc output file is found; when no command is available the
		// flag stays true but no exception is thrown.
		ejbcFailed = true;
		IPath originalJarPath = getDestinationPath();

		WeblogicEjbcCommand cmd = this
				.getEjbcCommand(new File(originalJarPath.removeLastSegments(1)
						.toOSString()));

		if (cmd != null) {
			Log.trace("Invoking ejbc on the generated JAR...");
			// The ejbc output sits next to the source, for example "app.jar" gives
			// "app.jar.ejbc.jar".
			deployablePath = originalJarPath.addFileExtension("ejbc")
					.addFileExtension("jar");
			cmd.setSourcePath(originalJarPath);
			cmd.setDestinationPath(deployablePath);
			cmd.run();

			File original = new File(originalJarPath.toOSString());
			File destination = new File(deployablePath.toOSString());

			// Success is judged only by the output file existing, not by any result from cmd.run.
			if (destination.exists() && destination.isFile()) {
				ejbcFailed = false;
				if (replaceOriginal) {
					if (original.exists()) {
						original.delete();
					}
					// The rename result is not checked; deployablePath is switched to the original
					// path regardless.
					destination.renameTo(original);
					deployablePath = originalJarPath;
				}
			}

			if (ejbcFailed) {
				throw new SaveFailureException(Translate.getString(
						"unableToValidateJar", new String[] { originalJarPath
								.toOSString() }));
			}

		}
	}

	/**
	 * Get the EJBC command to be used to ensure the EJB JAR passes validation
	 * for the appropriate version of Weblogic (6.1, 7.0 or 8.1)
	 * 
	 * @param workingDir
	 *            java.io.File
	 * @return com.ibm.etools.weblogic.ejb.validate.WeblogicEjbcCommand
	 */
	protected WeblogicEjbcCommand getEjbcCommand(File workingDir) {
		// Throws NullPointerException if setWeblogicVersion was never called; any unknown version
		// falls back to the generic command, and the 6.1 command takes no working directory.
		if (weblogicVersion.equals("wls81"))
			return WeblogicEjbcCommand
					.getWeblogic81EjbcCommand(project, workingDir);
		else if (weblogicVersion.equals("wls70"))
			return WeblogicEjbcCommand
					.getWeblogic70EjbcCommand(project, workingDir);
		else if (weblogicVersion.equals("wls61"))
			return WeblogicEjbcCommand.getWeblogic61EjbcCommand(project);
		else
			return WeblogicEjbcCommand.getWeblogicEjbcCommand(project);
	}
}
