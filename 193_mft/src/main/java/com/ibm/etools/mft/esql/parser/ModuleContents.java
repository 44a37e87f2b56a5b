/*
 * Holds the entries of a module body in the inherited vec list and walks them for each parser
 * pass. Helper methods collect the Routine entries as names, as nodes or as RoutineInfo objects.
 * translate first checks each routine against the subroutine registry and the file scope and
 * registers it in the module scope, then joins the translation of every member. It reads the file
 * and module scopes already on Scopes; ModuleDefinition.translate pushes a ModuleSymbolTable
 * before it calls this method.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;

public class ModuleContents extends ExpressionList {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Corp."; //$NON-NLS-1$

private static Method[] properties = null;

public ModuleContents(int p_tokenStart, int p_tokenEnd) {
	super(p_tokenStart, p_tokenEnd);
}
/**
 * The results go into a HashSet, so duplicates collapse and the order is not the module order. A
 * module with no routines gives an empty set.
 */
public Collection getModuleRoutineNames() {
	Collection mNames = new HashSet();
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof Routine) {
			mNames.add(((Routine)vecItem).getName());
		}
	}
	return mNames;
}
/**
 * Uses the same HashSet collection as getModuleRoutineNames, but keeps the Routine nodes
 * themselves.
 */
public Collection getModuleRoutines() {
	Collection mDefs = new HashSet();
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof Routine) {
			mDefs.add((Routine)vecItem);
		}
	}
	return mDefs;
}

public String translate() {
	String transStr = ""; //$NON-NLS-1$
	Scopes.getIndentString();
	FileSymbolTable fileSymTab = Scopes.peekFileScope();
	BlockSymbolTable modSymTab = Scopes.peekModuleScope();
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof Routine) {
			Routine r = (Routine)vecItem;

			String schemaName = ""; //$NON-NLS-1$
			if (fileSymTab != null) {
				schemaName = fileSymTab.getSchemaName();
			}
			IFile validatedFile = Scopes.getValidationFile();
			SubroutineRegistry subRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
		
			RoutineInfo sinfo = r.getRoutineInfo();
			// A routine is reported when its RoutineInfo is among the routines of the same schema
			// found in resources other than the file being validated.
			Collection functionsInVisSchemas = subRegistry.getRoutinesInSchemaExcludingResource(schemaName, validatedFile);

			if ( EsqlUtil.contains(functionsInVisSchemas, sinfo) ) {
				String rName = r.getName();
				Scopes.addBuildError(new ParseProblem(r.getXmiId(), r, 59, new String[] {rName}, 2));
			}

			// A routine is also reported when its name equals a module name that is visible from
			// the schema in another resource.
			Collection moduleNamesInVisSchemas = subRegistry.getModuleNamesInVisibleSchemaExcludingResource(schemaName, validatedFile);
			if ( EsqlUtil.contains(moduleNamesInVisSchemas, r.getName()) ) {
				String rName = r.getName();
				Scopes.addBuildError(new ParseProblem(r.getXmiId(), r, 83, new String[] {rName}, 2));
			}

			// These steps run only when a module scope is present. A signature already used as a
			// key in the file scope is reported, and the routine is then put into the module
			// scope.
			if (modSymTab != null) {
				if (fileSymTab != null && fileSymTab.containsKey(r.getSignitureString())) {
					String rName = r.getName();
					Scopes.addBuildError(new ParseProblem(r.getXmiId(), r, 59, new String[] {rName}, 2));
				}
	 			modSymTab.put(r);
			}
		}
	}

	// The second pass starts only after every routine is in the module scope. Each member is
	// therefore translated with all of the module's routines already registered, including
	// routines declared later.
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof SyntaxNode) {
			SyntaxNode mcItem = (SyntaxNode)vecItem;
			transStr = transStr + mcItem.translate();
		}
	}
	return transStr;
}

/**
 * Passes the call on to each SyntaxNode entry in list order.
 */
public void populateSymTable() {
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof SyntaxNode) {
			SyntaxNode mcItem = (SyntaxNode)vecItem;

			mcItem.populateSymTable();
		}
	}
}

public void getContentAssistInfo(int cursorPosition, ContentAssistSymbolTable cast) {
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.get(i);
		if (vecItem != null && vecItem instanceof SyntaxNode) {
			SyntaxNode mcItem = (SyntaxNode)vecItem;

			mcItem.getContentAssistInfo(cursorPosition, cast);
		}
	}
}
/**
 * Collects the routine info of the routines in this module.
 * @return Collection
 */

public Collection getInModuleRoutineCA() {
	// Unlike getModuleRoutineNames, this collects RoutineInfo objects; the HashSet drops
	// duplicates.
	Collection routineNames = new HashSet();
	for (int i = 0; i < vec.size(); i++) {
		Object vecItem = vec.elementAt(i);
		if (vecItem instanceof Routine) {
			Routine r = (Routine) vecItem;
			routineNames.add(r.getRoutineInfo());
		}
	}
	return routineNames;
}

static Class class$com$ibm$etools$mft$esql$parser$Routine;

static Class class$(String param) {
	try {
		return java.lang.Class.forName(param);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

static Class class$com$ibm$etools$mft$esql$parser$Declare;
/**
 * The entry types a module can contain.
 */

public static final Class[] entryData = { (class$com$ibm$etools$mft$esql$parser$Routine == null ? (class$com$ibm$etools$mft$esql$parser$Routine = class$("com.ibm.etools.mft.esql.parser.Routine")) : class$com$ibm$etools$mft$esql$parser$Routine), (class$com$ibm$etools$mft$esql$parser$Declare == null ? (class$com$ibm$etools$mft$esql$parser$Declare = class$("com.ibm.etools.mft.esql.parser.Declare")) : class$com$ibm$etools$mft$esql$parser$Declare) } ; //$NON-NLS-2$
	/**
	 * Returns the entryData.
	 * @return Class[]
	 */
	public Class[] getEntryData() {
		// Returns the shared static array itself, which holds the Routine and Declare classes.
		// Changing an element changes it for every caller.
		return entryData;
	}
}
