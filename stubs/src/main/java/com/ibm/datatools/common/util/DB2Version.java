/*
 * Stand-in for the maker's DB2 server version helper (com.ibm.datatools.common.util.DB2Version, IBM Data Studio),
 * outside code that is not fetched: which DB2 family (workstation "UNO", OS/390 - z/OS, iSeries) and major version a
 * connection's database definition names (product such as "DB2 UDB", "DB2 UDB zSeries", "DB2 UDB iSeries" and
 * version such as "V8.1"). Only the members the project calls.
 */
package com.ibm.datatools.common.util;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;

public class DB2Version
{
    private final String product;
    private final int version;

    public DB2Version(ConnectionInfo connection)
    {
        DatabaseDefinition def = connection == null ? null : connection.getDatabaseDefinition();
        product = def == null || def.getProduct() == null ? "" : def.getProduct().toUpperCase();
        version = majorVersion(def == null ? null : def.getVersion());
    }

    private static int majorVersion(String v)
    {
        if (v == null) return 0;
        String digits = v.replaceAll("^[^0-9]*", "").replaceAll("[^0-9].*$", "");
        try { return Integer.parseInt(digits); } catch (NumberFormatException e) { return 0; }
    }

    private static boolean is390(String product)
    {
        String p = product.toUpperCase();
        return p.indexOf("ZSERIES") >= 0 || p.indexOf("Z/OS") >= 0 || p.indexOf("OS/390") >= 0 || p.indexOf("OS390") >= 0;
    }

    private static boolean is400(String product)
    {
        String p = product.toUpperCase();
        return p.indexOf("ISERIES") >= 0 || p.indexOf("AS/400") >= 0 || p.indexOf("AS400") >= 0;
    }

    /** Whether the definition names DB2 for OS/390 (z/OS). */
    public static boolean isDB2OS390(DatabaseDefinition def)
    {
        return def != null && def.getProduct() != null && is390(def.getProduct());
    }

    /** DB2 on Linux, Unix and Windows. */
    public boolean isUNO() { return product.startsWith("DB2") && !is390(product) && !is400(product); }

    public boolean isDB390() { return is390(product); }

    public boolean isDB400() { return is400(product); }

    public int getVersion() { return version; }

    /** Whether the major version is that one or later. */
    public boolean isAtLeast(int major) { return version >= major; }
}
