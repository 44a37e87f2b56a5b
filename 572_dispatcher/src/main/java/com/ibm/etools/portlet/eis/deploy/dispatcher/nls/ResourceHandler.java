/*
 * Holds the deploy dispatcher's localized message strings, which the static initializer fills by
 * having NLS load the named properties bundle.
 */
package com.ibm.etools.portlet.eis.deploy.dispatcher.nls;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS  {
		
	/**
	 * Base name of the properties bundle that NLS loads.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.deploy.dispatcher.nls.eisdeploydispatcher_messages";//$NON-NLS-1$

		/**
		 * NLS assigns values by field name, so each field must match its bundle key exactly.
		 */
		public static String ServerDeployTasksDispatcher_E_deploy_success;
		public static String ServerDeployTasksDispatcher_E_dialogTitle;
		public static String ServerDeployTasksDispatcher_description;
		public static String ServerDeployTasksDispatcher_E_file;
		public static String ServerDeployTasksDispatcher_Task_Title;
		public static String ServerDeployTasksDispatcher_Task_Desc;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
    }

    /**
     * The private constructor stops instantiation, so the messages are read only through the
     * static fields.
     */
    private ResourceHandler() {
        // Do not instantiate
    }
}
