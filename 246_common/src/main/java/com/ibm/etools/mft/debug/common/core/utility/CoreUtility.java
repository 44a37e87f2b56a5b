package com.ibm.etools.mft.debug.common.core.utility;

import com.ibm.etools.mft.debug.comm.EngineID;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;

/**
 * Static helpers for finding launches.
 */
public class CoreUtility {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-I66\n(C) Copyright Examplesoft Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n".intern(); //$NON-NLS-1$	
	
	/**
	 * Returns the launch of the given engine, or, when no engine is given,
	 * the first launch that has not terminated.
	 * 
	 * @param ID
	 * @return the launch, or null if none is found
	 */
	
	public static ILaunch getLaunch(EngineID ID) {
		if (ID != null){
			return ID.getLaunch();
		}else{
			// With no engine, the first live launch in the launch manager's order is chosen, which
			// need not belong to any particular engine.
			ILaunchManager launchMgr = DebugPlugin.getDefault().getLaunchManager();
			ILaunch[] launches = launchMgr.getLaunches();
			for (int i = 0;  i< launches.length; ++i){
				if (! launches[i].isTerminated()){
					return launches[i];
				}
			}
			// Null when every launch has terminated or there are none.
			return null;
		}
	}
	
}
