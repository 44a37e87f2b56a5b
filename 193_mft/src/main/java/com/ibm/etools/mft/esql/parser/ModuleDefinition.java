/*
 * Models a CREATE MODULE definition made of an optional name identifier and a ModuleContents body.
 * translate writes the CREATE MODULE and END MODULE wrapper and pushes a ModuleSymbolTable named
 * after the module. It seeds that table with the built-in correlation names and the database state
 * indicators through defineCorrelationNames, then translates the body inside that scope.
 * getContentAssistInfo does the same seeding on a content-assist table, depending on where the
 * cursor lies within the module's token range.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

public class ModuleDefinition extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Corp."; //$NON-NLS-1$
	protected ModuleContents moduleContents;
	protected Identifier moduleName;
	
	/**
	 * Eighteen names; defineCorrelationNames registers each one in the module scope as a REFERENCE
	 * INOUT argument.
	 */
	protected String[] correlations = {"Environment", "Root", "Body", "DestinationList", "Properties", "ExceptionList",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                                 	  "LocalEnvironment",       //$NON-NLS-1$
                                 	  "InputRoot", "InputBody", "InputProperties", "InputDestinationList", "InputExceptionList", "InputLocalEnvironment", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                                 	  "OutputRoot", "OutputDestinationList", "OutputExceptionList", "OutputLocalEnvironment", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                 	  "Database" };         //$NON-NLS-1$


    // the special database state indicators
	static String [] dbStateIndicators = { "SQLCODE", "SQLERRORTEXT", "SQLNATIVEERROR", "SQLSTATE" };   //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-1$

/**
 * An exact, case-sensitive match against the four indicator names. p_id must not be null, because
 * equals is called on it.
 */
public static boolean isDbStateIndicator(String p_id) {
	for (int i = 0; i < dbStateIndicators.length; i++) {
		if (p_id.equals(dbStateIndicators[i])) {
			return true;
		}
	}
	return false;
}
/**
 * An argument of an unexpected node type leaves the matching field null.
 */
protected ModuleDefinition(String p_xmiid, SyntaxNode p_moduleName, SyntaxNode p_moduleContents, int p_tokenStart, int p_tokenEnd) {
	super(p_xmiid, p_tokenStart, p_tokenEnd);
	if (p_moduleContents instanceof ModuleContents) {
		moduleContents = (ModuleContents)p_moduleContents;
	}
	if (p_moduleName instanceof Identifier) {
		moduleName = (Identifier)p_moduleName;
	}
}
/**
 * Returns an empty string when no name identifier was stored.
 */
public String getName() {
	String retStr = ""; //$NON-NLS-1$
	if (moduleName != null) {
		retStr = moduleName.getId();
	}
	return retStr;
}
public ModuleContents getModuleContents() {
	return moduleContents;
}
/**
 * Passes the call on to the contents, or returns an empty set when there are no contents.
 */
public Collection getModuleRoutineNames() {
	Collection mNames = new HashSet();
	if (moduleContents != null) {
		mNames = moduleContents.getModuleRoutineNames();
	}
	return mNames;
}
public String translate()
{
	String transStr = ""; //$NON-NLS-1$
	// The indent is read before incrIndent, so the CREATE and END lines sit at the outer level and
	// the body one level deeper. decrIndent at the end puts the level back.
	String indent = Scopes.getIndentString();	
	Scopes.incrIndent();
	String currModuleName = ""; //$NON-NLS-1$

	if (moduleName != null) {
		currModuleName = moduleName.getId();
		// Example: with an empty indent, module M gives "CREATE MODULE M\n" + body text + "END
		// MODULE;", with no trailing newline.
		transStr = transStr + indent + "CREATE MODULE " + currModuleName + "\n";  //$NON-NLS-1$ //$NON-NLS-2$
	}

		
	SymbolTable moduleScope = new ModuleSymbolTable();
	moduleScope.setName(currModuleName);
	Scopes.pushScope(moduleScope);
	// The correlation names go in before the body is translated, so they are already in the module
	// scope when the routines are checked and translated.
	defineCorrelationNames(moduleScope, this.tokenStart);

	if (moduleContents != null) {
	  transStr = transStr + moduleContents.translate();
	}

	Scopes.popScope();
	
	if (!moduleName.equals("")) { //$NON-NLS-1$
	  transStr = transStr + indent + "END MODULE;";  //$NON-NLS-1$
	}
	// error on the empty module name
	if (moduleName.getIdString().equals("")) { //$NON-NLS-1$
		// A name whose id string is empty is still translated, and a build problem is recorded
		// against the name node.
		Scopes.addBuildError(new ParseProblem(this.xmiid, moduleName, 105, 2));
	}
	Scopes.decrIndent();
	return transStr;
}
/**
 * method for CA purposes only
 *
 * @param cursorPosition int
 * @param cast ContentAssistSymbolTable
 * @return void
 */

public void getContentAssistInfo(int cursorPosition, ContentAssistSymbolTable cast) {
	// An inclusive range test. Example with tokenStart 10 and tokenEnd 50: cursor 9 or 51 returns
	// at once; cursor 10 pushes the table without correlation names or routines; cursor 30 adds
	// both; cursor 50 adds the correlation names but not the routines.
	if (cursorPosition < tokenStart || cursorPosition > tokenEnd) {
		// our cursor position not in the realm of this module definition

		return;
	}
	CaModuleSymbolTable caModuleSymbolTable = new CaModuleSymbolTable();

	// add the routines defined in this module
	if (cursorPosition > tokenStart && cursorPosition < tokenEnd && moduleContents != null) {
		// get the names of the in-module routines
		Collection moduleRoutines = moduleContents.getInModuleRoutineCA();
		// The in-module routines go straight into cast, not into the module table.
		cast.addInFileRoutines(moduleRoutines);
	}

	if (cursorPosition > tokenStart) {
	  defineCorrelationNames(caModuleSymbolTable, this.tokenStart);
	}

	if (cast != null) {
		cast.pushScope(caModuleSymbolTable);
	}

	// retrieve all info from within the module
	if (moduleContents != null) {
		moduleContents.getContentAssistInfo(cursorPosition, cast);
	}

	if (tokenEnd < cursorPosition && cast != null) {
		cast.popScope();
	}
}
/**
 * Every identifier is placed at startPos with zero width, and all entries share one REFERENCE
 * keyword node and one INOUT keyword node. The result is 18 correlation entries plus 4 state
 * indicators in moduleScope.
 */
protected void defineCorrelationNames(SymbolTable moduleScope, int startPos) {
	int pos = startPos;
	Identifier corrId;
	KeyWord refKW = new KeyWord(this.xmiid, "REFERENCE", pos, pos);   //$NON-NLS-1$
	KeyWord inoutKW = new KeyWord(this.xmiid, "INOUT", pos, pos);     //$NON-NLS-1$
	ArgDeclare corrDeclare;

	int correlationsSize = this.correlations.length;
	for (int i = 0; i < correlationsSize; i++) {
		corrId = new Identifier(this.xmiid, this.correlations[i], pos, pos);
		corrDeclare = new ArgDeclare(this.xmiid, corrId, refKW, inoutKW);
		moduleScope.put(corrDeclare);
	}

	for (int i = 0; i < dbStateIndicators.length; i++) {
		// add global db state indicators such as SQLCODE, SQLSTATE
		corrId = new Identifier(this.xmiid, dbStateIndicators[i], pos, pos);
		corrDeclare = new ArgDeclare(this.xmiid, corrId, refKW, inoutKW);
		moduleScope.put(corrDeclare);
	}
}
/**
 * Returns the tokens that represent the module as an int[].
 * @return int[]
 */
public int[] getModulePosition() {
	// Builds a new array on each call, for example {10, 50} for a module that spans tokens 10 to
	// 50.
	int[] modPos = new int[2];
	modPos[0] = tokenStart;
	modPos[1] = tokenEnd;
	return modPos;
}

public Collection getModuleRoutines() {
	Collection mDefs = new HashSet();
	if (moduleContents != null) {
		mDefs = moduleContents.getModuleRoutines();
	}
	return mDefs;
}
/**
 * Returns the moduleName.
 * @return Identifier
 */
public Identifier getModuleName() {
	return moduleName;
}
/**
 * Returns an array of getter methods
 *
 */
private static Method[] properties = null;
/**
 * A cached static array with getModuleContents at index 0 and getModuleName at index 1. If a
 * lookup fails, the error is logged and the partial array is kept.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
	try {
	properties = new Method[2];
	properties[0] = (class$com$ibm$etools$mft$esql$parser$ModuleDefinition == null ? (class$com$ibm$etools$mft$esql$parser$ModuleDefinition = class$("com.ibm.etools.mft.esql.parser.ModuleDefinition")) : class$com$ibm$etools$mft$esql$parser$ModuleDefinition).getMethod("getModuleContents",null); //$NON-NLS-1$
	properties[1] = (class$com$ibm$etools$mft$esql$parser$ModuleDefinition == null ? (class$com$ibm$etools$mft$esql$parser$ModuleDefinition = class$("com.ibm.etools.mft.esql.parser.ModuleDefinition")) : class$com$ibm$etools$mft$esql$parser$ModuleDefinition).getMethod("getModuleName",null); //$NON-NLS-1$
	}
	catch (Exception e) {
		EsqlUtil.logError(e);
	}
	}
	return properties;
}

static Class class$com$ibm$etools$mft$esql$parser$ModuleDefinition;

static Class class$(String param) {
	try {
		return java.lang.Class.forName(param);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
