/*
 * Stand-in for the maker's development-center server version (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched: which server family (workstation, OS/390, AS/400) and major version a connection reaches,
 * from the JDBC metadata or from the routine model's product name and version (the model's connection as an EObject: stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.eclipse.emf.ecore.EObject;

public class DB2Version
{
    private final String product;
    private final int version;

    /** From the server's metadata: "DB2/…" is a workstation, a "DSN…" version OS/390, "…AS/400…" AS/400. */
    public DB2Version(Connection connection) throws SQLException
    {
        DatabaseMetaData md = connection.getMetaData();
        String name = md.getDatabaseProductName() == null ? "" : md.getDatabaseProductName().toUpperCase();
        String ver = md.getDatabaseProductVersion() == null ? "" : md.getDatabaseProductVersion().toUpperCase();
        if (name.indexOf("AS/400") >= 0 || name.indexOf("AS400") >= 0) product = "AS400";
        else if (ver.startsWith("DSN") || name.indexOf("OS/390") >= 0 || name.indexOf("Z/OS") >= 0) product = "DB2";
        else product = "WORKSTATION";
        version = md.getDatabaseMajorVersion();
    }

    /** From the model: product "WORKSTATION", "DB2" (OS/390) or "AS400" and version "V7", "V8" … */
    public DB2Version(EObject connection)
    {
        Object name = connection.eGet(connection.eClass().getEStructuralFeature("dbProductName"));
        product = name == null ? "" : name.toString().toUpperCase();
        Object v = connection.eGet(connection.eClass().getEStructuralFeature("dbProductVersion"));
        int n = 0;
        if (v != null) {
            String digits = v.toString().replaceAll("[^0-9].*$", "").length() > 0 ? v.toString().replaceAll("[^0-9].*$", "")
                : v.toString().replaceAll("^[^0-9]*", "").replaceAll("[^0-9].*$", "");
            try { n = Integer.parseInt(digits); } catch (NumberFormatException e) { n = 0; }
        }
        version = n;
    }

    public boolean isUNO() { return product.equals("WORKSTATION"); }

    public boolean isDB390() { return product.equals("DB2"); }

    public boolean isDB400() { return product.equals("AS400"); }

    public int getVersion() { return version; }
}
