/*
 * Stand-in for the maker's development-center stored procedure code generator (com.ibm.db2.tools.dev.dc.cm.cg),
 * outside code that is not fetched: the CREATE PROCEDURE statement (DB2 SQL) of a Java stored procedure of the
 * routine model, an EObject (stubs/ sits below the model), written from the procedure's features: schema and name,
 * parameters (mode 1 IN, 2 INOUT, 4 OUT, as the routine editor's parameter page reads them) with their types,
 * specific name, result sets, SQL data access, deterministic, language, external name (jar, class and method),
 * fenced and parameter style. Features that are not set are left out of the statement.
 */
package com.ibm.db2.tools.dev.dc.cm.cg;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SPCodeMgr
{
    private final int kind;

    SPCodeMgr(int kind)
    {
        this.kind = kind;
    }

    public int getKind()
    {
        return kind;
    }

    /** The procedure's CREATE PROCEDURE statement; the connection is the one the procedure is created on. */
    public String getCreateProcedureDDL(EObject connection, EObject sp)
    {
        StringBuffer ddl = new StringBuffer("CREATE PROCEDURE ");
        EObject schema = (EObject) get(sp, "schema");
        if (schema != null && get(schema, "name") != null)
            ddl.append(get(schema, "name")).append('.');
        ddl.append(get(sp, "name")).append(" (");
        List parms = (List) get(sp, "parms");
        if (parms != null)
            for (Iterator i = parms.iterator(); i.hasNext();) {
                EObject p = (EObject) i.next();
                Object mode = get(p, "mode");
                int m = mode instanceof Integer ? ((Integer) mode).intValue() : 1;
                ddl.append(m == 4 ? "OUT " : m == 2 ? "INOUT " : "IN ").append(get(p, "name"));
                String type = typeText((EObject) get(p, "type"));
                if (type != null)
                    ddl.append(' ').append(type);
                if (i.hasNext())
                    ddl.append(", ");
            }
        ddl.append(')');
        line(ddl, "SPECIFIC ", get(sp, "specificName"));
        Object rs = get(sp, "resultSets");
        if (rs instanceof Integer && ((Integer) rs).intValue() > 0)
            line(ddl, "DYNAMIC RESULT SETS ", rs);
        line(ddl, "", get(sp, "sqlDataAccess"));
        Object det = get(sp, "deterministic");
        if (det != null)
            line(ddl, Boolean.TRUE.equals(det) ? "DETERMINISTIC" : "NOT DETERMINISTIC", "");
        line(ddl, "LANGUAGE ", get(sp, "language"));
        Object cls = get(sp, "className"), method = get(sp, "methodName");
        if (cls != null && method != null) {
            String jar = (String) get(sp, "jarName"), jarSchema = (String) get(sp, "jarSchema");
            String prefix = jar == null || jar.length() == 0 ? ""
                : (jarSchema == null || jarSchema.length() == 0 ? "" : jarSchema + ".") + jar + ":";
            line(ddl, "EXTERNAL NAME '", prefix + cls + "." + method + "'");
        }
        line(ddl, "", get(sp, "fenced"));
        line(ddl, "PARAMETER STYLE ", get(sp, "parmStyle"));
        return ddl.toString();
    }

    private static void line(StringBuffer ddl, String keyword, Object value)
    {
        if (value != null && (value.toString().length() > 0 || keyword.length() > 0))
            ddl.append('\n').append(keyword).append(value);
    }

    /** The type's name with its length, or precision and scale, when the type has them set. */
    public static String typeText(EObject type)
    {
        if (type == null || get(type, "name") == null)
            return null;
        StringBuffer t = new StringBuffer(get(type, "name").toString());
        Object length = get(type, "length"), precision = get(type, "precision"), scale = get(type, "scale");
        if (set(length))
            t.append('(').append(length).append(')');
        else if (set(precision))
            t.append('(').append(precision).append(set(scale) ? "," + scale : "").append(')');
        return t.toString();
    }

    private static boolean set(Object v)
    {
        return v != null && v.toString().length() > 0 && !"0".equals(v.toString());
    }

    private static Object get(EObject o, String name)
    {
        EStructuralFeature f = o == null ? null : o.eClass().getEStructuralFeature(name);
        return f == null ? null : o.eGet(f);
    }
}
