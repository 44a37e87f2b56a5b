/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** The integrated file system path of an object in a library. */
public class QSYSObjectPathName
{
    private String library = "";
    private String object = "";
    private String type = "";
    private String aspName;

    /** An empty path; set its parts before asking for the path. */
    public QSYSObjectPathName()
    {
    }

    /** The type is given without its '*', e.g. "PGM" gives /QSYS.LIB/LIB.LIB/NAME.PGM. */
    public QSYSObjectPathName(String library, String object, String type)
    {
        this.library = library;
        this.object = object;
        this.type = type;
    }

    /** A member's path, e.g. (LIB, FILE, MBR, "MBR") gives /QSYS.LIB/LIB.LIB/FILE.FILE/MBR.MBR. */
    public QSYSObjectPathName(String library, String file, String member, String type)
    {
        this(library, file.trim() + ".FILE/" + member.trim(), type);
    }

    /** The path; a library alone ("LIB" type, no object) gives /QSYS.LIB/LIB.LIB; an ASP name comes first. */
    public String getPath()
    {
        String path = object.length() == 0 && type.trim().equalsIgnoreCase("LIB")
                ? toPath("QSYS", library, "LIB")
                : toPath(library, object, type);
        return aspName == null || aspName.trim().length() == 0 ? path : "/" + aspName.trim().toUpperCase() + path;
    }

    public void setLibraryName(String library)
    {
        this.library = library;
    }

    public void setObjectType(String type)
    {
        this.type = type;
    }

    public void setAspName(String aspName)
    {
        this.aspName = aspName;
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
