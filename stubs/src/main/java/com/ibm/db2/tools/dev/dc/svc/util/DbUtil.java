/*
 * Stand-in for the maker's development-center database utilities (com.ibm.db2.tools.dev.dc.svc.util), outside code
 * that is not fetched. It keeps the name of the native client library to use. Only the members the project calls
 * are present.
 */
package com.ibm.db2.tools.dev.dc.svc.util;

public class DbUtil
{
    private static String cutilLibrary;

    public static void setCutilLibrary(String name) { cutilLibrary = name; }

    /**
     * Fills result[0] with the product ("WORKSTATION", "DB2" for OS/390, "AS400") and result[1] with the version
     * ("V" + major version) of the server the routine-model connection's open JDBC connection reaches (the
     * connection's RDBConnection.getSQLConnection()); left as is when none is open.
     */
    public static void getNameAndVersion(org.eclipse.emf.ecore.EObject con, String[] result) throws Exception
    {
        Object rdbCon = con == null ? null : con.eGet(con.eClass().getEStructuralFeature("RDBConnection"));
        java.sql.Connection c = rdbCon == null ? null : (java.sql.Connection) rdbCon.getClass().getMethod("getSQLConnection").invoke(rdbCon);
        if (c == null) return;
        com.ibm.db2.tools.dev.dc.cm.model.DB2Version v = new com.ibm.db2.tools.dev.dc.cm.model.DB2Version(c);
        result[0] = v.isDB390() ? "DB2" : v.isDB400() ? "AS400" : "WORKSTATION";
        result[1] = "V" + c.getMetaData().getDatabaseMajorVersion();
    }

    /** The collection IDs of the server's packages (OS/390 catalogue SYSIBM.SYSPACKAGE), sorted, without repeats. */
    public static java.util.Vector getCollids(java.sql.Connection c) throws java.sql.SQLException
    {
        java.util.Vector ids = new java.util.Vector();
        java.sql.PreparedStatement ps = c.prepareStatement("SELECT DISTINCT COLLID FROM SYSIBM.SYSPACKAGE ORDER BY COLLID");
        try {
            java.sql.ResultSet rs = ps.executeQuery();
            while (rs.next()) ids.add(rs.getString(1).trim());
        } finally {
            ps.close();
        }
        return ids;
    }

    /** This machine's IP address, which a server connects back to for remote debugging. */
    public static String getIPAddress()
    {
        try {
            return java.net.InetAddress.getLocalHost().getHostAddress();
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }

    /**
     * The schema-qualified names of the server's build utilities: the procedures named DSNTPSMP (the OS/390 SQL
     * procedure processor) or DSNTJSPP (the Java one) that the connection's catalogue lists.
     */
    public static java.util.Vector getBuildUtilityNames(java.sql.Connection c) throws java.sql.SQLException
    {
        java.util.Vector names = new java.util.Vector();
        String[] utilities = { "DSNTPSMP", "DSNTJSPP" };
        for (int u = 0; u < utilities.length; u++) {
            java.sql.ResultSet rs = c.getMetaData().getProcedures(null, null, utilities[u]);
            try {
                while (rs.next()) names.add(rs.getString("PROCEDURE_SCHEM").trim() + "." + rs.getString("PROCEDURE_NAME").trim());
            } finally {
                rs.close();
            }
        }
        return names;
    }
}
