package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.ReturnValueProperties;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;

import java.util.Iterator;

/**
 * 
 * <code>ReceiverTypeMatchConstracintImpl</code> checks that the variables
 * bound to an action descriptor part match the data source receiving the action.
 * 
 */
public  class ReceiverTypeMatchConstracintImpl extends com.ibm.etools.rad.model.core.gen.impl.ReceiverTypeMatchConstracintGenImpl implements com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint,com.ibm.etools.rad.model.core.gen.ReceiverTypeMatchConstracintGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * 
	 * Constructor of <code>ReceiverTypeMatchConstracintImpl</code>.
	 *
	 */
	protected ReceiverTypeMatchConstracintImpl() {
		// Instances are made only through this protected constructor, so creation stays within
		// this package or a subclass.
		super();
	}

	/*
	 * @see ReceiverTypeMatchConstracint#doesObey()
	 */
	public boolean doesObey(){
		// With no action to check against, the constraint is taken as met.
		return true;
	}
	
	/**
	 * check if the receiver type match constraint is met.
	 * <p>
	 * The variables bound to the action descriptor part containing this constraint
	 * (the returned value or the matching parameter) must belong to the action's
	 * receiver data source. See {@link com.ibm.etools.rad.model.core.Action}
	 * 
	 * @param keyEntity : Action 
	 * @return boolean : true if Action obeys the constraint.
	 */
	public boolean doesObey(RADBase keyEntity){
		// Anything other than an Action fails the constraint instead of raising an error.
		if(!(keyEntity instanceof Action)){
			return false;
		}
		Action action=(Action)keyEntity;
		// An action with no receiver cannot match any data source, so it fails.
		RADBase reciever = (RADBase)action.getReciever();
		if(reciever==null){
			return false;
		}
		ActionDescriptorGen aceDescriptor=action.getActionDescriptor();
		// Only domain action descriptors carry the receiver rule; other descriptors fail.
		if(!(aceDescriptor instanceof DomainActionDescriptor)){
			return false;
		}
		if(!(reciever instanceof DataSource)){
			return false;
		}
		EListImpl reciverRelatedVariable = new EListImpl();
		// The part holding this constraint decides which bound variables get checked, so a
		// constraint outside an ActionDescriptorPart fails.
		RefBaseObject parameterDescriptor = this.refContainer();
		if(!(parameterDescriptor instanceof ActionDescriptorPart)){
			return false;
		}
		ActionDescriptorPart actionDescriptorPart = (ActionDescriptorPart)parameterDescriptor;
		if(actionDescriptorPart instanceof ReturnValueProperties){
			reciverRelatedVariable.add(action.getReturnedValue());
		}else{
			// The descriptor's parameter order is assumed to match the action's parameter order,
			// so the same index picks the bound parameter.
			int parameterIndex = aceDescriptor.getParameters().indexOf(actionDescriptorPart);
			ActionParameter actionParameter = (ActionParameter)action.getParameters().get(parameterIndex);
			if(actionParameter instanceof ActionParameterList){
				ActionParameterList actionParameterList = (ActionParameterList)actionParameter;
				// For a parameter list, each adapter on the list is read as one member parameter,
				// and every member's variable is checked.
				Iterator itn = ((Notifier)actionParameter).getAdapters().iterator();
				while (itn.hasNext()) {
					actionParameter = (ActionParameter) itn.next();
					reciverRelatedVariable.add(actionParameter.getParameter());
				}
			}else{
				reciverRelatedVariable.add(actionParameter.getParameter());
			}		
		}
		// An empty collection passes, since the check only rejects elements it finds.
		return isParameterAssosiatedWithDS(reciverRelatedVariable,(DataSource)reciever);
	}
		
	/**
	 * check if the receiver type match constraint is met for a given value.
	 * <p>
	 * The given value must belong to the action's receiver data source.
	 * See {@link com.ibm.etools.rad.model.core.Action}
	 * 
	 * @param keyEntity : Action 
	 * @param radValue : the value to check
	 * @return boolean : true if Action obeys the constraint.
	 */
	public boolean doesObey(RADBase keyEntity,RADBase radValue){
		if(!(keyEntity instanceof Action)){
			return false;
		}
		Action action=(Action)keyEntity;
		RADBase reciever = (RADBase)action.getReciever();
		if(reciever==null){
			return false;
		}
		ActionDescriptorGen aceDescriptor=action.getActionDescriptor();
		if(!(aceDescriptor instanceof DomainActionDescriptor)){
			return false;
		}
		if(!(reciever instanceof DataSource)){
			return false;
		}
		EListImpl reciverRelatedVariable = new EListImpl();
		// The given value is checked alone, without reading the descriptor part that holds this
		// constraint.
		reciverRelatedVariable.add(radValue);
		return isParameterAssosiatedWithDS(reciverRelatedVariable,(DataSource)reciever);
	}
	
	/**
	 * give a RADBase list and a dataSource, to test if the list variables are associated with
	 * the dataSource.
	 * <p>
	 * The function is invoked by the doesObey functions.
	 * 
	 * @param params :the variables to check
	 * @param dataSource :the correct datasource value.
	 * @return boolean : true if all the params are compound variables matching the dataSource.
	 */
	protected boolean isParameterAssosiatedWithDS(EList params,DataSource dataSource){
		Iterator itn= params.iterator();
		while (itn.hasNext()) {
			RADBase element = (RADBase) itn.next();
			// Non-compound values such as expressions or nulls fail.
			if(!(element instanceof CompoundVariable)){
				return false;
			}
			if(element instanceof DataViewVariable){
				DataViewVariable dataViewVariable=(DataViewVariable)element;
				// A data view variable must point to this exact data source instance.
				if(dataViewVariable.getDataSource()!=dataSource){
					return false;
				}
			}
			else{
				CompoundVariable compoundVariable=(CompoundVariable)element;
				// Other compound variables only need the same type descriptor as the data source.
				if(compoundVariable.getDataSourceTypeDescriptor()!=dataSource.getDataSourceTypeDescriptor()){
						return false;
				}
			}
		}
		return true;
	}
	
}
