/*
 * Loads the facet progress messages from the named resource bundle into these static fields; each
 * field name must match a key.
 */
package com.ibm.etools.sca.internal.server.websphere.v85.facet;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	public static String FACET_INSTALLATION_BEGIN;
	public static String FACET_UNINSTALLATION_BEGIN;

	static {
		// initialize resource bundle
		NLS.initializeMessages("com.ibm.etools.sca.internal.server.websphere.v85.facet.messages", //$NON-NLS-1$
				Messages.class);
	}
}
