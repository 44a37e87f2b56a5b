package com.ibm.etools.iwd.core.internal.server.util;

import org.eclipse.wst.server.core.IModule;

/**
 * What a check of one cloud application module against the appliance found: the module, the
 * application's id there, whether the appliance holds changes the workspace has not, and the
 * application model the appliance holds (when it was fetched).
 */
public class SynchronizationCheckResult {

	private final IModule module_;
	private final String applicationID_;
	private final boolean hasIncomingChanges_;
	private final String applicationJSONModel_;

	public SynchronizationCheckResult(IModule module, String applicationID, boolean hasIncomingChanges,
			String applicationJSONModel) {
		module_ = module;
		applicationID_ = applicationID;
		hasIncomingChanges_ = hasIncomingChanges;
		applicationJSONModel_ = applicationJSONModel;
	}

	public IModule getModule() {
		return module_;
	}

	public String getApplicationID() {
		return applicationID_;
	}

	public boolean hasIncomingChangesFromServer() {
		return hasIncomingChanges_;
	}

	/** The application model the appliance holds, or null when it was not fetched. */
	public String getApplicationJSONModel() {
		return applicationJSONModel_;
	}
}
