/*
 * Builds content assist for calls to ESQL user-defined routines, both functions and procedures.
 * The constructor stores the editor context and reads the schema names listed in the first PATH
 * statement of the root statement list. The proposal methods return a Vector that starts with
 * schema-qualifier proposals and then gets one CompletionProposal per matching routine. The
 * getAll* methods run the same search but return the routine objects themselves. Both read
 * routines from the EsqlProtocolHelper index, filtered by schema when the token has a qualifier,
 * and, when it has none, also from the symbol table at the caret.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.esqlexpression.SchemaComponentList;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParserUtil;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.esql.lang.validation.EsqlLangValidator;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.contentassist.CompletionProposal;

public class EsqlUDRCallContentAssistHelper implements IEsqlKeywords{

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
								"5724-E11, 5724-E26 " + //$NON-NLS-1$
								"(c)Copyright IBM Corp. 2002, 2006 - " + //$NON-NLS-1$
								"All Rights Reserved. " + //$NON-NLS-1$
								"US Government Users Restricted Rights - " + //$NON-NLS-1$
								"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
								"ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
								
	private final static boolean _debug_ = false;

	// the token being completed
	private EsqlContentAssistToken currentToken;
	
	// the file that is being edited
	private IFile currentFile;
		
	// the symbol table 
	private EsqlContentAssistSymbolTable symbolTable ;
			
	// the schema with which unqualified identifiers are resolved
	private String currentSchema;
	
	// the root node
	private SyntaxNode rootNode;

	// the schemas in the current path
	private Collection schemasInPath;
	
	// the current offset of the caret in the document
	private int documentOffset = 0;
	
	// the offset where the EsqlText starts
	private int offsetOfTokenIndices = 0;
	
	/**
	 * Length of the current selection; it is passed to the schema-name helper and added to the
	 * replacement length, so that a selected range is overwritten by the chosen proposal.
	 */
	private int selectionLength = 0;
	
	/**
	 * Package-private; the three offsets are stored as given and are only combined later, in
	 * getUDRCallProposals, to work out where a chosen proposal is inserted.
	 */
	EsqlUDRCallContentAssistHelper(EsqlContentAssistToken currentToken,
								   IFile currentFile,
								   EsqlContentAssistSymbolTable symbolTable,
								   SyntaxNode rootNode,
								   String currentSchema,
								   int documentOffset,
								   int offsetOfTokenIndices,
								   int selectionLength) {
		this.currentToken = currentToken;
		this.currentFile = currentFile;
		this.symbolTable = symbolTable;
		this.currentSchema = currentSchema;
		// Starts as the shared immutable empty set so that the contains() calls later still work
		// when the root is not a StatementList; it is swapped for a mutable list only in that
		// case, because add() on the empty set would throw.
		this.schemasInPath = Collections.EMPTY_SET;
		
		if (rootNode instanceof StatementList) {
			this.schemasInPath = new ArrayList();
			//get the path
			PathStatement pathStatement = getPathStatement((StatementList)rootNode);
			if (pathStatement != null) {
				Iterator itNodes = pathStatement.getPathList().getSyntaxNodes().iterator();
				while (itNodes.hasNext()) {
					try {
						// Path entries that are not SchemaComponentList nodes fail the cast and
						// are skipped, so only schema id strings end up in schemasInPath.
						SchemaComponentList scl = (SchemaComponentList)itNodes.next();
						this.schemasInPath.add(scl.getIdString());
					} catch(ClassCastException e) {
						// ignore
					}
				}
			}
		}
		
		this.rootNode = rootNode;
		this.documentOffset = documentOffset;		
		this.offsetOfTokenIndices = offsetOfTokenIndices;
		this.selectionLength = selectionLength;
	}
		    
	/**
	 * Get the list of valid function calls
	 * @return Vector
	 */
    Vector getFunctionProposals() {
    	return this.getUDRCallProposals(true, false, false);
    }

    
	/**
	 * Get the list of valid procedure calls
	 * @return Vector
	 */
	Vector getProcedureProposals() {
		return this.getUDRCallProposals(false, true, false);
	}

	/**
	 * Get the list of UDRs that can be used on theRHS of a CALL statement
	 * @return Vector
	 */
	Vector getReturnRoutineProposals() {
		// Both kinds are searched, but onlyReturning drops procedures that have no return type,
		// leaving routines that yield a value.
		return this.getUDRCallProposals(true, true, true);
	}

	/**
	 * Get the list of valid function and procedure calls
	 * @return Vector
	 */
	Vector getRoutineProposals() {
		return this.getUDRCallProposals(true, true, false);
	}

	/**
	 * includeFunctions and includeProcedures pick which routine lists are read; when both are
	 * false the lists stay empty and only qualifier proposals come back. onlyReturning is checked
	 * per routine rather than in the lookup.
	 */
	private Vector getUDRCallProposals(boolean includeFunctions, boolean includeProcedures, boolean onlyReturning) {
		
		// Holds proposal strings already added, so two routines that produce the same text give a
		// single proposal.
		HashSet setProposals = new HashSet();
		
		String tokenString = currentToken.toString();
					
		// get proposals for a qualifier
		Vector proposals = new EsqlSchemaNameContentAssistHelper
							  (currentToken,
							   this.documentOffset, 
							   offsetOfTokenIndices + currentToken.getStartIndex()
							   , selectionLength
							  ).getUDRQualifierProposals();

		// set the replacement indexes
		int replacementOffset = offsetOfTokenIndices + currentToken.getLastComponent().getStartIndex();
		// Covers the typed part of the last component plus any selection; e.g.
		// offsetOfTokenIndices 100 and a last component starting at 5 give offset 105, and a caret
		// at 108 with no selection gives length 3.
		int replacementLength = documentOffset - replacementOffset + selectionLength;
		// Text typed so far in the last component; null becomes empty, and an empty prefix turns
		// prefix filtering off so every routine is considered.
		String prefix = currentToken.getLastComponent().getName();
		if (prefix == null) {
			prefix = EsqlUtil.EMPTY_STRING;
		}
		boolean matchPrefix = prefix.length() > 0;
				
		// Everything before the last dot is the qualifier; e.g. a token string "ACME.getV" gives
		// index 4 and qualifier "ACME", while "getV" has no dot, so the unqualified branch runs.
		int qualiferIndex = tokenString.lastIndexOf('.');
		String qualifier = EsqlUtil.EMPTY_STRING;
		if (qualiferIndex > -1) {
			qualifier = tokenString.substring(0, qualiferIndex);
		}
		boolean hasQualifier = qualifier.length() > 0;
		
		if (hasQualifier) {
			
			// find functions and procedures for this schema
			Collection allRoutines = Collections.EMPTY_SET;
			if (includeFunctions && includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getRoutinesInSchema(qualifier);
			} else if (includeFunctions) {
				allRoutines = EsqlProtocolHelper.getInstance().getFunctionsInSchema(qualifier);
			} else if (includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getProceduresInSchema(qualifier);
			}
			
			// check each function 
			Iterator itAllRoutines = allRoutines.iterator();
			while (itAllRoutines.hasNext()) {
				EsqlRoutineProxy encl = (EsqlRoutineProxy) itAllRoutines.next();
				
				if (onlyReturning) {
					// skip procedures with no return
					if (encl.isProcedure()) {
						// Only procedures are tested; functions are kept whatever their return
						// type.
						if (encl.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
							continue;
						}
					}
				}
				
				String functionName = encl.getName();
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
				
				// Besides the prefix, the routine's schema must equal the typed qualifier,
				// ignoring case. No schema is put in the proposal text because the user has
				// already typed it.
				if (matchesPrefix && qualifier.equalsIgnoreCase(encl.getSchema())) {
					if (!EsqlParserUtil.isValidIdentifier(functionName)) {
						// Names that are not valid identifiers are wrapped in double quotes before
						// the parentheses are added.
						functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
					}
					String proposal = new StringBuffer().append(functionName).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
					if (!setProposals.contains(proposal)) {
						setProposals.add(proposal);
						// Cursor position proposal.length()-1 puts the caret between the
						// parentheses of "name()"; the routine's signature serves as display text.
						proposals.add(new CompletionProposal(proposal, replacementOffset, replacementLength, proposal.length()-1, null, encl.getSignature(), null, null));
					}
				}
			}
		} else {
			
			// find all functions and procedures
			Collection allRoutines = Collections.EMPTY_SET;
			if (includeFunctions && includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllRoutines();
			} else if (includeFunctions) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllFunctions();
			} else if (includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllProcedures();
			}
			
			// consider each function
			Iterator itAllRoutines = allRoutines.iterator();
			while (itAllRoutines.hasNext()) {
				EsqlRoutineProxy encl = (EsqlRoutineProxy) itAllRoutines.next();
				// skip functions, etc from current file
				if (currentFile.getFullPath().toString().equals(new StringBuffer().append('/').append(encl.getFilePath()).toString())) {
					continue;
				}
				
				if (onlyReturning) {
					// skip procedures with no return
					if (encl.isProcedure()) {
						if (encl.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
							continue;
						}
					}
				}
				
				String functionName = encl.getName();
				String schema = encl.getSchema();
				if (schema == null) {
					schema = EsqlUtil.EMPTY_STRING;
				}
				
				// check prefix
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
				
				if (matchesPrefix) {
				
					// Three cases decide the text. A routine in the current schema gets a bare
					// name. One with a non-empty schema that is neither current nor on the PATH
					// gets "schema.name()". The rest, with no schema or a PATH schema, get a bare
					// name. E.g. with current schema A and PATH B, a routine f in schema C yields
					// "C.f()".
					boolean hasCurrentSchema = schema.equals(currentSchema);
					boolean hasNoSchema = (schema.length()==0);
					boolean isInPath = schemasInPath.contains(schema);
					
					if (hasCurrentSchema) {
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
						if (!setProposals.contains(proposal)) {
							setProposals.add(proposal);
							proposals.add(new CompletionProposal(proposal, replacementOffset, replacementLength, proposal.length()-1, null, encl.getSignature(), null, null));								
						}
						
					} else if (!hasNoSchema && !isInPath) {
						// add schema qualifier
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						String proposal = new StringBuffer().append(schema).append('.').append(functionName).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (!setProposals.contains(proposal)) {
							setProposals.add(proposal);
							proposals.add(new CompletionProposal(proposal, replacementOffset, replacementLength, proposal.length()-1, null, encl.getSignature(), null, null));
						}
						
					} else {
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$						
						if (!setProposals.contains(proposal)) {
							setProposals.add(proposal);
							proposals.add(new CompletionProposal(proposal, replacementOffset, replacementLength, proposal.length()-1, null, encl.getSignature(), null, null));
						}
					}
				}
			}
		
			
			// consider each UDR
			Iterator itUDRs = symbolTable.getAllRoutines(rootNode, documentOffset).iterator();
			while (itUDRs.hasNext()) {
				Object object = itUDRs.next();
				boolean acceptable = false;
				if ((includeFunctions && object instanceof UserDefinedFunctionStatement) ||
					(includeProcedures && object instanceof UserDefinedProcedureStatement) 
				) {
					acceptable = true;
				}
				if (!acceptable) {
					continue;
				}
			
				UserDefinedRoutineStatement udr = (UserDefinedRoutineStatement) object;
				
				if (onlyReturning) {
					// skip procedures with no return
					if (udr.getRoutineSignature().getReturnType() == null) {
						continue;
					}
				}
				
				// skip functions, etc with incomplete external protocolName
				EsqlLangValidator valdiator = new EsqlLangValidator();
				// Routines whose external name declaration fails validation are left out of the
				// proposals.
				if (!valdiator.isValidRoutineExternalNameDeclaration(udr)) {
					continue;
				}
				
				String functionName = udr.getRoutineSignature().getRoutineIdentifier().getIdentifier();
				
				// check prefix
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
				
				if (matchesPrefix) {
				
					if (!EsqlParserUtil.isValidIdentifier(functionName)) {
						functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
					}
					String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$						
					if (!setProposals.contains(proposal)) {
						setProposals.add(proposal);
						// The display text is composed from the routine statement itself, because
						// this loop has no proxy with a stored signature.
						proposals.add(new CompletionProposal(proposal, replacementOffset, replacementLength, proposal.length()-1, null, EsqlUtil.composeRoutineSignature(udr, null), null, null));
					}
				}
			}
		}
		
		return proposals;
	}    
	
	/**
	 * Case-insensitive startsWith, done by upper-casing both sides; an empty prefix would match
	 * everything, but callers skip the call in that case.
	 */
	private boolean isPrefixMatch(String str, String prefix) {
		return str.toUpperCase().startsWith(prefix.toUpperCase());
	}

	/**
	 * Get the first path statement in the statement list
	 *  
	 * @return the path statement, or null if there is none
	 */	
	private PathStatement getPathStatement(StatementList subList) {
		// Each statement is cast to PathStatement; a failed cast throws before the assignment, so
		// pathStmnt stays null until the first PATH statement is reached, and the loop then stops.
		PathStatement pathStmnt = null;		
		Iterator itStatements = subList.getStatements().iterator();
		while (itStatements.hasNext()) {
			try {
				pathStmnt = (PathStatement) itStatements.next();
				break;
			} catch (Exception e) {
				// ignore
			}
		}
		return pathStmnt;
	}







	/**
	 * The getAll* methods take the same flags as the proposal methods but return routine objects
	 * rather than CompletionProposal entries.
	 */
	Vector getAllFunctions() {
		return getAllDefinedUDR(true, false, false);
	}
	
	Vector getAllProcedures() {
		return getAllDefinedUDR(false, true, false);
	}
	
	Vector getAllReturnRoutines() {
		return this.getAllDefinedUDR(true, true, true);
	}
	
	Vector getAllRoutines() {
		return this.getAllDefinedUDR(true, true, false);
	}

	/**
	 * Applies the same search and filters as getUDRCallProposals, but adds no qualifier proposals
	 * and computes no offsets. The vector receives EsqlRoutineProxy objects from the index and
	 * UserDefinedRoutineStatement objects from the symbol table, so callers must handle both
	 * types.
	 */
	private Vector getAllDefinedUDR(boolean includeFunctions, boolean includeProcedures, boolean onlyReturning) {
	
		Vector allDefinedfunctions = new Vector();
		
		HashSet setProposals = new HashSet();
		
		String tokenString = currentToken.toString();
					
		String prefix = currentToken.getLastComponent().getName();
		if (prefix == null) {
			prefix = EsqlUtil.EMPTY_STRING;
		}
		boolean matchPrefix = prefix.length() > 0;
				
		int qualiferIndex = tokenString.lastIndexOf('.');
		String qualifier = EsqlUtil.EMPTY_STRING;
		if (qualiferIndex > -1) {
			qualifier = tokenString.substring(0, qualiferIndex);
		}
		boolean hasQualifier = qualifier.length() > 0;
				
		if (hasQualifier) {
			
			// find functions and procedures for this schema
			Collection allRoutines = Collections.EMPTY_SET;
			if (includeFunctions && includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getRoutinesInSchema(qualifier);
			} else if (includeFunctions) {
				allRoutines = EsqlProtocolHelper.getInstance().getFunctionsInSchema(qualifier);
			} else if (includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getProceduresInSchema(qualifier);
			}
			
			// check each function 
			Iterator itAllRoutines = allRoutines.iterator();
			while (itAllRoutines.hasNext()) {
				EsqlRoutineProxy encl = (EsqlRoutineProxy) itAllRoutines.next();
				
				// Unlike getUDRCallProposals, the qualified branch here also skips routines
				// indexed from the current file.
				if (currentFile.getFullPath().toString().equals(new StringBuffer().append('/').append(encl.getFilePath()).toString())) {
					continue;
				}
				
				if (onlyReturning) {
					// skip procedures with no return
					if (encl.isProcedure()) {
						if (encl.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
							continue;
						}
					}
				}
				
				String functionName = encl.getName();
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
				
				if (matchesPrefix) {
					if (!EsqlParserUtil.isValidIdentifier(functionName)) {
						functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
					}
						// The proposal string is built only as a key in setProposals, so routines
						// that would produce the same text are added once; the string itself is
						// never returned.
						String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (!setProposals.contains(proposal)) {				
							setProposals.add(proposal);
							allDefinedfunctions.add(encl);						
						}
				}
			}
		} else {
			
			// find all functions and procedures
			Collection allRoutines = Collections.EMPTY_SET;
			if (includeFunctions && includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllRoutines();
			} else if (includeFunctions) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllFunctions();
			} else if (includeProcedures) {
				allRoutines = EsqlProtocolHelper.getInstance().getAllProcedures();
			}
			
			// consider each function
			Iterator itAllRoutines = allRoutines.iterator();
			while (itAllRoutines.hasNext()) {
				EsqlRoutineProxy encl = (EsqlRoutineProxy) itAllRoutines.next();
				if (currentFile.getFullPath().toString().equals(new StringBuffer().append('/').append(encl.getFilePath()).toString())) {
					continue;
				}
				
				if (onlyReturning) {
					// skip procedures with no return
					if (encl.isProcedure()) {
						if (encl.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
							continue;
						}
					}
				}
				
				String functionName = encl.getName();
				String schema = encl.getSchema();
				if (schema == null) {
					schema = EsqlUtil.EMPTY_STRING;
				}
				
				// check prefix
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
					
				if (matchesPrefix) {
				
					boolean hasCurrentSchema = schema.equals(currentSchema);
					boolean hasNoSchema = (schema.length()==0);
					boolean isInPath = this.schemasInPath.contains(schema);
				
					if (hasCurrentSchema) {						
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						// In the current-schema case a routine is also kept only when the full
						// path differs from the indexed path without the leading '/'.
						if (!currentFile.getFullPath().toString().equals(encl.getFilePath())) {
							String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							if (!setProposals.contains(proposal)) {				
								setProposals.add(proposal);
								allDefinedfunctions.add(encl);						
							}
						}
						
					} else if (!hasNoSchema && !isInPath) {
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						// The key includes the schema, so same-named routines in different schemas
						// outside the PATH are each kept.
						String proposal = new StringBuffer().append(schema).append('.').append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (!setProposals.contains(proposal)) {				
							setProposals.add(proposal);
							allDefinedfunctions.add(encl);						
						}
						
					} else {
						if (!EsqlParserUtil.isValidIdentifier(functionName)) {
							functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
						}
						String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$							
						if (!setProposals.contains(proposal)) {				
							setProposals.add(proposal);
							allDefinedfunctions.add(encl);						
						}
					}
				}
			}
		
			
			// consider each UDR
			Iterator itUDRs = symbolTable.getAllRoutines(rootNode, documentOffset).iterator();
			while (itUDRs.hasNext()) {
				Object object = itUDRs.next();
				boolean acceptable = false;
				if ((includeFunctions && object instanceof UserDefinedFunctionStatement) ||
					(includeProcedures && object instanceof UserDefinedProcedureStatement) 
				) {
					acceptable = true;
				}
				if (!acceptable) {
					continue;
				}
			
				UserDefinedRoutineStatement udr = (UserDefinedRoutineStatement) object;
				
				if (onlyReturning) {
					// skip procedures with no return
					if (udr.getRoutineSignature().getReturnType() == null) {
						continue;
					}
				}
				
				// skip functions, etc with incomplete external protocolName
				EsqlLangValidator valdiator = new EsqlLangValidator();
				if (!valdiator.isValidRoutineExternalNameDeclaration(udr)) {
					continue;
				}
				
				String functionName = udr.getRoutineSignature().getRoutineIdentifier().getIdentifier();
				
				// check prefix
				boolean matchesPrefix = true;
				if (matchPrefix) {
					matchesPrefix = isPrefixMatch(functionName, prefix);
				}
				
				if (matchesPrefix) {
					if (!EsqlParserUtil.isValidIdentifier(functionName)) {
						functionName = new StringBuffer().append('\"').append(functionName).append('\"').toString();
					}

					String proposal = new StringBuffer().append(functionName).append("(").append(")").toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$						
					if (!setProposals.contains(proposal)) {				
						setProposals.add(proposal);
						// The statement itself is added, so in the unqualified branch the result
						// can mix proxies and statements.
						allDefinedfunctions.add(udr);						
					}
				}
			}
		}
		
		return allDefinedfunctions;		
	}
	
}
