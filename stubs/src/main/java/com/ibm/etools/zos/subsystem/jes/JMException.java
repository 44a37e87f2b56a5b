/*
 * Stand-in for the maker's z/OS JES job monitor (com.ibm.etools.zos.subsystem.jes), part of the z/OS
 * host access that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.subsystem.jes;

/** A failure of the JES job monitor (for example when a job cannot be submitted). */
public class JMException extends Exception
{
    private static final long serialVersionUID = 1L;

    public JMException(String message)
    {
        super(message);
    }
}
