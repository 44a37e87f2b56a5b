package com.ibm.etools.mft.descriptor.app.model.impl;

import com.ibm.etools.mft.descriptor.app.model.AppDescriptorType;
import com.ibm.etools.mft.descriptor.app.model.ApplicationPackage;
import com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>App Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class AppDescriptorTypeImpl extends BaseDescriptorTypeImpl implements AppDescriptorType
{
  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected AppDescriptorTypeImpl()
  {
    super();
  }

  @Override
	protected EClass eStaticClass() {
		return ApplicationPackage.Literals.APP_DESCRIPTOR_TYPE;
	}

} //AppDescriptorTypeImpl
