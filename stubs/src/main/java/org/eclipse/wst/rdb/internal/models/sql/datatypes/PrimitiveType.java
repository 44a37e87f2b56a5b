/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.datatypes;

import java.util.Locale;

/** The SQL standard's built-in types, in the model's order (CHARACTER = 0 ... XML_TYPE = 23). */
public final class PrimitiveType
{
    private static final String[] NAMES = { "CHARACTER", "CHARACTER_VARYING", "CHARACTER_LARGE_OBJECT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "NATIONAL_CHARACTER", "NATIONAL_CHARACTER_VARYING", "NATIONAL_CHARACTER_LARGE_OBJECT", "BINARY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "BINARY_VARYING", "BINARY_LARGE_OBJECT", "NUMERIC", "DECIMAL", "SMALLINT", "INTEGER", "BIGINT", "FLOAT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        "REAL", "DOUBLE_PRECISION", "BOOLEAN", "DATE", "TIME", "TIMESTAMP", "INTERVAL", "DATALINK", "XML_TYPE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

    private static final PrimitiveType[] VALUES = new PrimitiveType[NAMES.length];

    static
    {
        for (int i = 0; i < NAMES.length; i++)
            VALUES[i] = new PrimitiveType(i, NAMES[i]);
    }

    private final int value;
    private final String name;

    private PrimitiveType(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    public int getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }

    /**
     * The standard type of a DB2 SQL type name (as a parameter or column type is written, without its length);
     * null for a name that is none of them.
     */
    public static PrimitiveType forSQLName(String sqlName)
    {
        if (sqlName == null)
            return null;
        String n = sqlName.trim().toUpperCase(Locale.ENGLISH);
        int paren = n.indexOf('(');
        if (paren >= 0)
            n = n.substring(0, paren).trim();
        if (n.endsWith(" FOR BIT DATA")) //$NON-NLS-1$
            return VALUES[n.startsWith("CHAR") && n.indexOf("VAR") < 0 ? 6 : 7]; //$NON-NLS-1$ //$NON-NLS-2$
        if (n.equals("CHAR") || n.equals("CHARACTER")) return VALUES[0]; //$NON-NLS-1$ //$NON-NLS-2$
        if (n.equals("VARCHAR") || n.equals("LONG VARCHAR") || n.equals("CHARACTER VARYING")) return VALUES[1]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (n.equals("CLOB")) return VALUES[2]; //$NON-NLS-1$
        if (n.equals("GRAPHIC")) return VALUES[3]; //$NON-NLS-1$
        if (n.equals("VARGRAPHIC") || n.equals("LONG VARGRAPHIC")) return VALUES[4]; //$NON-NLS-1$ //$NON-NLS-2$
        if (n.equals("DBCLOB")) return VALUES[5]; //$NON-NLS-1$
        if (n.equals("BLOB")) return VALUES[8]; //$NON-NLS-1$
        if (n.equals("DECIMAL") || n.equals("DEC")) return VALUES[10]; //$NON-NLS-1$ //$NON-NLS-2$
        if (n.equals("DOUBLE") || n.equals("DOUBLE PRECISION")) return VALUES[16]; //$NON-NLS-1$ //$NON-NLS-2$
        if (n.equals("XML")) return VALUES[23]; //$NON-NLS-1$
        for (int i = 0; i < NAMES.length; i++)
            if (NAMES[i].equals(n.replace(' ', '_')))
                return VALUES[i];
        return null;
    }
}
