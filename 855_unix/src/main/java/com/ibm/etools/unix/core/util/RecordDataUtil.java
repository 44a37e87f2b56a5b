package com.ibm.etools.unix.core.util;

import com.ibm.etools.unix.internal.core.subsystems.RecordDataSubSystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class RecordDataUtil {
	
	/**
	 * Get the RecordDataSubsystem from a host
	 * @param host - IHost used to obtain RecordDataSubSystem
	 * @return RecordDataSubSystem
	 */
	public static RecordDataSubSystem getRecordDataSubsystem(IHost host) {
		
		ISubSystem[] subsystems = host.getSubSystems();
		
		for (ISubSystem subSystem : subsystems) {
			if(subSystem instanceof RecordDataSubSystem)
				return (RecordDataSubSystem) subSystem;
		}
		
		return null;
	}
	
}
