/*
 * Loads the contributed validators once, on the first validate call, and keeps them for the rest
 * of the session in the registry's order. For example, if A abstains, B rejects and C is never
 * asked, the result is [ABSTAINED, REJECTED]. If every validator abstains, the array holds all
 * their abstentions.
 */
package com.ibm.etools.iwd.core.internal.security;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.security.cert.CertPath;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The certificate path validators contributed under com.ibm.etools.iwd.core.certPathValidators.
 * A path is offered to them in turn until one gives a verdict other than ABSTAINED.
 */
public class IWDX509CertPathValidatorRegistry {

	public static final String EXTENSION_POINT_ID = "com.ibm.etools.iwd.core.certPathValidators"; //$NON-NLS-1$

	private static IWDX509CertPathValidatorRegistry instance_ = null;

	private List<IWDX509CertPathValidator> validators_ = null;

	private IWDX509CertPathValidatorRegistry() {
	}

	/**
	 * The lock makes concurrent first calls share one instance.
	 */
	public static synchronized IWDX509CertPathValidatorRegistry instance() {
		if (instance_ == null) {
			instance_ = new IWDX509CertPathValidatorRegistry();
		}
		return instance_;
	}

	/**
	 * The verdicts in the order the validators were asked; the last one decides. Empty when no
	 * validator is contributed.
	 */
	public IWDX509CertPathValidatorResult[] validate(CertPath certPath, int index, Object context, Exception cause) {
		List<IWDX509CertPathValidatorResult> results = new ArrayList<IWDX509CertPathValidatorResult>();
		for (IWDX509CertPathValidator validator : getValidators()) {
			IWDX509CertPathValidatorResult result = validator.validate(certPath, index, context, cause);
			// A null answer is skipped: it is neither recorded nor allowed to stop the search.
			if (result == null) {
				continue;
			}
			results.add(result);
			if (result.getStatus() != IWDX509CertPathValidatorResult.Status.ABSTAINED) {
				break;
			}
		}
		return results.toArray(new IWDX509CertPathValidatorResult[results.size()]);
	}

	/**
	 * The list is set before it is filled, so a contribution that fails to load is logged and
	 * never retried. Objects not implementing the interface are dropped without a log entry. With
	 * no extension registry, the empty list is kept.
	 */
	private synchronized List<IWDX509CertPathValidator> getValidators() {
		if (validators_ == null) {
			validators_ = new ArrayList<IWDX509CertPathValidator>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					try {
						Object validator = element.createExecutableExtension("class"); //$NON-NLS-1$
						if (validator instanceof IWDX509CertPathValidator) {
							validators_.add((IWDX509CertPathValidator) validator);
						}
					} catch (Exception e) {
						CoreLogger.getDefault().logException(e);
					}
				}
			}
		}
		return validators_;
	}
}
