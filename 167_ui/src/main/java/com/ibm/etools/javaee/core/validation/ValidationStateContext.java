package com.ibm.etools.javaee.core.validation;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.validation.ValidationResult;

/**
 * State shared by one validation run: the project being validated, the marker type messages are
 * reported under, and the result the messages are added to.
 */
public class ValidationStateContext {

	private IProject project;
	private String markerType;
	private ValidationResult result;

	public void setProject(IProject project) {
		this.project = project;
	}

	public String getMarkerType() {
		return markerType;
	}

	public void setMarkerType(String markerType) {
		this.markerType = markerType;
	}

	public ValidationResult getResult() {
		return result;
	}

	public void setResult(ValidationResult result) {
		this.result = result;
	}
}
