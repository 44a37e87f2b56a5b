package com.ibm.etools.portal.internal.themeConfig;

import org.eclipse.core.runtime.IPath;

/**
 * This interface represents the listener for the themeConfig update 
 */
public interface ThemeConfigUpdateListener{
    
    /**
     * @param path
     */
    public void updateThemeConfig(IPath path);

}
