package com.ibm.etools.mft.unittest.core.models.client;

import com.ibm.wbit.comptest.common.models.client.Client;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Eclipse Client</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.mft.unittest.core.models.client.ClientPackage#getEclipseClient()
 * @generated
 */
public interface EclipseClient extends Client {
} // EclipseClient
