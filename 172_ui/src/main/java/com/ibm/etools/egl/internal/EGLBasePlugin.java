package com.ibm.etools.egl.internal;

/**
 * Written gap: the generation language base plug-in com.ibm.etools.egl is in no part; only the help context id prefix
 * its callers read, which is the plug-in's own id.
 */
public class EGLBasePlugin {
    public static final String PLUGIN_ID = "com.ibm.etools.egl";

    public static String getHelpIDPrefix() {
        return PLUGIN_ID;
    }
}
