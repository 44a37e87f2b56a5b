package com.ibm.etools.mft.descriptor.app.model;

import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>App Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * 
 *
 * @see com.ibm.etools.mft.descriptor.app.model.ApplicationPackage#getAppDescriptorType()
 * @model extendedMetaData="name='AppDescriptor' kind='elementOnly'"
 * @generated
 */
public interface AppDescriptorType extends BaseDescriptorType {
} // AppDescriptorType
