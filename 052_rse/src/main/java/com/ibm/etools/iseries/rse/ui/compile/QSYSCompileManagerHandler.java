package com.ibm.etools.iseries.rse.ui.compile;

import java.util.HashMap;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;

/**
 * Keeps one QSYS compile manager per subsystem configuration id.
 */
public class QSYSCompileManagerHandler {
	
	public static String copyright = "© Copyright IBM Corp 2008.";
	
	/**
	 * Created eagerly when the class loads; getInstance only returns it.
	 */
	public static QSYSCompileManagerHandler handler = new QSYSCompileManagerHandler();
	
	/**
	 * Keys are configuration id strings and values are SystemCompileManager instances. There is no
	 * locking, so two first calls racing for one id could each create a manager.
	 */
	private HashMap compileManagers;
	private String objectSubSystemId = "com.ibm.etools.iseries.subsystems.qsys.objects";

	/* (non-Javadoc)
	 * Constructor 
	 */
	private QSYSCompileManagerHandler() {
		compileManagers = new HashMap();
	}

	public static QSYSCompileManagerHandler getInstance() {
		return handler;
	}

	/**
	 * For a given ssc, look up it's QSYSCompileManager Object.  
	 * If not found, create a new QSYSCompileManager Object.
	 * @param ssc ISubSystemConfiguration
	 * @return QSYSCompileManager The new QSYSCompileManager object
	 */
	public SystemCompileManager getSystemCompileManager(ISubSystemConfiguration ssc) {

		// Managers are keyed by id, not by configuration object, so two configurations that share
		// an id share one manager.
		String configID = ssc.getId();
		SystemCompileManager thisCompileManager = (SystemCompileManager)compileManagers.get(configID);
		// lookup compile manager
		if (thisCompileManager == null) {
			thisCompileManager = new QSYSCompileManager();
			// The factory is only set when the manager is first created; later calls with the same
			// id keep the first configuration.
			thisCompileManager.setSubSystemFactory(ssc);
			compileManagers.put(configID, thisCompileManager);
		}
		return thisCompileManager;
	}
	
	/**
	 * Returns the QSYS compile manager.
	 * In this case we are just hard coding to the Object subsystem.
	 * @return QSYSCompileManager.The QSYS compile manager.
	 */
	public SystemCompileManager getQSYSCompileManager() {
		// Shares the map with getSystemCompileManager, so this returns the object subsystem's
		// manager if one was made there.
		SystemCompileManager qsysCompileManager = (SystemCompileManager)compileManagers.get(objectSubSystemId);
		//lookup compile manager
		if (qsysCompileManager == null) {
			// A manager created here has no subsystem factory set, and a later
			// getSystemCompileManager for the same id returns it as it is.
			qsysCompileManager = new QSYSCompileManager();
			compileManagers.put(objectSubSystemId, qsysCompileManager);
		}
		return qsysCompileManager;
	}
}
