/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** FTP to an IBM i system, signed on with that system's user profile. */
public class AS400FTP extends FTP
{
    public AS400FTP(AS400 system)
    {
        super(system.getSystemName());
    }
}
