/*
 * Produces names for RDB map roots by passing one of five fixed prefixes to the inherited
 * generateRootName: select, update, insert, delete and stored-procedure call. How the final name
 * is built from a prefix is decided there.
 */
package com.ibm.etools.mft.mapping.migration.rdb;

import com.ibm.etools.mft.mapping.migration.AbstractMapRootNameGenerator;

public class RdbMapRootNameGenerator extends AbstractMapRootNameGenerator {
	
	public static final String copyright =
		"Licensed Material - Property of Acme " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Each prefix is passed unchanged to generateRootName. The four statement prefixes share the
	 * $db: namespace, while the call prefix stands on its own.
	 */
	private static final String SELECT_ROOT_PREFIX = "$db:select"; //$NON-NLS-1$
	private static final String UPDATE_ROOT_PREFIX = "$db:update"; //$NON-NLS-1$
	private static final String INSERT_ROOT_PREFIX = "$db:insert"; //$NON-NLS-1$
	private static final String DELETE_ROOT_PREFIX = "$db:delete"; //$NON-NLS-1$
	private static final String CALL_ROOT_PREFIX   = "$call"; //$NON-NLS-1$
	

	public String generateSelectRootName() {
		return generateRootName(SELECT_ROOT_PREFIX);
	}

	public String generateUpdateRootName() {
		return generateRootName(UPDATE_ROOT_PREFIX);
	}

	public String generateInsertRootName() {
		return generateRootName(INSERT_ROOT_PREFIX);
	}

	public String generateDeleteRootName() {
		return generateRootName(DELETE_ROOT_PREFIX);
	}

	public String generateCallRootName() {
		return generateRootName(CALL_ROOT_PREFIX);
	}
}
