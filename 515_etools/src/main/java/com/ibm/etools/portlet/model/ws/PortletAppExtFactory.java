package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.ecore.EFactory;

/**
 *
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portlet.model.ws.PortletAppExtPackage
 */
public interface PortletAppExtFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	PortletAppExtFactory eINSTANCE = new PortletAppExtFactoryImpl();

	/**
	 * Returns a new object of class '<em>Portlet App Extension</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Portlet App Extension</em>'.
	 */
	PortletAppExtension createPortletAppExtension();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 */
	PortletAppExtPackage getPortletAppExtPackage();

}
