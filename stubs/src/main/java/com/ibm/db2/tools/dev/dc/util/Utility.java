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

    /** The position of the first dot outside double-quoted (delimited) identifiers, or -1 when there is none. */
    public static int getDot(String name)
    {
        boolean quoted = false;
        for (int i = 0; name != null && i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (c == '.' && !quoted) return i;
        }
        return -1;
    }

    /** Part 0 (the schema) or part 1 (the name) of a "schema.name" identifier; a bare name has no schema (null). */
    public static String getIdentifierPart(String identifier, int part)
    {
        if (identifier == null) return null;
        int dot = getDot(identifier);
        if (dot < 0) return part == 0 ? null : identifier;
        return part == 0 ? identifier.substring(0, dot) : identifier.substring(dot + 1);
    }

    /** The name in upper case, except the text of double-quoted (delimited) identifiers, which keeps its case. */
    public static String toUpperCase(String name)
    {
        if (name == null) return null;
        StringBuffer b = new StringBuffer(name.length());
        boolean quoted = false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '"') quoted = !quoted;
            b.append(quoted ? c : Character.toUpperCase(c));
        }
        return b.toString();
    }

    /**
     * The schema a user's objects get on the database: the user name as given. The development center's mapping of
     * user names per database is not served; the database name is taken but not used by this stand-in.
     */
    public static String fileEquivalent(String userName, String dbName)
    {
        return userName;
    }

    /**
     * The two option strings that were stored joined by one space (options, then debug options): split at the last
     * space; the second part is "" when there is no space.
     */
    public static String[] getOptionParts(String options)
    {
        return splitLast(options);
    }

    /** The two bind option strings that were stored joined by one space, split as getOptionParts splits. */
    public static String[] getBindOptsParts(String options)
    {
        return splitLast(options);
    }

    private static String[] splitLast(String s)
    {
        if (s == null) return new String[] { null, null };
        int sp = s.lastIndexOf(' ');
        return sp < 0 ? new String[] { s, "" } : new String[] { s.substring(0, sp), s.substring(sp + 1) };
    }

    /**
     * The index just past the host variable that starts at start (its ':' ), that is the end of the identifier
     * characters (letters, digits, '_', '$', '#', '@') that follow the colon.
     */
    public static int indexOfEndVar(String statement, int start)
    {
        int i = start + 1;
        while (i < statement.length()) {
            char c = statement.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@')) break;
            i++;
        }
        return i;
    }

    /** The exception's message text (its class name when it has none). */
    public static String formatMsg(Exception e)
    {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
