package org.eclipse.ve.internal.java.core;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the visual editor's bean proxy host (not served): the live bean behind a model instance.
 */
public interface IBeanProxyHost {

	boolean isBeanProxyInstantiated();

	void instantiateBeanProxy();

	/** The live bean, or null when it is not instantiated. */
	org.eclipse.jem.internal.proxy.core.IBeanProxy getBeanProxy();

	/** The live bean's value of the feature, as the caller's model instance type. */
	<T> T getBeanPropertyValue(EStructuralFeature feature);
}
