package com.ibm.etools.portlet.dojo.ipc.model.events;

import org.eclipse.emf.ecore.EObject;

public interface SubscriberType extends EObject
{
	/**
	 * Returns the value of the '<em><b>Subscriber Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Subscriber Function</em>' attribute.
	 * @see #setSubscriberFunction(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getSubscriberType_SubscriberFunction()
	 * @generated
	 */
	String getSubscriberFunction();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getSubscriberFunction <em>Subscriber Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Subscriber Function</em>' attribute.
	 * @see #getSubscriberFunction()
	 * @generated
	 */
	void setSubscriberFunction(String value);

	/**
	 * Returns the value of the '<em><b>Topic Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Topic Name</em>' attribute.
	 * @see #setTopicName(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getSubscriberType_TopicName()
	 * @generated
	 */
	String getTopicName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getTopicName <em>Topic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Topic Name</em>' attribute.
	 * @see #getTopicName()
	 * @generated
	 */
	void setTopicName(String value);

} // SubscriberType
