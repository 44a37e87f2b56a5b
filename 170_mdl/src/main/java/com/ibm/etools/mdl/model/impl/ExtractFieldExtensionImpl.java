/*
 * Abstract EMF base for extract field extensions; it ties instances to the ExtractFieldExtension
 * EClass from ModelPackage and declares no features of its own.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ExtractFieldExtension;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class ExtractFieldExtensionImpl extends EObjectImpl implements ExtractFieldExtension {
	protected ExtractFieldExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getExtractFieldExtension();
	}

} //ExtractFieldExtensionImpl
