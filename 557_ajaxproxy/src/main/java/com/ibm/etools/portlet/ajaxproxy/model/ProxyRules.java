package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ProxyRules extends EObject{

	/**
	 * Returns the value of the '<em><b>Mapping</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.etools.portlet.ajaxproxy.model.Mapping}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Mapping</em>' containment reference list.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getProxyRules_Mapping()
	 * @model containment="true"
	 * @generated
	 */
	EList<Mapping> getMapping();

	/**
	 * Returns the value of the '<em><b>Policy</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.etools.portlet.ajaxproxy.model.Policy}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Policy</em>' containment reference list.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getProxyRules_Policy()
	 * @model containment="true"
	 * @generated
	 */
	EList<Policy> getPolicy();

	/**
	 * Returns the value of the '<em><b>Xml Ns Xsi</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Xml Ns Xsi</em>' attribute isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Xml Ns Xsi</em>' attribute.
	 * @see #setXmlNsXsi(String)
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getProxyRules_XmlNsXsi()
	 * @generated
	 */
	String getXmlNsXsi();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsXsi <em>Xml Ns Xsi</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Xml Ns Xsi</em>' attribute.
	 * @see #getXmlNsXsi()
	 * @generated
	 */
	void setXmlNsXsi(String value);

	/**
	 * Returns the value of the '<em><b>Xml Ns No Namespace Scehma Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Xml Ns No Namespace Scehma Location</em>'
	 * attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Xml Ns No Namespace Scehma Location</em>' attribute.
	 * @see #setXmlNsNoNamespaceScehmaLocation(String)
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getProxyRules_XmlNsNoNamespaceScehmaLocation()
	 * @generated
	 */
	String getXmlNsNoNamespaceScehmaLocation();

	/**
	 * Sets the value of the '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsNoNamespaceScehmaLocation <em>Xml Ns No Namespace Scehma Location</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Xml Ns No Namespace Scehma Location</em>' attribute.
	 * @see #getXmlNsNoNamespaceScehmaLocation()
	 * @generated
	 */
	void setXmlNsNoNamespaceScehmaLocation(String value);
}
