package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TypeDescriptor;

import java.util.List;

/**
 * ValidTypeConstraint accepts expressions, and variables whose type descriptor
 * is one of the constraint's properties.
 *
 */
public  class ValidTypeConstraintImpl extends com.ibm.etools.rad.model.core.gen.impl.ValidTypeConstraintGenImpl implements com.ibm.etools.rad.model.core.ValidTypeConstraint,com.ibm.etools.rad.model.core.gen.ValidTypeConstraintGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected ValidTypeConstraintImpl() {
		super();
	}

	/*
	 * @see ValidTypeConstraint#doesObey()
	 */
	public boolean doesObey() {
		return true;
	}

	/*
	 * @see ValidTypeConstraint#doesObey(RADBase)
	 */
	public boolean doesObey(RADBase node) {
		if (!(node instanceof RADVariable)) {
			// expressions always obey
			if (node instanceof RADExpression)
				return true;
			else
				return false;
		} else {
			// A variable with no type descriptor yields null and passes only if the properties
			// contain null.
			TypeDescriptor typeDescriptor = getRADVariableTypeDescriptor((RADVariable) node);
			List properties = this.getProperties();
			// Descriptors are matched by the list's contains test.
			if (properties.contains(typeDescriptor)) {
				return true;
			}
			return false;
		}
	}
	
	
	/**
	 * get the related TypeDescriptor from the RADVariable
	 *  
	 * @param var
	 * @return the variable's TypeDescriptor, or null if it has none.
	 */
	private TypeDescriptor getRADVariableTypeDescriptor(RADVariable var){
		if(var==null){
			return null;
		}
		if(var instanceof Field){
			return ((Field)var).getCoreTypeDescriptor();
		}else if(var instanceof DataViewVariable){
			return ((DataViewVariable)var).getDataSourceTypeDescriptor();
		}else if(var instanceof DomainTypeVariable){
			return ((DomainTypeVariable)var).getDomainTypeDescriptor();
		}
		return null;
	}
}
