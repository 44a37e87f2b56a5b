/*
 * Stand-in for the maker's development-center user-defined function creation assistant
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched: it keeps the wizard's settings (its
 * "details", by key), tells the target server family, and on finish writes the settings into the new function of
 * the routine model (an EObject read and written by feature name: stubs/ sits below the model) and, when asked,
 * creates the function on the server. Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.db2.tools.dev.dc.cm.cg.SPCodeMgr;
import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;

public class UdfCreateWizardAssist
{
    private final EObject udf;
    private final IUdfCreateWizard wizard;
    private final Map details = new HashMap();
    private final Vector sqlStmts = new Vector();
    private String ddl;

    /** The assistant of the wizard that creates the given function; kind is the development center's own. */
    public UdfCreateWizardAssist(EObject udf, int kind, IUdfCreateWizard wizard)
    {
        this.udf = udf;
        this.wizard = wizard;
        sqlStmts.add(new SQLStatement(""));
        init();
    }

    /** Reads the function's name and language into the details and shows the name on the wizard's name page. */
    public void init()
    {
        if (get(udf, "language") != null) details.put("sLanguage", get(udf, "language"));
        if (get(udf, "name") != null) details.put("sUdf_Name", get(udf, "name"));
        Object page = wizard == null ? null : wizard.getNamePage();
        if (page instanceof IUdfCreateName && get(udf, "name") != null)
            ((IUdfCreateName) page).setName((String) get(udf, "name"));
    }

    public Object getDetail(String key) { return details.get(key); }

    /** The detail, or the given default when the key has no value. */
    public Object getDetail(String key, Object dflt)
    {
        Object v = details.get(key);
        return v == null ? dflt : v;
    }

    public void putDetail(String key, Object value) { details.put(key, value); }

    public EObject getNewUDF() { return udf; }

    /** The function's SQL statements; the first is its body. */
    public Vector getSqlStmt() { return sqlStmts; }

    public boolean isJava() { return "JAVA".equalsIgnoreCase((String) details.get("sLanguage")); }

    public boolean isSql() { return "SQL".equalsIgnoreCase((String) details.get("sLanguage")); }

    /** The server version of the function's database connection (schema, database, routine connection). */
    private DB2Version version()
    {
        EObject con = (EObject) get((EObject) get((EObject) get(udf, "schema"), "database"), "rlCon");
        return con == null ? null : new DB2Version(con);
    }

    public boolean is390() { DB2Version v = version(); return v != null && v.isDB390(); }

    public boolean isAS400() { DB2Version v = version(); return v != null && v.isDB400(); }

    public boolean isUNO() { DB2Version v = version(); return v != null && v.isUNO(); }

    /** 1 OS/390, 2 AS/400, 3 any other server (also when the function has no connection). */
    public int getOS() { return is390() ? 1 : isAS400() ? 2 : 3; }

    /** The server's major version (0 when the function has no connection). */
    public int getDBVersion() { DB2Version v = version(); return v == null ? 0 : v.getVersion(); }

    /** The function's jar name, "" when it has none. */
    public String getDefaultJarID()
    {
        Object jar = get(udf, "jarName");
        return jar == null ? "" : jar.toString();
    }

    /** Gives a Java function a source of the routine's class (its file named after the class). */
    public void setSourceFile()
    {
        List sources = (List) get(udf, "source");
        EObject source = sources != null && !sources.isEmpty() ? (EObject) sources.get(0)
            : (EObject) ModelFactory.getInstance().createSource(udf);
        Object cls = get(udf, "className");
        if (cls != null) set(source, "fileName", cls + ".java");
    }

    /** Writes the wizard's settings into the function, so that getDDL gives its present CREATE FUNCTION. */
    public void initCodeMgr()
    {
        Object template = wizard.getTemplatePage();
        if (template instanceof IUdfCreateTemplateOptions)
            ((IUdfCreateTemplateOptions) template).saveCodeFragmentSettings();
        if (details.get("sUdf_Name") != null) set(udf, "name", details.get("sUdf_Name"));
        if (details.get("sLanguage") != null) set(udf, "language", details.get("sLanguage"));
        if (Boolean.TRUE.equals(details.get("bReturnScalar"))) set(udf, "type", "S");
        else if (Boolean.TRUE.equals(details.get("bReturnTable"))) set(udf, "type", "T");
        Object options = wizard.getOptionsPage();
        if (options instanceof IUdfCreateOption) {
            String specific = ((IUdfCreateOption) options).getSpecific();
            if (specific != null && specific.length() > 0) set(udf, "specificName", specific);
            String jar = ((IUdfCreateOption) options).getJarID();
            if (isJava() && jar != null && jar.length() > 0) set(udf, "jarName", jar);
        }
        if (isSql()) {
            List sources = (List) get(udf, "source");
            EObject source = sources != null && !sources.isEmpty() ? (EObject) sources.get(0)
                : (EObject) ModelFactory.getInstance().createSource(udf);
            set(source, "body", wizard.getDml(0));
        }
        ddl = createFunctionDDL();
    }

    /** The CREATE FUNCTION statement made by the last initCodeMgr. */
    public String getDDL() { return ddl; }

    /**
     * Finishes the wizard: false when it was cancelled or the return type page is not valid; otherwise the
     * settings are written into the function and, when the "bBuild" detail is set, its CREATE FUNCTION is run on
     * the connection's live JDBC connection (a failure gives false).
     */
    public boolean done()
    {
        Object returnType = wizard.getReturnTypePage();
        if (returnType instanceof IUdfCreateReturnType && !((IUdfCreateReturnType) returnType).validatePage())
            return false;
        initCodeMgr();
        if (!Boolean.TRUE.equals(details.get("bBuild"))) return true;
        try {
            EObject con = (EObject) get((EObject) get((EObject) get(udf, "schema"), "database"), "rlCon");
            Object rdbCon = get(con, "RDBConnection");
            Connection c = (Connection) rdbCon.getClass().getMethod("getSQLConnection").invoke(rdbCon);
            Statement s = c.createStatement();
            try {
                s.execute(ddl);
            } finally {
                s.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String createFunctionDDL()
    {
        StringBuffer d = new StringBuffer("CREATE FUNCTION ");
        Object schema = get((EObject) get(udf, "schema"), "name");
        if (schema != null) d.append(schema).append('.');
        d.append(get(udf, "name")).append(" (");
        List parms = (List) get(udf, "parms");
        if (parms != null)
            for (Iterator i = parms.iterator(); i.hasNext();) {
                EObject p = (EObject) i.next();
                d.append(get(p, "name"));
                String t = SPCodeMgr.typeText((EObject) get(p, "type"));
                if (t != null) d.append(' ').append(t);
                if (i.hasNext()) d.append(", ");
            }
        d.append(')');
        EObject table = (EObject) get(udf, "rtnTable");
        if ("T".equals(get(udf, "type")) && table != null) {
            d.append("\nRETURNS TABLE (");
            for (Iterator i = ((List) get(table, "columns")).iterator(); i.hasNext();) {
                EObject col = (EObject) i.next();
                d.append(get(col, "name"));
                String t = SPCodeMgr.typeText((EObject) get(col, "type"));
                if (t != null) d.append(' ').append(t);
                if (i.hasNext()) d.append(", ");
            }
            d.append(')');
        } else {
            String t = SPCodeMgr.typeText((EObject) get(udf, "rtnType"));
            if (t != null) d.append("\nRETURNS ").append(t);
        }
        Object specific = get(udf, "specificName");
        if (specific != null && specific.toString().length() > 0) d.append("\nSPECIFIC ").append(specific);
        if (get(udf, "language") != null) d.append("\nLANGUAGE ").append(get(udf, "language"));
        Object cls = get(udf, "className"), method = get(udf, "methodName");
        if (isJava() && cls != null && method != null) {
            Object jar = get(udf, "jarName");
            d.append("\nEXTERNAL NAME '").append(jar == null || jar.toString().length() == 0 ? "" : jar + ":")
                .append(cls).append('.').append(method).append('\'');
        }
        if (isSql()) d.append("\nRETURN ").append(wizard.getDml(0));
        return d.toString();
    }

    private static Object get(EObject o, String name)
    {
        EStructuralFeature f = o == null ? null : o.eClass().getEStructuralFeature(name);
        return f == null ? null : o.eGet(f);
    }

    private static void set(EObject o, String name, Object value)
    {
        EStructuralFeature f = o == null ? null : o.eClass().getEStructuralFeature(name);
        if (f != null) o.eSet(f, value);
    }
}
