/*
 * Routes link validation to validators contributed through the ExternalValidation extension point,
 * choosing one by the link's request URL. The singleton's constructor reads every
 * "external-class-validator" element once and fills two tables. One maps the validation-class name
 * to a registry holding a configuration element. The other maps the target resource to that same
 * registry. A registry builds its validator only on first use, so validate and
 * getExternalValidator are where contributed classes actually get loaded, and a failed load
 * surfaces only as a null result.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public class ExternalValidatorManager {
	/**
	 * Holds one configuration element and the validator created from it. setConfigurationElement
	 * must be called before getExternalValidator, which dereferences the element.
	 */
	class ExternalValidationRegistry {
		private IExternalValidator externalValidator = null;

		private IConfigurationElement configurationElement = null;

		protected ExternalValidationRegistry() {
			super();
		}

		public IExternalValidator getExternalValidator() throws ParserException {
			// Once created, the validator is cached, so every target resource sharing this
			// registry gets the same instance. On CoreException the field stays null and the next
			// call tries again.
			if (externalValidator == null) { // no validator created yet
				try {
					externalValidator = (IExternalValidator) configurationElement
							.createExecutableExtension("validation-class");
				} catch (CoreException e) {
					// Only the plugin id is substituted into the localized message; the
					// CoreException itself is not passed on.
					throw new ParserException(NLS.bind(ResourceHandler._33concat_EXC_,
							new Object[] { "com.ibm.etools.links.management" }));
				}
			}
			return externalValidator;
		}

		public void setConfigurationElement(IConfigurationElement newConfigurationElement) {
			configurationElement = newConfigurationElement;
		}
	}

	private static ExternalValidatorManager validatorMgr = null;

	/**
	 * Maps the target-resource attribute to a registry; several keys may point at one registry.
	 */
	private Hashtable externalValidationRegistries = new Hashtable();

	/**
	 * Maps the validation-class attribute to a registry; only read while building, to share one
	 * registry among elements naming the same class.
	 */
	private Hashtable externalValidationClasses = new Hashtable();

	private ExternalValidatorManager() {
		super();
		createParserRegistries();
	}

	public static ExternalValidatorManager getInstance() {
		if (validatorMgr == null)
			validatorMgr = new ExternalValidatorManager();
		return validatorMgr;
	}

	public ILinkValidationResult validate(ILinkTag link) {
		ILinkValidationResult result = null;
		String requestURL = link.getRequestURL();
		// A null or empty request URL gives null without any lookup.
		if (requestURL != null && !requestURL.equals("")) {
			// The URL is used as an exact key into the target-resource table, so a validator is
			// found only when the URL equals a declared target-resource string.
			IExternalValidator validator = getExternalValidator(requestURL);
			if (validator != null) {
				result = validator.validate(link);
			}
		}
		return result;
	}

	/**
	 * Creates a registry from each ExternalValidation extension, keyed by its target resource.
	 * Registries are shared between target resources using the same validation class.
	 */
	protected void createParserRegistries() {
		//create registry of external validators
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint(
				"com.ibm.etools.links.management", "ExternalValidation");
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];
				IConfigurationElement[] configElements = currentExtension
						.getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement config = configElements[j];
					if (config.getName().equals("external-class-validator")) {
						String targetResource = config.getAttribute("target-resource");
						String validationClass = config.getAttribute("validation-class");
						// A second element naming the same class reuses the first element's
						// registry, and with it the first element's configuration element.
						ExternalValidationRegistry registry = (ExternalValidationRegistry) externalValidationClasses.get(validationClass);
						if (registry == null) {
							registry = new ExternalValidationRegistry();
							registry.setConfigurationElement(config);
							externalValidationClasses.put(validationClass, registry);

						}
						// A later element declaring the same target resource replaces the earlier
						// mapping.
						externalValidationRegistries.put(targetResource, registry);
					}
				}
			}
		}
	}

	/**
	 * Obtain an instance of the external validator registered for the target resource.
	 */
	public IExternalValidator getExternalValidator(String targetResource) {
		IExternalValidator validator = null;
		try {
			// A ParserException from creating the validator is dropped and null is returned, just
			// as for an unknown target resource.
			ExternalValidationRegistry registry = (ExternalValidationRegistry) externalValidationRegistries.get(targetResource);
			if (registry != null) {
				validator = registry.getExternalValidator();
			}
		} catch (ParserException pe) {
		}
		return validator;
	}

}
