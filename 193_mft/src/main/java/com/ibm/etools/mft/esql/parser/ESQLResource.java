package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * ESQLResource is the top-level element for every .esql file.
 * It contains any schema declaration and the body of the file.
 */
public class ESQLResource extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$

	protected SchemaDeclaration schemaDeclaration;

	protected ImportStatement importStatement;

	private static final boolean _timing_ = false;

	protected EsqlContents esqlContents;

	public ESQLResource(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	/**
	 * Create an instance of ESQLResource.
	 * 
	 * @param xmiid
	 *            the xmi id for the generated element
	 * @param schemaDeclaration
	 *            The SchemaDeclaration
	 * @param importStatement
	 *            The ImportStatement
	 * @param esqlContents
	 *            Normally the EsqlContents However if the contains only
	 *            statements (Not routines or modules) then a StatementList is
	 *            generated.
	 * @param start
	 *            the offset in the source file for the beginning of the tokens
	 *            that were used to create this object
	 * @param end
	 *            the offset in the source file for the end of the tokens that
	 *            were used to create this object
	 */
	public ESQLResource(String xmiid, SyntaxNode schemaDeclaration,
			SyntaxNode importStatement, SyntaxNode esqlContents, int start,
			int end) {
		super(xmiid, start, end);

		this.schemaDeclaration = null;
		if (schemaDeclaration instanceof SchemaDeclaration) {
			this.schemaDeclaration = (SchemaDeclaration) schemaDeclaration;
		}

		if (importStatement instanceof ImportStatement) {
			this.importStatement = (ImportStatement) importStatement;
		}

		this.esqlContents = null;
		// A bare StatementList is wrapped in a new EsqlContents spanning the same token range, so
		// callers always deal with EsqlContents; any other type leaves esqlContents null.
		if (esqlContents instanceof EsqlContents) {
			this.esqlContents = (EsqlContents) esqlContents;
		} else { // A bare statement list is wrapped in a new EsqlContents.

			if (esqlContents instanceof StatementList) {
				int tokenStart = esqlContents.getTokenStart();
				int tokenEnd = esqlContents.getTokenEnd();
				this.esqlContents = new EsqlContents(tokenStart, tokenEnd);
				this.esqlContents.addElement(esqlContents);
			}
		}
	}

	/**
	 * The query methods below return an empty collection when there are no contents, but the
	 * offset and routine lookups further down return null instead.
	 */
	public Collection getModules() {
		Collection modules = new HashSet();
		if (esqlContents != null)
			modules = esqlContents.getModules();

		return modules;
	}

	public Collection getModuleNames() {
		Collection moduleNames = new HashSet();
		if (esqlContents != null)
			moduleNames = esqlContents.getModuleNames();

		return moduleNames;
	}
	
	public Collection getDatabaseModuleNamesWithMain(){
		Collection mainModuleNames = new HashSet();
		if (esqlContents != null)
			mainModuleNames = esqlContents.getDatabaseModuleNamesWithMain();

		return mainModuleNames;
	}
	
	public Collection getComputeModuleNamesWithMain(){
		Collection mainModuleNames = new HashSet();
		if (esqlContents != null)
			mainModuleNames = esqlContents.getComputeModuleNamesWithMain();

		return mainModuleNames;
	}
   
	public Collection getFilterModuleNamesWithMain(){
		Collection mainModuleNames = new HashSet();
		if (esqlContents != null)
			mainModuleNames = esqlContents.getFilterModuleNamesWithMain();

		return mainModuleNames;
	}
   
	public Collection getModuleRoutineNames() {

		Collection moduleRoutineNames = new HashSet();
		if (esqlContents != null)
			moduleRoutineNames = esqlContents.getModuleRoutineNames();

		return moduleRoutineNames;
	}

	/**
	 * Translation resets the shared Scopes state (indent, build errors, scope stack) first, so
	 * errors from an earlier file are not carried over into this one.
	 */
	public String translate() {
		String result = ""; //$NON-NLS-1$

		// Get the file that is currently being validated
		IResource file = Scopes.getValidationFile();
		String fileExtension = null;

		Scopes.clearIndent();
		Scopes.clearBuildErrors();
		Scopes.clearScopeStack();

		// Get the schema name
		IResource folder = (IResource) file.getParent();
		String schemaName = folder.getProjectRelativePath().toString().replace(
				'/', '.');

		// Create new symbol table.
		FileSymbolTable sym = new FileSymbolTable();
		sym.setSchemaName(schemaName);

		// The file symbol table must be on the scope stack before any child is translated, because
		// children resolve symbols through Scopes; it is popped only after all parts are done.
		Scopes.pushScope(sym);

		String schemaDecl = ""; //$NON-NLS-1$
		if (schemaDeclaration != null) {
			schemaDecl = schemaDecl + schemaDeclaration.translate();
		} else {
			// Only files with the "esql" extension get the missing-schema problem, and only when
			// the expected schema string is non-empty.
			if ("esql".equals(file.getFileExtension())) { //$NON-NLS-1$
				String schemaString = EsqlUtil.formSchemaString(Scopes
						.getValidationFile());
				// Report the missing schema declaration
				if (schemaString != null && !schemaString.equals("")) //$NON-NLS-1$
					Scopes.addBuildError(new ParseProblem(xmiid, 0,
							91,
							new String[] { schemaString },
							1));
			}
		}

		String importStmt = ""; //$NON-NLS-1$
		if (importStatement != null) {
			importStmt = importStmt + importStatement.translate();
		}

		String contents = ""; //$NON-NLS-1$
		if (esqlContents != null) {
			contents = contents + esqlContents.translate();
		}

		// Output order is schema declaration, then imports, then contents, matching their order in
		// the source file.
		result = result + schemaDecl + importStmt + contents;

		Scopes.popScope();

		return result;
	}

	public EsqlContents getEsqlContents() {
		return esqlContents;
	}

	public Collection getPathStrings() {
		Collection result = new HashSet();
		if (importStatement != null) {
			result = importStatement.getPathStrings();
		}
		return result;
	}

	/**
	 * Returns the same path strings as getPathStrings.
	 */
	public Collection getNamespacePathStrings() {
		Collection result = new HashSet();
		if (importStatement != null) {
			result = importStatement.getPathStrings();
		}
		return result;
	}

	public Collection getAllRoutines() {
		Collection result = new Vector();
		if (esqlContents != null) {
			result = esqlContents.getAllRoutines();
		}
		return result;
	}

	public Collection getSchemaRoutines() {
		Collection result = new Vector();
		if (esqlContents != null) {
			result = esqlContents.getShemaRoutines();
		}
		return result;
	}

	public SchemaDeclaration getSchemaDeclaration() {
		return schemaDeclaration;
	}

	public ImportStatement getImportStatement() {
		return importStatement;
	}

	public Collection getConstantDefinitionList() {
		HashSet result = new HashSet();
		if (esqlContents == null)
			return result;
		else
			return esqlContents.getConstantDefinitionList();
	}

	public int[] getModuleOffsets(String moduleName) {
		if (esqlContents == null)
			return null;
		else
			return esqlContents.getModuleOffsets(moduleName);
	}

	public int[] getRoutineOffsets(String routineName) {
		if (esqlContents == null)
			return null;
		else
			return esqlContents.getRoutineOffsets(routineName);
	}

	public Collection getModuleRoutines(String moduleName) {
		if (esqlContents == null)
			return null;
		else
			return esqlContents.getModuleRoutines(moduleName);
	}

	private static Method[] properties = null;

	/**
	 * The cached getter order is schema declaration, import statement, constant definitions,
	 * contents.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = ESQLResource.class
						.getMethod("getSchemaDeclaration", null);
				properties[1] = ESQLResource.class
						.getMethod("getImportStatement", null);
				properties[2] = ESQLResource.class
						.getMethod("getConstantDefinitionList", null);
				properties[3] = ESQLResource.class
						.getMethod("getEsqlContents", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

}
