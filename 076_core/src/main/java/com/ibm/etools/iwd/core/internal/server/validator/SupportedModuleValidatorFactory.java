package com.ibm.etools.iwd.core.internal.server.validator;

/**
 * A factory to create and provide the ISupportedModuleValidators.
 *
 */
public class SupportedModuleValidatorFactory {

	/**
	 * Created eagerly when the class loads, so every getInstance call returns this same object.
	 */
	private static final SupportedModuleValidatorFactory instance = new SupportedModuleValidatorFactory();

	private SupportedModuleValidatorFactory() {
	};

	public static SupportedModuleValidatorFactory getInstance() {
		return instance;
	}

	/**
	 * Creates the various ISupportedModuleValidators based on the supported
	 * module types.
	 * 
	 * @return an array with all of the ISupportedModuleValidator
	 */
	public ISupportedModuleValidator[] getValidators() {
		// Each call builds a new array of new validators, so a caller may change the array without
		// affecting other callers. The order is web, EAR, then OSGi.
		return new ISupportedModuleValidator[] { new WebModuleValidator(), new EARModuleValidator(),
				new OSGiModuleValidator() };
	}

}
