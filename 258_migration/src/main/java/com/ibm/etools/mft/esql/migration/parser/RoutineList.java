/*
 * Holds the routines of a module as an expression list whose declared entry type is Expression. It
 * can gather the module's distinct routine names and join the translations of its elements into
 * one text for the module.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Collection;
import java.util.HashSet;

public class RoutineList extends ExpressionList {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	public static final Class[] entryData = {
		Expression.class
	};
public RoutineList(int tokenStart, int tokenEnd) {
	super(tokenStart, tokenEnd);
}
protected void addElement(Routine routine) {
	super.addElement(routine);
}
public Class[] getEntryData() {
	return entryData;
}
/**
 * Is used to collect routine names in the module
 */
public Collection getModuleRoutineNames() {
	// The HashSet drops duplicate names, so overloaded routines give a single entry, and elements
	// that are not Routines are ignored.
	Collection routineNames = new HashSet();
	if (vec == null) {
		return routineNames;
	}

	for (int i = 0; i < vec.size(); i++) {
		Object obj = vec.elementAt(i);
		if (obj instanceof Routine) {
			Routine routine = (Routine) obj;
			routineNames.add(routine.getName());
		}
	}

	return routineNames;
}
public String moduleTranslate() {
	String info = ""; //$NON-NLS-1$

	// Elements that are not SyntaxNodes are skipped; every other translation is appended in list
	// order with no separator.
	for (int i = 0; i < vec.size(); i++) {

		SyntaxNode node = null;
		try {
			node = (SyntaxNode) vec.elementAt(i);
		} catch (ClassCastException  e) {
			continue;
		}

		String tmp = node.translate() ; 

		info = info + tmp;
	}

	return info;
}
}
