/*
 * Stand-in for IBM Data Studio's routines plug-in class (com.ibm.datatools.routines.RoutinesPlugin), the maker's
 * library, which is not fetched. Only the members the project calls.
 */
package com.ibm.datatools.routines;

import java.io.File;

public class RoutinesPlugin
{
    /** The directory routine builds work in (made when missing): com.ibm.datatools.routines in the temporary directory. */
    public static String getWorkingDir()
    {
        File dir = new File(System.getProperty("java.io.tmpdir"), "com.ibm.datatools.routines"); //$NON-NLS-1$ //$NON-NLS-2$
        dir.mkdirs();
        return dir.getPath();
    }
}
