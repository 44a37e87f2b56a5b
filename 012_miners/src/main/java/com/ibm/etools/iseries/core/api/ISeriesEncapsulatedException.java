package com.ibm.etools.iseries.core.api;

/** A toolbox exception met while working on a host object, wrapped. */
public class ISeriesEncapsulatedException extends Exception
{
    public ISeriesEncapsulatedException(Exception cause)
    {
        super(cause.getMessage(), cause);
    }
}
