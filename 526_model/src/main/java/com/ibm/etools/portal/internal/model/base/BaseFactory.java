/*
 * Declares how the base model's objects are created; eINSTANCE is the shared factory that
 * BasePackageImpl adopts.
 */
package com.ibm.etools.portal.internal.model.base;

import com.ibm.etools.portal.internal.model.base.impl.BaseFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the portal base model's objects.
 */
public interface BaseFactory extends EFactory {
	/**
	 * BasePackageImpl's constructor passes this instance to EMF, which makes it the package's
	 * factory.
	 */
	BaseFactory eINSTANCE = new BaseFactoryImpl();

	Description createDescription();

	NlsRef createNlsRef();

	NlsString createNlsString();

	Parameter createParameter();

	Title createTitle();

	BasePackage getBasePackage();
}
