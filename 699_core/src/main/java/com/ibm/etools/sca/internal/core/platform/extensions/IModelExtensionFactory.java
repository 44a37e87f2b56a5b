package com.ibm.etools.sca.internal.core.platform.extensions;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Category:Model
 * <p>
 * Platform extensions register a factory of this type to create the model objects
 * they contribute as extensions to the SCA contribution model.
 * <p>
 */
public interface IModelExtensionFactory {
	
	/**
	 * @return The EObject created for the platform extension.
	 */
	EObject createExtension();
}
