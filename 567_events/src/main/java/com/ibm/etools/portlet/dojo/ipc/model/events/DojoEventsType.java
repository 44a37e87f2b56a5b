package com.ibm.etools.portlet.dojo.ipc.model.events;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DojoEventsType extends EObject
{
	/**
	 * Returns the value of the '<em><b>Java Script File</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Java Script File</em>' containment reference list.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage#getDojoEventsType_JavaScriptFile()
	 * @generated
	 */
	EList<JavaScriptFileType> getJavaScriptFile();

} // DojoEventsType
