/*
 * Abstract handle built on EMF's classifier implementation and typed as MAPPABLE_HANDLE; each
 * concrete subclass must supply its URI.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableHandle;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EClassifierImpl;

public abstract class MappableHandleImpl  extends EClassifierImpl implements MappableHandle {

	protected MappableHandleImpl() {
		super();
	}
	
	/**
	 * Replaces the inherited classifier metaclass, so reflective EMF calls report MAPPABLE_HANDLE.
	 */
	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAPPABLE_HANDLE;
	}

	public abstract URI getURI();	
}
