package com.ibm.etools.sca.binding.ejbBinding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.ExtensionsType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>EJB Session Bean Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getExtensions <em>Extensions</em>}</li>
 *   <li>{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbLinkName <em>Ejb Link Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion <em>Ejb Version</em>}</li>
 *   <li>{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getHomeInterface <em>Home Interface</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage#getEJBSessionBeanBinding()
 * @generated
 */
public interface EJBSessionBeanBinding extends Binding {
	/**
	 * Returns the value of the '<em><b>Extensions</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Extensions</em>' containment reference.
	 * @see #setExtensions(ExtensionsType)
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage#getEJBSessionBeanBinding_Extensions()
	 * @generated
	 */
	ExtensionsType getExtensions();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getExtensions <em>Extensions</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Extensions</em>' containment reference.
	 * @see #getExtensions()
	 * @generated
	 */
	void setExtensions(ExtensionsType value);

	/**
	 * Returns the value of the '<em><b>Ejb Link Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ejb Link Name</em>' attribute.
	 * @see #setEjbLinkName(String)
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage#getEJBSessionBeanBinding_EjbLinkName()
	 * @generated
	 */
	String getEjbLinkName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbLinkName <em>Ejb Link Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ejb Link Name</em>' attribute.
	 * @see #getEjbLinkName()
	 * @generated
	 */
	void setEjbLinkName(String value);

	/**
	 * Returns the value of the '<em><b>Ejb Version</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.sca.binding.ejbBinding.VersionValue}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ejb Version</em>' attribute.
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @see #isSetEjbVersion()
	 * @see #unsetEjbVersion()
	 * @see #setEjbVersion(VersionValue)
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage#getEJBSessionBeanBinding_EjbVersion()
	 * @generated
	 */
	VersionValue getEjbVersion();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion <em>Ejb Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ejb Version</em>' attribute.
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @see #isSetEjbVersion()
	 * @see #unsetEjbVersion()
	 * @see #getEjbVersion()
	 * @generated
	 */
	void setEjbVersion(VersionValue value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion <em>Ejb Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetEjbVersion()
	 * @see #getEjbVersion()
	 * @see #setEjbVersion(VersionValue)
	 * @generated
	 */
	void unsetEjbVersion();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion <em>Ejb Version</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Ejb Version</em>' attribute is set.
	 * @see #unsetEjbVersion()
	 * @see #getEjbVersion()
	 * @see #setEjbVersion(VersionValue)
	 * @generated
	 */
	boolean isSetEjbVersion();

	/**
	 * Returns the value of the '<em><b>Home Interface</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Home Interface</em>' attribute.
	 * @see #setHomeInterface(String)
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage#getEJBSessionBeanBinding_HomeInterface()
	 * @generated
	 */
	String getHomeInterface();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getHomeInterface <em>Home Interface</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Home Interface</em>' attribute.
	 * @see #getHomeInterface()
	 * @generated
	 */
	void setHomeInterface(String value);

} // EJBSessionBeanBinding
