/*
 * Stand-in for the maker's development-center utilities (com.ibm.db2.tools.dev.dc.util), outside code that is not
 * fetched. Routine-model objects are EObjects (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Utility
{
    private static Object get(EObject o, String feature)
    {
        return o == null || o.eClass().getEStructuralFeature(feature) == null ? null : o.eGet(o.eClass().getEStructuralFeature(feature));
    }

    /** True when the routine-model connection's relational connection has a live JDBC connection. */
    public static boolean isConnectionOK(EObject con)
    {
        Object rdbCon = get(con, "RDBConnection");
        try {
            return rdbCon != null && Boolean.TRUE.equals(rdbCon.getClass().getMethod("isLive").invoke(rdbCon));
        } catch (Exception e) {
            return false;
        }
    }

    /** As isConnectionOK; an SQLJ routine needs the same open connection. */
    public static boolean isConnectionOK(EObject con, boolean sqlj)
    {
        return isConnectionOK(con);
    }

    /** A Java routine whose main source is an .sqlj file. */
    public static boolean isSQLJ2(EObject routine)
    {
        List sources = (List) get(routine, "source");
        if (!"JAVA".equalsIgnoreCase((String) get(routine, "language")) || sources == null || sources.isEmpty()) return false;
        String file = (String) get((EObject) sources.get(0), "fileName");
        return file != null && file.toLowerCase().endsWith(".sqlj");
    }

    public static boolean equal(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
