/*
 * Base class for Maven validators holding per-run state in protected fields. Subclasses set
 * project and result, then call initializeContext, which builds a new ValidationStateContext
 * tagged with the parent validator's marker id and that project.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.javaee.core.validation.ValidationStateContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;

/**
 * Abstract super-class for all Maven Validators.
 */
public abstract class MavenValidator extends AbstractValidator {
	
	/**
	 * Nature id used to recognise Maven projects.
	 */
	protected static final String MAVEN_NATURE = "org.eclipse.m2e.core.maven2Nature";
	
	protected ValidationStateContext context;
	protected IProject project;
	protected ValidationResult result;
	protected IResource aResource;

	/**
	 * Initializes validation context.
	 */
	protected void initializeContext() {
		// project must be set before this call, because its value is copied into the new context
		// here.
		context = new ValidationStateContext();
		context.setMarkerType(getParent().getMarkerId());
		context.setProject(project);
	}
	
	/**
	 * Creates location string for reporter.
	 * 
	 * @param nlsLocation - ResourceBundle String.
	 * @param location
	 * @return
	 */
	protected String createLocationString(String nlsLocation, String location) {
		// A null or blank location returns null, which createMessage treats as no location
		// attribute.
		if (location == null || location.trim().length() == 0) {
			return null;
		}
		return NLS.bind(nlsLocation, location);
	}

}
