package com.ibm.etools.portlet.dojo.ipc.model.events;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface FunctionType extends EObject
{
	/**
	 * Returns the value of the '<em><b>Group</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group</em>' attribute list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getFunctionType_Group()
	 * @generated
	 */
	FeatureMap getGroup();

	/**
	 * Returns the value of the '<em><b>Topic Name</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Topic Name</em>' attribute list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getFunctionType_TopicName()
	 * @generated
	 */
	EList<String> getTopicName();

	/**
	 * Returns the value of the '<em><b>Function Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Function Name</em>' attribute.
	 * @see #setFunctionName(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getFunctionType_FunctionName()
	 * @generated
	 */
	String getFunctionName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getFunctionName <em>Function Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Function Name</em>' attribute.
	 * @see #getFunctionName()
	 * @generated
	 */
	void setFunctionName(String value);

	/**
	 * Returns the value of the '<em><b>Num Of Args</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Num Of Args</em>' attribute.
	 * @see #isSetNumOfArgs()
	 * @see #unsetNumOfArgs()
	 * @see #setNumOfArgs(int)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getFunctionType_NumOfArgs()
	 * @generated
	 */
	int getNumOfArgs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getNumOfArgs <em>Num Of Args</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Num Of Args</em>' attribute.
	 * @see #isSetNumOfArgs()
	 * @see #unsetNumOfArgs()
	 * @see #getNumOfArgs()
	 * @generated
	 */
	void setNumOfArgs(int value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getNumOfArgs <em>Num Of Args</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetNumOfArgs()
	 * @see #getNumOfArgs()
	 * @see #setNumOfArgs(int)
	 * @generated
	 */
	void unsetNumOfArgs();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getNumOfArgs <em>Num Of Args</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Num Of Args</em>' attribute is set.
	 * @see #unsetNumOfArgs()
	 * @see #getNumOfArgs()
	 * @see #setNumOfArgs(int)
	 * @generated
	 */
	boolean isSetNumOfArgs();

} // FunctionType
