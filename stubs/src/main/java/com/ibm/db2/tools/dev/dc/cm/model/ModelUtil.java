/*
 * Stand-in for the maker's development-center model utilities (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched. Model objects are EObjects (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ModelUtil
{
    /** A copy of the object and its contents (null for none). */
    @SuppressWarnings("unchecked")
    public static <T extends EObject> T getCopy(EObject object)
    {
        return object == null ? null : (T) EcoreUtil.copy(object);
    }

    /**
     * The routine's parameter types as a comma-separated list of their names (features "parms", "type", "name" of
     * the model objects), parameters without a type left out. The two flags of the development center's method are
     * taken but not used by this stand-in.
     */
    public static String getParameterSignature(EObject routine, boolean flag1, boolean flag2)
    {
        StringBuffer sig = new StringBuffer();
        Object parms = feature(routine, "parms");
        if (parms instanceof java.util.List) {
            for (Object parm : (java.util.List) parms) {
                Object type = parm instanceof EObject ? feature((EObject) parm, "type") : null;
                Object name = type instanceof EObject ? feature((EObject) type, "name") : null;
                if (name != null) {
                    if (sig.length() > 0) sig.append(", ");
                    sig.append(name);
                }
            }
        }
        return sig.toString();
    }

    /**
     * True when no other stored procedure of the procedure's schema (its "routines") has the same name and the same
     * number of parameters, the signature by which DB2 tells procedures apart.
     */
    public static boolean isUnique(EObject sp)
    {
        Object schema = feature(sp, "schema");
        Object routines = schema instanceof EObject ? feature((EObject) schema, "routines") : null;
        if (!(routines instanceof java.util.List)) return true;
        Object name = feature(sp, "name");
        int parms = ((java.util.List) feature(sp, "parms")).size();
        for (Object r : (java.util.List) routines) {
            EObject o = (EObject) r;
            if (o != sp && o.eClass() == sp.eClass() && name != null && name.equals(feature(o, "name"))
                && ((java.util.List) feature(o, "parms")).size() == parms)
                return false;
        }
        return true;
    }

    /** Takes the object out of the model object that contains it, if any. */
    public static void removeObject(EObject object)
    {
        if (object != null && object.eContainer() != null) {
            EcoreUtil.remove(object);
        }
    }

    /**
     * Makes the function's return table (feature "rtnTable") from the result columns of the statement, as the
     * routine-model connection's live JDBC connection describes them: one column (feature "columns") per result
     * column, named by its label. The column types are not set (the server's type catalogue is the model's).
     */
    public static void addUDFReturnTable(EObject udf, EObject rlCon, String statement) throws Exception
    {
        Object rdbCon = feature(rlCon, "RDBConnection");
        java.sql.Connection con = (java.sql.Connection) rdbCon.getClass().getMethod("getSQLConnection").invoke(rdbCon);
        java.sql.PreparedStatement ps = con.prepareStatement(statement);
        try {
            java.sql.ResultSetMetaData md = ps.getMetaData();
            org.eclipse.emf.ecore.EReference tableRef = (org.eclipse.emf.ecore.EReference) udf.eClass().getEStructuralFeature("rtnTable");
            EObject table = EcoreUtil.create(tableRef.getEReferenceType());
            org.eclipse.emf.ecore.EReference colsRef = (org.eclipse.emf.ecore.EReference) table.eClass().getEStructuralFeature("columns");
            java.util.List columns = (java.util.List) table.eGet(colsRef);
            for (int i = 1; md != null && i <= md.getColumnCount(); i++) {
                EObject column = EcoreUtil.create(colsRef.getEReferenceType());
                column.eSet(column.eClass().getEStructuralFeature("name"), md.getColumnLabel(i));
                columns.add(column);
            }
            udf.eSet(tableRef, table);
        } finally {
            ps.close();
        }
    }

    private static Object feature(EObject object, String name)
    {
        if (object == null) return null;
        org.eclipse.emf.ecore.EStructuralFeature f = object.eClass().getEStructuralFeature(name);
        return f == null ? null : object.eGet(f);
    }
}
