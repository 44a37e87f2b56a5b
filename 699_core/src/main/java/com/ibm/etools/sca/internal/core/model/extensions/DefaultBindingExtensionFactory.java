/*
 * Supplies a new SCA binding object, created by the EMF ScaBindingFactory singleton, as the model
 * extension for each createExtension call.
 */
package com.ibm.etools.sca.internal.core.model.extensions;

import com.ibm.etools.sca.binding.scaBinding.ScaBindingFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class DefaultBindingExtensionFactory implements IModelExtensionFactory {

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory#createExtension()
	 */
	public EObject createExtension() {
		return ScaBindingFactory.eINSTANCE.createSCABinding();
	}

}
