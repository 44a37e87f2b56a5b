package com.ibm.etools.iseries.core.api;

/** A toolbox return-code exception (object locked, not found, ...), wrapped. */
public class ISeriesEncapsulatedReturnCodeException extends ISeriesEncapsulatedException
{
    public ISeriesEncapsulatedReturnCodeException(Exception cause)
    {
        super(cause);
    }
}
