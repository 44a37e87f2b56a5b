package com.ibm.etools.portal.internal.dialogs;

/**
 * Named parameters passed between UI actions and dialogs.
 * 
 * 
 * 
 */
public interface UIActionParameter {
    /**
     * Returns the value last stored under the given name.
     */
    Object getParameter(String parameterName);

    void setParameter(String parameterName, Object object);

    /**
     * Checks whether the given value is acceptable for the named parameter.
     */
    boolean validateParameter(String parameterName, Object object);
}
