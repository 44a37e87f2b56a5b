/*
 * Root node of an ESQL parse, holding an optional schema declaration, an optional import statement
 * and the top-level contents. The main constructor keeps each argument only if it has the expected
 * node type. It wraps a bare statement list into new contents, so later queries go through one
 * EsqlContents. Most query methods delegate to those contents or to the import statement and
 * substitute an empty collection when the part is absent. The two offset and routine lookups
 * return null instead.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

/**
 * This class represents an ESQL Resource.  This is also the starting node
 * for an ESQL parse.
 */
public class ESQLResource extends Expression {

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	protected SchemaDeclaration schemaDeclaration;
	protected ImportStatement importStatement;
	private static final boolean _timing_ = false;

	protected EsqlContents esqlContents;
	private static java.lang.reflect.Method[] _properties = null;

	/**
	 * Leaves all parts and the contents null. Such a node reports isNull only if xmiid is null as
	 * well.
	 */
	public ESQLResource(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}

	public ESQLResource(String xmiid, SyntaxNode schemaDecl,
				SyntaxNode importStatement,
				SyntaxNode esqlContents, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);

		schemaDeclaration = null;


		if (schemaDecl instanceof SchemaDeclaration) {
			schemaDeclaration = (SchemaDeclaration) schemaDecl;
		}
		if (importStatement instanceof ImportStatement) {
			this.importStatement = (ImportStatement) importStatement;
		}

		this.esqlContents = null;
		// Any other contents type, including null, leaves esqlContents null.
		if (esqlContents instanceof EsqlContents) {
			this.esqlContents = (EsqlContents) esqlContents;
		} else if(esqlContents instanceof StatementList){
		          // A bare statement list is wrapped into new contents
		          int contentStart=esqlContents.getTokenStart();
		          int contentEnd=esqlContents.getTokenEnd();
		          // The new contents take the list's own token range, so offsets are unchanged.
		          // The list becomes their only element.
		          this.esqlContents = new EsqlContents(contentStart,contentEnd);
		          this.esqlContents.addElement(esqlContents);
		          
		}
	}

	/**
	 * The getters below all follow one pattern: a fresh empty HashSet when there are no contents,
	 * otherwise the collection EsqlContents returns.
	 */
	public Collection getModules() {
		Collection modules = new HashSet();

		if (esqlContents != null) {
		 	modules = esqlContents.getModules();
		}
		return modules;
	}
	
	public Collection getModuleNames() {
		Collection moduleNames = new HashSet();
		if(esqlContents != null){			
		 	moduleNames = esqlContents.getModuleNames();
		}
		return moduleNames;
	}

	public Collection getDatabaseModuleNamesWithMain() {
		Collection moduleNames = new HashSet();
		if(esqlContents != null){			
		 	moduleNames = esqlContents.getDatabaseModuleNamesWithMain();
		}
		return moduleNames;
	}
	
	public Collection getComputeModuleNamesWithMain() {
		Collection moduleNames = new HashSet();
		if(esqlContents != null){			
		 	moduleNames = esqlContents.getComputeModuleNamesWithMain();
		}
		return moduleNames;
	}
	
	public Collection getFilterModuleNamesWithMain() {
		Collection moduleNames = new HashSet();
		if(esqlContents != null){			
		 	moduleNames = esqlContents.getFilterModuleNamesWithMain();
		}
		return moduleNames;
	}
		
	public Collection getModuleRoutineNames() {
		Collection moduleNames = new HashSet();
		if(esqlContents != null){			
		 	moduleNames = esqlContents.getModuleRoutineNames();
		}
		return moduleNames;
	}

	public EsqlContents getEsqlContents() {
		return esqlContents;
	}
		
	public Collection getPathStrings() {
		Collection paths = new HashSet();
		
		if (importStatement != null) {
			paths = importStatement.getPathStrings();
		}
		return paths;
	}
	
	/**
	 * Reads the same import path strings as getPathStrings.
	 */
	public Collection getNamespacePathStrings() {
		Collection paths = new HashSet();
		
		if (importStatement != null) {
			paths = importStatement.getPathStrings();
		}
		return paths;
	}

	/**
	 * Unlike the set-based getters, an absent body yields an empty Vector.
	 */
	public Collection getRoutines() {
		Collection routines = new Vector();
		
		if ( esqlContents != null) {
			routines = esqlContents.getRoutines();
		}
		 
		return routines;
	}

	public SchemaDeclaration getSchemaDeclaration() {	
		return schemaDeclaration;
	}

	public ImportStatement getImportStatement() {	
		return importStatement;
	}	

	public Collection getConstantDefinitionList() {
		Collection schemaConstants = new HashSet();

		if (esqlContents == null) {
			return schemaConstants;
		}
		
		schemaConstants = esqlContents.getConstantDefinitionList();

		return schemaConstants;
	}
	
	/**
	 * Returns null rather than an empty array when there are no contents, so callers must check
	 * for null.
	 */
	public int[] getModuleOffsets(String moduleName) {
		if (esqlContents == null) {
			return null;
		}
		return esqlContents.getModuleOffsets(moduleName);
	}

	/**
	 * Returns null, not an empty collection, when there are no contents.
	 */
	public Collection getModuleRoutines(String moduleName) {
		if (esqlContents == null) {
			return null;
		}
		return esqlContents.getModuleRoutines(moduleName);
	}

	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				// The constant list is exposed as a property although it is computed from the
				// contents rather than stored.
				_properties = new java.lang.reflect.Method[4];
				_properties[0] = ESQLResource.class.getMethod("getSchemaDeclaration", null);//$NON-NLS-1$
				_properties[1] = ESQLResource.class.getMethod("getImportStatement", null);//$NON-NLS-1$
				_properties[2] = ESQLResource.class.getMethod("getConstantDefinitionList", null);//$NON-NLS-1$
				_properties[3] = ESQLResource.class.getMethod("getEsqlContents", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}

	// Checks whether a top-level compound statement that is not a routine holds a RETURN statement at index 0
	public boolean hasReturn() {
		boolean hasReturn = false;
		if (esqlContents == null) {
			return hasReturn;
		}
		Vector statements = esqlContents.getVector();
		if (statements == null){
			return hasReturn;
		}
		for ( int i=0; i<statements.size(); i++) {
			Object element = statements.elementAt(i);
			// A node that is a Routine is skipped even if it is also a compound statement.
			// getStatements must not return null for the others. The loop stops at the first
			// match.
			if (!(element instanceof Routine) && element instanceof CompaundStatement){
				StatementList statementList = ((CompaundStatement)element).getStatements();
				Vector statementVector = statementList.getVector();
				if (statementVector != null && statementVector.size() >= 1){
					Object lastStatementObj = statementVector.get(0);
					if (lastStatementObj != null && lastStatementObj instanceof Return){
						hasReturn = true;
						break;
					}
				}
			}
			
		}
		return hasReturn;
	}
	
	// Token start of the first Routine, or -1 if there is none
	public int getRoutineStart() {
		int routineStart = -1;
		if (esqlContents == null) {
			return routineStart;
		}
		Vector routines = esqlContents.getVector();
		if (routines == null){
			return routineStart;
		}
		// For example, top-level elements [statement list, Routine starting at token 12, Routine
		// at 40] give 12.
		for ( int i=0; i<routines.size(); i++) {
			Object element = routines.elementAt(i);
			if (element instanceof Routine){
				Routine routine = (Routine)element;
				routineStart = routine.getTokenStart();
				break;
			}
			
		}
		return routineStart;
	}
	
	/**
	 * True only when every part and the xmiid are null, which marks a node carrying nothing from
	 * the parse.
	 */
	public boolean isNull(){
	  if ((esqlContents==null) && (importStatement==null) && (schemaDeclaration==null) && (xmiid==null)){
	    return true;
	  }
	  return false;
	  
	}
}
