/*
 * Own gap (the validation framework core's registry, held by no part): written for 873_validate,
 * with the members its callers use.
 */
package com.ibm.etools.validate.registry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * What the registry knows of one validator: its implementation class, the project natures it is
 * configured for (none: every project), whether it is enabled by default, and the validator itself
 * (made from its extension on first use).
 */
public class ValidatorMetaData {

	private final String validatorClassName;
	private final String validatorDisplayName;
	private final String[] natureIds;
	private final boolean enabledByDefault;
	private final IConfigurationElement runElement;
	private Object validator;

	public ValidatorMetaData(String validatorClassName, String validatorDisplayName, String[] natureIds, boolean enabledByDefault, IConfigurationElement runElement) {
		this.validatorClassName = validatorClassName;
		this.validatorDisplayName = validatorDisplayName;
		this.natureIds = natureIds == null ? new String[0] : natureIds;
		this.enabledByDefault = enabledByDefault;
		this.runElement = runElement;
	}

	public String getValidatorUniqueName() {
		return validatorClassName;
	}

	public String getValidatorDisplayName() {
		return validatorDisplayName;
	}

	public boolean isEnabledByDefault() {
		return enabledByDefault;
	}

	/** True when the project is open and has one of the validator's natures (or it names none). */
	public boolean isConfiguredOnProject(IProject project) {
		if (project == null || !project.isAccessible())
			return false;
		if (natureIds.length == 0)
			return true;
		for (int i = 0; i < natureIds.length; i++) {
			try {
				if (project.hasNature(natureIds[i]))
					return true;
			} catch (CoreException e) {
				// a nature that can't be read does not configure the validator
			}
		}
		return false;
	}

	/** The validator, made from its extension's "run" element on first use. */
	public synchronized Object getValidator() {
		if (validator == null && runElement != null) {
			try {
				validator = runElement.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new IllegalStateException("Validator " + validatorClassName + " can't be made: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return validator;
	}

	public String toString() {
		return validatorClassName;
	}
}
