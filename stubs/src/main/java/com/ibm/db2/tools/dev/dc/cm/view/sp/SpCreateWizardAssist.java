/*
 * Stand-in for the maker's development-center stored procedure creation assistant (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched: it keeps the wizard's settings (its "details", by key) and SQL statements,
 * tells the target server family, and on finish writes the name and option pages' choices into the new procedure
 * of the routine model (an EObject read and written by feature name: stubs/ sits below the model) and, when asked,
 * creates the procedure on the server. Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.db2.tools.dev.dc.cm.cg.SPCodeMgr;
import com.ibm.db2.tools.dev.dc.cm.cg.SPCodeMgrFactory;
import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.db2.tools.dev.dc.cm.view.CreateWizardInterface;
import com.ibm.db2.tools.dev.dc.util.Utility;

public class SpCreateWizardAssist
{
    private final EObject sp;
    private final int kind;
    private final Object father;
    private final Map details = new HashMap();
    private final Vector sqlStmt = new Vector();
    private final Vector sqlStmts = new Vector();
    private String ddl;

    /**
     * The assistant of the wizard (father) that creates the given procedure; kind is the development center's own
     * and chooses the code generator. The wizard starts with one SQL statement ("nQuery" 1).
     */
    public SpCreateWizardAssist(EObject sp, int kind, Object father)
    {
        this.sp = sp;
        this.kind = kind;
        this.father = father;
        SQLStatement first = new SQLStatement("");
        sqlStmt.add(first);
        sqlStmts.add(first);
        details.put("nQuery", new Integer(1));
    }

    public Object getFather() { return father; }

    public EObject getNewSP() { return sp; }

    public Object getDetail(String key) { return details.get(key); }

    /** The detail, or the given default when the key has no value. */
    public Object getDetail(String key, Object dflt)
    {
        Object v = details.get(key);
        return v == null ? dflt : v;
    }

    public void putDetail(String key, Object value) { details.put(key, value); }

    /** How many SQL statements the procedure has: 0 none, 1 one, 2 several (the "nQuery" detail). */
    public int queries()
    {
        Object n = details.get("nQuery");
        return n instanceof Integer ? ((Integer) n).intValue() : 1;
    }

    /** The procedure's single SQL statement (queries() 0 or 1). */
    public Vector getSqlStmt() { return sqlStmt; }

    /** The procedure's SQL statements when it has several (queries() 2). */
    public Vector getSqlStmts() { return sqlStmts; }

    public boolean isJava() { return "JAVA".equalsIgnoreCase((String) details.get("sLanguage")); }

    /** The server version of the procedure's database connection (schema, database, routine connection). */
    private DB2Version version()
    {
        EObject con = connection();
        return con == null ? null : new DB2Version(con);
    }

    private EObject connection()
    {
        return (EObject) get((EObject) get((EObject) get(sp, "schema"), "database"), "rlCon");
    }

    public boolean is390() { DB2Version v = version(); return v != null && v.isDB390(); }

    public boolean isAS400() { DB2Version v = version(); return v != null && v.isDB400(); }

    public boolean isUNO() { DB2Version v = version(); return v != null && v.isUNO(); }

    /** 1 OS/390, 2 AS/400, 3 any other server (also when the procedure has no connection). */
    public int getOS() { return is390() ? 1 : isAS400() ? 2 : 3; }

    /** The server's major version (0 when the procedure has no connection). */
    public int getDb2VersionN() { DB2Version v = version(); return v == null ? 0 : v.getVersion(); }

    /** Gives a Java procedure a source of the routine's class (its file named after the class). */
    public void setSourceFile()
    {
        EObject source = source();
        Object cls = get(sp, "className");
        if (cls != null) set(source, "fileName", cls + ".java");
    }

    private EObject source()
    {
        List sources = (List) get(sp, "source");
        return sources != null && !sources.isEmpty() ? (EObject) sources.get(0)
            : (EObject) ModelFactory.getInstance().createSource(sp);
    }

    /**
     * Writes the wizard's choices into the procedure (name from the name page, language, and from the options page
     * the specific name, a Java procedure's jar and package; an SQL procedure's first statement as its source body),
     * so that getDDL gives its present CREATE PROCEDURE.
     */
    public void initCodeMgr()
    {
        Object namePage = father instanceof ISpCreateWizard ? ((ISpCreateWizard) father).getNamePage() : null;
        if (namePage instanceof ISpCreateName && ((ISpCreateName) namePage).getName() != null)
            set(sp, "name", Utility.getIdentifierPart(((ISpCreateName) namePage).getName(), 1));
        if (details.get("sLanguage") != null) set(sp, "language", details.get("sLanguage"));
        Object options = father instanceof ISpCreateWizard ? ((ISpCreateWizard) father).getOptionsPage() : null;
        if (options instanceof ISpCreateOption) {
            ISpCreateOption o = (ISpCreateOption) options;
            String specific = o.getSpecific();
            if (specific != null && specific.length() > 0) set(sp, "specificName", specific);
            if (isJava()) {
                String jar = o.getJarID();
                if (jar != null && jar.length() > 0) {
                    set(sp, "jarSchema", Utility.getIdentifierPart(jar, 0));
                    set(sp, "jarName", Utility.getIdentifierPart(jar, 1));
                }
                EObject source = source();
                set(source, "packageName", o.getPackage());
            }
        }
        if (!isJava() && father instanceof CreateWizardInterface)
            set(source(), "body", ((CreateWizardInterface) father).getDml(0, null));
        ddl = SPCodeMgrFactory.getSPCodeMgr(kind).getCreateProcedureDDL(connection(), sp);
        if (!isJava() && get(source(), "body") != null)
            ddl = ddl + "\n" + get(source(), "body");
    }

    /** The CREATE PROCEDURE statement made by the last initCodeMgr. */
    public String getDDL() { return ddl; }

    /**
     * Finishes the wizard: the choices are written into the procedure and, when the "bBuild" detail is set, its
     * CREATE PROCEDURE is run on the connection's live JDBC connection (a failure gives false).
     */
    public boolean done()
    {
        initCodeMgr();
        if (!Boolean.TRUE.equals(details.get("bBuild"))) return true;
        try {
            Object rdbCon = get(connection(), "RDBConnection");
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
