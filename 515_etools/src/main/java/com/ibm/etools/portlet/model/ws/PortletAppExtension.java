package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.ecore.EObject;

/**
 *
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Portlet App Extension</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.portlet.model.ws.PortletAppExtPackage#getPortletAppExtension()
 * @model
 * @generated
 */
public interface PortletAppExtension extends EObject
{
  /**
   * Returns the value of the '<em><b>Portlet Serving Enabled</b></em>' attribute.
   * The default value is <code>"true"</code>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Portlet Serving Enabled</em>' attribute.
   * @see #isSetPortletServingEnabled()
   * @see #unsetPortletServingEnabled()
   * @see #setPortletServingEnabled(boolean)
   * @see com.ibm.etools.portlet.model.ws.PortletAppExtPackage#getPortletAppExtension_PortletServingEnabled()
   * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" default="true" transient="false" unsettable="true"
   * @generated
   */
  boolean isPortletServingEnabled();

  /**
   * Sets the value of the '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Portlet Serving Enabled</em>' attribute.
   * @see #isSetPortletServingEnabled()
   * @see #unsetPortletServingEnabled()
   * @see #isPortletServingEnabled()
   * @generated
   */
  void setPortletServingEnabled(boolean value);

  /**
   * Unsets the value of the '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetPortletServingEnabled()
   * @see #isPortletServingEnabled()
   * @see #setPortletServingEnabled(boolean)
   * @generated
   */
  void unsetPortletServingEnabled();

  /**
   * Returns whether the value of the '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}' attribute is set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Portlet Serving Enabled</em>' attribute is set.
   * @see #unsetPortletServingEnabled()
   * @see #isPortletServingEnabled()
   * @see #setPortletServingEnabled(boolean)
   * @generated
   */
  boolean isSetPortletServingEnabled();

} // PortletAppExtension
