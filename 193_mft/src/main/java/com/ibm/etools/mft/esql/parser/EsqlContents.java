/*
 * Holds the top-level nodes parsed from one ESQL file (routines, modules and compound statements)
 * in the inherited vec and answers name, offset and routine queries over them. The queries walk
 * vec in order, pick entries by type, and strip one pair of enclosing double quotes before
 * collecting or comparing names. translate first checks routine, module and compound statement
 * entries against the subroutine registry and the file scope from Scopes, queuing clashes as build
 * errors, and only then concatenates each node's translation. populateSymTable and
 * getContentAssistInfo forward to every child, the latter also pushing a file-level routine scope.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

public class EsqlContents extends ExpressionList{

	public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * Cached Class for Expression; the static initializer finds it null and loads it once through
	 * loadClass.
	 */
	static Class expressionClass;

	/**
	 * One-element array naming Expression as the entry type of this list, handed out by
	 * getEntryData.
	 */
	public static final Class[] entryData;

  static {
    entryData = new Class[] {
      expressionClass == null  ?
        expressionClass = loadClass("com.ibm.etools.mft.esql.parser.Expression")
        :
        expressionClass
    };
  }
	
	public EsqlContents(int tokenStart, int tokenEnd) {
		super(tokenStart, tokenEnd);
	}	

    /**
     * Appends to the end of vec, so insertion order is the order translate and every query visit
     * the nodes.
     */
    protected void addElement(SyntaxNode node) {
    	vec.add(node);
    }

  public Class[] getEntryData () {
    return entryData;
  }

	/**
	 * Returns an empty set when vec is null; otherwise module names in a HashSet, so "Mod" and Mod
	 * collapse to one entry Mod, while MOD and mod stay distinct because the set is
	 * case-sensitive.
	 */
	public Collection getModuleNames() {
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof ModuleDefinition ) {
				String name = ((ModuleDefinition)obj).getName();
				// Drops one pair of enclosing quotes, e.g. the three-character name "A" becomes
				// substring(1, 2), which is A.
				if ( name.startsWith("\"") && name.endsWith ("\"")) {
					name = name.substring(1, name.length() - 1);
				}
				ret.add(name);
			}
		}
		return ret;
	}

	// Database Modules
	public Collection getDatabaseModuleNamesWithMain() {
		// Keeps a DatabaseModuleDefinition only if one of its routine names equals Main in any
		// case, e.g. routines {init, MAIN} qualify; the name is de-quoted as in getModuleNames.
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof DatabaseModuleDefinition ) {
				ModuleDefinition moduleDefintion = (ModuleDefinition) obj; 
				String name = moduleDefintion.getName();
				if ( name.startsWith("\"") && name.endsWith ("\"")) {
					name = name.substring(1, name.length() - 1);
				}
				boolean mainRoutineFound = false;
				Collection routineNames = moduleDefintion.getModuleRoutineNames();
				Iterator iter = routineNames.iterator();
				String routineName;
				while (iter.hasNext()) {
					routineName = (String) iter.next();
					if (routineName.equalsIgnoreCase("Main")) {	
						mainRoutineFound = true;
					}
				}
				if (mainRoutineFound) {
					ret.add(name);
				}
			}
		}
		return ret;
	}

	// Compute Modules
	public Collection getComputeModuleNamesWithMain() {
		// Same Main filter as the database variant, applied to ComputeModuleDefinition entries.
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof ComputeModuleDefinition ) {
				ModuleDefinition moduleDefintion = (ModuleDefinition) obj; 
				String name = moduleDefintion.getName();
				if ( name.startsWith("\"") && name.endsWith ("\"")) {
					name = name.substring(1, name.length() - 1);
				}
				boolean mainRoutineFound = false;
				Collection routineNames = moduleDefintion.getModuleRoutineNames();
				Iterator iter = routineNames.iterator();
				String routineName;
				while (iter.hasNext()) {
					routineName = (String) iter.next();
					if (routineName.equalsIgnoreCase("Main")) {	
						mainRoutineFound = true;
					}
				}
				if (mainRoutineFound) {
					ret.add(name);
				}
			}
		}
		return ret;
	}

	// Filter Modules
	public Collection getFilterModuleNamesWithMain() {
		// Same Main filter again, applied to FilterModuleDefinition entries.
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof FilterModuleDefinition ) {
				ModuleDefinition moduleDefintion = (ModuleDefinition) obj; 
				String name = moduleDefintion.getName();
				if ( name.startsWith("\"") && name.endsWith ("\"")) {
					name = name.substring(1, name.length() - 1);
				}
				boolean mainRoutineFound = false;
				Collection routineNames = moduleDefintion.getModuleRoutineNames();
				Iterator iter = routineNames.iterator();
				String routineName;
				while (iter.hasNext()) {
					routineName = (String) iter.next();
					if (routineName.equalsIgnoreCase("Main")) {	
						mainRoutineFound = true;
					}
				}
				if (mainRoutineFound) {
					ret.add(name);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns the ModuleDefinition objects themselves; being a HashSet, the result does not keep
	 * file order.
	 */
	public Collection getModules() {
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof ModuleDefinition ) {
				ret.add((ModuleDefinition)obj);
			}
		}
		return ret;
	}
	
	/**
	 * Unions the routine names of all modules, so a name used in two modules appears once.
	 */
	public Collection getModuleRoutineNames() {
		Collection ret = new HashSet();
		if ( vec == null )
			return ret;	
		for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof ModuleDefinition ) {
				ret.addAll(((ModuleDefinition)obj).getModuleRoutineNames());
			}
		}
		return ret;
	}


    public String translate(){
	String ret = "";
	// upper-cased names already defined in this file, for duplicate checks
	HashSet checkRoutines = new HashSet();
	// Without a file scope nsPrefix stays empty and routines are not recorded in any file table.
	FileSymbolTable fileTable = Scopes.peekFileScope();		
	String nsPrefix = "";
	if (fileTable != null) {
		nsPrefix = fileTable.getSchemaName();
	}
	
	// process all routine definitions
	IResource validationFile = Scopes.getValidationFile();
	
	SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
	for ( int i = 0; i < vec.size(); i++ ) {
		Object routineObj = vec.elementAt(i);
		if ( routineObj instanceof Routine ) {
			Routine userRoutine = (Routine)routineObj; 
			RoutineInfo userRoutineInfo = userRoutine.getRoutineInfo();
			String  userRoutineName = userRoutine.getName();		
			//	Don't allow routine to start with IBM_WBIMB_
			if (userRoutineName.startsWith("IBM_WBIMB_")) {
				Expression tmp = userRoutine.getSignature();
				ParseProblem p = new ParseProblem(tmp.getXmiId(), tmp, 102,
				  new String[] {userRoutineName, "IBM_WBIMB_"}, 2);
				Scopes.addBuildError(p);
			}
			// Don't allow two routine definitions with same routine in the same schema
 			if ( EsqlUtil.contains(subroutineRegistry.getRoutinesInSchemaExcludingResource(nsPrefix, validationFile), userRoutineInfo) ) {
				Scopes.addBuildError(
				  new ParseProblem(userRoutine.getXmiId(), userRoutine, 59,
				  new String[] {userRoutineName}, 2
 			));	}
 			// Don't allow routines to have the same name as module in the same schema
 			if (EsqlUtil.contains(subroutineRegistry.getModuleNamesInVisibleSchemaExcludingResource(nsPrefix, validationFile), userRoutineName)) {
 				Scopes.addBuildError(
				  new ParseProblem(userRoutine.getXmiId(), userRoutine, 83,
				  new String[] {userRoutineName}, 2
 			));	}
 			// Routines and modules share checkRoutines, so any later routine or module whose name
 			// differs only in case is reported as a duplicate.
 			isNameUsed(checkRoutines, userRoutineName, userRoutine);
 			// Registering the routine in the file table lets later lookups within this file
 			// resolve it.
 			if ( fileTable != null )
 				fileTable.put((Routine)userRoutine);
		
		} else if ( routineObj instanceof ModuleDefinition ) {
			ModuleDefinition userModuleDefinition = (ModuleDefinition)routineObj; 
			String userRoutineName = userModuleDefinition.getName();
			
			// Don't do the following test for Mapping files.
			// This test is intended for ESQL files only
			if ( !("mfmap".equals(validationFile.getFileExtension())) && 
				  userRoutineName.startsWith("IBM_WBIMB_") )  {
  					Expression tmp = userModuleDefinition.getModuleName();
				Scopes.addBuildError(
				  new ParseProblem(tmp.getXmiId(),
						 tmp,
						 102,
			 new String[] {userRoutineName, "IBM_WBIMB_"},
			 2));
 			}
 			// Runs before the registry checks so the in-file duplicate is reported even when the
 			// schema checks also fail.
 			isNameUsed(checkRoutines, userRoutineName, userModuleDefinition);	
 			
			 // Don't allow a module to have the same name as a routine in the same schema
			 if ( EsqlUtil.containsRoutineInfoWithName(
			   subroutineRegistry.getRoutinesInSchemaExcludingResource(nsPrefix, validationFile),
				  userRoutineName)) {
 				Scopes.addBuildError(
				  new ParseProblem(userModuleDefinition.getXmiId(), userModuleDefinition, 83,
				  new String[] {userRoutineName}, 2
 			));	}
			 
			 // Module names visible in the schema from other resources clash with this module as
			 // well.
			 if ( EsqlUtil.contains(subroutineRegistry.getModuleNamesInVisibleSchemaExcludingResource(nsPrefix, validationFile),
				  userRoutineName)) {
 				Scopes.addBuildError(
				  new ParseProblem(userModuleDefinition.getXmiId(), userModuleDefinition, 83,
				  new String[] {userRoutineName}, 2
 			));	}
 			// Checks the name as written and, for a delimited name, also without delimiters, so
 			// "Calc" clashes with a module already recorded as Calc.
 			if (fileTable != null) { 	
				if (fileTable.containsModuleName(userRoutineName)) {
					Scopes.addBuildError(
								  new ParseProblem(userModuleDefinition.getXmiId(), userModuleDefinition, 83,
								  new String[] {userRoutineName}, 2
					));	
				}
				if (EsqlUtil.isDelimitedIdentifier(userRoutineName)) {
					// Remove the quotes  to get string
					String tmp = EsqlUtil.removeDelimiters(userRoutineName);
					if (fileTable.containsModuleName(tmp)) {
						Scopes.addBuildError(
								  new ParseProblem(userModuleDefinition.getXmiId(), userModuleDefinition, 83,
								  new String[] {tmp}, 2
					));	
					}
				}
			}
		} else if (routineObj instanceof CompaundStatement) {
				// At schema level a compound statement is accepted only when its first element is
				// a ConstantDefinition; otherwise problem 93 is reported against that first
				// element.
				CompaundStatement tmpScope = (CompaundStatement) routineObj;
				Vector vc = tmpScope.getVector();
				Object o = vc.get(0);
				if (!(o instanceof ConstantDefinition)) {
					ParseProblem p = new ParseProblem(tmpScope.getXmiId(), (SyntaxNode) o , 
																93, 2);
					Scopes.addBuildError(p);
				}
		}
	}

    // Translation runs after all checks, so build errors are queued and the output is still
    // produced.
    if ( vec == null )
      return ret;
		for ( int i = 0; i < vec.size(); i++ ) {
			SyntaxNode node = null;
			// An entry that is not a SyntaxNode is logged and skipped instead of ending the
			// translation.
			try {
				node = (SyntaxNode)vec.elementAt(i);
			} catch (ClassCastException x) {
				EsqlUtil.logError(x);
			}
			if(node != null)
				ret += node.translate();
		}
		return ret;
    }

  /**
   * Stores the upper-cased name and, for a delimited name, its upper-cased undelimited form;
   * returns true and reports problem 83 if either was already present. Example: after Foo, the
   * name "FOO" is new as written but its undelimited FOO matches, so it counts as a duplicate.
   */
  protected boolean isNameUsed(Collection used, String name, SyntaxNode obj) {
  	boolean isDupe = false; 
	if (used.contains(name.toUpperCase()))
		isDupe = true;
	else
		used.add(name.toUpperCase());

	if (EsqlUtil.isDelimitedIdentifier(name)) {
		// Also check the name without its delimiters
		String nameNoQuotes = EsqlUtil.removeDelimiters(name);
		if (used.contains(nameNoQuotes.toUpperCase()))
			isDupe = true;
	    else
			used.add(nameNoQuotes.toUpperCase());
  	}

	if (isDupe) {	
		String objXmiId = null;
		// Only Expression nodes carry an xmi id; for any other node the problem is built with a
		// null id.
		if (obj instanceof Expression) {
			objXmiId = ((Expression) obj).getXmiId();
		}
		Scopes.addBuildError(
	  			  new ParseProblem(objXmiId, obj, 83, new String[] {name}, 2 ));	
	}
    return isDupe;
    }


    /**
     * Returns silently for a null vec; each child fills the symbol tables itself, non-SyntaxNode
     * entries are logged and skipped.
     */
    public void populateSymTable(){
    	if ( vec == null )
      		return;

   		for ( int i = 0; i < vec.size(); i++ ) {
    		SyntaxNode node = null;
    		try {
    			node = (SyntaxNode)vec.elementAt(i);
    		} catch (ClassCastException x) {
    			EsqlUtil.logError(x);
    		}
     		if(node != null)
    			node.populateSymTable();
    	}
    }

  
  /**
   * Flattens schema routines and each module's routines into one Vector in file order, a module's
   * routines taking that module's place.
   */
  public Collection getAllRoutines() {
  	Vector ret = new Vector();
	if ( vec == null )
	  return ret;
	for ( int i = 0; i < vec.size(); i++ ) {
		Object obj = vec.elementAt(i);
		if ( obj instanceof Routine )
		  ret.add((Routine)obj);
		if ( obj instanceof ModuleDefinition ) {
			Collection tmpColn = ((ModuleDefinition)obj).getModuleRoutines();
				Iterator it = tmpColn.iterator();
				while (it.hasNext()){
				ret.add((Routine)it.next());
			}
		}
	}
    return ret;
  }

  /**
   * Only routines declared directly in the file; routines inside modules are left out.
   */
  public Collection getShemaRoutines() {
	Vector ret = new Vector();
	if ( vec == null )
      return ret;
    for ( int i = 0; i < vec.size(); i++ ) {
      Object obj = vec.elementAt(i);
      if ( obj instanceof Routine )
        ret.add((Routine)obj);
    }
	return ret;
  }
  
  // Get ModuleOffsets for a ModuleName
	public int[] getModuleOffsets(String moduleName) {
	// Compares moduleName case-insensitively with the name as written, then without enclosing
	// quotes, returning the first match's position, e.g. "Orders" matches orders; null when vec is
	// null or nothing matches.
	if ( vec == null )
	return null;	
	for ( int i = 0; i < vec.size(); i++ ) {
		Object obj = vec.elementAt(i);
		if ( obj instanceof ModuleDefinition ) {
			String name = ((ModuleDefinition)obj).getName();
			if ( name.equalsIgnoreCase(moduleName) )
			return ((ModuleDefinition)obj).getModulePosition();
					
			if ( name.startsWith("\"") && name.endsWith ("\"")) {
						name = name.substring(1, name.length() - 1);
							if ( name.equalsIgnoreCase(moduleName) )
								return ((ModuleDefinition)obj).getModulePosition();
				}
			}
		}
		return null;
	}
	
	// Get RoutineOffsets for a RoutineName
	public int[] getRoutineOffsets( String routineName) {
		// Searches schema and module routines alike; only the de-quoted name is compared, and the
		// result is the routine's token start and end.
		Iterator iter = getAllRoutines().iterator();
		String name;
	  int[] pos = null;
	while (iter.hasNext()) {
		Routine routine = (Routine) iter.next();
		name = routine.getName();
	if ( name.startsWith("\"") && name.endsWith ("\"")) {
						name = name.substring(1, name.length() - 1);
		}
	if (name.equalsIgnoreCase(routineName)) {
		int start = routine.getTokenStart(); 
		int stop = routine.getTokenEnd(); 
		pos = new int[] { start, stop };
			return pos;
				}
			}
			return null;
	}

	// Get Collection of Routines for a ModuleName
	public Collection getModuleRoutines( String moduleName) {
		// Same two-step name match as getModuleOffsets, returning that module's routines, or null
		// when nothing matches.
		if ( vec == null )
	    return null;	
	    for ( int i = 0; i < vec.size(); i++ ) {
			Object obj = vec.elementAt(i);
			if ( obj instanceof ModuleDefinition ) {
				ModuleDefinition moduleDefn = (ModuleDefinition)obj;
				String name = moduleDefn.getName();
				if ( name.equalsIgnoreCase(moduleName) ) {
					return moduleDefn.getModuleRoutines();
				}
				if ( name.startsWith("\"") && name.endsWith ("\"")) {
							name = name.substring(1, name.length() - 1);
							if ( name.equalsIgnoreCase(moduleName) ) {
								return moduleDefn.getModuleRoutines();
							}
				}
			}
		}
		return null;
	}

  /**
   * The in-file routine list is refreshed on every call, before the offset check, so assist
   * anywhere still sees this file's routines.
   */
  public void getContentAssistInfo(int offset, ContentAssistSymbolTable symTab){
	// need to grab the in-file routine names for this scope
	symTab.clearInFileRoutines();
	for ( int i = 0; i < vec.size(); i++ ) {
		Object obj = vec.elementAt(i);
		if ( obj instanceof Routine ) {
			Routine routine = (Routine)obj;
			symTab.addInFileRoutine(routine.getRoutineInfo());
		}
	}
    
    // Offsets outside this file's token range return before any scope is pushed.
    if(offset < tokenStart || offset > tokenEnd)
    	return;
    
    // A file-level scope holding only schema routines becomes the outer scope for the children's
    // content assist.
    CaSymbolTable fileScopedSyms = new CaFileSymbolTable();
    for(int routcount = 0; routcount < vec.size(); routcount++) {
    	Object routine = vec.elementAt(routcount);
    	if (routine instanceof Routine) {
    		fileScopedSyms.caPut((Routine) routine);
    	}
    }
    
    if(symTab != null)
    	symTab.pushScope((SymbolTable) fileScopedSyms);
    if ( vec == null )
      return;
    for ( int i = 0; i < vec.size(); i++ ) {
      SyntaxNode node = null;
      try {
        node = (SyntaxNode)vec.elementAt(i);
      } catch (ClassCastException x) {
      	EsqlUtil.logError(x);
      }
      if(node != null)
        node.getContentAssistInfo(offset, symTab);
    }
    
    // After the range check offset is at most tokenEnd here, so the pushed file scope stays on
    // symTab when this returns.
    if(tokenEnd < offset)
    	if(symTab != null)
    		symTab.popScope();
  }

  // Return collection of ConstantDefinition objects 
  public Collection getConstantDefinitionList() {
 	// Entries that are not CompaundStatement fail the cast and are skipped; statements without a
 	// constant definition add nothing.
 	Collection ret = new HashSet();
	if ( vec == null )
		return ret;	
	for ( int i = 0; i < vec.size(); i++ ) {
		Object tmpObj = null;
		try {
			tmpObj = (CompaundStatement) vec.elementAt(i);
		} catch (ClassCastException x) {
			continue;
		}
		ConstantDefinition tmpConstant = ((CompaundStatement)tmpObj).getConstantDefinition();
		if (tmpConstant != null)
			ret.add(tmpConstant);
	}
	return ret;
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers such as
   * static initializers need no handler.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
