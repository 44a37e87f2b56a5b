// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). The database products and versions the tooling knows, with their definitions.
package org.eclipse.wst.rdb.internal.core.definition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseDefinitionRegistry
{
    private static final String[][] KNOWN = {
        {"DB2 UDB", "V8.1"}, {"DB2 UDB", "V8.2"}, {"DB2 UDB", "V9.1"},
        {"DB2 UDB zSeries", "V7"}, {"DB2 UDB zSeries", "V8 (Compatibility Mode)"},
        {"DB2 UDB zSeries", "V8 (New-Function Mode)"}, {"DB2 UDB zSeries", "V9 (New-Function Mode)"},
        {"DB2 UDB iSeries", "V5R2"}, {"DB2 UDB iSeries", "V5R3"}, {"Derby", "10.0"}};

    private final Map definitions = new LinkedHashMap();

    public DatabaseDefinitionRegistry()
    {
        for (int i = 0; i < KNOWN.length; i++)
            definitions.put(KNOWN[i][0] + '\u0000' + KNOWN[i][1], new DatabaseDefinition(KNOWN[i][0], KNOWN[i][1]));
    }

    /** The products, each once, in the registry's order. */
    public Iterator getProducts()
    {
        List products = new ArrayList();
        for (int i = 0; i < KNOWN.length; i++)
            if (!products.contains(KNOWN[i][0]))
                products.add(KNOWN[i][0]);
        return products.iterator();
    }

    /** The versions of a product (none for an unknown product). */
    public Iterator getVersions(String product)
    {
        List versions = new ArrayList();
        for (int i = 0; i < KNOWN.length; i++)
            if (KNOWN[i][0].equals(product))
                versions.add(KNOWN[i][1]);
        return versions.iterator();
    }

    /** The definition of a product's version, or null when unknown. */
    public DatabaseDefinition getDefinition(String product, String version)
    {
        return (DatabaseDefinition)definitions.get(product + '\u0000' + version);
    }
}
