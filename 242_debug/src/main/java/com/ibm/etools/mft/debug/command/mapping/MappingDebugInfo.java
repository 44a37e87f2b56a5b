package com.ibm.etools.mft.debug.command.mapping;

import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * This class represents mapping debug information for
 * a routine in a schema. 
 * 
 */
public class MappingDebugInfo implements Serializable{
	
	private static final String copyrightNotice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";   //$NON-NLS-1$

    /**
     * Generated serialVersionUID
     */
    static final long serialVersionUID = -4679029426815821217L;
	
	/**
	 * The root of the tree nodes.
	 */
	protected MappingDebugInfoNode fRoot;	
	
	/**
	 * The sorted list.
	 */
	protected Vector fSortedList;	
	
	/**
	 * The schema name.
	 */
	protected String fSchemaName;
	
	/**
	 * The module name.
	 */
	protected String fModuleName;	

	/**
	 * The routine name.
	 */
	protected String fRoutineName;	

	/*-------------------------
	 *Ctor
	 *------------------------*/
	/**
	 * Ctor with parameters.
	 * @param schemaName schema name
	 * @param moduleName module name
	 * @param routineName routine name
	 * @param rootNode the root node for this mapping debug information.
	 */
	public MappingDebugInfo(String schemaName, String moduleName, String routineName, MappingDebugInfoNode rootNode) {
		// Names and root are stored as given, and null is accepted for any of them.
		fSchemaName = schemaName;
		fModuleName = moduleName;
		fRoutineName = routineName;
		fRoot = rootNode;
		// The sorted list starts empty in both constructors. It is filled only through the vector
		// that getSortedList returns.
		fSortedList = new Vector();
	}
	
	/**
	 * Ctor without a root node.
	 * @param schemaName
	 * @param moduleName
	 * @param routineName
	 */
	public MappingDebugInfo(String schemaName, String moduleName, String routineName) {
		fSchemaName = schemaName;
		fModuleName = moduleName;
		fRoutineName = routineName;
		// With no root given, getRoot returns null until setRoot is called.
		fRoot = null;
		fSortedList = new Vector();
	}
	/*-------------------------
	 *Methods
	 *------------------------*/
	/**
	 * Return the schema name.
	 * @return schemaName
	 */
	public String getSchemaName(){
		return fSchemaName;
	}
	
	/**
	 * Return the routine name.
	 * @return routineName
	 */
	public String getRoutineName(){
		return fRoutineName;
	}
	
	/**
	 * Return the module name.
	 * @return moduleName
	 */
	public String getModuleName(){
		return fModuleName;
	}
	
	/**
	 * Getter method for the root.
	 * @return
	 */
	public AbstractMappingDebugInfoNode getRoot(){
		// Returns the root under its base type. Callers need a cast to reach the command id or the
		// offsets.
		return fRoot;
	}
	
	/**
	 * Setter method for the root node.
	 * @param node
	 */
	public void setRoot( MappingDebugInfoNode node){
		this.fRoot = node;
	}
	
	/**
	 * Getter method for the sorted list.
	 * @return sortedList
	 */
	public Vector getSortedList(){
		// Returns the live vector rather than a copy, so callers add to it directly.
		return fSortedList;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("[MappingDebugInfo->");
		// Appends the root's toString, or "null" when no root is set, as
		// StringBuffer.append(Object) does.
		sb.append(getRoot());
		sb.append(",Schema:");
		sb.append(getSchemaName());
		sb.append(",Module:");
		sb.append(getModuleName());
		sb.append(",Routine:");
		sb.append(getRoutineName());
		sb.append("]");
		return sb.toString();
	}
	
}
