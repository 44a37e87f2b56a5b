/*
 * Validates a file with an HTMLValidatorOperation, but only when WebAccessibilityUtil reports the
 * file as supported.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.WebAccessibilityUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

class OperationLauncher {
	/**
	 * Constructor of OperationLauncher Type.
	 *  
	 */
	public OperationLauncher() {
		super();
	}

	public void start(IValidator owner, IValidationContext helper,IReporter originalReporter, IFile file) {
		// Files that are not supported are skipped without any message.
		if(! WebAccessibilityUtil.isSupported(file) )			return;
		new HTMLValidatorOperation().validate(owner, helper, originalReporter,file);
	}
}
