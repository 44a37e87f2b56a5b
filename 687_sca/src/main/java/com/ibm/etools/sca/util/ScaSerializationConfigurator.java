package com.ibm.etools.sca.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * What the SCA resource asks the platform about extension elements (bindings, implementations,
 * interfaces contributed by other models) while it reads and writes documents. It is handed to
 * the resource under the load and save option {@link ScaResourceImpl#OPTION_SERIALIZATION_CONFIGURATOR}.
 */
public interface ScaSerializationConfigurator {

	/** The prefixes of the models that contribute an element of this name; null when none does. */
	List<String> getPackagePrefix(String elementName);

	/** A new, empty model object for the extension element of this name. */
	EObject createExtensibilityElement(String namespaceURI, String elementName);

	/** Whether a model namespace belongs to the SCA core rather than to an extension. */
	boolean isCoreNamespace(String nsURI);

	/** The namespace of the model with this prefix; null when none has it. */
	String getPackageURI(String packagePrefix);
}
