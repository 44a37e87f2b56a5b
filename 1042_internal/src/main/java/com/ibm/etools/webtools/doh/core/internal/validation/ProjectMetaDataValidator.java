/*
 * Checks that a project's DOH runner, whose path comes from DohModelUtil, exists as a workspace
 * member or as a file on disk, and puts a warning marker on the project when it does not. The
 * returned ValidationResult stays empty, so the marker is the only report. shouldClearMarkers
 * returns true, letting the framework clear earlier markers. The IValidatorJob methods do no
 * checking and report OK.
 */
package com.ibm.etools.webtools.doh.core.internal.validation;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.core.internal.nls.Messages;

import java.io.File;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationEvent;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

public class ProjectMetaDataValidator extends AbstractValidator implements
		IValidatorJob {

	public ValidationResult validate(IResource resource, int kind,
			ValidationState state, IProgressMonitor monitor) {

		ValidationResult result = new ValidationResult();

		IProject project = resource.getProject();
		// A null path means no runner is configured, so nothing is checked and an empty result is
		// returned.
		IPath dohRunnerPath = DohModelUtil.getPathToDohRunner(project);
		if (dohRunnerPath != null) {
			boolean resourceFound = false;
			// findMember covers paths inside the workspace; when it returns null, the path is
			// tried as a file on the local file system.
			IResource metaDataResource = ResourcesPlugin.getWorkspace().getRoot()
					.findMember(dohRunnerPath);
			if (metaDataResource == null) {
				File file = dohRunnerPath.toFile();
				resourceFound = file.exists();
			} else {
				resourceFound = true;
			}

			if (!resourceFound) {
				// create warning marker for missing dohrunner resource
				try {
					// The marker goes on the project, not the validated resource, and records that
					// resource's full path as its source id.
					IMarker marker = resource.getProject().createMarker(
							IDohValidationMarkers.MISSING_DOH_RUNNER_MARKER_TYPE);
					marker.setAttribute(IMarker.SEVERITY,
							IMarker.SEVERITY_WARNING);
					marker.setAttribute(IMarker.SOURCE_ID, resource
							.getFullPath().toString());
					marker
							.setAttribute(
									IMarker.MESSAGE,
									Messages.ProjectMetaDataValidator_missingDohRunner);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return result;
	}

	/**
	 * Null means the job asks for no scheduling rule.
	 */
	public ISchedulingRule getSchedulingRule(IValidationContext helper) {
		return null;
	}

	public IStatus validateInJob(IValidationContext helper, IReporter reporter) {
		return Status.OK_STATUS;
	}

	public void cleanup(IReporter reporter) {

	}

	public void validate(IValidationContext helper, IReporter reporter) {
		this.validateInJob(helper, reporter);
	}

	/**
	 * Always clear the markers.
	 */
	public boolean shouldClearMarkers(ValidationEvent event) {
		return true;
	}

}
