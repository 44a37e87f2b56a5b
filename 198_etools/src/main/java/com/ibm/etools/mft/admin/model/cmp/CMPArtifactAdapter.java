package com.ibm.etools.mft.admin.model.cmp;

/**
 * The common root of the console's adapters over the broker configuration API's objects
 * (administered objects, log entries, policies, subscriptions, connections, multicast sets):
 * each answers its properties by name and says which artifact type it adapts.
 */
public abstract class CMPArtifactAdapter implements ICMPModelConstants {

	/**
	 * The type of artifact this adapter stands for; null for an adapter whose object has no type of
	 * its own in the model (a log entry).
	 */
	protected CMPArtifactObjectType getArtifactObjectType() {
		return null;
	}

	/** The value of the named property of the adapted object, or null when it has none. */
	public abstract String getProperty(String property) throws CMPAPIPropertyNotInitializedException;
}
