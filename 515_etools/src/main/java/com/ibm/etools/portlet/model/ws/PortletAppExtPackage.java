package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portlet.model.ws.PortletAppExtFactory
 */
public interface PortletAppExtPackage extends EPackage
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @generated
	 */
	String eNAME = "portletappext";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @generated
	 */
	String eNS_URI = "portletappext.xmi";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @generated
	 */
	String eNS_PREFIX = "portletappext";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @generated
	 */
	PortletAppExtPackage eINSTANCE = PortletAppExtPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.model.ws.PortletAppExtensionImpl <em>Portlet App Extension</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtensionImpl
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtPackageImpl#getPortletAppExtension()
	 * @generated
	 */
	int PORTLET_APP_EXTENSION = 0;

	/**
	 * The feature id for the '<em><b>Portlet Serving Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @ordered
	 */
	int PORTLET_APP_EXTENSION__PORTLET_SERVING_ENABLED = 0;

	/**
	 * The number of structural features of the '<em>Portlet App Extension</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @ordered
	 */
	int PORTLET_APP_EXTENSION_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension <em>Portlet App Extension</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Portlet App Extension</em>'.
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtension
	 * @generated
	 */
	EClass getPortletAppExtension();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Portlet Serving Enabled</em>'.
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled()
	 * @see #getPortletAppExtension()
	 * @generated
	 */
	EAttribute getPortletAppExtension_PortletServingEnabled();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PortletAppExtFactory getPortletAppExtFactory();

} //PortletAppExtPackage
