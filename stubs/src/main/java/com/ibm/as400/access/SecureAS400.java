/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A system reached over secured sockets; like every system here, not reachable. */
public class SecureAS400 extends AS400
{
    public SecureAS400(AS400 system)
    {
        super(system);
    }

    public SecureAS400(String systemName, String userId, String password)
    {
        super(systemName, userId, password);
    }
}
