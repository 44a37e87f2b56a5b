/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.net.URL;

/**
 * Finds a resource (such as a JDBC driver's jar) on the class path of the thread or of the store.
 */
public class LoaderUtil {
    public static URL getResource(String name) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader == null ? null : loader.getResource(name);
        if (url == null)
            url = LoaderUtil.class.getClassLoader().getResource(name);
        return url;
    }
}
