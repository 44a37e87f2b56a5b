package com.ibm.etools.rmx.impl;

import com.ibm.etools.rmx.JoinConditionElement;
import com.ibm.etools.rmx.RMXFactory;
import com.ibm.etools.rmx.RMXMappingHelper;

/**
 * Makes the objects of the RDB-to-XML mapping (RMX) model. Only the join conditions the editor's
 * join-condition table creates and the mapping helper that holds them.
 */
public class RMXFactoryImpl implements RMXFactory {

	private static RMXFactoryImpl activeFactory;

	/** The factory in use, made on first call. */
	public static synchronized RMXFactoryImpl getActiveFactory() {
		if (activeFactory == null)
			activeFactory = new RMXFactoryImpl();
		return activeFactory;
	}

	/** A new join condition with every part empty. */
	public JoinConditionElement createJoinConditionElement() {
		return new JoinConditionElementImpl();
	}

	public RMXMappingHelper createRMXMappingHelper() {
		return new RMXMappingHelperImpl();
	}
}
