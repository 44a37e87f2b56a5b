package com.ibm.etools.unix.core.model;

import com.ibm.etools.systems.contexts.model.AbstractRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class UnixRemoteContext extends AbstractRemoteContext implements IAdaptable {

	/**
	 * Create a context whose name is made of the filter name and the absolute path.
	 * @param subSystem
	 * @param filterName
	 * @param absolutePath
	 */
	public UnixRemoteContext(IRemoteContextSubSystem subSystem, String filterName, String absolutePath) {
		// Alias is "(filterName) absolutePath", e.g. "(Home) /u/me".
		this(subSystem, filterName, new StringBuilder().append('(').append(filterName).append(") ").append(absolutePath).toString(), absolutePath);
	}
	
	/**
	 * Create a context with an alias.
	 * @param subSystem
	 * @param filterName
	 * @param alias
	 * @param absolutePath
	 */
	public UnixRemoteContext(IRemoteContextSubSystem subSystem, String filterName, String alias, String absolutePath) {
		super(subSystem, filterName, alias, absolutePath);
	}

	
	/**
	 * Lazily cached; once a file subsystem is found it is never looked up again, while null
	 * results are retried each call.
	 */
	private ISubSystem _fileSubSystem = null;
	
	public ISubSystem getSubSystem() {
		if (_fileSubSystem == null)
		{		
			
			IHost host = getHost();
			if(host != null) {
				ISubSystem[] sses = host.getSubSystems();
				for(int s = 0; s < sses.length; s++) {
					ISubSystem ss = sses[s];
					// No break, so when a host has several file subsystems the last one in the
					// array wins.
					if(ss instanceof IRemoteFileSubSystem) {
						_fileSubSystem = ss;					
					}
					
				}
	
			}

		}
		
		return _fileSubSystem;
	}
	
	public Object getAdapter(Class clazz) {
		// Delegates to the platform adapter manager; returns whatever registered adapter factories
		// provide, or null.
		return Platform.getAdapterManager().getAdapter(this, clazz);
	}
}
