package com.ibm.etools.portlet.dojo.ipc.model.events;

import org.eclipse.emf.ecore.EObject;

public interface PublisherType extends EObject
{
	/**
	 * Returns the value of the '<em><b>Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event</em>' attribute.
	 * @see #setEvent(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getPublisherType_Event()
	 * @generated
	 */
	String getEvent();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getEvent <em>Event</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event</em>' attribute.
	 * @see #getEvent()
	 * @generated
	 */
	void setEvent(String value);

	/**
	 * Returns the value of the '<em><b>Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Object</em>' attribute.
	 * @see #setObject(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getPublisherType_Object()
	 * @generated
	 */
	String getObject();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getObject <em>Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Object</em>' attribute.
	 * @see #getObject()
	 * @generated
	 */
	void setObject(String value);

	/**
	 * Returns the value of the '<em><b>Publisher Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Publisher Function</em>' attribute.
	 * @see #setPublisherFunction(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getPublisherType_PublisherFunction()
	 * @generated
	 */
	String getPublisherFunction();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getPublisherFunction <em>Publisher Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Publisher Function</em>' attribute.
	 * @see #getPublisherFunction()
	 * @generated
	 */
	void setPublisherFunction(String value);

} // PublisherType
