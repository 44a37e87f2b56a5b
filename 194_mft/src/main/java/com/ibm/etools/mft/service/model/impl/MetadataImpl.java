/*
 * Model object for the Metadata class; it declares no features of its own, so all reflective
 * access falls through to EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Metadata;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Metadata'.
 */
public class MetadataImpl extends EObjectImpl implements Metadata {


	protected MetadataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.METADATA;
	}
}
