package com.ibm.etools.mft.model.mfmap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Output Global Type Resource</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getOutputGlobalTypeResource()
 * @model
 * @generated
 */
public interface OutputGlobalTypeResource extends GlobalTypeResource, OutputResource {
} // OutputGlobalTypeResource
