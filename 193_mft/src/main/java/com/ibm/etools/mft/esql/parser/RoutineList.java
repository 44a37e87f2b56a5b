/*
 * Holds the routines of an ESQL module or file as a list of syntax nodes, and checks, registers
 * and translates them. modulePredefine and translate both check each Routine for clashes and
 * report them as build errors through Scopes. They look for routines and module names that the
 * subroutine registry holds for the same schema outside the file being validated, and for a
 * matching signature string in the file symbol table. translate then registers each routine in the
 * module scope, or in the file scope when no module scope is open, and only then translates every
 * child in a second pass. getContentAssistInfo uses the same two-pass order, and the two getters
 * collect routine names or RoutineInfo objects into sets.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;

/**
 * Define the RoutineList class
 * 
 * 
 */
public class RoutineList extends ExpressionList 
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Entry type table returned by getEntryData; the Expression class is loaded once through
	 * loadClass and cached in expressionClass, and a missing class makes class initialisation fail
	 * with NoClassDefFoundError.
	 */
	public static final Class[] entryData = { RoutineList.expressionClass == null ? (RoutineList.expressionClass = loadClass("com.ibm.etools.mft.esql.parser.Expression")) : RoutineList.expressionClass };
	static Class expressionClass;

	/**
	 * @param startOffset
	 * @param endOffset
	 */
	public RoutineList( int startOffset, int endOffset )
	{
		super( startOffset, endOffset );
	}

	/**
	 * @param item
	 */
	protected void addElement( Routine item )
	{
		// Narrows the element type to Routine for callers of this overload; the methods below
		// still test each element's type before using it.
		super.addElement( item );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.esql.parser.ExpressionList#getEntryData()
	 */
	public Class[] getEntryData()
	{
		return entryData;
	}

	/**
	 * @return Returns the routines names in the list
	 */
	public Collection getModuleRoutineNames()
	{
		// Results go into a HashSet, so two routines with the same name give one entry, and a list
		// with no backing vector gives an empty set.
		Collection routineNames = new HashSet();

		if (vec == null)
			return routineNames;

		for (int i = 0; i < this.vec.size(); i++)
		{
			Object currentElement = vec.elementAt(i);
			
			if(currentElement instanceof Routine)
				routineNames.add(( (Routine)currentElement).getName());
		}

		return routineNames;
	}

	/**
	 * pre analysis for module scope validation to predefine all the module wide
	 * routines
	 */
	public void modulePredefine()
	{
		// Both scopes are read once before the loop: the file scope is used for the
		// duplicate-signature test and the module scope receives each routine.
		FileSymbolTable fileSymbolTable = Scopes.peekFileScope();
		BlockSymbolTable st = Scopes.peekModuleScope();
		for (int i = 0; i < this.vec.size(); i++)
		{
			Object child = null;
			Object currentObject = vec.elementAt(i);
			
			if (currentObject != null && currentObject instanceof Routine)
			{
				Routine routine =(Routine)currentObject;
				
				// check for duplicate routines in the mft
				String schemaName = fileSymbolTable.getSchemaName();
				IFile validationFile = Scopes.getValidationFile();
				
				SubroutineRegistry reg = EsqlPlugin.getInstance()
						.getSubroutineRegistry();
				
				RoutineInfo routineInfo = routine.getRoutineInfo();
				
				//contains in (Collection IM.RoutineInfo)
				Collection allMftRoutines = reg.getRoutinesInSchemaExcludingResource(schemaName, validationFile);
				boolean contains = EsqlUtil.contains(allMftRoutines, routineInfo);
				if (contains)
				{
					String[] args =
						{ routine.getName() };
					Scopes
							.addBuildError(new ParseProblem(routine
									.getXmiId(), routine,
									59,
									args, IMarker.SEVERITY_ERROR));
				}
				
				//contains cs (Collection String)
				Collection allMftModules = reg.getModuleNamesInVisibleSchemaExcludingResource(schemaName, validationFile);
				boolean containsMod = (EsqlUtil.contains(allMftModules, routine.getName()));
				if (containsMod)
				{
					String [] args0 = { routine.getName() };
					Scopes.addBuildError(new ParseProblem(routine.getXmiId(), routine, 83, args0, IMarker.SEVERITY_ERROR));
				}
					

				// The signature string is the name plus the argument count (for example foo:2), so
				// this reports a routine whose name and arity already appear in the file scope;
				// the test runs, and the routine is added to the module scope, only when a module
				// scope is open.
				if (st != null)
				{
					if(fileSymbolTable.containsKey(routine.getSignitureString())){
						String[] args =	{ routine.getName() };
						Scopes.addBuildError(new ParseProblem(routine
								.getXmiId(), routine,
								59,
								args, IMarker.SEVERITY_ERROR));
					}
					st.put(routine);
				}
					
			}
		}
	}

	/**
	 * @return the translated routine list
	 */
	public String moduleTranslate()
	{
		// Concatenates each child's translation in list order with no separator; elements that are
		// not a SyntaxNode are skipped through the caught ClassCastException.
		String buffer = "";

		for (int i = 0; i < this.vec.size(); i++)
		{
			Object child = null;
			String childBuffer = null;

			try
			{
				child = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException exception1)
			{
				continue;
			}

			childBuffer = ((SyntaxNode) child).translate();

			buffer += childBuffer;
		}

		return buffer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.esql.parser.ExpressionList#translate()
	 */
	public String translate()
	{
		String buffer = "";

		// First pass: runs the same clash checks as modulePredefine and registers every routine,
		// so that all routines of the list are in a symbol table before any of them is translated
		// in the second pass.
		FileSymbolTable fileSymbolTable = Scopes.peekFileScope();
		BlockSymbolTable st = Scopes.peekModuleScope();
		for (int i = 0; i < this.vec.size(); i++)
		{
			Routine routine = null;

			try
			{
				routine = (Routine) vec.elementAt(i);
			}
			catch (ClassCastException exception)
			{
			}

			if (routine != null)
			{
				// check for duplicate declarations in the mft
				String schemaName = Scopes.peekFileScope().getSchemaName();
				IFile validationFile = Scopes.getValidationFile();
				
				SubroutineRegistry reg = EsqlPlugin.getInstance()
						.getSubroutineRegistry();
				
				RoutineInfo routineInfo = routine.getRoutineInfo();
				
				//contains in (Collection IM.RoutineInfo)
				Collection allMftRoutines = reg.getRoutinesInSchemaExcludingResource(schemaName, validationFile);
				boolean contains = EsqlUtil.contains(allMftRoutines, routineInfo);
				if (contains)
				{
					String[] args =
						{ routine.getName() };
					Scopes
							.addBuildError(new ParseProblem(routine
									.getXmiId(), routine,
									59,
									args, IMarker.SEVERITY_ERROR));
				}
				
				//contains cs (Collection String)
				Collection allMftModules = reg.getModuleNamesInVisibleSchemaExcludingResource(schemaName, validationFile);
				boolean containsMod = (EsqlUtil.contains(allMftModules, routine.getName()));
				if (containsMod)
				{
					String [] args0 = { routine.getName() };
					Scopes.addBuildError(new ParseProblem(routine.getXmiId(), routine, 83, args0, IMarker.SEVERITY_ERROR));
				}

			}

			// With a module scope open, the routine goes there after the signature test; otherwise
			// it is put into the file scope without that test, and with neither scope it is not
			// registered.
			if (st != null)
			{
					if(fileSymbolTable.containsKey(routine.getSignitureString())){
						String[] args =	{ routine.getName() };
						Scopes.addBuildError(new ParseProblem(routine
								.getXmiId(), routine,
								59,
								args, IMarker.SEVERITY_ERROR));
					}
					
				st.put(routine);
			}
			else if (fileSymbolTable != null)
			{
				fileSymbolTable.put(routine);
			}
		}
		
		// for each Routines call node.translate()
		for (int i = 0; i < this.vec.size(); i++)
		{
			// Second pass: each SyntaxNode element is translated and its output appended, giving
			// the text returned for the whole list.
			SyntaxNode child = null;
			String childBuffer = null;

			try
			{
				child = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException exception1)
			{
			}

			if (child != null)
			{
				childBuffer = ((SyntaxNode) child).translate();

				buffer += childBuffer;
			}
		}
		
		return buffer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.esql.parser.ExpressionList#getContentAssistInfo(int,
	 *      com.ibm.etools.mft.esql.parser.ContentAssistSymbolTable)
	 */
	public void getContentAssistInfo( int caretPosition,
			ContentAssistSymbolTable symbolTable )
	{
		// The current content assist scope is taken once; when symbolTable is null, no routines
		// are added, but the children are still visited.
		CaSymbolTable caSymbolTable = null;
		
		if(symbolTable != null)
			caSymbolTable = symbolTable.getCurrentScope();

		for (int i = 0; i < this.vec.size(); i++)
		{
			Routine child = null;

			try
			{
				child = (Routine) vec.elementAt(i);
			}
			catch (ClassCastException exception)
			{
			}

			if(caSymbolTable != null)
				caSymbolTable.caPut(child);
		}

		// Routines are added to the scope in the first pass, so each child's content assist runs
		// with every routine of the list already in the scope, not only those before it.
		for (int i = 0; i < this.vec.size(); i++)
		{
			SyntaxNode child = null;

			try
			{
				child = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException exception)
			{
			}

			if (child != null)
			{
				child.getContentAssistInfo(caretPosition, symbolTable);
			}
		}
	}

	/**
	 * @return Returns the collection of routine infos in the routine list
	 */
	public Collection getInModuleRoutineCA()
	{
		// Collects each routine's RoutineInfo into a HashSet.
		Collection routineInfoList = new HashSet();
		
		for (int i = 0; i < this.vec.size(); i++)
		{
			Object currentElement = vec.elementAt(i);
			
			if(currentElement instanceof Routine)
				routineInfoList.add(( (Routine)currentElement).getRoutineInfo());
		}
		
		return routineInfoList;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be
	 * called from static field initialisers.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
