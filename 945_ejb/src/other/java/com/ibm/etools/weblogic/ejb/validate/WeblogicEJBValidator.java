package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EJBExportDataModel;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.weblogic.common.util.AbstractValidator;
import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * This validator checks an EJB project by exporting it as a Weblogic
 * deployable EJB jar into a temporary file, which is removed afterwards.
 */
public abstract class WeblogicEJBValidator extends AbstractValidator {
	
	/**
	 * Returns the version label used as the sole argument of the "no server" and "invalid jar"
	 * error messages.
	 */
	protected abstract String getWeblogicVersionString();
	/**
	 * The result is cast to WeblogicDeployableEjbJarExportOperation in validate, so
	 * implementations must return that subtype.
	 */
	protected abstract WeblogicEjbJarExportOperation getExportOperation(J2EEExportDataModel dataModel);

	protected String getBundleName() {
		return Translate.BUNDLE_NAME;
	}

	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas) throws ValidationException {

		super.validate(helper, reporter, deltas);

		// Null helper or reporter ends validation silently, after the superclass call has already
		// run.
		if (helper == null || reporter == null)
			return;
		if (reporter.isCancelled()) {
			return;
		}
		// Clears this validator's earlier messages so only problems from this run are reported.
		reporter.removeAllMessages(this);

		
		// The helper must be a WeblogicEJBHelper; any other type throws ClassCastException here.
		IProject p = ((WeblogicEJBHelper)helper).getProject();
		validate(p);
	}

	public void validate(IProject p) {
		if (p == null) {
			return;
		}

			// Starts as true and is only cleared when the export completes and ejbc reports no
			// failure.
			boolean hasBuildErrors = true;

			// A project without build state is built first so the export has compiled classes to
			// package.
			IJavaProject jp = JavaCore.create(p);
			// build the project if it has no build state yet...
			if (jp != null && !jp.hasBuildState())
				ProjectUtilities.forceAutoBuild(p, null);

			// Perform basic validation of the Weblogic appserver.
			if (!prevalidate(p))
				return;

			// skip validation if the EJB module has no beans.
			EJBNatureRuntime moduleNature = EJBNatureRuntime.getRuntime(p);
			if (moduleNature != null) {
				EJBJar ejbJar = moduleNature.getEJBJar();
				if (ejbJar != null) {
					List beans = ejbJar.getEnterpriseBeans();
					// An empty bean list ends validation with only a log warning; no error is
					// reported to the user.
					int beanCount = beans.size();
					if (beanCount == 0) {
						Log.warning(Translate.getString("ejb.validate.no_bean"));
						return;
					}
				}
			}

			// Export the Ejb Jar from the project. If this operation fails, it means
			// that the project is not a valid or complete EJB module.
			File tempDeployable = null;
			WeblogicDeployableEjbJarExportOperation deploy = null;
			try {
				// Generate the deployable in a temporary location.
				tempDeployable = File.createTempFile(p.getName(), "validator.jar");
				IPath deployableLoc = new Path(tempDeployable.getAbsolutePath());

				// Export the ejb jar to the temporary location.
				EJBExportDataModel dataModel = new EJBExportDataModel();
				dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", tempDeployable.getAbsolutePath());
				dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", p.getName());
				// Replacing the original and building incrementally lets the export reuse the
				// existing build output.
				deploy = (WeblogicDeployableEjbJarExportOperation) getExportOperation(dataModel);
				deploy.setReplaceOriginal(true);
				deploy.setBuildIncremental(true);
				deploy.setProgressMonitor(new NullProgressMonitor());
				deploy.export();

				// Determine if any errors were generated..
				hasBuildErrors = deploy.isEjbcFailed();

			} catch (Exception e) {
				// Any export failure is only logged; the temporary jar is still removed in the
				// finally block.
				Log.major(Translate.getString("ejb.validate.failed.unknown"), e);
			} finally {
				// Ensure that any temporary files are removed..
				if (tempDeployable != null && tempDeployable.exists()) {
					tempDeployable.delete();
				}
			}

	}
	
	
	protected boolean prevalidate(IProject p) {
		String wlsJar = getWeblogicJarLocation(p);
		// Check to make sure that there is a Weblogic server available.
		if (wlsJar == null || "".equals(wlsJar)) {
			String [] messageArgs = {getWeblogicVersionString()};
			addError("ejb.validate.failed.no_wls", messageArgs);
			return false;
		}

		// Check to make sure that the jar actually exists.
		File wlsFile = new File(wlsJar);
		// Fails when the path is missing or names a folder rather than a file.
		if (!(wlsFile.exists() && !wlsFile.isDirectory())) {
			String [] messageArgs = {getWeblogicVersionString()};
			addError("ejb.validate.failed.invalid_wls_jar", messageArgs);
			return false;
		}

		return true;
	}
	
	/**
	 * Assumes the project has a runtime target whose delegate is a WeblogicRuntime; otherwise this
	 * throws.
	 */
	protected String getWeblogicJarLocation(IProject p) {
		IProjectProperties projectProperties = ServerCore.getProjectProperties(p);
		IRuntime rt = projectProperties.getRuntimeTarget();
		WeblogicRuntime weblogicRuntime = (WeblogicRuntime) rt.getDelegate();
		String wlsHome = weblogicRuntime.getWlsHomeDir();
		IPath wlsJarPath = new Path(wlsHome);
		wlsJarPath = wlsJarPath.append(weblogicRuntime.getVersionHandler().getWeblogicJarPath());
		return wlsJarPath.toOSString();
	}	

}
