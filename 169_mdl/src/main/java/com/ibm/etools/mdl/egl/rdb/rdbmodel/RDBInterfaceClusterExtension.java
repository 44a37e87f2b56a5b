package com.ibm.etools.mdl.egl.rdb.rdbmodel;

import com.ibm.etools.mdl.model.InterfaceClusterExtension;

/**
 * Relational extension of an interface cluster: the database the cluster's pages work on.
 */
public interface RDBInterfaceClusterExtension extends InterfaceClusterExtension {

	String getDatabaseName();
}
