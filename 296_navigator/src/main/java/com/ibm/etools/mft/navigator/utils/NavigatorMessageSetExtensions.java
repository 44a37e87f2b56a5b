package com.ibm.etools.mft.navigator.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCacheManager;

/**
 * The message set helpers the navigator uses without depending on the message model: the
 * message set utilities and the message set cache manager, contributed by the message model
 * plug-ins to the extension point com.ibm.etools.mft.navigator.messageSetExtensions
 * (elements messageSetUtils / messageSetCacheManager, attribute class). Null when none is contributed.
 */
public class NavigatorMessageSetExtensions {

    public static final String EXTENSION_POINT = "com.ibm.etools.mft.navigator.messageSetExtensions"; //$NON-NLS-1$

    private static NavigatorMessageSetExtensions fInstance;

    private IMessageSetUtilsWrapper fMessageSetUtils;

    private INavigatorMessageSetCacheManager fMessageSetCacheManager;

    private boolean fLoaded;

    public static synchronized NavigatorMessageSetExtensions getInstance() {
        if (fInstance == null)
            fInstance = new NavigatorMessageSetExtensions();
        return fInstance;
    }

    public IMessageSetUtilsWrapper getMessageSetUtils() {
        load();
        return fMessageSetUtils;
    }

    public INavigatorMessageSetCacheManager getMessageSetCacheManager() {
        load();
        return fMessageSetCacheManager;
    }

    private synchronized void load() {
        if (fLoaded || Platform.getExtensionRegistry() == null)
            return;
        fLoaded = true;
        IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
        for (int i = 0; i < elements.length; i++) {
            try {
                if (fMessageSetUtils == null && "messageSetUtils".equals(elements[i].getName())) //$NON-NLS-1$
                    fMessageSetUtils = (IMessageSetUtilsWrapper) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
                else if (fMessageSetCacheManager == null && "messageSetCacheManager".equals(elements[i].getName())) //$NON-NLS-1$
                    fMessageSetCacheManager = (INavigatorMessageSetCacheManager) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
            } catch (CoreException e) {
                Platform.getLog(NavigatorMessageSetExtensions.class).log(e.getStatus());
            }
        }
    }
}
