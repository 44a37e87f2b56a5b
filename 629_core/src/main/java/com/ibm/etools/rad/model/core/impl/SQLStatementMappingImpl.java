package com.ibm.etools.rad.model.core.impl;

public  class SQLStatementMappingImpl extends com.ibm.etools.rad.model.core.gen.impl.SQLStatementMappingGenImpl implements com.ibm.etools.rad.model.core.SQLStatementMapping,com.ibm.etools.rad.model.core.gen.SQLStatementMappingGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * Instances are created only through this protected constructor.
	 */
	protected SQLStatementMappingImpl() {
		super();
	}
}
