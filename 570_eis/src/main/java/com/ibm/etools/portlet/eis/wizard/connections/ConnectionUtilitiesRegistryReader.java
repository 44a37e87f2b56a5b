/*
 * Reads this plugin's connectionUtilities extension point once, instantiates the class of each
 * dialogFactory element and keeps the instances in a map keyed by the element's eisType.
 * getInstance builds the single reader lazily; its constructor walks the extensions, and
 * readElement, parseChild and createClass turn each matching element into a map entry. Callers
 * then look up the factory for an EIS type through getDialogFactories.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.wst.sse.ui.internal.extension.RegistryReader;
import org.osgi.framework.Bundle;

/**
 * Discovers Connection utilities.
 */
public class ConnectionUtilitiesRegistryReader extends RegistryReader {

    /**
     * Created on the first getInstance call and reused afterwards, so extensions are read only
     * once.
     */
    private static ConnectionUtilitiesRegistryReader singleton;

    /** factory point id */
    public static final String FACTORY_EXT_PNT_ID = "connectionUtilities"; //$NON-NLS-1$

    /** factory element name */
    public static final String FACTORY_ELMNT_NAME = "dialogFactory"; //$NON-NLS-1$

    /** class attribute name */
    public static final String ATTR_CLASS = "class"; //$NON-NLS-1$
    
    /** eis type attribute name */
    public static final String ATTR_EISTYPE = "eisType"; //$NON-NLS-1$
    
    /**
     * Keyed by the eisType attribute; a second factory for the same type replaces the first.
     */
    private Map dialogFactories; //map of dialog factories

    /**
     * Ctr.
     */
    private ConnectionUtilitiesRegistryReader() {
        super();
        dialogFactories = new HashMap(1);
        String pluginId = EISToolsPlugin.getDefault().getBundle().getSymbolicName();
        // The point id is the bundle's symbolic name plus ".connectionUtilities"; if nothing
        // declares that point, the map stays empty.
        String extensionPointId = new StringBuffer(String.valueOf(pluginId)).append(".").append(FACTORY_EXT_PNT_ID).toString(); //$NON-NLS-1$ 
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(extensionPointId);
        if (point != null) {
        	IExtension[] extensions = point.getExtensions();
            // Extensions are processed in the order the base reader returns, which decides which
            // factory wins for a repeated eisType.
            extensions = orderExtensions(extensions);
            for (int i = 0; i < extensions.length; i++) {
                readExtension(extensions[i]);
            }
        }
    }

    /**
     * Returns the singleton instance of the reader.
     * 
     * @return ConnectionUtilitiesRegistryReader singleton
     */
    public static ConnectionUtilitiesRegistryReader getInstance() {
        if(singleton == null){
            singleton = new ConnectionUtilitiesRegistryReader();
        }
        return singleton;
    }

    /**
     * 
     * @return map of dialog factories
     */
    public Map getDialogFactories(){
        return dialogFactories;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.sse.ui.internal.extension.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
     */
    protected boolean readElement(IConfigurationElement element) {
        // Element names are matched without regard to case, so "DialogFactory" also counts; any
        // other element is refused.
        if (element.getName().equalsIgnoreCase(FACTORY_ELMNT_NAME)) {
            return parseFactoryElement(element);
        }
        return false;
    }
    
    private boolean parseFactoryElement(IConfigurationElement element) {
    	return parseChild(element, dialogFactories);
    }
    
    private boolean parseChild(IConfigurationElement element, Map target) {
    	String classAttribute = element.getAttribute(ATTR_CLASS);

        // Elements lacking a class or eisType are refused; one whose class fails to load still
        // returns true but adds no entry.
        if (classAttribute == null) {
            return false;
        }
        String eisType = element.getAttribute(ATTR_EISTYPE);
        if (eisType == null) {
            return false;
        }
        Object[] ret = new Object[1];
        createClass(element, ret);
        if (ret[0] != null) {
        	target.put(eisType, ret[0]);
        }
        return true;
    }
    
    /**
     * Create the extension object as an executable extension.
     * @param element 
     * @param ret IConnectionConfigureDialogFactory[1]
     */
    protected void createClass(final IConfigurationElement element, final Object[] ret) {
        final Bundle plugin = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
        final String classAttribute = element.getAttribute(ATTR_CLASS);
        // A class from an active bundle is instantiated directly; otherwise creation, which may
        // start the bundle, runs under a busy cursor through BusyIndicator.showWhile.
        if (plugin.getState() == Bundle.ACTIVE) {
            try {
                ret[0] = element.createExecutableExtension(ATTR_CLASS);
            } catch (CoreException e1) {
                logError(element,
                        NLS.bind(ResourceHandler.ConnectionUtilitiesRegistryReader_E_loadClass,
                                classAttribute));
            }
        } else {
            // A Runnable cannot throw a checked exception, so the CoreException is passed out
            // through this one-slot array, just as ret carries the created object.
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
            // Either failure path logs through the base reader and leaves ret[0] null.
            if (exc[0] != null) {
                logError(element, NLS.bind("Failed to load class {0} from its plug-in.", //$NON-NLS-1$
                        classAttribute));
            }
        }
    }
}
