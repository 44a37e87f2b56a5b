/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines;

/** What SQL a routine's body may run: none, contains SQL, reads SQL data or modifies SQL data. */
public final class DataAccess
{
    public static final int READS_SQL_DATA = 2;

    public static final DataAccess READS_SQL_DATA_LITERAL = new DataAccess(READS_SQL_DATA, "READS SQL DATA"); //$NON-NLS-1$

    private final int value;
    private final String literal;

    private DataAccess(int value, String literal)
    {
        this.value = value;
        this.literal = literal;
    }

    public int getValue()
    {
        return value;
    }

    /** The clause as DDL writes it. */
    public String toString()
    {
        return literal;
    }
}
