package com.ibm.etools.portlet.dojo.ipc.model.events;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JavaScriptFileType extends EObject
{
	/**
	 * Returns the value of the '<em><b>Publisher</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Publisher</em>' containment reference list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getJavaScriptFileType_Publisher()
	 * @generated
	 */
	EList<PublisherType> getPublisher();

	/**
	 * Returns the value of the '<em><b>Subscriber</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Subscriber</em>' containment reference list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getJavaScriptFileType_Subscriber()
	 * @generated
	 */
	EList<SubscriberType> getSubscriber();

	/**
	 * Returns the value of the '<em><b>Function</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Function</em>' containment reference list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getJavaScriptFileType_Function()
	 * @generated
	 */
	EList<FunctionType> getFunction();

	/**
	 * Returns the value of the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Name</em>' attribute.
	 * @see #setFileName(String)
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getJavaScriptFileType_FileName()
	 * @generated
	 */
	String getFileName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getFileName <em>File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Name</em>' attribute.
	 * @see #getFileName()
	 * @generated
	 */
	void setFileName(String value);

} // JavaScriptFileType
