/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.properties;

public class IllegalPropertyException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IllegalPropertyException(String message)
    {
        super(message);
    }
}
