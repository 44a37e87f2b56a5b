/*
 * Validates an EJB project by exporting it to a throwaway jar through an export operation for one
 * WebLogic release. Subclasses supply that operation, the server jar location and a version label.
 * validate(IHelper, IReporter, IFileDelta[]) stores the helper, reporter and project in fields,
 * then validate(IProject) clears earlier messages, builds if needed, checks the server jar in
 * prevalidate and runs the export. Jar problems reach the reporter through newError, while
 * exceptions during the export are only logged.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public abstract class WeblogicEJBValidator implements IValidator 
{
	protected File sourceJar_;
	protected IHelper helper_;
	protected IReporter reporter_;
	protected IProject project_;

	public WeblogicEJBValidator()
	{
		super();
	}

	public void cleanup(IReporter reporter) 
	{
	}

	/**
	 * The helper must be a WeblogicEJBHelper, or the cast throws ClassCastException. reporter_ has
	 * to be set here before validate(IProject) uses it.
	 */
	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas)
		throws ValidationException 
		{
			helper_ = helper;
			reporter_ = reporter;
			project_ = ((WeblogicEJBHelper)helper).getProject();
			validate(project_);
		}

	public void validate(IProject eclipseProj)
	{		
		// Messages are cleared even for a null project, so a null project ends with an empty
		// report.
		reporter_.removeAllMessages(this, null);
		if (eclipseProj != null)
		{
			boolean ejbcSuccess = true;
			//force a build so that all classes are compiled before the export

			IJavaProject jproj = JavaCore.create(eclipseProj);
			// A build is forced only when the Java project has no build state, so that compiled
			// classes exist before the export.
			if (jproj != null && ! jproj.hasBuildState())
			{
				ProjectUtilities.forceAutoBuild(eclipseProj, null);
			}

			if (! prevalidate(eclipseProj))
				return;

			File tempExportFile = null;
			try
			{
				WeblogicDeployableEjb11JarExportOperation op;
				// The temp jar's name comes from the project name and the suffix validator.jar.
				// The finally block deletes it whether the export succeeds or throws.
				tempExportFile = File.createTempFile(eclipseProj.getName(), "validator.jar");
				op = (WeblogicDeployableEjb11JarExportOperation) getExportOperation(eclipseProj, new Path(tempExportFile.getAbsolutePath()));
				op.setReplaceOriginal(true);
				op.setBuildIncremental(true);
				op.setProgressMonitor(new NullProgressMonitor());
				op.export();
				ejbcSuccess = op.isEjbcFailed();
			}
			catch (Exception e)
			{
				Log.major(ValidatorMessages.getString("ejb.validate.failed.unknown"), e);
			}
			finally
			{
				if (tempExportFile != null && tempExportFile.exists())
					tempExportFile.delete();
			}
		}
	}

	/**
	 * Adds an error and returns false when the jar location is null or empty, or names a missing
	 * file or a directory. Subclasses check their nature runtime before delegating here.
	 */
	protected boolean prevalidate(IProject eclipseProj)
	{
		String wlsJarLocation = getWeblogicJarLocation();
		if (wlsJarLocation == null || "".equals(wlsJarLocation))
		{
			newError("ejb.validate.failed.no_wls", getWeblogicVersionString());
			return false;
		}

		File wlsJar = new File(wlsJarLocation);
		if (!wlsJar.exists() || wlsJar.isDirectory() )
		{
			newError("ejb.validate.failed.invalid_wls_jar", getWeblogicVersionString());	
			return false;
		}

		return true;
	}

	protected abstract String getWeblogicVersionString();
	protected abstract String getWeblogicJarLocation();
	protected abstract WeblogicEjb11JarExportOperation getExportOperation(IProject project, IPath path);

	/**
	 * Wraps the key in a Message that uses the ValidatorMessages bundle. The version label is the
	 * only parameter, and a null label means no parameters.
	 */
	protected void newError(String messageKey, String versionName)
	{
		String[] params = null;

		if (versionName != null)
		{
			params = new String[]{versionName};
		}

		reporter_.addMessage(this, new Message("com.ibm.etools.weblogic.ejb.validate.ValidatorMessages", 1, messageKey, params)); 
	}
}
