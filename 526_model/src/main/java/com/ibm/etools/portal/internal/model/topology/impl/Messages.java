/*
 * Loads the messages bundle once, when the class first initializes, and exposes each localized
 * string as a public static field that callers read directly.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized string
 *
 */
public final class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.model.topology.impl.messages"; //$NON-NLS-1$

    private Messages() {
        // Do not instantiate
    }

    public static String _UI_TopologyFactoryImpl_0;

    public static String _UI_TopologyFactoryImpl_1;

    public static String _UI_TopologyFactoryImpl_2;

    public static String _UI_TopologyFactoryImpl_3;

    public static String _UI_TopologyFactoryImpl_4;

    public static String _UI_TopologyFactoryImpl_5;

    static {
        // NLS fills each public static String field by reflection, matching field names to keys in
        // the bundle.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
