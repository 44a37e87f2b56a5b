// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it): a database product and version.
package org.eclipse.wst.rdb.internal.core.definition;

public class DatabaseDefinition
{
    private final String product;
    private final String version;

    public DatabaseDefinition(String product, String version)
    {
        this.product = product;
        this.version = version;
    }

    public String getProduct()
    {
        return product;
    }

    public String getVersion()
    {
        return version;
    }

    public String getProductDisplayString()
    {
        return product;
    }

    public String getVersionDisplayString()
    {
        return version;
    }

    private static final java.util.Map TYPES = new java.util.HashMap();
    static
    {
        // The SQL standard built-in types DB2 shares, by SQL name, with their java.sql.Types.
        Object[][] types = {
            {"CHAR", java.sql.Types.CHAR}, {"CHARACTER", java.sql.Types.CHAR}, {"VARCHAR", java.sql.Types.VARCHAR},
            {"LONG VARCHAR", java.sql.Types.LONGVARCHAR}, {"SMALLINT", java.sql.Types.SMALLINT}, {"INTEGER", java.sql.Types.INTEGER},
            {"INT", java.sql.Types.INTEGER}, {"BIGINT", java.sql.Types.BIGINT}, {"DECIMAL", java.sql.Types.DECIMAL},
            {"NUMERIC", java.sql.Types.NUMERIC}, {"REAL", java.sql.Types.REAL}, {"FLOAT", java.sql.Types.FLOAT},
            {"DOUBLE", java.sql.Types.DOUBLE}, {"DATE", java.sql.Types.DATE}, {"TIME", java.sql.Types.TIME},
            {"TIMESTAMP", java.sql.Types.TIMESTAMP}, {"BLOB", java.sql.Types.BLOB}, {"CLOB", java.sql.Types.CLOB},
            {"BOOLEAN", java.sql.Types.BOOLEAN}, {"BINARY", java.sql.Types.BINARY}, {"VARBINARY", java.sql.Types.VARBINARY}};
        for (int i = 0; i < types.length; i++)
            TYPES.put(types[i][0], new org.eclipse.wst.rdb.internal.models.dbdefinition.PredefinedDataTypeDefinition(((Integer)types[i][1]).intValue()));
    }

    /** The definition of the built-in type of that name (any case); an unknown name maps to java.sql.Types.OTHER. */
    public org.eclipse.wst.rdb.internal.models.dbdefinition.PredefinedDataTypeDefinition getPredefinedDataTypeDefinition(String name)
    {
        org.eclipse.wst.rdb.internal.models.dbdefinition.PredefinedDataTypeDefinition definition = name == null ? null
            : (org.eclipse.wst.rdb.internal.models.dbdefinition.PredefinedDataTypeDefinition)TYPES.get(name.trim().toUpperCase(java.util.Locale.ENGLISH));
        return definition != null ? definition : new org.eclipse.wst.rdb.internal.models.dbdefinition.PredefinedDataTypeDefinition(java.sql.Types.OTHER);
    }
}
