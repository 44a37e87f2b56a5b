// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.constraints.SQLConstraintsFactory;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.datatypes.SQLDataTypesFactory;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.schema.impl.DatabaseImpl;
import org.eclipse.datatools.modelbase.sql.schema.impl.SchemaImpl;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesFactory;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/**
 * Reads a connected database's catalog (schemas, tables and views, columns with their types,
 * primary and foreign keys) and sets it as the connection's shared database.
 */
public class DatabaseProviderHelper
{
    /** A database of the SQL model that is also the RDB model's database. */
    public static class SharedDatabase extends DatabaseImpl implements com.ibm.db.models.db2.DB2Database
    {
        public SharedDatabase()
        {
            super();
        }
    }

    /** A schema of the SQL model that is also the DB2 model's schema, in a SharedDatabase or in none. */
    public static class SharedSchema extends SchemaImpl implements com.ibm.db.models.db2.DB2Schema
    {
        public SharedSchema()
        {
            super();
        }

        public SharedDatabase getDatabase()
        {
            return (SharedDatabase) super.getDatabase();
        }
    }

    public void setDatabase(Connection connection, ConnectionInfo info, String name) throws SQLException
    {
        info.setSharedDatabase(load(connection, name));
    }

    /** The catalog of the connection's database, under the given name. */
    public static SharedDatabase load(Connection connection, String name) throws SQLException
    {
        DatabaseMetaData md = connection.getMetaData();
        SharedDatabase db = new SharedDatabase();
        db.setName(name != null ? name : md.getDatabaseProductName());
        db.setVendor(md.getDatabaseProductName());
        db.setVersion(md.getDatabaseProductVersion());
        Map schemas = new HashMap();
        Map tables = new HashMap();
        ResultSet rs = md.getTables(null, null, "%", new String[] {"TABLE", "VIEW"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        try
        {
            while (rs.next())
            {
                String schemaName = rs.getString("TABLE_SCHEM"); //$NON-NLS-1$
                Schema schema = (Schema) schemas.get(schemaName);
                if (schema == null)
                {
                    schema = new SharedSchema();
                    schema.setName(schemaName != null ? schemaName : ""); //$NON-NLS-1$
                    db.getSchemas().add(schema);
                    schemas.put(schemaName, schema);
                }
                Table table = "VIEW".equals(rs.getString("TABLE_TYPE")) ? (Table) SQLTablesFactory.eINSTANCE.createViewTable() //$NON-NLS-1$ //$NON-NLS-2$
                        : (Table) SQLTablesFactory.eINSTANCE.createPersistentTable();
                table.setName(rs.getString("TABLE_NAME")); //$NON-NLS-1$
                table.setSchema(schema);
                tables.put(schemaName + "." + table.getName(), table); //$NON-NLS-1$
            }
        }
        finally
        {
            rs.close();
        }
        for (Iterator i = tables.values().iterator(); i.hasNext();)
        {
            Table table = (Table) i.next();
            loadColumns(md, table);
        }
        for (Iterator i = tables.values().iterator(); i.hasNext();)
        {
            Table table = (Table) i.next();
            if (table instanceof PersistentTable)
            {
                loadPrimaryKey(md, (PersistentTable) table);
            }
        }
        for (Iterator i = tables.values().iterator(); i.hasNext();)
        {
            Table table = (Table) i.next();
            if (table instanceof PersistentTable)
            {
                loadForeignKeys(md, (PersistentTable) table, tables);
            }
        }
        return db;
    }

    private static String schemaName(Table table)
    {
        String name = table.getSchema().getName();
        return name.length() == 0 ? null : name;
    }

    private static void loadColumns(DatabaseMetaData md, Table table) throws SQLException
    {
        ResultSet rs = md.getColumns(null, schemaName(table), table.getName(), "%"); //$NON-NLS-1$
        try
        {
            while (rs.next())
            {
                Column column = SQLTablesFactory.eINSTANCE.createColumn();
                column.setName(rs.getString("COLUMN_NAME")); //$NON-NLS-1$
                column.setNullable(rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls); //$NON-NLS-1$
                column.setContainedType(dataType(rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME"))); //$NON-NLS-1$ //$NON-NLS-2$
                table.getColumns().add(column);
            }
        }
        finally
        {
            rs.close();
        }
    }

    private static Column column(Table table, String name)
    {
        for (Iterator i = table.getColumns().iterator(); i.hasNext();)
        {
            Column c = (Column) i.next();
            if (c.getName().equals(name))
            {
                return c;
            }
        }
        return null;
    }

    private static void loadPrimaryKey(DatabaseMetaData md, PersistentTable table) throws SQLException
    {
        ResultSet rs = md.getPrimaryKeys(null, schemaName(table), table.getName());
        try
        {
            PrimaryKey key = null;
            Map members = new java.util.TreeMap();
            while (rs.next())
            {
                if (key == null)
                {
                    key = SQLConstraintsFactory.eINSTANCE.createPrimaryKey();
                    key.setName(rs.getString("PK_NAME")); //$NON-NLS-1$
                }
                members.put(Integer.valueOf(rs.getShort("KEY_SEQ")), column(table, rs.getString("COLUMN_NAME"))); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (key != null)
            {
                key.getMembers().addAll(members.values());
                table.getConstraints().add(key);
            }
        }
        finally
        {
            rs.close();
        }
    }

    private static void loadForeignKeys(DatabaseMetaData md, PersistentTable table, Map tables) throws SQLException
    {
        ResultSet rs = md.getImportedKeys(null, schemaName(table), table.getName());
        try
        {
            Map keys = new HashMap();
            while (rs.next())
            {
                String keyName = rs.getString("FK_NAME"); //$NON-NLS-1$
                Table parent = (Table) tables.get(rs.getString("PKTABLE_SCHEM") + "." + rs.getString("PKTABLE_NAME")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if (!(parent instanceof BaseTable))
                {
                    continue;
                }
                ForeignKey key = (ForeignKey) keys.get(keyName);
                if (key == null)
                {
                    key = SQLConstraintsFactory.eINSTANCE.createForeignKey();
                    key.setName(keyName);
                    key.setReferencedTable((BaseTable) parent);
                    key.setUniqueConstraint(((BaseTable) parent).getPrimaryKey());
                    table.getConstraints().add(key);
                    keys.put(keyName, key);
                }
                key.getMembers().add(column(table, rs.getString("FKCOLUMN_NAME"))); //$NON-NLS-1$
                key.getReferencedMembers().add(column(parent, rs.getString("PKCOLUMN_NAME"))); //$NON-NLS-1$
            }
        }
        finally
        {
            rs.close();
        }
    }

    private static PredefinedDataType dataType(int jdbcType, String name)
    {
        SQLDataTypesFactory f = SQLDataTypesFactory.eINSTANCE;
        PredefinedDataType type;
        int primitive;
        switch (jdbcType)
        {
            case Types.CHAR: type = f.createCharacterStringDataType(); primitive = PrimitiveType.CHARACTER; break;
            case Types.VARCHAR: case Types.LONGVARCHAR: type = f.createCharacterStringDataType(); primitive = PrimitiveType.CHARACTER_VARYING; break;
            case Types.CLOB: type = f.createCharacterStringDataType(); primitive = PrimitiveType.CHARACTER_LARGE_OBJECT; break;
            case Types.BINARY: type = f.createBinaryStringDataType(); primitive = PrimitiveType.BINARY; break;
            case Types.VARBINARY: case Types.LONGVARBINARY: type = f.createBinaryStringDataType(); primitive = PrimitiveType.BINARY_VARYING; break;
            case Types.BLOB: type = f.createBinaryStringDataType(); primitive = PrimitiveType.BINARY_LARGE_OBJECT; break;
            case Types.NUMERIC: type = f.createFixedPrecisionDataType(); primitive = PrimitiveType.NUMERIC; break;
            case Types.DECIMAL: type = f.createFixedPrecisionDataType(); primitive = PrimitiveType.DECIMAL; break;
            case Types.TINYINT: case Types.SMALLINT: type = f.createIntegerDataType(); primitive = PrimitiveType.SMALLINT; break;
            case Types.INTEGER: type = f.createIntegerDataType(); primitive = PrimitiveType.INTEGER; break;
            case Types.BIGINT: type = f.createIntegerDataType(); primitive = PrimitiveType.BIGINT; break;
            case Types.FLOAT: type = f.createApproximateNumericDataType(); primitive = PrimitiveType.FLOAT; break;
            case Types.REAL: type = f.createApproximateNumericDataType(); primitive = PrimitiveType.REAL; break;
            case Types.DOUBLE: type = f.createApproximateNumericDataType(); primitive = PrimitiveType.DOUBLE_PRECISION; break;
            case Types.BIT: case Types.BOOLEAN: type = f.createBooleanDataType(); primitive = PrimitiveType.BOOLEAN; break;
            case Types.DATE: type = f.createDateDataType(); primitive = PrimitiveType.DATE; break;
            case Types.TIME: type = f.createTimeDataType(); primitive = PrimitiveType.TIME; break;
            case Types.TIMESTAMP: type = f.createTimeDataType(); primitive = PrimitiveType.TIMESTAMP; break;
            case Types.DATALINK: type = f.createDataLinkDataType(); primitive = PrimitiveType.DATALINK; break;
            default: type = f.createCharacterStringDataType(); primitive = PrimitiveType.CHARACTER_VARYING; break;
        }
        type.setPrimitiveType(PrimitiveType.get(primitive));
        type.setName(name);
        return type;
    }
}
