/*
 * Gives the compile framework a QSYS compile manager for a subsystem configuration by delegating
 * to the shared handler, which creates one on first request and returns that same instance for
 * later requests with the same configuration id.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;

/**
 * Adapter that supplies the QSYS compile manager for a subsystem configuration.
 */
public class QSYSCompileManagerAdapter implements ISystemCompileManagerAdapter {
	
	public static String copyright = "© Copyright IBM Corp 2008.";

	/**
	 * Constructor
	 */
	public QSYSCompileManagerAdapter() {
	}

	@Override
	public SystemCompileManager getSystemCompileManager(ISubSystemConfiguration ssc) {
		return QSYSCompileManagerHandler.getInstance().getSystemCompileManager(ssc);
	}

}
