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
import com.ibm.etools.mft.esql.EsqlUtil;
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

/**
 * Help class for function and procedure call in Esql editor's content assist
 *
 */
public class EsqlUDRCallContentAssistHelper implements IEsqlKeywords {

    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +   //$NON-NLS-1$
    	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +  //$NON-NLS-1$
    	"US Government Users Restricted Rights - Use," +  //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +  //$NON-NLS-1$
        "with IBM Corp."; //$NON-NLS-1$
    private static final boolean _debug_ = false;

    private EsqlContentAssistToken currentToken;
    private IFile currentFile;
    private EsqlContentAssistSymbolTable symbolTable;
    private String currentSchema;
    private SyntaxNode rootNode;
    private Collection schemasInPath;
    private int documentOffset;
    private int offsetOfTokenIndices;
    private int selectionLength;

    EsqlUDRCallContentAssistHelper(EsqlContentAssistToken currentToken,
                    IFile currentFile, EsqlContentAssistSymbolTable symbolTable,
                    SyntaxNode rootSyntaxNode, String currentSchema,
                    int documentOffset, int offsetOfTokenIndices,
            int selectionLength) {
        this.currentToken = currentToken;
        this.currentFile = currentFile;
        this.symbolTable = symbolTable;
        this.currentSchema = currentSchema;

        // Stays an empty set unless the root is a StatementList, so no schema counts as on PATH
        // when the document did not parse into a statement list.
        schemasInPath = Collections.EMPTY_SET;
        if (rootSyntaxNode instanceof StatementList) {
        	schemasInPath = new ArrayList();
            PathStatement pathStatement = getPathStatement((StatementList)rootSyntaxNode);
            if (pathStatement != null) {
	            for (Iterator p = pathStatement.getPathList().getSyntaxNodes().iterator(); p.hasNext(); ) {
	                try {
	                    // Only SchemaComponentList entries are collected; any other PATH entry
	                    // fails the cast and is skipped rather than ending the loop.
	                    SchemaComponentList scl = (SchemaComponentList)p.next();
	                    schemasInPath.add(scl.getIdString());
	                } catch (ClassCastException e) {
	                    // this can be ignored; the entry is not a schema name
	                }
	            }
            	}
        }

        this.rootNode = rootSyntaxNode;
        this.documentOffset = documentOffset;
        this.offsetOfTokenIndices = offsetOfTokenIndices;
        this.selectionLength = selectionLength;
    }

	//return proposals for function matching prefix, cannot return procedure
    Vector getFunctionProposals() {
        return getUDRCallProposals(true, false, false);
    }

	//return proposals for procedure matching prefix, cannot return function
    Vector getProcedureProposals() {
        return getUDRCallProposals(false, true, false);
    }

	//return proposals for function, procedure matching prefix, must have return type
    Vector getReturnRoutineProposals() {
        return getUDRCallProposals(true, true, true);
    }

	//return proposals for function, procedure matching prefix, may or may not have return type
    Vector getRoutineProposals() {
    	return getUDRCallProposals(true, true, false);
    }

    /**
     * Builds completion proposals for routines. A qualified token searches only the named schema
     * and returns early; otherwise the global routines and then those declared in this document
     * are added, all sharing one de-duplication set keyed on the inserted text.
     */
    private Vector getUDRCallProposals(boolean includeFunctions,
                    boolean includeProcedures, boolean mustReturn) {
        //proposals that have been generated already
        //(to avoid duplication)
        HashSet proposedItems = new HashSet();
        String currentTokenText = currentToken.toString();
        final EsqlSchemaNameContentAssistHelper helper =
        	new EsqlSchemaNameContentAssistHelper(
        			currentToken, documentOffset, offsetOfTokenIndices + currentToken.getStartIndex(), selectionLength);
        // Schema qualifier proposals come first, and routine proposals are appended to this same
        // vector.
        Vector proposals = helper.getUDRQualifierProposals();

        //initialize replacement parameters
        final int replacementStart =
            offsetOfTokenIndices + currentToken.getLastComponent().getStartIndex();
        // Covers the typed part of the last component plus any selection. For example, with the
        // last component starting at 40, the caret at 43 and a selection of 2, the length is 43 -
        // 40 + 2 = 5.
        final int replacementLength = documentOffset - replacementStart + selectionLength;

        String udrPrefix = currentToken.getLastComponent().getName();
        if (udrPrefix == null) {
            udrPrefix = EsqlUtil.EMPTY_STRING;
        }
        final boolean hasUdrNamePrefix = udrPrefix.length() > 0;

        // For a token such as "A.B.fo", everything before the last dot, "A.B", is taken as the
        // schema and the last component is the name prefix.
        final int lastDot = currentTokenText.lastIndexOf('.');
        final String schemaName =
        	lastDot > -1
        	? currentTokenText.substring(0, lastDot)
        	: EsqlUtil.EMPTY_STRING;

        // case 1: qualified routine
        if (schemaName.length() > 0) {
            Collection routineInfos = Collections.EMPTY_SET;
        	if (includeFunctions && includeProcedures) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getRoutinesInSchema(schemaName);
        	} else if (includeFunctions) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getFunctionsInSchema(schemaName);
        	} else if (includeProcedures) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getProceduresInSchema(schemaName);
        	}

        	for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
        		final EsqlRoutineProxy ri = (EsqlRoutineProxy)iter.next();
        		// skip routines defined in the current file
        		if (currentFile.getFullPath().toString().equals(new StringBuilder().append('/').append(ri.getFilePath()).toString())) {
        			continue;
        		}
        		// there is no return type
        		if (mustReturn && ri.isProcedure() && ri.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
        			continue;
        		}

            	final String name = ri.getName();

                //if a prefix of the UDR has been specified,
                //past only those matching the prefix
                boolean prefixMatch;
                if (hasUdrNamePrefix) {
                	prefixMatch = isPrefixMatch(name, udrPrefix);
                } else {
                    prefixMatch = true;
                }
	            if (prefixMatch) {
	            	String replacementText = name;
	            	// Names that are not valid identifiers are wrapped in double quotes so that
	            	// the inserted call still parses.
	            	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
	            		replacementText =
	            			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
	            	}
	            	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	                if (!proposedItems.contains(replacementText)) {
	                	proposedItems.add(replacementText);
	                	proposals.add(new CompletionProposal(
		            			replacementText,    // replacementString
		            			replacementStart,   // replacementOffset
		            			replacementLength,  // replacementLength
		            			replacementText.length() - 1, // cursorPosition
		            			null, // image
		            			ri.getSignature(), // displayString
		            			null, // contextInformation
		            			null)); // additionalProposalInfo
	                }
	            }
            }

        	return proposals;
        }
        // Unqualified case: every routine is considered, and the schema decides whether the name
        // needs a qualifier.
        Collection routineInfos = Collections.EMPTY_SET;
    	if (includeFunctions && includeProcedures) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllRoutines();
    	} else if (includeFunctions) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllFunctions();
    	} else if (includeProcedures) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllProcedures();
    	}
    	for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
    		final EsqlRoutineProxy ri = (EsqlRoutineProxy)iter.next();
    		// skip routines defined in the current file
    		if (currentFile.getFullPath().toString().equals(new StringBuilder().append('/').append(ri.getFilePath()).toString())) {
    			continue;
    		}
    		// there is no return type
    		if (mustReturn && ri.isProcedure() && ri.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
    			continue;
    		}

        	final String name = ri.getName();

            String schema = ri.getSchema();
            if (schema == null) {
                schema = EsqlUtil.EMPTY_STRING;
            }

            //if a prefix of the UDR has been specified,
            //past only those matching the prefix
            boolean prefixMatch;
            if (hasUdrNamePrefix) {
            	prefixMatch = isPrefixMatch(name, udrPrefix);
            } else {
                prefixMatch = true;
            }
            if (prefixMatch) {
                //if the UDR is in the current schema,
                //add the unqualified version to the list
                if (schema.equals(currentSchema)) {
                	// unqualified
            		String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
                	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	                if (!proposedItems.contains(replacementText)) {
	                	proposedItems.add(replacementText);
	                	proposals.add(new CompletionProposal(
		            			replacementText,    // replacementString
		            			replacementStart,   // replacementOffset
		            			replacementLength,  // replacementLength
		            			replacementText.length() - 1, // cursorPosition
		            			null, // image
		            			ri.getSignature(), // displayString
		            			null, // contextInformation
		            			null)); // additionalProposalInfo
	                }
                }
                //if the UDR has no schema or its schema is in PATH,
                //add the unqualified version to the list
                else if (schema.length() == 0 || schemasInPath.contains(schema)) {
                	// unqualified
            		String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
                	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

        	        if (!proposedItems.contains(replacementText)) {
        	        	proposedItems.add(replacementText);
        	        	proposals.add(new CompletionProposal(
    		            			replacementText,    // replacementString
    		            			replacementStart,   // replacementOffset
    		            			replacementLength,  // replacementLength
    		            			replacementText.length() - 1, // cursorPosition
    		            			null, // image
    		            			ri.getSignature(), // displayString
    		            			null, // contextInformation
    		            			null)); // additionalProposalInfo
        	        }
	            }
            	// qualified: not in the current SCHEMA and not in any schemas in PATH
                else {
                	String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
                	// A qualifier is needed here. The schema is prefixed as written while only the
                	// routine name is quoted, for example SCH."my name"().
                	replacementText = new StringBuilder().append(schema).append(".").append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        	        if (!proposedItems.contains(replacementText)) {
        	        	proposedItems.add(replacementText);
        	        	proposals.add(new CompletionProposal(
    		            			replacementText,    // replacementString
    		            			replacementStart,   // replacementOffset
    		            			replacementLength,  // replacementLength
    		            			replacementText.length() - 1, // cursorPosition
    		            			null, // image
    		            			ri.getSignature(), // displayString
    		            			null, // contextInformation
    		            			null)); // additionalProposalInfo
        	        }
	            }
            }

        }

        // routines declared in the current document
        routineInfos =  symbolTable.getAllRoutines(rootNode, documentOffset);
        for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
        	final Object routine = iter.next();
        	// Keeps the statement only when its kind was requested; anything else, including
        	// non-routine objects, is skipped before the cast.
        	if (!(includeFunctions && routine instanceof UserDefinedFunctionStatement || includeProcedures && routine instanceof UserDefinedProcedureStatement)) {
        		continue;
        	}
        	final UserDefinedRoutineStatement udr = (UserDefinedRoutineStatement)routine;
        	// there is no return type
    		if (mustReturn && udr.getRoutineSignature().getReturnType() == null) {
    			continue;
    		}
    		// skip routines with an invalid external name declaration
    		EsqlLangValidator validator = new EsqlLangValidator();
    		// Routines whose external name declaration fails validation are never proposed.
    		if (!validator.isValidRoutineExternalNameDeclaration(udr)) {
    			continue;
    		}

        	final String name = udr.getRoutineSignature().getRoutineIdentifier().getIdentifier();

            //if a prefix of the UDR has been specified,
            //past only those matching the prefix
            boolean prefixMatch;
            if (hasUdrNamePrefix) {
            	prefixMatch = isPrefixMatch(name, udrPrefix);
            } else {
                prefixMatch = true;
            }
            if (prefixMatch) {
            	String replacementText = name;
            	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
            		replacementText =
            			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
            	}
            	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

    	        if (!proposedItems.contains(replacementText)) {
    	        	proposedItems.add(replacementText);
    	        	proposals.add(new CompletionProposal(
    		            	replacementText,    // replacementString
			            	replacementStart,   // replacementOffset
			            	replacementLength,  // replacementLength
			            	replacementText.length() - 1, // cursorPosition
			            	null, // image
			            	EsqlUtil.composeRoutineSignature(udr, null), // displayString
		            		null, // contextInformation
		            		null)); // additionalProposalInfo
    	        }
            }
        }
        return proposals;
	}

    /**
     * The match ignores case, so "GET" matches "getName". An empty prefix matches every name,
     * although callers skip the test then.
     */
    private boolean isPrefixMatch(String name, String prefix) {
		return name.toUpperCase().startsWith(prefix.toUpperCase());
    }

    /**
     * Returns the first statement that is a PathStatement, or null when there is none. Failed
     * casts are swallowed so that the scan can continue.
     */
    private PathStatement getPathStatement(StatementList statements) {
        PathStatement ps = null;
        Collection statementsList = statements.getStatements();
        for (Iterator iter = statementsList.iterator(); iter.hasNext();) {
            try {
                ps = (PathStatement)iter.next();
            	break;
            } catch (Exception e) {
                // this can be ignored; not all statements will cast to PathStatement successfully
            }
        }
        return ps;
    }

	//return all functions
    Vector getAllFunctions() {
        return getAllDefinedUDR(true, false, false);
    }

	//return all procedures
    Vector getAllProcedures() {
        return getAllDefinedUDR(false, true, false);
    }

	//return all defined function, procedure with return type
    Vector getAllReturnRoutines() {
        return getAllDefinedUDR(true, true, true);
    }

	//return all defined function, procedure with or without return type
    Vector getAllRoutines() {
    	return getAllDefinedUDR(true, true, false);
    }

	//return the routines matching the prefix instead of completion proposals
    private Vector getAllDefinedUDR(boolean includeFunctions,
                    boolean includeProcedures, boolean mustReturn) {
        final Vector routines = new Vector();
        // working collection to avoid duplicates
        final HashSet proposedItems = new HashSet();
        final String currentTokenText = currentToken.toString();
        final String udrPrefix;
        String dummy = currentToken.getLastComponent().getName();
        if (dummy == null) {
            udrPrefix = EsqlUtil.EMPTY_STRING;
        } else {
        	udrPrefix = dummy;
        }
        final boolean hasUdrNamePrefix = udrPrefix.length() > 0;
        final int lastDot = currentTokenText.lastIndexOf('.');
        final String schemaName =
        	lastDot > -1
        	? currentTokenText.substring(0, lastDot)
        	: EsqlUtil.EMPTY_STRING;

        // case 1: qualified routine
        if (schemaName.length() > 0) {
            Collection routineInfos = Collections.EMPTY_SET;
        	if (includeFunctions && includeProcedures) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getRoutinesInSchema(schemaName);
        	} else if (includeFunctions) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getFunctionsInSchema(schemaName);
        	} else if (includeProcedures) {
	        	routineInfos = EsqlProtocolHelper.getInstance().getProceduresInSchema(schemaName);
        	}

        	for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
        		final EsqlRoutineProxy ri = (EsqlRoutineProxy)iter.next();
        		// skip routines defined in the current file
        		if (currentFile.getFullPath().toString().equals(new StringBuilder().append('/').append(ri.getFilePath()).toString())) {
        			continue;
        		}
        		// there is no return type
        		if (mustReturn && ri.isProcedure() && ri.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
        			continue;
        		}

            	final String name = ri.getName();

                //if a prefix of the UDR has been specified,
                //past only those matching the prefix
                boolean prefixMatch;
                if (hasUdrNamePrefix) {
                	prefixMatch = isPrefixMatch(name, udrPrefix);
                } else {
                    prefixMatch = true;
                }
	            if (prefixMatch) {
	            	String replacementText = name;
	            	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
	            		replacementText =
	            			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
	            	}
	            	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	                if (!proposedItems.contains(replacementText)) {
	                	proposedItems.add(replacementText);
	                	routines.add(ri);
	                }
	            }
            }
        	return routines;
        }
        Collection routineInfos = Collections.EMPTY_SET;
    	if (includeFunctions && includeProcedures) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllRoutines();
    	} else if (includeFunctions) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllFunctions();
    	} else if (includeProcedures) {
        	routineInfos = EsqlProtocolHelper.getInstance().getAllProcedures();
    	}
    	for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
    		final EsqlRoutineProxy ri = (EsqlRoutineProxy)iter.next();
    		// skip routines defined in the current file
    		if (currentFile.getFullPath().toString().equals(new StringBuilder().append('/').append(ri.getFilePath()).toString())) {
    			continue;
    		}
    		// there is no return type
    		if (mustReturn && ri.isProcedure() && ri.getReturnType().equals(EsqlUtil.EMPTY_STRING)) {
    			continue;
    		}

        	final String name = ri.getName();

            String schema = ri.getSchema();
            if (schema == null) {
                schema = EsqlUtil.EMPTY_STRING;
            }

            //if a prefix of the UDR has been specified,
            //past only those matching the prefix
            boolean prefixMatch;
            if (hasUdrNamePrefix) {
            	prefixMatch = isPrefixMatch(name, udrPrefix);
            } else {
                prefixMatch = true;
            }
            if (prefixMatch) {
                //if the UDR is in the current schema,
                //add the unqualified version to the list
                if (schema.equals(currentSchema)) {
                	// unqualified
            		String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
	            	// Compares the full path with the proxy path without the leading slash that
	            	// the earlier check adds.
	            	if (!currentFile.getFullPath().toString().equals(ri.getFilePath())) {
                    	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

    	                if (!proposedItems.contains(replacementText)) {
    	                	proposedItems.add(replacementText);
    	                	routines.add(ri);
    	                }
	            	}
                }
                //if the UDR has no schema or its schema is in PATH,
                //add the unqualified version to the list
                else if (schema.length() == 0 || schemasInPath.contains(schema)) {
                	// unqualified
            		String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
                	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

        	        if (!proposedItems.contains(replacementText)) {
        	        	proposedItems.add(replacementText);
    	                routines.add(ri);
        	        }
	            }
            	// qualified: not in the current SCHEMA and not in any schemas in PATH
                else {
                	String replacementText = name;
                	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
                		replacementText =
                			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
                	}
                	replacementText = new StringBuilder().append(schema).append(".").append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        	        if (!proposedItems.contains(replacementText)) {
        	        	proposedItems.add(replacementText);
    	                routines.add(ri);
        	        }
	            }
            }

        }

        // routines declared in the current document
        routineInfos =  symbolTable.getAllRoutines(rootNode, documentOffset);
        for (Iterator iter = routineInfos.iterator(); iter.hasNext();) {
        	final Object routine = iter.next();
        	if (!(includeFunctions && routine instanceof UserDefinedFunctionStatement || includeProcedures && routine instanceof UserDefinedProcedureStatement)) {
        		continue;
        	}
        	final UserDefinedRoutineStatement udr = (UserDefinedRoutineStatement)routine;
        	// there is no return type
    		if (mustReturn && udr.getRoutineSignature().getReturnType() == null) {
    			continue;
    		}
    		// skip routines with an invalid external name declaration
    		final EsqlLangValidator validator = new EsqlLangValidator();
    		if (!validator.isValidRoutineExternalNameDeclaration(udr)) {
    			continue;
    		}

        	final String name = udr.getRoutineSignature().getRoutineIdentifier().getIdentifier();

            //if a prefix of the UDR has been specified,
            //past only those matching the prefix
            boolean prefixMatch;
            if (hasUdrNamePrefix) {
            	prefixMatch = isPrefixMatch(name, udrPrefix);
            } else {
                prefixMatch = true;
            }
            if (prefixMatch) {
            	String replacementText = name;
            	if (!EsqlParserUtil.isValidIdentifier(replacementText)) {
            		replacementText =
            			new StringBuilder().append('\"').append(replacementText).append('\"').toString();
            	}
            	replacementText = new StringBuilder().append(replacementText).append("(").append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

    	        if (!proposedItems.contains(replacementText)) {
    	        	proposedItems.add(replacementText);
    	        	routines.add(udr);
    	        }
            }
        }

        return routines;
	}

}
