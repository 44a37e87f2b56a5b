/*
 * Abstract base for field descriptor model objects; it defines no features of its own and only
 * binds instances to the FieldDescriptor metaclass.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.FieldDescriptor;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class FieldDescriptorImpl extends EObjectImpl implements FieldDescriptor {
	protected FieldDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getFieldDescriptor();
	}

} //FieldDescriptorImpl
