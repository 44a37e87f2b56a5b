/*
 * Each createExtension call returns a new, empty composite-implementation EMF object made by the
 * generated factory's singleton instance.
 */
package com.ibm.etools.sca.internal.composite.core.model.extensions;

import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class CompositeImplementationExtensionFactory implements IModelExtensionFactory {

	@Override
	public EObject createExtension() {
		return CompositeImplementationFactory.eINSTANCE.createCompositeImplementation();
	}

}
