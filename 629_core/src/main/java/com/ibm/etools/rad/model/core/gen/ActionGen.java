package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.Statement;

/**
 * Generated model interface for an action statement that calls a descriptor on a receiver.
 */
public interface ActionGen extends Statement
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassAction();

	/**
	 * @return the value of the 'actionDescriptor' reference
	 */
	public com.ibm.etools.rad.model.core.ActionDescriptor getActionDescriptor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Action#getActionDescriptor actionDescriptor}' reference
	 * @param newActionDescriptor the new value of the reference
	 */
	public void setActionDescriptor(ActionDescriptor newActionDescriptor);

	/**
	 * Each reference has its own unset and isSet pair, so an unset link differs from one that was
	 * never given.
	 */
	public void unsetActionDescriptor();

	public boolean isSetActionDescriptor();	

	/**
	 * @return the value of the 'reciever' reference
	 */
	public com.ibm.etools.emf.ref.RefObject getReciever();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Action#getReciever reciever}' reference
	 * @param newReciever the new value of the reference
	 */
	public void setReciever(com.ibm.etools.emf.ref.RefObject newReciever);

	public void unsetReciever();

	public boolean isSetReciever();	

	/**
	 * @return the value of the 'parameters' attribute list
	 */
	public com.ibm.etools.emf.ref.EList getParameters();

	/**
	 * @return the value of the 'returnedValue' reference
	 */
	public com.ibm.etools.rad.model.core.RADVariable getReturnedValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Action#getReturnedValue returnedValue}' reference
	 * @param newReturnedValue the new value of the reference
	 */
	public void setReturnedValue(com.ibm.etools.rad.model.core.RADVariable newReturnedValue);

	public void unsetReturnedValue();

	public boolean isSetReturnedValue();	

 }
