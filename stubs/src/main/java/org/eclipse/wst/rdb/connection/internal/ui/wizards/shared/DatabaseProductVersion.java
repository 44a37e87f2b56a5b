// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). A database product and version offered by the new connection page.
package org.eclipse.wst.rdb.connection.internal.ui.wizards.shared;

public class DatabaseProductVersion
{
    private final String product;
    private final String version;

    public DatabaseProductVersion(String product, String version)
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

    public String toString()
    {
        return product + " " + version; //$NON-NLS-1$
    }
}
