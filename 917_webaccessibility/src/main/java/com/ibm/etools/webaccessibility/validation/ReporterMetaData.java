/*
 * Read-only access to the reporter, owner, context, message group name and validator id used when
 * reporting.
 */
package com.ibm.etools.webaccessibility.validation;

import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

public interface ReporterMetaData {
	IReporter getReporter();
	IValidator getOwner();
	IValidationContext getHelper();
	String getMsgGroupName();
	String getValidatorId();
}
