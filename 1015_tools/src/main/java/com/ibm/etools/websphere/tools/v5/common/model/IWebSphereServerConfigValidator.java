package com.ibm.etools.websphere.tools.v5.common.model;

import org.eclipse.core.runtime.IStatus;

/**
 * A check of a WebSphere 5.x server configuration, of one validation type (such as
 * "GENERAL_VALIDATOR" or "PROJECT_VALIDATOR"): validate gives an OK status, or an error status whose
 * message says what is wrong; getDetailedValidationErrors the errors one by one, where kept.
 */
public interface IWebSphereServerConfigValidator {

	public String getValidationType();

	public IStatus validate(IWASV5CommonServerConfiguration config);

	public ValidationError[] getDetailedValidationErrors();
}
