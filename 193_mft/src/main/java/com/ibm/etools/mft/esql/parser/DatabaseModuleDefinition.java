package com.ibm.etools.mft.esql.parser;

/**
 * Module whose routines see the correlation names below predeclared as reference parameters.
 */
public class DatabaseModuleDefinition extends ModuleDefinition {
	
	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";
	
	/**
	 * Each entry is declared by defineCorrelationNames as an INOUT REFERENCE argument, in this
	 * order.
	 */
	protected String[] correlations = {
															"Database", 
															"Environment", 
															"Root", 
															"Body", 
															"Properties", 
															"DestinationList", 
															"ExceptionList", 
															"LocalEnvironment"};


/**
	Constructor for the DatabaseModuleDefinition Class.
	@param idString String - Identifying information about the object (eg. token image).
	@param name SyntaxNode - The name of the module.
	@param statements SyntaxNode - The statements of the module.
	@param tokenStart int - The start offset of the syntax node.
	@param tokenEnd int - The end offset of the syntax node.
*/
	protected DatabaseModuleDefinition(String idString,
														SyntaxNode name,
														SyntaxNode statements,
														int tokenStart,
														int tokenEnd){
		super(idString, name, statements, tokenStart, tokenEnd);
	}

	/**
	 * Declares the predefined correlation names and the database state
	 * indicators as INOUT reference arguments in the symbol table.
	 * @param symbolTable
	 * @param tokenStart
	 */
	protected void defineCorrelationNames( SymbolTable   symbolTable, 
																				 int             tokenStart ) 
	{
		Identifier id;
		Declare    decl;

		// These synthetic declarations span zero characters, so start and end are the same offset.
		int tokenEnd = tokenStart;

		KeyWord reference = new KeyWord ( xmiid, "REFERENCE", tokenStart, tokenEnd );
		KeyWord inout     = new KeyWord ( xmiid, "INOUT", tokenStart, tokenEnd );
		
		int    correlationsNum  = correlations.length;
		
		// The two keyword nodes are shared by every declaration created in both loops.
		for ( int i = 0; i < correlationsNum; i++ ) {
			id   = new Identifier ( xmiid, correlations[i], tokenStart, tokenEnd );
			decl = new ArgDeclare ( xmiid, id, reference, inout);
			symbolTable.put( decl );
		}

		// The state-indicator names get the same INOUT REFERENCE form as the correlations, and
		// they are added after them.
		for ( int i = 0; i < dbStateIndicators.length; i++ ) {
			id   = new Identifier ( xmiid, dbStateIndicators[i], tokenStart, tokenEnd );
			decl = new ArgDeclare ( xmiid, id, reference, inout);
			
			symbolTable.put( decl );
		}

	}

}
