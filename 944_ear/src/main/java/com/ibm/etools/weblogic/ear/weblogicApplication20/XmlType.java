package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Xml Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType#getParserFactory <em>Parser Factory</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType#getEntityMapping <em>Entity Mapping</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public interface XmlType extends EObject {
	/**
	 * Returns the value of the '<em><b>Parser Factory</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parser Factory</em>' reference.
	 * @see #setParserFactory(ParserFactoryType)
	 * @generated
	 */
	ParserFactoryType getParserFactory();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType#getParserFactory <em>Parser Factory</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parser Factory</em>' reference.
	 * @see #getParserFactory()
	 * @generated
	 */
	void setParserFactory(ParserFactoryType value);

	/**
	 * Returns the value of the '<em><b>Entity Mapping</b></em>' list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Entity Mapping</em>' list.
	 * @generated
	 */
	EList getEntityMapping();

} // XmlType
