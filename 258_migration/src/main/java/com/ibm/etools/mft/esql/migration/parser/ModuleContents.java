/*
 * Keeps a module's parsed entries in the inherited vec list and answers queries over them. Routine
 * entries can be collected as a set of names or as a set of objects, and symbol-table population
 * is passed on to each entry that is a SyntaxNode.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

public class ModuleContents extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final Class[] entryData = {Routine.class, Declare.class};

	public ModuleContents(int start, int end) {
		super(start, end);
	}

	/**
	 * The result is a HashSet, so two routines with the same name give one entry, and the original
	 * order is lost.
	 */
	public Collection getModuleRoutineNames() {
		Collection moduleRoutines = new HashSet();
		for (int j = 0; j < vec.size(); j++) {
			Object obj = vec.get(j);
			if(obj != null && obj instanceof Routine) {
				moduleRoutines.add(((Routine)obj).getName());
			}
		}
		return moduleRoutines;
	}
	
	public Collection getModuleRoutines() {
		Collection moduleRoutines = new HashSet();
		for (int j = 0; j < vec.size(); j++) {
			Object obj = vec.get(j);
			if(obj != null && obj instanceof Routine) {
				moduleRoutines.add(obj);
			}
		}
		return moduleRoutines;
		
	}
	
    public void populateSymTable() {
		for (int j = 0; j < vec.size(); j++) {
			Object obj = vec.get(j);
			// Entries that are not SyntaxNode instances, including null slots, are skipped.
			if(obj != null && obj instanceof SyntaxNode) {
				((SyntaxNode)obj).populateSymTable();
			}
		}
    	
    }
	
	public Class[] getEntryData() {
		return entryData;
	}

	private static Method[] properties = null;

}
