package com.ibm.etools.mft.model.mfmap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Output Message Resource</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getOutputMessageResource()
 * @model
 * @generated
 */
public interface OutputMessageResource extends MessageResource, OutputResource {
} // OutputMessageResource
