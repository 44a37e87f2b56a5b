package com.ibm.etools.rmx.impl;

import com.ibm.etools.rmx.JoinConditionElement;

/**
 * Makes the objects of the RDB-to-XML mapping (RMX) model. Only the join conditions the editor's
 * join-condition table creates.
 */
public class RMXFactoryImpl {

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
}
