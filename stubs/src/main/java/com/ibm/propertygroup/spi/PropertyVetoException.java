/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.PropertyVetoException
 * (served by no registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.propertygroup.spi;

import java.beans.PropertyChangeEvent;

/** Thrown to refuse a property change; the error code tells an error (0) from a warning (1). */
public class PropertyVetoException extends java.beans.PropertyVetoException
{
    private static final long serialVersionUID = 1L;

    private int errorCode;

    public PropertyVetoException(String message, PropertyChangeEvent event)
    {
        super(message, event);
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
