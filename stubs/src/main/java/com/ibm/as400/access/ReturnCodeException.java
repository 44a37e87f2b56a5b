/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An exception that carries a return code saying what went wrong. */
public interface ReturnCodeException
{
    public int getReturnCode();
}
