package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;

/**
 * Condition statement. nextCondition is contained, so conditions form a chain in which each one
 * owns the next.
 */
public interface MFSIfCondition extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSIfCondition();

	/**
	  * Accessor for attribute: action
	  */
	Integer getAction();
	/**
	 * Action as a primitive int code.
	 */
	int getValueAction();
	String getStringAction();
	EEnumLiteral getLiteralAction();
	/**
	  * Setter for attribute: action
	  *
	  * @param newAction com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setAction(EEnumLiteral newAction) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the action
	 * literals.
	 */
	void setAction(Integer newAction) throws EnumerationException;
	void setAction(int newAction) throws EnumerationException;
	void setAction(String newAction) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetAction();
	/**
	 * isset operation
	 */
	boolean isSetAction();

	/**
	  * Accessor for attribute: operator
	  */
	Integer getOperator();
	/**
	 * Operator as a primitive int, to compare with the MFSConditionOperator codes.
	 */
	int getValueOperator();
	String getStringOperator();
	EEnumLiteral getLiteralOperator();
	/**
	  * Setter for attribute: operator
	  *
	  * @param newOperator com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setOperator(EEnumLiteral newOperator) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the operator
	 * literals.
	 */
	void setOperator(Integer newOperator) throws EnumerationException;
	void setOperator(int newOperator) throws EnumerationException;
	void setOperator(String newOperator) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetOperator();
	/**
	 * isset operation
	 */
	boolean isSetOperator();

	/**
	  * Accessor for attribute: type
	  */
	Integer getType();
	/**
	 * Type as a primitive int, to compare with the MFSConditionType codes.
	 */
	int getValueType();
	String getStringType();
	EEnumLiteral getLiteralType();
	/**
	  * Setter for attribute: type
	  *
	  * @param newType com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setType(EEnumLiteral newType) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the type
	 * literals.
	 */
	void setType(Integer newType) throws EnumerationException;
	void setType(int newType) throws EnumerationException;
	void setType(String newType) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetType();
	/**
	 * isset operation
	 */
	boolean isSetType();

	/**
	  * Accessor for attribute: value
	  */
	String getValue();
	/**
	  * Setter for attribute: value
	  *
	  * @param newValue java.lang.String
	  */
	void setValue(String newValue);
	/**
	 * unset operation
	 */
	void unsetValue();
	/**
	 * isset operation
	 */
	boolean isSetValue();

	/**
	  * Accessor for containment reference: nextCondition
	  */
	MFSIfCondition getNextCondition();
	/**
	  * Setter for containment reference: nextCondition
	  *
	  * @param newNextCondition com.ibm.etools.mfs.MFSIfCondition
	  */
	void setNextCondition(MFSIfCondition newNextCondition);
	/**
	 * unset operation
	 */
	void unsetNextCondition();
	/**
	 * isset operation
	 */
	boolean isSetNextCondition();

}
