package com.ibm.etools.mft.esql.migration.parser;
import java.util.Collection;
import java.util.Vector;

public class SqlMigrationParser {
boolean yydebug;

SyntaxNode yyval;

static final short yysindex[] = new short[1326];

static final short yyrindex[] = new short[1326];
static final short yycheck[] = new short[26090];

static final String yyname[];

protected String parseString = null;
protected int parseStringLength = -1;
protected int parsePos = 0;
protected int startPos = 0;
protected int errorPos = -1;
protected Vector sqlErrors = null;
protected boolean verbose = false;
protected boolean keywordMatching = true; 	// controls case sensitive keyword matching
protected boolean identifier_ca_namespace = false; // controls namespace code assist
protected boolean identifier_ca_schema = false; // controls schema code assist 
protected boolean updateIdentifierCa = false;
protected int curState;
protected int tmpState;
protected int setState;
protected int docOffset = 0;
protected boolean codeassist = false;
public static final int[] punctuationTokens;

protected static Collection fSimpleFunctionNames;

protected boolean identifier_ca_off_declare = false; 	// turns off code assist for DECLARE statement		
protected boolean identifier_ca_off_routine = false; 	// turns off code assist for CREATE FUNCTION / PROCEDURE statements
protected boolean identifier_ca_label = false;			// controls label code assist				
protected boolean identifier_label_def = true;			// controls labels on defintions

private void dateError() {
	
}

private void timeError() {
	
}

private void timestampError() {
	
}

protected ISyntaxNodeFactory factory = null;

protected void yyerror(String s) {
	if (s != null) {
		s.equals("syntax error");
	}
}


public final void setParseString(String s, int startOffset, int length, ISyntaxNodeFactory factory) {
	this.factory = factory;
	// A fresh node stack is started before any input is read, so nodes from an earlier parse are
	// not reused.
	this.factory.newStack();
	
	parseString = s;
	parseStringLength = length;
	parsePos = startOffset;
	startPos = startOffset;
	errorPos = -1;
	// Each call starts a new error list, so errors from an earlier string are dropped.
	sqlErrors = new Vector();
	factory.setSqlParser(this);
}

public void clearErrors() {
	sqlErrors.clear();
}

public final void setParseString(String s, ISyntaxNodeFactory factory) {
	// The whole string is parsed from offset zero.
	setParseString(s, 0, s.length(), factory);
}

public SqlMigrationParser() {
	factory = null;
}

public final void setDebug(boolean debug) {
	yydebug = debug;
}

public final void setVerbose(boolean debug) {
	yydebug = debug;
	verbose = debug;
}

public final SyntaxNode parse() {
	
	// The code assist switches are reset before every parse so that state left over from an
	// earlier parse does not change how identifiers are tokenized.
	identifier_ca_label = false;
	identifier_ca_off_declare = false;
	identifier_ca_off_routine = false;
	
	keywordMatching = true;
	try {
		yyparse();
		return yyval;
	}
	catch (Exception e) {
		// a failed parse yields no tree
	}
	
	return null;
}

public Vector getSqlErrors() {
	return sqlErrors;
}

/**
 * The parse is run in code assist mode against the whole string, and the state recorded in
 * tmpState during that run is returned.
 */
public int getCurrentState(String parseString, int offset) {
	docOffset = offset;
	codeassist = true;
	curState = 0;
	setState = 0;
	
	setParseString(parseString, 0, parseString.length(), new DefaultSyntaxNodeFactory());   
	parse(); 
	
	int state = tmpState;
	return state; 
	
}

public Vector getKeywordsFromState() {
	// builds, for every parser state, the list of keywords valid in that state.
	int numStates = SqlMigrationParser.yysindex.length;
	
	Vector states = new Vector();
	for (int i = 0; i < numStates; i++) {
		Vector validKeywordList = new Vector();
		// Each state is probed twice, once through its shift base in yysindex and once through its
		// reduce base in yyrindex, so a keyword valid in both may appear twice in the list.
		for (int j = 257; j < 449; j++) { // token values run from 257 to 448
			int yysn = yysindex[i];
			filterKeywords(yysn, j, validKeywordList);
			int yyrn = yyrindex[i];
			filterKeywords(yyrn, j, validKeywordList);
		}
		states.add(validKeywordList);
	}
	return states;
}

public static Vector getTokensFromState() {
	// builds, for every parser state, the list of tokens valid in that state.
	int numStates = SqlMigrationParser.yysindex.length;
	
	Vector states = new Vector();
	for (int i = 0; i < numStates; i++) {
		Vector validKeywordList = new Vector();
		for (int j = 257; j < 449; j++) { // token values run from 257 to 448
			int yysn = yysindex[i];
			validKeywordList.addAll(getTokens(yysn, j));
			int yyrn = yyrindex[i];
			validKeywordList.addAll(getTokens(yyrn, j));
		}
		states.add(validKeywordList);
	}
	return states;
}

/**
 * Examines the token identified by the parameter token for validity against the state identified by the parameter index.  
 * @param index index of state to check against
 * @param token token index to check for validity
 */
protected void filterKeywords(int index, int token, Vector validKeywordList) {
	// A zero base means the state has no shift or reduce entries keyed on a token, so nothing is
	// added.
	if (index != 0) { //non-zero index means that we have something to work with.
		// Adding the token to a non-zero state base gives a slot in yycheck, and the token is
		// legal in that state only when yycheck holds the same token there; the bounds test keeps
		// the sum inside the 26090-entry table.
		if ((index += token) >= 0 && index <= 26089) { //upper bound of the yycheck table	
			//from previous instructions, index is now a token value.
			if (SqlMigrationParser.yycheck[index] == token) { //if value at that position in parser equals the token, there is a match
				boolean isPunctuation = false;
				for (int k = 0; k < punctuationTokens.length; k++) {
					if (token == punctuationTokens[k]) { //if the token happens to be punctuation, reject the match
						isPunctuation = true;
					}
				}
				if (!isPunctuation) {
					String tokenName = yyname[token];
					// Literal tokens are left out because a literal is not a keyword that could be
					// offered for completion.
					if (!tokenName.endsWith("LITERAL")) {
						validKeywordList.add(yyname[token]);
					}
				} else {
					isPunctuation = false;
				}
			}
		}
	}
}

/**
 * Examines the token identified by the parameter token for validity against the state identified by the parameter index.  
 * @param index index of state to check against
 * @param token token index to check for validity
 */
protected static Vector getTokens(int index, int token) {
	Vector tokens = new Vector();
	if (index != 0) { //non-zero index means that we have something to work with.
		if ((index += token) >= 0 && index <= 26089) { //upper bound of the yycheck table	
			//from previous instructions, index is now a token value.
			if (SqlMigrationParser.yycheck[index] == token) { //if value at that position in parser equals the token, there is a match
				String tokenName = yyname[token];
				if (!tokenName.endsWith("LITERAL")) {
					tokens.add(yyname[token]);
				}
			}
		}
	}
	return tokens;
}

/**
 * The checks run in a fixed order, so the label definition flag wins over namespace, schema and
 * label assist, and those win over the DECLARE and routine switches.
 */
private int getIdentifierToken() {
	if (identifier_label_def) {
		identifier_label_def = false;
		// A label definition is reported only once; the flag is cleared here, so the next
		// identifier falls through to the other checks.
		return 444;
	}
	if (identifier_ca_namespace) {
		return 441;
	}
	if (identifier_ca_schema) {
		return 442;
	}
	if (identifier_ca_label) {
		return 440;
	}
	if (identifier_ca_off_declare
		|| identifier_ca_off_routine){
		return 443;
	}
	
	// Like the label definition flag, this one is consumed by a single identifier.
	if (updateIdentifierCa) {
		updateIdentifierCa = false;
		return 445;
	}
	return 439;
}

public static Collection getExprListBuiltInFunctionNames() {
	return fSimpleFunctionNames;
}

void yylexdebug(int state, int ch) {
	String s = null;
	if (ch < 0) {
		ch = 0;
	}
	// Token values stop at 448, so any value above 449 has no name and is reported as an illegal
	// symbol; negative values are treated as zero first.
	if (ch <= 449) {
		s = yyname[ch];
	}
	if (s == null) {
		s = "illegal-symbol";
	}
	debug("state " 
		  + state 
		  + ", reading "
		  + ch 
		  + " (" 
		  + s
		  + ")");
}
}
