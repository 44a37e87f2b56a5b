/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** The integrated file system path of an object in a library. */
public class QSYSObjectPathName
{
    private final String path;

    /** The type is given without its '*', e.g. "PGM" gives /QSYS.LIB/LIB.LIB/NAME.PGM. */
    public QSYSObjectPathName(String library, String object, String type)
    {
        path = toPath(library, object, type);
    }

    public String getPath()
    {
        return path;
    }

    public static String toPath(String library, String object, String type)
    {
        String lib = library.trim().toUpperCase();
        String obj = object.trim().toUpperCase() + "." + type.trim().toUpperCase();
        if (lib.equals("QSYS"))
            return "/QSYS.LIB/" + obj;
        return "/QSYS.LIB/" + lib + ".LIB/" + obj;
    }
}
