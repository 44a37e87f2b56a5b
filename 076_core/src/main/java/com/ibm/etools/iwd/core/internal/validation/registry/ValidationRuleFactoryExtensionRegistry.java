/*
 * Singleton index of all contributions to the rule-factory extension point, built once when the
 * class loads. Each configuration element is wrapped in an extension object and stored twice:
 * under its declaring extension's unique ID, and in a list under its validatorID attribute.
 * Callers fetch one extension by ID, all extensions for a validator, or only those enabled for a
 * given resource.
 */
package com.ibm.etools.iwd.core.internal.validation.registry;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class ValidationRuleFactoryExtensionRegistry {

    public static final ValidationRuleFactoryExtensionRegistry INSTANCE = new ValidationRuleFactoryExtensionRegistry();
    
    private static final String VALIDATION_RULE_EXT_ID = "com.ibm.etools.iwd.core.validationRuleFactory";

    private Map<String, ValidationRuleFactoryExtension> extensionsByID = new Hashtable<String, ValidationRuleFactoryExtension>();
    private Map<String, List<ValidationRuleFactoryExtension>> extensions = new Hashtable<String, List<ValidationRuleFactoryExtension>>();
    
    private ValidationRuleFactoryExtensionRegistry() {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();

        IConfigurationElement[] configs = extensionRegistry.getConfigurationElementsFor(VALIDATION_RULE_EXT_ID);
        for (IConfigurationElement config : configs) {
            ValidationRuleFactoryExtension extension = new ValidationRuleFactoryExtension(config);
            
            // Elements from one declaring extension share an ID, so the later one replaces the
            // earlier in this map, though both stay in the per-validator list.
            String id = config.getDeclaringExtension().getUniqueIdentifier();
            extensionsByID.put(id, extension);

            String validatorID = config.getAttribute("validatorID");
            List<ValidationRuleFactoryExtension> list = extensions.get(validatorID);
            if (list == null) {
                list = new ArrayList<ValidationRuleFactoryExtension>();
                extensions.put(validatorID, list);
            }
                
            if (CoreTracer.getDefault().InformationTracingEnabled) {
                CoreTracer.getDefault().traceMessage(IStatus.INFO, "Registering rule factory: " + id + ".  Validator: " + validatorID);
            }
            
            // List order follows the order in which the extension registry reports the elements.
            list.add(extension);
        }
    }

    public ValidationRuleFactoryExtension getExtension(String id) {
        return extensionsByID.get(id);
    }
    
    public List<ValidationRuleFactoryExtension> getExtensions(String validatorID) {
        // An unknown validator yields an immutable empty list. A known one returns the stored list
        // itself, so a caller's changes to it alter the registry.
        if (extensions.containsKey(validatorID)) {
            return extensions.get(validatorID);
        }
        return Collections.emptyList();
    }
    
    public List<ValidationRuleFactoryExtension> getExtensions(String validatorID, IResource resource) {
        // A new list is built on each call, and enablement is evaluated per extension against this
        // resource, so the result can differ from one resource to the next.
        List<ValidationRuleFactoryExtension> list = new ArrayList<ValidationRuleFactoryExtension>();
        for (ValidationRuleFactoryExtension extension : getExtensions(validatorID)) {
            if (extension.isEnabledFor(resource)) list.add(extension);
        }
        return list;
    }
    
}
