/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.datatypes;

/** A built-in SQL data type (INTEGER, VARCHAR, ...), named by its SQL name. */
public interface PredefinedDataType extends DataType
{
    /** The SQL standard type this one is (DB2's VARCHAR is CHARACTER_VARYING, DOUBLE is DOUBLE_PRECISION ...). */
    default PrimitiveType getPrimitiveType()
    {
        return PrimitiveType.forSQLName(getName());
    }

    /** The type as DDL writes it: its name, with the length in parentheses when it has one (a plain type: its name). */
    default String getLabel()
    {
        return getName();
    }
}
