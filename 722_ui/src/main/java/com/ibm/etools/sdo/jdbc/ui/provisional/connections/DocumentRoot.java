package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

    /**
     * @generated
     */
    FeatureMap getMixed();

    /**
     * @generated
     */
    EMap getXMLNSPrefixMap();

    /**
     * @generated
     */
    EMap getXSISchemaLocation();

    /**
     * @generated
     */
    Connections getConnections();

    /**
     * @generated
     */
    void setConnections(Connections value);
}
