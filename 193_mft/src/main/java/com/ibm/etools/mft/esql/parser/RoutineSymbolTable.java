package com.ibm.etools.mft.esql.parser;

import java.util.Vector;

/**
 * Define the RoutineSymbolTable class
 * 
 * 
 */
public class RoutineSymbolTable extends SymbolTable
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	protected Vector args;
	
	protected String type;
	
	protected boolean returnRoutine = false;

	/**
	 * Symbol table for scope of routines
	 */
	public RoutineSymbolTable ()
	{
	}
	
	/**
	 * Symbol table for scope of routines
	 * @param name
	 */
	public RoutineSymbolTable(String name){
		super(name);
	}
	/**
	 * Symbol table for scope of routines
	 * @param args
	 * @param routine
	 */
	public RoutineSymbolTable(Vector args, Routine routine){
		
		// With a null routine only the arguments are stored, and the name and return flag keep
		// their defaults.
		if(routine != null){
			this.setName(routine.getName());
			this.setFunction(routine.isReturnRoutine());
		}
		this.args = args;
	}
	
	/**
	 * @return the Vector of arguments for this routine scope
	 */
	public Vector getArgs()
	{
		return args;
	}

	/**
	 * @return true if this routine returns a value, false otherwise.
	 */
	public boolean isReturnRoutine()
	{
		return returnRoutine;
	}

	/**
	 * @param sn
	 */
	public void put(SyntaxNode sn)
	{
		super.put(sn);
	}
	
		
	/**
	 * @param returnRoutine
	 */
	public void setFunction(boolean returnRoutine){
		this.returnRoutine = returnRoutine;
	}

	/**
	 * @param type
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * Uses the name of the routine scope on top of Scopes, not this table's own name.
	 */
	public String toString(){
		String rssT =
		"<<RSyT(" + type + ") " +
		Scopes.peekRoutineScope().getName() +
		args + ":" +
		super.toString() +
		">>";
		return rssT;
	}
}
