/*
 * Abstract base for the root, group and leaf miners. Each miner yields its text through
 * minedDataToString and walks its children through processChildren. The type field holds one of
 * the three codes, and isRoot, isGroup and isLeaf each compare the field against one code.
 */
package com.ibm.etools.sfm.cia.generator.message;

/*
 * Parent class for the different node classes.
 */

abstract public class NodeMiner {
	private static final String copyright = "Licensed Material - Property of Examplesoft \n" //$NON-NLS-1$
			+ "Examplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	
	protected final static int ROOT =0;
	protected final static int GROUP =1;
	protected final static int LEAF  =2;
	
	protected int type;

	public int getType() {
		return type;
	}

	public boolean isGroup() {
		return (type==GROUP);
	}
	
	public boolean isLeaf() {
		return (type==LEAF);
	}
	
	public boolean isRoot() {
		return (type==ROOT);
	}

	abstract protected StringBuffer minedDataToString() throws Exception;

	abstract public String processChildren() throws Exception;
	
}
