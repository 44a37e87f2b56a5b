package com.ibm.etools.iseries.rse.ui.compile;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;

/**
 * Supplies the IFS compile manager of a subsystem configuration: one manager per configuration
 * id, made on first use, as QSYSCompileManagerHandler does for QSYS. Written for this build; the
 * compile manager adapter factory creates it.
 */
public class IFSCompileManagerAdapter implements ISystemCompileManagerAdapter
{
	private final Map<String, SystemCompileManager> managers = new HashMap<String, SystemCompileManager>();

	public synchronized SystemCompileManager getSystemCompileManager(ISubSystemConfiguration ssc)
	{
		SystemCompileManager mgr = managers.get(ssc.getId());
		if (mgr == null)
		{
			mgr = new IFSCompileManager();
			mgr.setSubSystemFactory(ssc);
			managers.put(ssc.getId(), mgr);
		}
		return mgr;
	}
}
