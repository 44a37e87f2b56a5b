package com.ibm.etools.ocm.ui.model;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.gef.emf.tools.MOFCreationFactory;
import com.ibm.etools.ocm.Function;

/**
 * The FunctionCreationFactory specifies the operation that the new
 * function will invoke
 */
public class FunctionCreationFactory extends MOFCreationFactory{
public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected EOperation fOperation;

	/**
	 * Constructor for FunctionCreationFactory
	 * @param eClass the model element of the new node to be created
	 * @param op the EOperation invoked by the new function.
	 */
	public FunctionCreationFactory(EModelElement eClass, EOperation op){
		super(eClass);
		fOperation = op;
	}

	/**
	 * @see com.ibm.etools.gef.emf.tools.MOFCreationFactory#getNewObject()
	 */
	public Object getNewObject() {
		// The base factory creates the instance; the operation is set only when the result is a
		// Function, so other results pass through unchanged.
		Object newFunction = super.getNewObject();
		if(newFunction instanceof Function)
			((Function)newFunction).setInvokes(fOperation);
		return newFunction;
	}
}
