package com.ibm.etools.mft.eou.db;

import java.util.ArrayList;

/**
 * Finds the database instances of this machine (the OS fragment's extractor, looked up by the
 * EOU plug-in under the name "DbInfo").
 */
public interface IDbInfoExtractor {

	/** The database instances found (Db2InstanceInfo entries). */
	ArrayList getDb2Instances();

	/** True when a database product is installed here. */
	boolean isDatabaseInstalled();
}
