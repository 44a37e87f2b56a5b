/*
 * Holds the top-level elements of a parsed ESQL source and answers lookups over them: module
 * names, modules, routines, module positions and constant definitions. Each query walks the
 * inherited element vector in order, tests each element's runtime type, and collects or returns
 * what matches. Module names are compared with surrounding double quotes removed, and the by-name
 * lookups ignore case. When the vector is null, each collection query returns an empty set or
 * vector, while the two by-name lookups return null.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class EsqlContents extends ExpressionList {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public EsqlContents(int s , int e) {
		super(s,e);
	}


	
	/**
	 * Overload that takes any SyntaxNode, so nodes not typed as Expression can be stored; a call
	 * whose argument is statically an Expression still resolves to the inherited final
	 * addElement(Expression), which appends to the same vector.
	 */
	protected void addElement(SyntaxNode contentElement) {
		vec.add(contentElement);
	}
	
	/**
	 * One class per entry, so getEntryCount in ExpressionList equals the number of stored
	 * elements.
	 */
	public static final Class[] entryData = { Expression.class };

	public Class[] getEntryData() {
		return entryData;
	}
	
	/**
	 * Names are deduplicated by exact string after quote stripping: modules named "Mod" (quoted)
	 * and Mod both yield the single entry Mod, while Mod and MOD stay separate.
	 */
	public Collection getModuleNames()
	{
		Collection moduleNames = new HashSet();
		if(vec == null)
			return moduleNames;

		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String moduleName = module.getName();
				if(moduleName.startsWith("\"") && moduleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
					moduleName = moduleName.substring(1, moduleName.length()-1);
				moduleNames.add(moduleName);
			}
		}
		return moduleNames;
	}
	
	/**
	 * Collects the unquoted names of DatabaseModuleDefinition elements whose routine names include
	 * Main in any case, such as MAIN or main; modules without such a routine are left out.
	 */
	public Collection getDatabaseModuleNamesWithMain()
	{
		Collection moduleNames = new HashSet();
		if(vec == null)
			return moduleNames;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof DatabaseModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String moduleName = module.getName();
				if(moduleName.startsWith("\"") && moduleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
					moduleName = moduleName.substring(1, moduleName.length()-1);
				boolean hasMain = false;
				Collection routineNames = module.getModuleRoutineNames();
				Iterator it = routineNames.iterator();
				while(it.hasNext())
				{
					String routineName = (String)it.next();
					// Scanning stops at the first match because one match is enough to include the
					// module.
					if(routineName.equalsIgnoreCase("Main")) { //$NON-NLS-1$
						hasMain = true;
						break;
					}
				}
				
				if(hasMain)
					moduleNames.add(moduleName);
			}
		}
		return moduleNames;
	}
	
	/**
	 * Same scan as getDatabaseModuleNamesWithMain, but it only considers ComputeModuleDefinition
	 * elements.
	 */
	public Collection getComputeModuleNamesWithMain()
	{
		Collection moduleNames = new HashSet();
		if(vec == null)
			return moduleNames;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ComputeModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String moduleName = module.getName();
				if(moduleName.startsWith("\"") && moduleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
					moduleName = moduleName.substring(1, moduleName.length()-1);
				
				boolean hasMain = false;
				Collection routineNames = module.getModuleRoutineNames();
				Iterator it = routineNames.iterator();
				while(it.hasNext())
				{
					String routineName = (String)it.next();
					if(routineName.equalsIgnoreCase("Main")) { //$NON-NLS-1$
						hasMain = true;
						break;
					}
				}
				
				if(hasMain)
					moduleNames.add(moduleName);
			}
		}
		return moduleNames;
	}
	
	/**
	 * Same scan as getDatabaseModuleNamesWithMain, but it only considers FilterModuleDefinition
	 * elements.
	 */
	public Collection getFilterModuleNamesWithMain()
	{
		Collection moduleNames = new HashSet();
		if(vec == null)
			return moduleNames;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof FilterModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String moduleName = module.getName();
				if(moduleName.startsWith("\"") && moduleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
					moduleName = moduleName.substring(1, moduleName.length()-1);
				boolean hasMain = false;
				Collection routineNames = module.getModuleRoutineNames();
				Iterator it = routineNames.iterator();
				while(it.hasNext())
				{
					String routineName = (String)it.next();
					if(routineName.equalsIgnoreCase("Main")) { //$NON-NLS-1$
						hasMain = true;
						break;
					}
				}
				
				if(hasMain)
					moduleNames.add(moduleName);
			}
		}
		return moduleNames;
	}
	
	/**
	 * Returns the module elements themselves in a HashSet, so source order is lost and duplicates
	 * are judged by the modules' equals and hashCode.
	 */
	public Collection getModules()
	{
		Collection modules = new HashSet();
		if(vec == null)
			return modules;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				modules.add(module);
			}
		}
		return modules;
	}
	
	/**
	 * Merges the routine names of every module into one set, so a name declared in two modules
	 * appears only once.
	 */
	public Collection getModuleRoutineNames()
	{
		Collection moduleRoutines = new HashSet();
		if(vec == null)
			return moduleRoutines;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				Collection localRoutines = module.getModuleRoutineNames();
				moduleRoutines.addAll(localRoutines);
			}
		}
		return moduleRoutines;
	}
	
	/**
	 * Unlike the module queries, this uses a Vector, so it keeps source order and duplicates; it
	 * only picks up Routine elements placed directly in this list.
	 */
	public Collection getRoutines()
	{
		Vector routines = new Vector();
		if(vec == null)
			return routines;

		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof Routine)
			{
				Routine routine = (Routine)element;
				routines.add(routine);
			}
		}
		return routines;
	}
	
	/**
	 * Returns the position array of the first module whose name matches moduleName ignoring case.
	 * It tries the name as written first, then with its surrounding quotes removed, so a module
	 * named "Order" with quotes matches the argument order. Returns null when no module matches.
	 */
	public int[] getModuleOffsets(String moduleName) {	
		if(vec == null)
			return null;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String currentModuleName = module.getName();
				if(currentModuleName.equalsIgnoreCase(moduleName))
					return module.getModulePosition();
				else if(currentModuleName.startsWith("\"") && currentModuleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					currentModuleName = currentModuleName.substring(1, currentModuleName.length()-1);
					if(currentModuleName.equalsIgnoreCase(moduleName))
						return module.getModulePosition();
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same matching as getModuleOffsets, but returns the matching module's routines, or
	 * null when no module matches.
	 */
	public Collection getModuleRoutines(String moduleName) {	
		if(vec == null)
			return null;
		
		for(int i = 0; i < vec.size(); i++)
		{
			Object element = vec.elementAt(i);
			if(element instanceof ModuleDefinition)
			{
				ModuleDefinition module = (ModuleDefinition)element;
				String currentModuleName = module.getName();
				if(currentModuleName.equalsIgnoreCase(moduleName))
					return module.getModuleRoutines();
				else if(currentModuleName.startsWith("\"") && currentModuleName.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					currentModuleName = currentModuleName.substring(1, currentModuleName.length()-1);
					if(currentModuleName.equalsIgnoreCase(moduleName))
						return module.getModuleRoutines();
				}
			}
		}
		return null;
	}
	
	/**
	 * Gathers the constant definition of each CompaundStatement element. Elements of other types
	 * are skipped through the caught ClassCastException, and statements without a constant
	 * definition add nothing.
	 */
	public Collection getConstantDefinitionList(){
		CompaundStatement node;
    	Collection schemaConstants = new HashSet();
    	
    	if(vec == null)
    		return schemaConstants;
    	
		// Get schema constant definitions in current schema
    	for(int i = 0; i < vec.size(); i++){
    		node = null;
    		try{
    			node = (CompaundStatement)(vec.elementAt(i));
    		}catch (ClassCastException e){
    			continue;
    		}
    		
    		ConstantDefinition constantDef = node.getConstantDefinition();
    		if(constantDef != null)
    			schemaConstants.add(constantDef);
    	}

    	return schemaConstants;
    }
}
