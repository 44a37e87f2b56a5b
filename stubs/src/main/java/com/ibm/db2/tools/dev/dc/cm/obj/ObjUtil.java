/*
 * Stand-in for the maker's development-center object utilities (com.ibm.db2.tools.dev.dc.cm.obj), outside code
 * that is not fetched. Whether a routine's source is still to be fetched; fetching an SQL routine's text from the
 * server's catalogue; building (creating on the server) an SQL routine from its source text. The build engine
 * for other languages is the server tools' business: those give false. Routine-model objects are EObjects
 * (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ObjUtil
{
    static Object get(EObject o, String feature)
    {
        return o == null || o.eClass().getEStructuralFeature(feature) == null ? null : o.eGet(o.eClass().getEStructuralFeature(feature));
    }

    private static String text(List sources, String feature)
    {
        return sources.isEmpty() ? null : (String) get((EObject) sources.get(0), feature);
    }

    /** True when the routine has no source with a body or a file name. */
    public static boolean needToGetSource(EObject routine)
    {
        List sources = (List) get(routine, "source");
        String body = text(sources, "body"), file = text(sources, "fileName");
        return (body == null || body.length() == 0) && (file == null || file.length() == 0);
    }

    /** The open JDBC connection of the routine's schema's database, or null. */
    static Connection connection(EObject routine)
    {
        EObject db = (EObject) get((EObject) get(routine, "schema"), "database");
        EObject rdbCon = (EObject) get((EObject) get(db, "rlCon"), "RDBConnection");
        if (rdbCon == null) return null;
        try {
            return (Connection) rdbCon.getClass().getMethod("getSQLConnection").invoke(rdbCon);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads an SQL routine's text from the catalogue into a new source of the routine. */
    public static boolean getSource(EObject routine, String action, String origin)
    {
        Connection c = connection(routine);
        EObject schema = (EObject) get(routine, "schema");
        if (c == null || !"SQL".equalsIgnoreCase((String) get(routine, "language"))) return false;
        try {
            PreparedStatement ps = c.prepareStatement("SELECT TEXT FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = ? AND ROUTINENAME = ?");
            try {
                ps.setString(1, (String) get(schema, "name"));
                ps.setString(2, (String) get(routine, "name"));
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) return false;
                EClass sourceClass = (EClass) routine.eClass().getEPackage().getEClassifier("RLSource");
                EObject source = routine.eClass().getEPackage().getEFactoryInstance().create(sourceClass);
                source.eSet(sourceClass.getEStructuralFeature("body"), rs.getString(1));
                ((List) get(routine, "source")).add(source);
                return true;
            } finally {
                ps.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** Creates an SQL routine on the server from its source text (the CREATE statement). */
    public static boolean build(EObject routine, String action, boolean forDebug)
    {
        Connection c = connection(routine);
        String body = text((List) get(routine, "source"), "body");
        if (c == null || !"SQL".equalsIgnoreCase((String) get(routine, "language")) || body == null || body.trim().length() == 0) return false;
        try {
            Statement st = c.createStatement();
            try {
                st.execute(body);
            } finally {
                st.close();
            }
            routine.eSet(routine.eClass().getEStructuralFeature("dirtyDDL"), Boolean.FALSE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
