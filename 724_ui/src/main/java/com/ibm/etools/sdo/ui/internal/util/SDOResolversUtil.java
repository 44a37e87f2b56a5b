/*
 * Looks up resolver objects contributed to this plug-in's SDOResolutionHelper extension point.
 * getResolvers reads the point's extensions from the platform registry, keeps each configuration
 * element named resolver (case-insensitively) whose facetid attribute exactly equals the requested
 * name, and instantiates the class given in its class attribute.
 */
package com.ibm.etools.sdo.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOResolver;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SDOResolversUtil {
    private static final String SDO_RESOLVER_EXT_PNT_ID = "SDOResolutionHelper"; //$NON-NLS-1$

    private static final String RESOLVER = "resolver";

    private static final String CLASS_ATT = "class";

    /**
     * Attribute compared with the name passed to getResolvers; elements without it are skipped.
     */
    private static final String ID_ATT = "facetid";

    public static SDOResolver[] getResolvers(String name) {
        IExtension[] extensions = parseServerSetups();
        ArrayList resolvers = new ArrayList();
        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            for (int k = 0; k < elements .length; k++) {
                IConfigurationElement element = elements[k];
                if (element.getName().equalsIgnoreCase(RESOLVER)) {
                    String id = element.getAttribute(ID_ATT);
                    if(id != null && id.equals(name)){
                        SDOResolver resolver = createSDOResolver(element);
                        resolvers.add(resolver);
                    }
                }
            }                        
        }
        // Entries keep registry order, and an entry is null where createSDOResolver could not
        // build a resolver; an empty array means no element matched.
        return (SDOResolver[])resolvers.toArray(new SDOResolver[resolvers.size()]);
    }

    private static IExtension[] parseServerSetups() {
        // The extension point is looked up under this plug-in's own bundle symbolic name.
        return readRegistry(Platform.getExtensionRegistry(), SDOUiPlugin.getDefault()
                .getBundle().getSymbolicName(), SDO_RESOLVER_EXT_PNT_ID);
    }

    private static IExtension[] readRegistry(IExtensionRegistry registry, String pluginId,
            String extensionPoint) {
        IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);
        return point.getExtensions();
    }

    private static SDOResolver createSDOResolver(IConfigurationElement element) {
        String serverSetupClass = element.getAttribute(CLASS_ATT);
        SDOResolver ret = null;
        // An element without a class attribute yields null without trying to load anything.
        if (serverSetupClass != null) {
            Object classObject = null;
            try {
                // createExecutableExtension loads and instantiates the class named in that
                // attribute; any exception, or an object that is not an SDOResolver, leaves the
                // result null.
                classObject = element.createExecutableExtension(CLASS_ATT);
                if (classObject instanceof SDOResolver)
                    ret = (SDOResolver) classObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
}
