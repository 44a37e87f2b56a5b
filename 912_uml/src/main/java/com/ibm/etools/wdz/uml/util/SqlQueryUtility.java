/*
 * Builds default SQL statements for a model table. Each create method makes a new SqlQuery through
 * the factory, sets its type, and fills in its command text from the table's columns. Column
 * values are bound as host variables, and the read, update and delete queries share one WHERE
 * clause built from the key columns. Table names carry the schema prefix whenever a schema is set.
 */
package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlQueryType;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SqlQueryUtility 
{
    /**
     * A host variable name is this prefix followed by the uppercased column name, so column id
     * becomes :H-ID.
     */
    private static final String HOST_VAR_PREFIX = ":H-";
	
    /**
     * For table EMP in schema HR with columns id and name, this builds "INSERT INTO HR.EMP (id,
     * name) VALUES (:H-ID,:H-NAME)". The column list separates names with a comma and a space,
     * while the values list uses a bare comma.
     */
    public static SqlQuery createDefaultCreateQuery(SqlTable table)
    {
        SqlQuery query = AppmodelFactory.eINSTANCE.createSqlQuery();
        query.setType(SqlQueryType.CREATE_LITERAL);
        StringBuffer statement = new StringBuffer();
        statement.append("INSERT INTO ");
        statement.append(getQualifiedTableName(table));
 
        /*  Generate the list of columns for the insert statement. */
        statement.append(" (");
        // The first pass counts the columns so the second loop can walk the same columns by
        // position and emit one host variable for each.
        int columnCount = 0;
        Iterator columns = table.getColumns().iterator();
        while (columns.hasNext())
        {
            columnCount++;
            
            SqlColumn col = (SqlColumn)columns.next();
            statement.append(col.getName());
            
            // A separator is added only when another column follows, so no trailing comma is
            // written; with no columns both lists come out as "()".
            if (columns.hasNext())
            {
                statement.append(", ");
            }
        }
        
        /* Generate the list of host variable names. */
        statement.append(") VALUES (");
        for (int i=0; i<columnCount; i++)
        {
            SqlColumn col = (SqlColumn)table.getColumns().get(i);
            statement.append(HOST_VAR_PREFIX + col.getName().toUpperCase());
            if (i+1<columnCount)
            {
                statement.append(",");
            }
        }
        statement.append(")");
        
        query.setSqlCommand(statement.toString());
        return query;
    }
    
    public static SqlQuery createDefaultReadQuery(SqlTable table)
    {
        SqlQuery query = AppmodelFactory.eINSTANCE.createSqlQuery();
        query.setType(SqlQueryType.READ_LITERAL);
        
        StringBuffer statement = new StringBuffer();
        statement.append("SELECT ");
        
        Iterator columns = table.getColumns().iterator();
        while (columns.hasNext())
        {
            SqlColumn col = (SqlColumn)columns.next();
            statement.append(col.getName());
            
            if (columns.hasNext())
            {
                statement.append(", ");
            }
        }

        statement.append(" FROM " + getQualifiedTableName(table));
        // The WHERE clause text starts with a space, so it is appended straight after the table
        // name.
        statement.append(getDefaultCRUDWhereClause(table));
        
        query.setSqlCommand(statement.toString());
        return query;
    }
    
    public static SqlQuery createDefaultUpdateQuery(SqlTable table)
    {
        SqlQuery query = AppmodelFactory.eINSTANCE.createSqlQuery();
        query.setType(SqlQueryType.UPDATE_LITERAL);
        
        StringBuffer statement = new StringBuffer();
        statement.append("UPDATE ");

        statement.append(getQualifiedTableName(table));
        
        statement.append(" SET ");
        
        Iterator columns = table.getColumns().iterator();
        while (columns.hasNext())
        {
            SqlColumn col = (SqlColumn)columns.next();
            // Every column is assigned, key columns included, e.g. "name = :H-NAME".
            statement.append(col.getName() + " = " + HOST_VAR_PREFIX + col.getName().toUpperCase());
            
            if (columns.hasNext())
            {
                statement.append(", ");
            }
        }

        statement.append(getDefaultCRUDWhereClause(table));
        
        query.setSqlCommand(statement.toString());
        return query;
    }
    
    public static SqlQuery createDefaultDeleteQuery(SqlTable table)
    {
        SqlQuery query = AppmodelFactory.eINSTANCE.createSqlQuery();
        query.setType(SqlQueryType.DELETE_LITERAL);
        
        StringBuffer statement = new StringBuffer();
        statement.append("DELETE ");

        statement.append("FROM ");
        statement.append(getQualifiedTableName(table));
        
        statement.append(getDefaultCRUDWhereClause(table));
        
        query.setSqlCommand(statement.toString());
        return query;
    }

    /**
     * Only the type is set here; no SQL command text is assigned to a list query.
     */
    public static SqlQuery createDefaultListQuery(SqlTable table)
    {
        SqlQuery query = AppmodelFactory.eINSTANCE.createSqlQuery();
        query.setType(SqlQueryType.LIST_LITERAL);
        
        return query;
    }
    
    /**
     * Returns the key columns in the table's own column order, or an empty list if no column is
     * marked as a key.
     */
    public static List getKeySqlColumns(SqlTable table)
    {
        List keyColumns = new ArrayList();
        
        Iterator columns = table.getColumns().iterator();
        while (columns.hasNext())
        {
            SqlColumn col = (SqlColumn)columns.next();
            if (col.isKey())
            {
                keyColumns.add(col);
            }
        }
        
        return keyColumns;
    }
    
    public static String getQualifiedTableName(SqlTable table)
    {
        String qualifiedTableName;
        // A null or empty schema leaves the bare table name; otherwise schema and name are joined
        // with a dot, e.g. HR.EMP.
        if (table.getSchema() != null && !table.getSchema().equals(""))
        {
            qualifiedTableName = table.getSchema()+"."+table.getName();
        }
        else
        {
            qualifiedTableName = table.getName();
        }
        return qualifiedTableName;
    }

    /**
     * Each key column is compared to its host variable using the qualified table name and joined
     * with AND, e.g. " WHERE HR.EMP.id = :H-ID AND HR.EMP.dept = :H-DEPT". If there are no key
     * columns, only " WHERE " is returned.
     */
    private static String getDefaultCRUDWhereClause(SqlTable table)
    {
        StringBuffer whereClause = new StringBuffer();
        
        whereClause.append(" WHERE ");
        
        Iterator keyColumns = getKeySqlColumns(table).iterator();
        while (keyColumns.hasNext())
        {
            SqlColumn col = (SqlColumn)keyColumns.next();
            whereClause.append(getQualifiedTableName(table) + "." + col.getName() + " = " + HOST_VAR_PREFIX + col.getName().toUpperCase());
            
            if (keyColumns.hasNext())
            {
                whereClause.append(" AND ");
            }
        }
        return whereClause.toString();
    }
}
