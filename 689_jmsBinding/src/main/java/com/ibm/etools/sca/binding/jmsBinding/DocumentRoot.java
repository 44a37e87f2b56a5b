package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getMixed <em>Mixed</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getBindingJms <em>Binding Jms</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getOperationSelectorJmsDefault <em>Operation Selector Jms Default</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getWireFormatJmsDefault <em>Wire Format Jms Default</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Binding Jms</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Binding Jms</em>' containment reference.
	 * @see #setBindingJms(JMSBinding)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_BindingJms()
	 * @generated
	 */
	JMSBinding getBindingJms();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getBindingJms <em>Binding Jms</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Binding Jms</em>' containment reference.
	 * @see #getBindingJms()
	 * @generated
	 */
	void setBindingJms(JMSBinding value);

	/**
	 * Returns the value of the '<em><b>Operation Selector Jms Default</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operation Selector Jms Default</em>' containment reference.
	 * @see #setOperationSelectorJmsDefault(JMSDefaultOperationSelectorType)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_OperationSelectorJmsDefault()
	 * @generated
	 */
	JMSDefaultOperationSelectorType getOperationSelectorJmsDefault();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getOperationSelectorJmsDefault <em>Operation Selector Jms Default</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation Selector Jms Default</em>' containment reference.
	 * @see #getOperationSelectorJmsDefault()
	 * @generated
	 */
	void setOperationSelectorJmsDefault(JMSDefaultOperationSelectorType value);

	/**
	 * Returns the value of the '<em><b>Wire Format Jms Default</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wire Format Jms Default</em>' containment reference.
	 * @see #setWireFormatJmsDefault(JMSDefaultWireFormatType)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getDocumentRoot_WireFormatJmsDefault()
	 * @generated
	 */
	JMSDefaultWireFormatType getWireFormatJmsDefault();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.DocumentRoot#getWireFormatJmsDefault <em>Wire Format Jms Default</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wire Format Jms Default</em>' containment reference.
	 * @see #getWireFormatJmsDefault()
	 * @generated
	 */
	void setWireFormatJmsDefault(JMSDefaultWireFormatType value);

} // DocumentRoot
