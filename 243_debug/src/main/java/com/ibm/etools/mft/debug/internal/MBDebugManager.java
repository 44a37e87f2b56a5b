/*
 * Reads the plug-in's MBDebugHelper extension point when the manager is constructed and wraps each
 * configuration element in an MBDebugHelper. Each helper reads the element's "type" and
 * "extension" attributes and builds a delegate from its "class" attribute. Delegates are found in
 * two ways. getDebugHelperDelegate matches on the type attribute and creates a new delegate on
 * each call. getDelegate uses a static table keyed by model identifier, which is filled on first
 * use and shared by every instance.
 */
package com.ibm.etools.mft.debug.internal;

import com.ibm.etools.mft.debug.plugin.IMBDebugHelperDelegate;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class MBDebugManager {
    
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
    "Copyright Examplesoft Ltd. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
    
    public static final String DEBUG_HELPER_EXTENSION_POINT = "MBDebugHelper"; //$NON-NLS-1$

    /**
     * Holds one configuration element. Its getDelegate calls createExecutableExtension every time,
     * so each call produces a new delegate object rather than a shared one.
     */
    private static class MBDebugHelper {
        
        public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
        "Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
        

        private IConfigurationElement ice;

        public MBDebugHelper(IConfigurationElement ice) {
            super();
            this.ice = ice;
        }

        public IMBDebugHelperDelegate getDelegate() {
            try {
                return (IMBDebugHelperDelegate) ice.createExecutableExtension("class"); //$NON-NLS-1$
            } catch (Exception e) {
                MBDebugUtils.logError(0,
                        "Cannot instantiate DebugHelper delegate" + ice.getAttribute("class"), e); //$NON-NLS-1$ //$NON-NLS-2$
                return null;
            }
        }

        public String getExtension() {
            return ice.getAttribute("extension"); //$NON-NLS-1$
        }

        public String getType() {
            return ice.getAttribute("type"); //$NON-NLS-1$
        }
    }

    /**
     * Because this table is static, it is filled by whichever instance first calls getDelegate and
     * then reused by all instances.
     */
    private static final Hashtable delegates = new Hashtable(5);
    private MBDebugHelper[] debugHelpers;

    public MBDebugManager() {

        // look for extenders of our extension point
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(MBDebugPlugin.getDefault()
                .getPluginId(), DEBUG_HELPER_EXTENSION_POINT);

        // populate delegates from extension points
        IConfigurationElement[] iceArray = extensionPoint.getConfigurationElements();
        // There is one helper per contributed element, in the order the registry returns them, and
        // getDebugHelper returns the first helper whose type matches.
        debugHelpers = new MBDebugHelper[iceArray.length];
        for (int i = 0; i < iceArray.length; i++) {
            IConfigurationElement ice = iceArray[i];
            debugHelpers[i] = new MBDebugHelper(ice);
        }

    }

    /**
     * Get a List of all model identifiers registred by contributed debug helpers
     * @return a List of model identifiers
     */
    public List getAllRegistredModelIdentifiers() {
        List result = new ArrayList();
        IMBDebugHelperDelegate[] dels = getDelegates();
        for (int i = 0; i < dels.length; i++) {
            // There is one identifier per delegate that could be created, so a helper whose class
            // fails to load adds nothing, and duplicate identifiers are kept.
            result.add(dels[i].getModelIdentifier());
        }
        return result;
    }

    /**
     * @param fileExtension the type of the debug helper
     * @return the matching debug helper, or null if none is registered
     */
    private MBDebugHelper getDebugHelper(String fileExtension) {
        for (int i = 0; i < debugHelpers.length; i++) {
            // The argument is compared with the element's "type" attribute, not its "extension"
            // attribute. If no helper matches, the miss is logged and null is returned.
            if (debugHelpers[i].getType().equals(fileExtension)) {
                return debugHelpers[i];
            }
        }

        MBDebugUtils.logError(0, "DebugHelper not found for type: " + fileExtension, //$NON-NLS-1$
                null);
        return null;
    }

    public IMBDebugHelperDelegate getDebugHelperDelegate(String fileExtension) {
        MBDebugHelper helper = getDebugHelper(fileExtension);
        return helper == null ? null : helper.getDelegate();
    }

    /**
     * @param identifier the model identifier
     * @return the cached delegate for the model identifier, or null
     */
    public IMBDebugHelperDelegate getDelegate(String identifier) {
        IMBDebugHelperDelegate delegate = null;

        // check if we have previously cached the delegates
        if (MBDebugManager.delegates.size() == 0) {
            populateDebugHelperDelegates();
        }

        if (delegates != null) {
            delegate = (IMBDebugHelperDelegate) delegates.get(identifier);
        }

        return delegate;
    }

    /**
     * @return the delegates of all debug helpers that could be instantiated
     */
    public IMBDebugHelperDelegate[] getDelegates() {
        List result = new ArrayList();
        for (int i = 0; i < debugHelpers.length; i++) {
            IMBDebugHelperDelegate delegate = debugHelpers[i].getDelegate();
            if (delegate != null) {
                result.add(delegate);
            }
        }
        return (IMBDebugHelperDelegate[]) result
                .toArray(new IMBDebugHelperDelegate[result.size()]);
    }

    private void populateDebugHelperDelegates() {
        for (int i = 0; i < debugHelpers.length; i++) {
            String modelIdentifier = debugHelpers[i].getDelegate().getModelIdentifier();
            // A later helper with the same model identifier replaces an earlier one, since
            // Hashtable.put overwrites the existing key.
            delegates.put(modelIdentifier, debugHelpers[i].getDelegate());
        }
    }
}
