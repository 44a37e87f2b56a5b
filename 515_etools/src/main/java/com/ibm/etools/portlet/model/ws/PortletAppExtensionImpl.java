package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 *
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Portlet App Extension</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portlet.model.ws.PortletAppExtensionImpl#isPortletServingEnabled <em>Portlet Serving Enabled</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PortletAppExtensionImpl extends EObjectImpl implements PortletAppExtension {
	/**
	 * The default value of the '{@link #isPortletServingEnabled() <em>Portlet Serving Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPortletServingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PORTLET_SERVING_ENABLED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isPortletServingEnabled() <em>Portlet Serving Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPortletServingEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean portletServingEnabled = PORTLET_SERVING_ENABLED_EDEFAULT;

	/**
	 * This is true if the Portlet Serving Enabled attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetPortletServingEnabled()
	 * @see #unsetPortletServingEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean portletServingEnabledESet = false;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @generated
	 */
	protected PortletAppExtensionImpl() {
		super();
	}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return PortletAppExtPackage.eINSTANCE.getPortletAppExtension();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isPortletServingEnabled()
  {
    return portletServingEnabled;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPortletServingEnabled(boolean newPortletServingEnabled)
  {
    boolean oldPortletServingEnabled = portletServingEnabled;
    portletServingEnabled = newPortletServingEnabled;
    boolean oldPortletServingEnabledESet = portletServingEnabledESet;
    portletServingEnabledESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPortletServingEnabled, portletServingEnabled, !oldPortletServingEnabledESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void unsetPortletServingEnabled()
  {
    boolean oldPortletServingEnabled = portletServingEnabled;
    boolean oldPortletServingEnabledESet = portletServingEnabledESet;
    portletServingEnabled = PORTLET_SERVING_ENABLED_EDEFAULT;
    portletServingEnabledESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldPortletServingEnabled, PORTLET_SERVING_ENABLED_EDEFAULT, oldPortletServingEnabledESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isSetPortletServingEnabled()
  {
    return portletServingEnabledESet;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return isPortletServingEnabled() ? Boolean.TRUE : Boolean.FALSE;
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setPortletServingEnabled(((Boolean)newValue).booleanValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        unsetPortletServingEnabled();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return isSetPortletServingEnabled();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (portletServingEnabled: ");
    if (portletServingEnabledESet) result.append(portletServingEnabled); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //PortletAppExtensionImpl
