package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.ReturnValueProperties;

import java.util.Iterator;

/**
 * 
 * Constraint requiring the variables bound to an action's properties
 * (its returned value or parameters) to have the same type.
 * 
 */
public  class TypeDependencyConstraintImpl extends com.ibm.etools.rad.model.core.gen.impl.TypeDependencyConstraintGenImpl implements com.ibm.etools.rad.model.core.TypeDependencyConstraint,com.ibm.etools.rad.model.core.gen.TypeDependencyConstraintGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected TypeDependencyConstraintImpl() {
		super();
	}
	
	/*
	 * @see TypeDependencyConstraint#doesObey()
	 */
	public boolean doesObey(){
		// With no action to check against, the constraint is taken as met.
		return true;
	}

	/**
	 * return if the typeDependencyConstraint is met.
	 * The variables bound to the constraint's properties on the action must all have
	 * the same type, and at least one must be bound.
	 *  
	 * @param actionObject
	 * @return boolean
	 */
	public boolean doesObey(RADBase actionObject){
		if (!(actionObject instanceof Action))
			return false;
		Action action=(Action)actionObject;
		// This check never fires, because a null value already fails the instanceof test above.
		if(action==null){
			return false;
		}
		
		//extract the related variables to constraint.
		EListImpl radVariables=new EListImpl();
		Iterator properties = getProperties().iterator();
		ActionDescriptorPart adp1=null;
		ActionDescriptorPart adp2=null;
		ActionDescriptorPart adp3=null;
		ParameterType parameterDescriptor = null;
		int parameterIndex = -1;
		while (properties.hasNext()) {
			ActionDescriptorPart actionDescriptorPart = (ActionDescriptorPart) properties.next();
			RADBase relatedNode = null;
			if(actionDescriptorPart instanceof ReturnValueProperties){
				relatedNode = action.getReturnedValue();
			}else{
				// Every property that is not return-value properties is cast to ParameterType, so
				// any other part type throws a ClassCastException here.
				parameterDescriptor = (ParameterType) actionDescriptorPart;
				// The descriptor's parameter order is assumed to match the action's parameter
				// order.
				parameterIndex = action.getActionDescriptor().getParameters().indexOf(parameterDescriptor);
				ActionParameter actionParameter = (ActionParameter)action.getParameters().get(parameterIndex);
				relatedNode = actionParameter.getParameter();
			}	
			// Unbound properties are left out, so if none are bound the list is empty and the
			// check fails.
			if(relatedNode!=null){
				radVariables.add(relatedNode);
			}
			
		}
		if(isVariablesHasCompatibleType(radVariables)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * A type is compared by its name. Null variables, unknown kinds and a missing data view type
	 * all give "", so these compare as equal to each other.
	 */
	protected String getRADVariableType(RADVariable var){
		if(var==null){
			return "";
		}
		if(var instanceof Field){
			return ((Field)var).getCoreTypeDescriptor().getName();
		}else if(var instanceof DataViewVariable){
			if(((DataViewVariable)var).getDataSourceTypeDescriptor()!=null)
				return ((DataViewVariable)var).getDataSourceTypeDescriptor().getName();
			else
				return "";
			
		}else if(var instanceof DomainTypeVariable){
			return ((DomainTypeVariable)var).getDomainTypeDescriptor().getName();
		}
		return "";
	}
	/**
	 * isVariablesHasCompatibleType tests if the variables' types are the same.
	 * Elements that are not variables are skipped; an empty list is not compatible.
	 * 
	 * @param variables EList 
	 * @return boolean
	 */
	protected boolean isVariablesHasCompatibleType(EList variables){
		String type=null;
		if(variables.isEmpty()){
			return false;
		}
		Iterator itn= variables.iterator();
		while (itn.hasNext()) {
			RADBase element = (RADBase) itn.next();
			if(!(element instanceof RADVariable)){
				continue;
			}
			// The first variable sets the expected type. For example, with types "int", "int" and
			// "date", the check fails at the third.
			if(type==null){
				type=getRADVariableType((RADVariable)element);
			}
			if(!type.equals(getRADVariableType((RADVariable)element))){
				return false;
			}
		}
		return true;
	}
	
}
