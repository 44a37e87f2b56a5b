/*
 * Validator that skips files under the project's META-INF/ibmconfig folder and passes every other
 * file to the inherited XML validation.
 */
package com.ibm.etools.validation.xml.ear.internal;

import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.xml.internal.ui.eclipse.Validator;

import org.eclipse.core.resources.IFile;

public class XMLEARValidator extends Validator {
	public static final String copyright =
		"(c) Copyright Acme Software Ltd. 2000, 2002.";
		
	/**
	 * This validation ignores stuff in META-INF/ibmconfig.
	 */
	public void validate(IFile file, IReporter reporter, int input)
	{
		// A skipped file returns without the reporter being handed to the parent validation.
		if (XMLEARChecker.shouldValidate(file))
			super.validate(file, reporter, input);
	}
}
