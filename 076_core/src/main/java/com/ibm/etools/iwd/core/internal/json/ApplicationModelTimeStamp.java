package com.ibm.etools.iwd.core.internal.json;

/**
 * An application of the appliance with the time it was last updated there.
 */
public class ApplicationModelTimeStamp {

	private final String appID;
	private final String lastUpdatedTimeStamp;

	public ApplicationModelTimeStamp(String appID, String lastUpdatedTimeStamp) {
		this.appID = appID;
		this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
	}

	public String getAppID() {
		return appID;
	}

	public String getLastUpdatedTimeStamp() {
		return lastUpdatedTimeStamp;
	}
}
