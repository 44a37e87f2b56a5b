package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * @generated
 */
public interface Connection extends EObject {

    /**
     * @generated
     */
    DevelopmentConnection getDevelopment();

    /**
     * @generated
     */
    void setDevelopment(DevelopmentConnection value);

    /**
     * @generated
     */
    RuntimeConnection getRuntime();

    /**
     * @generated
     */
    void setRuntime(RuntimeConnection value);

    /**
     * @generated
     */
    boolean isDirty();

    /**
     * @generated
     */
    void setDirty(boolean value);

    /**
     * @generated
     */
    void unsetDirty();

    /**
     * @generated
     */
    boolean isSetDirty();

    /**
     * @generated
     */
    String getId();

    /**
     * @generated
     */
    void setId(String value);
}
