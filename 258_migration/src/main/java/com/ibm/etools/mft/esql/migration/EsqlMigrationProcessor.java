package com.ibm.etools.mft.esql.migration;

import com.ibm.etools.mft.esql.migration.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.migration.parser.ESQLResource;
import com.ibm.etools.mft.esql.migration.parser.SqlMigrationParser;
import com.ibm.etools.mft.esql.migration.parser.SyntaxNode;

/**
 * Wraps one ESQL source string into a CREATE ... MODULE with a main() function. Each migrate call
 * re-parses the source.
 */
public class EsqlMigrationProcessor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	// Inputs
	private String fSourceCode;

	// Parser
	private SqlMigrationParser fParser = null;
	private SyntaxNode fRootNode = null;

	// Outputs
	boolean fHasReturn = false;

	public EsqlMigrationProcessor(String sourceCode) {
		fSourceCode= sourceCode;
	}

	private void scan() {
		fParser= new SqlMigrationParser();
		fParser.setParseString(fSourceCode,new DefaultSyntaxNodeFactory());
		fRootNode= fParser.parse();
	}
	
	/**
	 * Migrate ESQL source code into a module definition.
	 * This expects <code>EsqlMigrationPlugin.initParserTables()</code> to have been called
	 * earlier to initialize the parsing tables.
	 */
	public String migrate(String flowName, String nodeName, String xmlNodeType) {
		// Parsing must run first; the root node decides the routine split and whether a RETURN is
		// appended.
		scan();

		// First, check for external declarations (functions and procedures)
		String migratedCode= "";
		int position= -1;
		// getRoutineStart marks where trailing function and procedure declarations begin; -1 means
		// none, so the whole source is treated as statements.
		if (fRootNode!=null && fRootNode instanceof ESQLResource)
			position= ((ESQLResource) fRootNode).getRoutineStart();
		
		// A parse result that is not a resource, or an empty one, means the source is a bare
		// expression. For a filter node it becomes the body of RETURN.
		if (fRootNode!=null && ((!(fRootNode instanceof ESQLResource) || 
			(fRootNode instanceof ESQLResource && ((ESQLResource) fRootNode).isNull()))))
		{
			if ("FilterESQL".equals(xmlNodeType)) //$NON-NLS-1$
				return migrateFilter(flowName, nodeName);
		}
			
		String statements= fSourceCode;
		String routines= ""; //$NON-NLS-1$
		// Example: source "SET a=1; CREATE FUNCTION f()..." with position 9 puts "SET a=1;" inside
		// main() and the routine after it.
		if (position>=0) {
			statements= fSourceCode.substring(0,position);
			routines= fSourceCode.substring(position);
		}
			
		
		// Then append statements into CREATE FUNCTION main()
		String returnStatement= ""; //$NON-NLS-1$
		// main() returns BOOLEAN, so a body with no RETURN gets "RETURN true;" to stay valid.
		fHasReturn= checkReturn();
		if (!fHasReturn)
			returnStatement= "RETURN true;\n"; //$NON-NLS-1$

		migratedCode = "CREATE FUNCTION main() RETURNS BOOLEAN BEGIN\n"+ //$NON-NLS-1$
				statements + "\n" + //$NON-NLS-1$
				returnStatement +
				"END;\n";				 //$NON-NLS-1$

		// Routines go after main() but inside the module, because they cannot be nested in main().
		migratedCode += routines;

		// Then wrap in CREATE MODULE
		String moduleType= ""; //$NON-NLS-1$
		// Any other or null node type leaves moduleType empty, which gives "CREATE  MODULE".
		if (xmlNodeType!=null && xmlNodeType.equals("ComputeESQL")) //$NON-NLS-1$
			moduleType= "COMPUTE"; //$NON-NLS-1$
		else if (xmlNodeType!=null && xmlNodeType.equals("DatabaseESQL")) //$NON-NLS-1$
			moduleType= "DATABASE"; //$NON-NLS-1$
		else if (xmlNodeType!=null && xmlNodeType.equals("FilterESQL")) //$NON-NLS-1$
			moduleType= "FILTER"; //$NON-NLS-1$
		
		String moduleName = composeModuleName(flowName, nodeName);

		migratedCode = "CREATE " + moduleType + " MODULE "+ moduleName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			migratedCode + 
			"\nEND MODULE;\n"; //$NON-NLS-1$

		return migratedCode;
	}

	/**
	 * Unlike migrate, this treats the whole source as one expression. The ";" goes on its own line
	 * so a trailing comment in the source cannot swallow it.
	 */
	private String migrateFilter(String flowName, String nodeName) {
			fHasReturn= false;
			String migratedCode= ""; //$NON-NLS-1$
					
			// Then append statements into CREATE FUNCTION main()
			String statements= "RETURN \n"+fSourceCode+"\n;"; //$NON-NLS-1$ //$NON-NLS-2$
			migratedCode = "CREATE FUNCTION main() RETURNS BOOLEAN BEGIN\n"+ //$NON-NLS-1$
					statements + "\n" + //$NON-NLS-1$
					"END;\n";				 //$NON-NLS-1$
			
			// Then wrap in CREATE MODULE
			String moduleName =  composeModuleName(flowName, nodeName);

			migratedCode = "CREATE FILTER MODULE "+ moduleName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
				migratedCode + 
				"\nEND MODULE;\n"; //$NON-NLS-1$

			return migratedCode;
		}
	
	/**
	 * Compose a module name based on <code>flowName</code> and <code>nodeName</code>
	 * 
	 * @param flowName Flow's name
	 * @param nodeName Node's name
	 * @return The composed module name
	 */
	private String composeModuleName(String flowName, String nodeName) {
		String moduleName="";  //$NON-NLS-1$
		String separator=""; //$NON-NLS-1$

		if (flowName != null)
			moduleName = flowName;
		if (moduleName.length()!=0)
			separator= "_"; //$NON-NLS-1$
		if (nodeName!=null && nodeName.length()!=0)
			moduleName += (separator+nodeName);
		// Check if module name is not a valid identifier, in that case
		// the module name should be delimited by double quotes. 
		return quoteInvalidIdentifier(moduleName);
	}

	private boolean checkReturn() {
		boolean hasReturn = false;

		if (fRootNode==null)
			return hasReturn;
			
		if (!(fRootNode instanceof ESQLResource))
			return hasReturn;
			
		ESQLResource rootNode= (ESQLResource) fRootNode;
			
		hasReturn = rootNode.hasReturn();

		return hasReturn;
	}
	public boolean hasReturn() {
		return fHasReturn;
	}
	
	/**
	 * This routine adds double-quotes to a string that is to be
	 * used for an identifier.
	 */
	private String quoteInvalidIdentifier(String name) {
		String validName= name;
		if ((name.startsWith("\"") && name.endsWith("\""))  //$NON-NLS-1$  //$NON-NLS-2$
			|| SqlMigrationParser.isValidIdentifier(name)) 
			return validName;
			
		int position=0; // Track current position(index) of name string
		int doubleQuote= name.indexOf('"',position); // Position of the next '"' at or after the current position
		String escapedName= ""; // Escaped name is name with all '"' doubled and outside-enclosing '"'. //$NON-NLS-1$
		while (doubleQuote>-1) { // Loop for all '"'s in name.
			// The substring includes the quote itself, so appending one more quote doubles it.
			escapedName+= name.substring(position,doubleQuote+1)+'"';
			position= doubleQuote+1;
			doubleQuote= name.indexOf('"',position);
		}
		escapedName+= name.substring(position);
		validName= "\""+escapedName+"\"";  //$NON-NLS-1$//$NON-NLS-2$
		return validName;
	}
}
