package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 *
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class PortletAppExtFactoryImpl extends EFactoryImpl implements PortletAppExtFactory
{
  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PortletAppExtFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case PortletAppExtPackage.PORTLET_APP_EXTENSION: return createPortletAppExtension();
      default:
        throw new IllegalArgumentException(new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PortletAppExtension createPortletAppExtension()
  {
    PortletAppExtensionImpl portletAppExtension = new PortletAppExtensionImpl();
    return portletAppExtension;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PortletAppExtPackage getPortletAppExtPackage()
  {
    return (PortletAppExtPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static PortletAppExtPackage getPackage()
  {
    return PortletAppExtPackage.eINSTANCE;
  }

} //PortletAppExtFactoryImpl
