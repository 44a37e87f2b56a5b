package com.ibm.etools.iseries.core;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The IBM i core plug-in (helper-written: only the member its callers use).
 */
public class ISeriesSystemPlugin
{
    /** The plug-in id. */
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.core";

    private ISeriesSystemPlugin()
    {
    }

    /**
     * Returns the name of the running product; without one, the name of this plug-in's bundle;
     * outside a running platform, the plug-in id.
     */
    public static String getProductName()
    {
        if (Platform.isRunning())
        {
            IProduct product = Platform.getProduct();
            if (product != null && product.getName() != null)
                return product.getName();
            Bundle bundle = Platform.getBundle(PLUGIN_ID);
            if (bundle != null && bundle.getHeaders().get("Bundle-Name") != null)
                return (String) bundle.getHeaders().get("Bundle-Name");
        }
        return PLUGIN_ID;
    }
}
