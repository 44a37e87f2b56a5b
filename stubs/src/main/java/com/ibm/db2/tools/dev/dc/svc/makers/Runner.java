/*
 * Stand-in: the development center's routine runner (com.ibm.db2.tools.dev.dc.svc.makers), outside code that is not
 * fetched. It runs a routine on its connection's shared JDBC connection: a stored procedure as a CALL, a function as
 * VALUES, as a task "RUN" started on the routine in the output view manager, the input parameters bound to the values last given to them (ModelTracker), and it reads the rows of the
 * results, at most maxObjRetrieved rows of each result (all when
 * it is not positive, as JDBC's maximum rows), each value cut to valLength characters. It does not
 * build the routine first: the build-before-run flag is only kept. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.svc.makers;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterValue;
import com.ibm.db2.tools.dev.dc.svc.util.ConService;

public class Runner
{
    private final EObject connection;
    private final EObject routine;
    private int maxObjRetrieved = -1;
    private int valLength = Integer.MAX_VALUE;
    private boolean buildBeforeRun;
    /** The rows (String[]) read by the last run, then the output parameters' values as one more row. */
    private final List results = new ArrayList();

    Runner(EObject connection, EObject routine)
    {
        this.connection = connection;
        this.routine = routine;
    }

    public void setMaxObjRetrieved(int max) { maxObjRetrieved = max; }

    public void setValLength(int length) { valLength = length; }

    public void setBuildBeforeRun(boolean build) { buildBeforeRun = build; }

    private static Object get(EObject o, String feature) { return o.eGet(o.eClass().getEStructuralFeature(feature)); }

    /** Runs the routine; a failure is thrown to the caller. */
    public void runIt() throws Exception
    {
        results.clear();
        ((OutputViewMgr) OutputViewMgr.getInstance()).startNewTask(routine, (String) get(routine, "name"), "RUN");
        List parms = (List) get(routine, "parms");
        StringBuffer text = new StringBuffer();
        EObject schema = (EObject) get(routine, "schema");
        if (schema != null)
            text.append(get(schema, "name")).append('.');
        text.append(get(routine, "name")).append('(');
        for (int i = 0; i < parms.size(); i++)
            text.append(i == 0 ? "?" : ", ?");
        text.append(')');
        boolean procedure = "RLStoredProcedure".equals(routine.eClass().getName());
        String sql = procedure ? "{call " + text + "}" : "VALUES " + text;
        Connection c = ConService.holdSharedConnection(connection);
        try {
            CallableStatement stmt = c.prepareCall(sql);
            try {
                if (maxObjRetrieved > 0)
                    stmt.setMaxRows(maxObjRetrieved);
                List outs = new ArrayList();
                for (int i = 0; i < parms.size(); i++) {
                    EObject parm = (EObject) parms.get(i);
                    int mode = ((Integer) get(parm, "mode")).intValue();
                    // The routine model's modes: 1 input, 2 input and output, any other output only.
                    if (mode == 1 || mode == 2) {
                        ParameterValue value = ModelTracker.getParmValue(parm);
                        stmt.setString(i + 1, value == null || value.isNull() ? null : value.getInString());
                    }
                    if (procedure && mode != 1) {
                        stmt.registerOutParameter(i + 1, sqlType((EObject) get(parm, "type")));
                        outs.add(Integer.valueOf(i + 1));
                    }
                }
                boolean isResult = stmt.execute();
                while (true) {
                    if (isResult) {
                        ResultSet rs = stmt.getResultSet();
                        try {
                            int columns = rs.getMetaData().getColumnCount();
                            for (int n = 0; (maxObjRetrieved <= 0 || n < maxObjRetrieved) && rs.next(); n++) {
                                String[] row = new String[columns];
                                for (int i = 0; i < columns; i++)
                                    row[i] = cut(rs.getString(i + 1));
                                results.add(row);
                            }
                        } finally {
                            rs.close();
                        }
                    } else if (stmt.getUpdateCount() == -1) {
                        break;
                    }
                    isResult = stmt.getMoreResults();
                }
                if (!outs.isEmpty()) {
                    String[] row = new String[outs.size()];
                    for (int i = 0; i < row.length; i++)
                        row[i] = cut(stmt.getString(((Integer) outs.get(i)).intValue()));
                    results.add(row);
                }
            } finally {
                stmt.close();
            }
        } catch (Exception e) {
            ConService.checkException(e, connection, c);
            throw e;
        } finally {
            ConService.releaseConnection(connection, c);
        }
    }

    private String cut(String value)
    {
        return value != null && value.length() > valLength ? value.substring(0, valLength) : value;
    }

    /** The JDBC type of the parameter's type by its SQL name (OTHER for a name JDBC does not know). */
    private static int sqlType(EObject type)
    {
        Object name = type == null ? null : get(type, "name");
        try {
            return JDBCType.valueOf(String.valueOf(name).toUpperCase().replace(' ', '_')).getVendorTypeNumber().intValue();
        } catch (IllegalArgumentException e) {
            return Types.OTHER;
        }
    }
}
