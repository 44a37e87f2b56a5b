/*
 * Reads this plug-in's connectionInterpreters extension point once and keeps one created object
 * per eisType. getInstance builds the single reader and calls readRegistry, which, through
 * RegistryReader, passes each configuration element to readElement. Elements named interpreter, in
 * any letter case, go to parseChild, which needs both the class and eisType attributes. parseChild
 * asks createClass to build the object, which comes back through a one-slot array. The filled map
 * is what getInterpreters returns.
 */
package com.ibm.etools.portlet.eis.deploy.core;

import com.ibm.etools.portlet.eis.deploy.core.nls.EISDeployCoreMsg;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.util.RegistryReader;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class ConnectionInterpretersRegistryReader extends RegistryReader {
    private static ConnectionInterpretersRegistryReader singleton;
    public static final String FACTORY_EXT_PNT_ID = "connectionInterpreters"; //$NON-NLS-1$
    public static final String CONVERTER_ELMNT_NAME = "interpreter"; //$NON-NLS-1$

    public static final String ATTR_CLASS = "class"; //$NON-NLS-1$
    public static final String ATTR_EISTYPE = "eisType"; //$NON-NLS-1$

    /**
     * Keyed by eisType; a later element with the same eisType replaces the earlier object.
     */
    private Map interpreters = new HashMap(1); // Map of eisType to interpreter instance

    private ConnectionInterpretersRegistryReader() {
        // Reads the extension point with this id from this plug-in's own bundle, so CorePlugin
        // must already have been constructed.
        super(CorePlugin.getDefault().getBundle().getSymbolicName(), FACTORY_EXT_PNT_ID);
    }

    /**
     * Get the singleton.
     */
    public static ConnectionInterpretersRegistryReader getInstance() {
        // Only the first call builds the reader and reads the registry; later calls return the
        // same instance and map without reading again.
        if (singleton == null) {
            singleton = new ConnectionInterpretersRegistryReader();
            singleton.readRegistry();
        }
        return singleton;
    }

    public Map getInterpreters() {
        return interpreters;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jem.util.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
     */
    public boolean readElement(IConfigurationElement element) {
        // The name match ignores case; any other element is reported as not handled by returning
        // false.
        if (element.getName().equalsIgnoreCase(CONVERTER_ELMNT_NAME))
            return parseConverterElement(element);
        return false;
    }

    private boolean parseConverterElement(IConfigurationElement element) {
        return parseChild(element, interpreters);
    }

    /**
     * Parse a child element of an extension into its interpreter instance.
     */
    private boolean parseChild(IConfigurationElement element, Map target) {
        //extract the class and eisType attributes
        String classAttribute = element.getAttribute(ATTR_CLASS);
        // A missing class or eisType makes the element count as unread, and nothing is created.
        if (classAttribute == null) {
            return false;
        }
        String eisType = element.getAttribute(ATTR_EISTYPE);
        if (eisType == null) {
            return false;
        }
        // One-slot array lets createClass hand back the new object, or leave null when creation
        // failed.
        Object[] ret = new Object[1];
        createClass(element, ret);
        // After a failed creation the element still returns true, but no entry is added.
        if (ret[0] != null) {
            target.put(eisType, ret[0]);
        }

        return true;
    }

    protected void createClass(final IConfigurationElement element, final Object[] ret) {
        Bundle plugin = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
        final String classAttribute = element.getAttribute(ATTR_CLASS);

        // An active contributing bundle creates the extension directly; otherwise the same
        // creation runs inside BusyIndicator.showWhile, since loading the class may start the
        // bundle.
        if (plugin.getState() == Bundle.ACTIVE) {
            try {
                ret[0] = element.createExecutableExtension(ATTR_CLASS);
            } catch (CoreException e) {
                logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
            }
        } else {
            // Runnable.run cannot throw CoreException, so the failure is kept in this array and
            // logged once showWhile returns.
            final CoreException[] exc = new CoreException[1];
            BusyIndicator.showWhile(null, new Runnable() {
                public void run() {
                    try {
                        ret[0] = element.createExecutableExtension(ATTR_CLASS);
                    } catch (CoreException e) {
                        exc[0] = e;
                    }
                }
            });
            if (exc[0] != null)
                logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
        }
    }
}
