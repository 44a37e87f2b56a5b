package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;

/**
 * One connection between a source terminal and a target terminal, identified by node IDs and
 * terminal names, plus an integer level that callers can shift with incrementLevel.
 */
public class LogicalConnection {

	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 "
			+ "(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Acme Ltd.";

	String srcNodeName = null;
	String srcTermName = null;

	String tarNodeName = null;
	String tarTermName = null;

	int level;


	LogicalConnection(FCMConnection conn, int level) {
		super();
		// Nodes are stored by MOF ID rather than by reference, so the connection stays a plain
		// value that does not point at the model objects.
		srcNodeName = MOF.getID(conn.getSourceNode());
		srcTermName = conn.getSourceTerminalName();
		tarNodeName = MOF.getID(conn.getTargetNode());
		tarTermName = conn.getTargetTerminalName();
		this.level = level;

	}


	LogicalConnection(String srcNode, String srcTerm, String tarNode, String tarTerm, int level) {
		super();
		this.srcNodeName = srcNode;
		this.srcTermName = srcTerm;
		this.tarNodeName = tarNode;
		this.tarTermName = tarTerm;
		this.level = level;

	}


	/**
		 * @param srcNodeName The srcNodeName to set.
		 */
	void setSrcNodeName(String srcNodeName) {
		this.srcNodeName = srcNodeName;
	}

	/**
	 * @param tarNodeName The tarNodeName to set.
	 */
	void setTarNodeName(String tarNodeName) {
		this.tarNodeName = tarNodeName;
	}

	/**
	 * @param srcTermName The srcTermName to set.
	 */
	void setSrcTermName(String srcTermName) {
		this.srcTermName = srcTermName;
	}

	/**
	 * @param tarTermName The tarTermName to set.
	 */
	void setTarTermName(String tarTermName) {
		this.tarTermName = tarTermName;
	}

	/**
	 * @param level The level to set.
	 */
	void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return Returns the srcNodeName.
	 */
	String getSrcNodeName() {
		return srcNodeName;
	}

	/**
	 * @return Returns the tarNodeName.
	 */
	String getTarNodeName() {
		return tarNodeName;
	}

	/**
	 * @return Returns the srcTermName.
	 */
	String getSrcTermName() {
		return srcTermName;
	}

	/**
	 * @return Returns the tarTermName.
	 */
	String getTarTermName() {
		return tarTermName;
	}

	/**
	 * @return Returns the level.
	 */
	int getLevel() {
		return level;
	}

	/**
	 * The amount may be negative; no range check is applied, so the level can go below zero or
	 * overflow.
	 */
	void incrementLevel(int amount){
		level = level + amount;
	}
	
	/**
	 * Returns a new instance holding the same strings and level, so later setter or incrementLevel
	 * calls on either object do not affect the other.
	 */
	LogicalConnection copy(){
		return new LogicalConnection(srcNodeName,srcTermName, tarNodeName, tarTermName, level);
	}

}
