/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.dbdefinition;

/** What a database product says of one built-in type: its JDBC type (java.sql.Types). */
public class PredefinedDataTypeDefinition
{
    private final int jdbcEnumType;

    public PredefinedDataTypeDefinition(int jdbcEnumType)
    {
        this.jdbcEnumType = jdbcEnumType;
    }

    public int getJdbcEnumType()
    {
        return jdbcEnumType;
    }
}
