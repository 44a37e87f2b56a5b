/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** The Remote Systems preferences. */
public class SystemPreferencesManager
{
    private static boolean showFilterPools;
    private static boolean verifyConnection = true;

    /** Whether the Remote Systems view shows filter pools. */
    public static boolean getShowFilterPools()
    {
        return showFilterPools;
    }

    public static void setShowFilterPools(boolean show)
    {
        showFilterPools = show;
    }

    /** Whether a new connection's host name is checked before the connection is created. */
    public static boolean getVerifyConnection()
    {
        return verifyConnection;
    }

    public static void setVerifyConnection(boolean verify)
    {
        verifyConnection = verify;
    }
}
