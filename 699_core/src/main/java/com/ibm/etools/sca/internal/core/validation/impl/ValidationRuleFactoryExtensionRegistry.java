/*
 * Builds a singleton index of all rule factory contributions from the Eclipse extension registry
 * when the class is loaded. It keys each one both by its declaring extension ID and by its
 * validatorID attribute. getExtensions(validatorID, resource) filters a validator's group through
 * each extension's enablement test, which is how a validation context picks the factories that
 * apply to its resource.
 */
package com.ibm.etools.sca.internal.core.validation.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ValidationRuleFactoryExtensionRegistry {

	private final static ValidationRuleFactoryExtensionRegistry INSTANCE = new ValidationRuleFactoryExtensionRegistry();
	
	private static final String VALIDATION_RULE_EXT_ID =
		"com.ibm.etools.sca.core.validationRuleFactory";
	
	static final String TRACE_COMPONENT = "validation/registry";
	
	// map extension IDs to extensions
	private Map<String, ValidationRuleFactoryExtension> extensionsByID =
		new Hashtable<String, ValidationRuleFactoryExtension>();
	
	private Map<String, List<ValidationRuleFactoryExtension>> extensions =
		new Hashtable<String, List<ValidationRuleFactoryExtension>>();

	/**
	 * Initialize the list of extensions once, grouped by validator ID.
	 * 
	 * @see #getExtensions(String)
	 */
	private ValidationRuleFactoryExtensionRegistry() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		
		IConfigurationElement[] configs = extensionRegistry.getConfigurationElementsFor(VALIDATION_RULE_EXT_ID);
		
		for (IConfigurationElement config : configs) {
			ValidationRuleFactoryExtension extension = new ValidationRuleFactoryExtension(config);
			
			// Several elements from one extension share this ID, so only the last is kept in this
			// map, though each still joins its validator's list.
			String id = config.getDeclaringExtension().getUniqueIdentifier();			
			extensionsByID.put(id, extension);
			
			// Each element needs a validatorID here, because Hashtable does not accept a null key.
			String validatorID = config.getAttribute("validatorID");
			
			List<ValidationRuleFactoryExtension> list = extensions.get(validatorID);
			
			if (list == null) {
				list = new ArrayList<ValidationRuleFactoryExtension>();
				extensions.put(validatorID, list);
			}	
			
			list.add(extension);
		}
	}
	
	public static ValidationRuleFactoryExtensionRegistry
			getInstance() {
		return INSTANCE;
	}
	
	public ValidationRuleFactoryExtension getExtension(String id) {
		return extensionsByID.get(id);
	}
	
	/**
	 * Returns a list of all rule factory extensions contributed for this
	 * validator.
	 * 
	 * @param validatorID
	 * @return
	 */
	public List<ValidationRuleFactoryExtension> getExtensions(String validatorID) {
		// Returns the stored list itself, not a copy; an unknown validator ID gets an immutable
		// empty list.
		if (extensions.containsKey(validatorID)) {
			return extensions.get(validatorID);
		}
		
		return Collections.emptyList();
	}

	/**
	 * Returns a list of all rule factory extensions contributed for this
	 * validator that can handle the given resource.
	 * 
	 * @param validatorID
	 * @param resource
	 * @return
	 */	
	public List<ValidationRuleFactoryExtension> getExtensions(String validatorID, IResource resource) {
		// A new list is built on each call, in registry order, and every extension's enablement is
		// evaluated against the resource again each time.
		List<ValidationRuleFactoryExtension> list = new ArrayList<ValidationRuleFactoryExtension>();
		
		for (ValidationRuleFactoryExtension extension : getExtensions(validatorID)) {
			if (extension.isEnabledFor(resource))
				list.add(extension);
		}
		
		return list;
	}
	
}
