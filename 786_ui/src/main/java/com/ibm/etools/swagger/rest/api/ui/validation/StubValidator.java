/*
 * Validates a workspace resource and warns when its project contains both a stub file and a
 * top-level file. validate removes this validator's own earlier markers from the resource, checks
 * the project through SwaggerFileHandler, and, if the resource is a Swagger file, adds one warning
 * that names the top-level file's project-relative path. The resource and result are kept in
 * fields so setWarningMarker can build a message for the same resource, and each validate call
 * replaces both.
 */
package com.ibm.etools.swagger.rest.api.ui.validation;

import com.ibm.etools.openapi.core.util.AbstractFileHandler;
import com.ibm.etools.openapi.core.util.SwaggerFileHandler;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

public class StubValidator extends AbstractValidator {

	private static final String SWAGGER_VALIDATOR_MARKER = "com.ibm.etools.restapi.documentation.swagger.ui.SwaggerStubValidatorMarker";

	private ValidationResult _result;
	private IResource _res;

	public ValidationResult validate(IResource resource, int kind, ValidationState state,
			IProgressMonitor monitor) {
		_res = resource;
		_result = new ValidationResult();

		IProject proj = resource.getProject();
		if (proj != null) {
			try {
				// Clearing first, at DEPTH_ZERO so only this resource is touched, makes the
				// warning disappear once the condition no longer holds and stops duplicates from
				// piling up across runs.
				_res.deleteMarkers(SWAGGER_VALIDATOR_MARKER, true, IResource.DEPTH_ZERO);

				if (SwaggerFileHandler.anyStubFileExists(proj)
						&& SwaggerFileHandler.anyTopLevelFileExists(proj)) {
					if (SwaggerFileHandler.isSwaggerFile(_res)) {
						List<IFile> existingFiles = AbstractFileHandler.getExistingFiles(true, proj);
						// Picks the existing file whose path ends with one of the top-level
						// locations; its project-relative path becomes the message argument.
						IFile topLevelFile = AbstractFileHandler.getFileEndingWith(existingFiles,
								SwaggerFileHandler.getTopLevelFileLocations());
						String msg = NLS.bind(Messages.StubValidatorBothFiles,
								topLevelFile.getProjectRelativePath().toPortableString());
						_result.add(setWarningMarker(msg, 2));
					}
				}
			} catch (CoreException e) {
				// A CoreException is only logged, and the result is returned with no warning
				// added.
				SwaggerUIPlugin.logError(e);
			}
		}
		return _result;
	}

	/**
	 * Builds a warning-severity message of this validator's marker type on the current resource;
	 * the framework turns it into a marker.
	 */
	private ValidatorMessage setWarningMarker(String validationMessage, int lineNumber) {
		ValidatorMessage msg = ValidatorMessage.create(validationMessage, _res);
		msg.setType(SWAGGER_VALIDATOR_MARKER);
		msg.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		msg.setAttribute(IMarker.LINE_NUMBER, lineNumber);
		return msg;
	}

}
