package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.model.SystemConnectionPool;
import com.ibm.etools.systems.model.gen.impl.SystemConnectionPoolGenImpl;

/**
 * The connections of one profile, named as the profile (made by the connection model's factory).
 */
public class SystemConnectionPoolImpl extends SystemConnectionPoolGenImpl implements SystemConnectionPool {

	protected SystemConnectionPoolImpl() {
		super();
	}
}
