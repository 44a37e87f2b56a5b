package com.ibm.faces.portlet.util;

public class PlatformCheck {

    /**
     * Checks if the container is WebSphere Portal Server
     */
    public static boolean isWebSpherePortalServer() {
        //for WPS the class "com.ibm.portal.state.service.StateManagerService" can be loaded
        try {
            final String stateManagerService = "com.ibm.portal.state.service.StateManagerService"; //$NON-NLS-1$
            final Class serviceClass = loadClass(stateManagerService);

            // Loading succeeds only when the portal's state manager class is visible to the chosen
            // loader.
            if (serviceClass != null) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            //this exception occurs when we run on a different container where the WPS class is not available
        }

        return false;
    }

    /**
     * Uses the context classloader before the current classloader to load the class.
     *
     * @param cn the name of the class to load
     * @return the loaded class, or null if the name is empty
     * @throws ClassNotFoundException if the class cannot be found
     */
    public static Class loadClass(String cn) throws ClassNotFoundException {
        // An empty name returns null instead of throwing, so callers must treat null as "not
        // loaded"; a null name throws NullPointerException at loadClass.
        if ("".equalsIgnoreCase(cn)) {
            return null;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            // When no context loader is set, fall back to the loader of this class, resolved once
            // and cached in platformCheckClass; the lazy assignment is unsynchronized, so two
            // threads may both resolve it, which yields the same class.
            loader = (platformCheckClass == null ?
                    (platformCheckClass = classForName("com.ibm.faces.portlet.util.PlatformCheck")) : platformCheckClass).getClassLoader(); //$NON-NLS-1$
        }
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        return loader.loadClass(cn);
    }

    private static Class platformCheckClass;

    
    /* (non-Java-doc)
     * @see java.lang.Class#forName(java.lang.String)
    */
	static Class classForName(String pClassName)
	{
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException ex) {
            // Converts the checked exception into an unchecked error so the lazy lookup can sit
            // inside an expression.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
