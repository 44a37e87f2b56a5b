/*
 * Creates the two model classes of binding.sca. eINSTANCE is the shared factory returned by
 * ScaBindingFactoryImpl.init.
 */
package com.ibm.etools.sca.binding.scaBinding;

import com.ibm.etools.sca.binding.scaBinding.impl.ScaBindingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ScaBindingFactory extends EFactory {

	ScaBindingFactory eINSTANCE = ScaBindingFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	SCABinding createSCABinding();

	ScaBindingPackage getScaBindingPackage();
}
