package com.ibm.etools.iwd.core.internal.security;

import java.security.cert.CertPath;

/**
 * A judge of a certificate path the platform's trust stores did not accept (for example a dialog
 * asking the user). Contributed under the extension point com.ibm.etools.iwd.core.certPathValidators.
 */
public interface IWDX509CertPathValidator {

	/**
	 * @param certPath the path offered by the appliance
	 * @param index the certificate of the path that failed, or -1 when not known
	 * @param context what the caller passes along (may be null)
	 * @param cause why the path was not accepted
	 */
	public IWDX509CertPathValidatorResult validate(CertPath certPath, int index, Object context, Exception cause);
}
