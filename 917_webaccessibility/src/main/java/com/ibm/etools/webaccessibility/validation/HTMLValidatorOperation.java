/*
 * Uses the base operation's document lookup and hands each validator of HTML type to
 * HTMLValidatorLauncher.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;

import org.eclipse.core.resources.IFile;

class HTMLValidatorOperation extends ValidatorOperation {

	protected Object getDocument(WebAccessibilityHelper helper, IFile file) {
		Object doc = super.getDocument(helper, file);
		return doc;
	}


	/**
	 * See the super class.
	 */
	protected void launchValidator(ValidatorMetaData vmd, Object target, ValidationResult result) {
		int validatorType = vmd.getValidatorType();
		// Validators of any other type are skipped, so this operation runs only HTML validators.
		if(validatorType != RegistryConstants.VALUE_TYPE_HTML)
			return;

		HTMLValidatorLauncher.getLauncher().start(vmd.getValidator(),target , result);

	}

}
