/*
 * Stand-in for the maker's SQL identifier helper (com.ibm.datatools.common.util.SQLIdentifier, IBM Data Studio),
 * outside code that is not fetched: turns an identifier as the catalog keeps it into the form it is written in SQL.
 * An ordinary identifier (a letter, then upper-case letters, digits, _ $ # @) is written as it is; any other name is
 * delimited with double quotes, quotes inside doubled. The rules are the same for every connection.
 * Only the members the project calls.
 */
package com.ibm.datatools.common.util;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class SQLIdentifier
{
    /** The SQL form of a catalog name; a name already delimited, or null, is returned as it is. */
    public static String toSQLFormat(String name, ConnectionInfo connection)
    {
        if (name == null || (name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))) //$NON-NLS-1$ //$NON-NLS-2$
            return name;
        if (isOrdinary(name))
            return name;
        StringBuffer sb = new StringBuffer("\""); //$NON-NLS-1$
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (c == '"')
                sb.append('"');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    /**
     * The catalog form of a name as SQL writes it: a delimited name loses its quotes (inner doubled quotes become
     * one); any other name folds to upper case. Null is returned as it is.
     */
    public static String toCatalogFormat(String name, ConnectionInfo connection)
    {
        if (name == null)
            return null;
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            StringBuffer sb = new StringBuffer();
            String inner = name.substring(1, name.length() - 1);
            for (int i = 0; i < inner.length(); i++)
            {
                char c = inner.charAt(i);
                sb.append(c);
                if (c == '"' && i + 1 < inner.length() && inner.charAt(i + 1) == '"')
                    i++;
            }
            return sb.toString();
        }
        return name.toUpperCase(java.util.Locale.ENGLISH);
    }

    /** Whether two names, each as SQL writes it, name the same object (compared in their catalog form). */
    public static boolean equals(String name1, String name2, ConnectionInfo connection)
    {
        if (name1 == null || name2 == null)
            return name1 == name2;
        return toCatalogFormat(name1, connection).equals(toCatalogFormat(name2, connection));
    }

    /** A user name as the authorization ID the catalog keeps: trimmed, in catalog form; null stays null. */
    public static String convertAuthID(String userName, ConnectionInfo connection)
    {
        return userName == null ? null : toCatalogFormat(userName.trim(), connection);
    }

    private static boolean isOrdinary(String name)
    {
        if (name.length() == 0)
            return false;
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            boolean letter = (c >= 'A' && c <= 'Z') || c == '$' || c == '#' || c == '@';
            if (!letter && (i == 0 || !((c >= '0' && c <= '9') || c == '_')))
                return false;
        }
        return true;
    }
}
