/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.sqlbuilder.model;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

import com.ibm.db.models.sql.query.QuerySelectStatement;
import com.ibm.db.models.sql.query.QueryStatement;
import com.ibm.db.models.sql.query.ValueExpressionVariable;

/**
 * The SQL builder's statement model over a connection. This stand-in tells queries (SELECT, WITH,
 * VALUES) from other statements and collects the ":name" host variables; it resolves no types.
 */
public class SQLDomainModel
{
    private static final Pattern HOST_VARIABLE = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)"); //$NON-NLS-1$

    private ConnectionInfo connectionInfo;
    private String currentSchema;
    private IProject project;
    private Database database;

    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }

    public String getCurrentSchema()
    {
        return currentSchema;
    }

    public void setCurrentSchema(String schema)
    {
        currentSchema = schema;
    }

    public void setProject(IProject project)
    {
        this.project = project;
    }

    public void setDatabase(Database database)
    {
        this.database = database;
    }

    /** Parses one statement; errors would go to errorList (SQLParseErrorInfo). */
    public QueryStatement parse(String source, List errorList)
    {
        String sql = source.trim();
        if (sql.endsWith(";")) //$NON-NLS-1$
            sql = sql.substring(0, sql.length() - 1).trim();
        String head = sql.toUpperCase(Locale.ENGLISH);
        QueryStatement statement = head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("VALUES") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            ? new QuerySelectStatement(sql) : new QueryStatement(sql);
        Matcher m = HOST_VARIABLE.matcher(sql.replaceAll("'[^']*'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
        while (m.find())
            statement.getVariables().add(new ValueExpressionVariable(m.group(1)));
        return statement;
    }

    /** Tells the user the statement could not be parsed: logged here. */
    public static void showParseErrors(Exception e)
    {
        e.printStackTrace();
    }
}
