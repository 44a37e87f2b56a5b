/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.datatypes;

/** An SQL data type. */
public interface DataType extends org.eclipse.wst.rdb.internal.models.sql.schema.SQLObject
{
    String getName();
}
