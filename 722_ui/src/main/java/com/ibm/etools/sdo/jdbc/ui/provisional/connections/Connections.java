package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Connections extends EObject {

    /**
     * @generated
     */
    FeatureMap getGroup();

    /**
     * @generated
     */
    EList getConnection();
}
