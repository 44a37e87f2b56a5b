/*
 * Generates ESQL text from mapping-language statements by visiting them: each visit method writes
 * its output into resolvedContents, and resolveBlockContents gathers those strings child by child
 * to build nested blocks. Condition and default branches become chains of IF, ELSE and nested IF
 * blocks under visit(QualifyStatement). That visit pushes the first emitted branch onto
 * firstBranchs and closes the chain with one END IF per counted condition. Expression text comes
 * from esqlExpressionVisitor as MessageFormat patterns plus an inserts table keyed by parser
 * domain, which the generateParserSpecific methods expand into per-domain branches. Loop
 * references, indentation depth and debug-table offsets are shared state that visits push and pop
 * in matching order.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.SourceExpressionState;
import com.ibm.etools.mapping.emf.AbstractStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;

/**
 * Base class for the ESQL code generation visitors over the mapping language statements.
 * The visitor uses the EMF visitor dispatch mechanism.
 */
public abstract class AbstractESQLCodeGenCommonCommandVisitor extends AbstractStatementVisitor
{

    public static final String  copyright                       = 
                                                                  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected final EditDomain  editDomain;

    /**
     * Named map structures currently being resolved, innermost on top; resolveBlockContents pushes
     * and pops them in step with depth.
     */
    protected Stack             visitedNamedMapStructures       = new Stack();

    /**
     * Literal condition texts that visit(QualifyStatement) recognises: a true condition ends the
     * branch chain, a false one is dropped without output.
     */
    private static final String booleanTrue                     = "fn:true()"; //$NON-NLS-1$

    private static final String booleanFalse                    = "fn:false()"; //$NON-NLS-1$

    /**
     * Counter appended to each for-each reference name, so the first loop of a visitor is "#sr0"
     * and the next "#sr1"; only the constructor resets it.
     */
    private int forEachIndex = 0;

    /*
     * Suffix of the generated ESQL flag that is set when an MQRFH2C or MQRFH2 folder is found under the source root.
     */
    protected static final String variableMQRFH2Present = "_MQRFH2_present" ;

    
    /**
     * Indexed in step with domains.
     */
    protected static String[]  attributeConstantConditionals =
      IEsqlCodeGenConstants.conditionals;
    
    /**
     * Domain keys of the inserts table; domains[0] is the group used when the table holds a single
     * group, and the one used to build for-each path keys.
     */
    protected static String[]  domains =
      IEsqlCodeGenConstants.DOMAINS;

    /**
     * Number of enclosing named map structures; indentString prefixes this many tabs.
     */
    protected int               depth                           = 0;
    protected SourceExpressionState expressionState;
    protected StringBuffer generatedCode;
    protected boolean isMainMap;
    /**
     * Output channel between visits: every visit method stores its generated ESQL here, and the
     * caller reads it straight after accept returns.
     */
    protected String resolvedContents;
    protected MapOperation mo;
    
    protected FindNullMappingsVisitor nullMappingsVisitor;
    
    protected ESQLExpressionCodeGenVisitor esqlExpressionVisitor;

    protected ESQLCodeGenDebugTableHelper debugTableHelper;
    
    protected IFile mapFile;
    
	/**
	 * First emitted branch of each active qualify statement, innermost on top; a condition or
	 * default equal to the top opens an IF, and any other is emitted as an ELSE branch.
	 */
	private Stack firstBranchs;

    /**
     * Visits every statement of the block in order and concatenates the text each visit leaves in
     * resolvedContents; for a named map structure it also records the structure and raises the
     * indentation while its children are generated.
     */
    protected String resolveBlockContents(BlockOpenStatement block)
    {
    	if (block instanceof NamedMapStructureStatement) {
    		visitedNamedMapStructures.push(block);
    	    depth += 1;
    	}

        StringBuffer blockContents = new StringBuffer();
        
        // Each accept call overwrites resolvedContents, so the text has to be appended before the
        // next statement is visited.
        Iterator it = block.getBlockContents().iterator();
        while (it.hasNext()) {
            Statement stmt = (Statement) it.next();
            stmt.accept(this);
            blockContents.append(resolvedContents);
        }
        
    	// Undoes the push and the depth increase above, so siblings of the structure are indented
    	// at the outer level again.
    	if (block instanceof NamedMapStructureStatement) {
    		visitedNamedMapStructures.pop();
            depth -= 1;
    	}
        
        return blockContents.toString();
    }
    
    /**
     * Emits one branch of a qualify chain. The first branch becomes IF (localStackPtr.condition)
     * THEN with its block. A later one becomes ELSE followed by its own evaluation code and a
     * nested IF, which is why the enclosing qualify appends one END IF per counted condition. A
     * branch with no condition expression produces no text but still gets a debug entry.
     */
    public void visit(ConditionStatement condition)
    {
        ArrayList objects = new ArrayList();
        Expression conditionExpression = condition.getCondition();

        if (conditionExpression != null) {
            StringBuffer conditionText = new StringBuffer();
        
            // Handle the condition
            int exprStartOffset = debugTableHelper.getStartOffset();
            int conditionStatementOffset = condition.getStartOffset();
            // Identity comparison with the branch pushed by the enclosing qualify. The ELSEIF
            // pattern passed here only shapes the debug text; the returned code is wrapped in ELSE
            // so the new condition can be evaluated by statements placed before its IF.
            if (condition != firstBranchs.peek()){
	            String elseIfString = "ELSEIF ({0}) THEN\n {1}"; //$NON-NLS-1$
	            ArrayList branchSettings = new ArrayList();
		        branchSettings.add(generateConditionalBlock(condition, conditionExpression, elseIfString, exprStartOffset));
		        conditionText.append(indentString(MessageFormat.format("ELSE\n {0}", branchSettings.toArray())));
            } else {
            	// For the first branch the buffer is still empty, so the empty string passed here
            	// selects the plain IF form inside generateConditionalBlock.
            	conditionText.append(generateConditionalBlock(condition, conditionExpression, conditionText.toString(), exprStartOffset));
            }
			resolvedContents = conditionText.toString();
            debugTableHelper.setDebugInfoAfterVisit(conditionStatementOffset, exprStartOffset, exprStartOffset + resolvedContents.length(), true);
        }
        else {
			 // Without a condition nothing is generated; the before and after debug calls still
			 // run, so the statement gets an entry whose start and end offsets are equal.
			 int exprStartCentral = debugTableHelper.getStartOffset();
             int conditionStatementOffset = condition.getStartOffset();
             debugTableHelper.setDebugInfoBeforeVisit(conditionStatementOffset, objects, "");
             resolvedContents = "";
             debugTableHelper.setDebugInfoAfterVisit(conditionStatementOffset, exprStartCentral, exprStartCentral, true);
        }
    }

    /**
     * Builds the code for one condition: it publishes UDR references, copies the inline function
     * lines, evaluates the expression into localStackPtr.condition per parser domain, and resets
     * the scratch fields. It then appends IF (localStackPtr.condition) THEN followed by the block
     * contents. The returned text has no END IF, because the enclosing qualify closes it. The
     * conditionText argument, either a pattern or an empty string, only affects the text given to
     * the debug helper.
     */
    private String generateConditionalBlock(ConditionStatement condition, Expression expression,
			String conditionText,
			int exprStartCentral)
	{
		StringBuffer callToResolveUDRsigil = new StringBuffer();
		String outputLine;
		ArrayList objects=new ArrayList();
		
		// Must run first, because the UDR call list, inline function stack, generated expression
		// and inserts table read below all come from this call.
		esqlExpressionVisitor.handleExpression(expression);
		// search for the UDR reference sigils and publish references

		   ArrayList esqldsl = esqlExpressionVisitor.getESQLUDRCall();
		   // References are published against callToResolveUDRsigil, with offsets shifted by the
		   // debug start offset passed in.
		   if ( esqldsl != null)
		   { 
			  searchAndPublishUDRReferenceSymbols(esqldsl,callToResolveUDRsigil,exprStartCentral);
		   }
		   ArrayList inlineUDR = esqlExpressionVisitor.getInlineFunctionStack();
		   Iterator inline = inlineUDR.iterator();
		   StringBuffer localStackLines = new StringBuffer();
		   StringBuffer stringBuffer = new StringBuffer();	
		   boolean isAtomUDR = false;
		   int nestingLevel = 1;
		   // Each inline function line becomes part of the pattern. Each line calling the is_atom
		   // routine adds one result check, numbered from 1, to the guard that must hold before
		   // the condition is evaluated.
		   while (inline.hasNext()) {
			   String tempString = (String)inline.next();
			   localStackLines.append(new StringBuffer().append(tempString).append("\n").toString());
			   int tempString_index = tempString.indexOf("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom");
			   if ( tempString_index != -1 ) {
					isAtomUDR = true;
					// Checks are joined with AND, so two is_atom lines give
					// localStackPtr.is_atom.result[1] AND localStackPtr.is_atom.result[2].
					if (nestingLevel > 1) {
						stringBuffer.append(" AND ");
						stringBuffer.append(new StringBuffer().append("localStackPtr.is_atom.result[").append(nestingLevel).append("]").toString());
					} else {
					    stringBuffer.append(new StringBuffer().append("localStackPtr.is_atom.result[").append(nestingLevel).append("]").toString());
					}
					++nestingLevel;
				}
			   
		   }
		   String conditionsForEvaluation = esqlExpressionVisitor.getGeneratedESQLExpression();
		   // When any path was checked with is_atom, the evaluation runs only if every check
		   // passed; otherwise the generated code throws user exception 2949 about a path with
		   // multiple values.
		   if( isAtomUDR ) {
			   localStackLines.append(indentString(new StringBuffer().append("IF ").append(stringBuffer.toString()).append(" THEN\n").toString())); 
		   }
		   localStackLines.append(generateEvaluatedConditions(conditionsForEvaluation));
		   if( isAtomUDR ) {
			   localStackLines.append(indentString("ELSE\n")); 
			   // The doubled single quotes are needed because this text later passes through
			   // MessageFormat, which turns each pair into one quote in the ESQL.
			   localStackLines.append(indentString("\tTHROW USER EXCEPTION MESSAGE 2949 VALUES(''The message path references multiple values'', ''Ensure the message path refers to a single value'', ''Check the message path does not have repeating segments or its repeating segments are bounded by a for statement'');\n"));
			   localStackLines.append(indentString(MessageFormat.format("END IF;\n", new Object[0])));
		   }
		   // Everything gathered so far is a MessageFormat pattern whose placeholders are filled
		   // from the inserts table, giving one copy per parser domain when several domains are in
		   // use.
		   callToResolveUDRsigil.append(generateParserSpecificConditionExpressions(localStackLines.toString()));
		   // When any inline function was used, the fn_sum and is_atom scratch fields are deleted
		   // and recreated, so the next condition starts from empty fields.
		   if( inlineUDR.size() > 0 ) {
			   callToResolveUDRsigil.append(indentString("DELETE FIELD localStackPtr.fn_sum;\n"));
			   callToResolveUDRsigil.append(indentString("CREATE FIELD localStackPtr.fn_sum;\n"));
			   callToResolveUDRsigil.append(indentString("DELETE FIELD localStackPtr.is_atom;\n"));
			   callToResolveUDRsigil.append(indentString("CREATE FIELD localStackPtr.is_atom;\n"));
		   }
		   esqlExpressionVisitor.getInsertsTable();

		   // Only one argument is supplied for a two-placeholder pattern, so the first format
		   // below leaves {1} in the text handed to the debug helper; the block contents are added
		   // as the second argument afterwards.
		   objects.add("localStackPtr.condition");
		   outputLine = "IF ({0}) THEN\n {1}";
		  
		   StringBuffer statements = new StringBuffer();
		   // A non-empty conditionText is a pattern into which the evaluation code and the IF line
		   // are substituted; the result only feeds the debug helper.
		   if(conditionText.length()> 0  ){
			   ArrayList list1 = new ArrayList();
			   list1.add(new StringBuffer().append(callToResolveUDRsigil.toString()).append(MessageFormat.format(outputLine.toString(),objects.toArray())).toString());
			   statements.append(MessageFormat.format(conditionText, list1.toArray()));			   
		   } else {
			   statements.append(new StringBuffer().append(callToResolveUDRsigil.toString()).append(MessageFormat.format(outputLine.toString(),objects.toArray())).toString());
		   }
		   // The debug entry for this statement is opened before resolveBlockContents visits the
		   // children below, which make their own debug calls.
		   debugTableHelper.setDebugInfoBeforeVisit(condition.getStartOffset(), new ArrayList(),statements.toString());
		   objects.add(resolveBlockContents(condition));
		   // The final IF is indented at the current depth and carries the block contents as its
		   // body.
		   callToResolveUDRsigil.append(indentString(MessageFormat.format(outputLine.toString(),objects.toArray())));

		return callToResolveUDRsigil.toString();
	}

    /*
     * True when no further condition or default branch follows the given condition in its block.
     */
    private boolean isLastConditionalBlock(ConditionStatement condition)
    {
        // Walks the parent's statements with a second iterator kept one element ahead, so nextStmt
        // is the statement after stmt. For [C1, C2, D] the answer for C1 is false because C2
        // follows it. For [C1, X], with X neither a condition nor a default, the answer is true.
        BlockOpenStatement parent = condition.getBlockOpen();
        Iterator it = parent.getBlockContents().iterator();
        Iterator nextIt = parent.getBlockContents().iterator();
        if (nextIt.hasNext()) {
            nextIt.next();
        }
        while (it.hasNext()) {
            Statement stmt = (Statement) it.next();
            if (nextIt.hasNext()) {
                Statement nextStmt = (Statement) nextIt.next();
                if (stmt == condition) {
                    return !(nextStmt instanceof ConditionStatement) && !(nextStmt instanceof DefaultStatement);
                }
            } else if (stmt == condition) {
                // The condition is the final statement of its block, so nothing follows it.
                return true;
            }
        }
        // Reached only when the condition is not among its parent's statements.
        return false;
    }

	/**
	 * Wraps an expression in an IF that sets localStackPtr.condition to TRUE or FALSE, so the
	 * later IF tests a stored boolean. The expression may still contain MessageFormat
	 * placeholders, which are filled when the whole pattern is formatted.
	 */
	private String generateEvaluatedConditions(String generatedESQLExpression) {
		StringBuffer condition = new StringBuffer();
		condition.append(indentString(new StringBuffer().append("IF ").append(generatedESQLExpression).append(" THEN\n").toString()));
		condition.append(indentString("\t\tSET localStackPtr.condition = TRUE;\n"));
		condition.append(indentString("\tELSE\n"));
		condition.append(indentString("\t\tSET localStackPtr.condition = FALSE;\n"));
		condition.append(indentString("\tEND IF;\n"));
		return condition.toString();
	}
    /**
     * Expands a MessageFormat pattern using the inserts table of the last handled expression. With
     * one group, the pattern is formatted once with the list for domains[0]. With one group per
     * domain, it emits each domain's conditional header followed by the pattern formatted with
     * that domain's list, then one END IF. Any other group count formats with no arguments,
     * leaving the {n} placeholders as literal text.
     */
    protected String generateParserSpecificConditionExpressions(String conditionalString)
    {
    	StringBuffer dynamicConstructs = new StringBuffer();
		MessageFormat mf ;
		int totalNumberOfInsertGroups;
		String generatedConditional;
		ArrayList substitutions;
		
	    HashMap inserts = esqlExpressionVisitor.getInsertsTable();
    	totalNumberOfInsertGroups = inserts.size();
    	if( totalNumberOfInsertGroups == 1 ) {
    		// Then there is only one insert group and no need to script out different ways of accessing
    		// path;
    		substitutions = (ArrayList) inserts.get(domains[0]);
    		// The single-group case adds no indentation, so the pattern lines keep the indentation
    		// they were built with.
    		mf = new MessageFormat(conditionalString);
    		dynamicConstructs.append(mf.format(substitutions.toArray()));
    	} else if( totalNumberOfInsertGroups != domains.length) {
    		// The number of groups is expected to be either 1 or the same as the amount of supported domains.
    		mf = new MessageFormat(conditionalString);
    		dynamicConstructs.append(mf.format(new ArrayList().toArray()));
    	} else {

    		// If we get here we have multiple parser sub-trees and needs different ways of retrieving
    		// the path expressions between them.
    		String conditional;
    		// attributeConstantConditionals[index] is the header for domains[index], so both
    		// arrays must keep the same order and length.
    		for( int index=0; index<domains.length; index++ ) {
	            conditional = attributeConstantConditionals[index];
	            dynamicConstructs.append(indentString(conditional));
	            substitutions = (ArrayList) inserts.get(domains[index]);
	            if( conditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") { //$NON-NLS-1$
	            	// The XMLNSC branch is wrapped in /*!{ ... }!*/
	            	dynamicConstructs.append(new StringBuffer().append("/*!{").append(MessageFormat.format(conditionalString, substitutions.toArray())).append("}!*/").toString()); //$NON-NLS-1$ //$NON-NLS-2$
	            } else {
	        		mf = new MessageFormat(conditionalString);
	        		dynamicConstructs.append(mf.format(substitutions.toArray()));
	            }
	    	}
    		// Terminate all the if-then statement.
    		dynamicConstructs.append(indentString("END IF;\n")); //$NON-NLS-1$
    	}
    	generatedConditional = dynamicConstructs.toString();
        return generatedConditional;
    }
    
    /*
     * Parallel of generateParserSpecificConditionExpressions but adds the target and InputLocalEnvironment tokens
     */
    protected String generateParserSpecificUDRFunctionCallExpressions(String conditionalString, ArrayList conditionalLine)
    {
    	// Performs the same domain expansion as generateParserSpecificConditionExpressions, but
    	// each formatted call loses its final character and gets target and InputLocalEnvironment
    	// appended as extra arguments. The pattern must therefore end with the call's closing
    	// parenthesis.
    	StringBuffer dynamicConstructs = new StringBuffer();
		MessageFormat mf ;
		int totalNumberOfInsertGroups;
		String generatedConditional;
		ArrayList substitutions;
		String mf1;
	    HashMap inserts = esqlExpressionVisitor.getInsertsTable();
    	totalNumberOfInsertGroups = inserts.size();
    	if( totalNumberOfInsertGroups == 1 ) {
    		// Then there is only one insert group and no need to script out different ways of accessing
    		// path;
    		substitutions = (ArrayList) inserts.get(domains[0]);
    		mf = new MessageFormat(conditionalString);
    		mf1 = mf.format(substitutions.toArray());
    		// For a formatted call CALL f(a), the result is CALL f(a,target,
    		// InputLocalEnvironment); followed by a newline. An empty formatted string would make
    		// substring throw.
    		dynamicConstructs.append(new StringBuffer().append(mf1.substring(0,mf1.length()-1)).append(",").append("target").append(", InputLocalEnvironment);\n").toString());
    	} else if( totalNumberOfInsertGroups != domains.length) {
    		// The number of groups is expected to be either 1 or the same as the amount of supported domains.
    		mf = new MessageFormat(conditionalString);
    		mf1 = mf.format(new ArrayList().toArray());
    		dynamicConstructs.append(new StringBuffer().append(mf1.substring(0,mf1.length()-1)).append("target").append(", InputLocalEnvironment);\n").toString());
    	} else {

    		// If we get here we have multiple parser sub-trees and needs different ways of retrieving
    		// the path expressions between them.
    		String conditional;
    		for( int index=0; index<domains.length; index++ ) {
	            conditional = attributeConstantConditionals[index];
	            dynamicConstructs.append(indentString(conditional));
	            substitutions = (ArrayList) inserts.get(domains[index]);
	            if( conditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") { //$NON-NLS-1$
	            	// The XMLNSC branch is wrapped in /*!{ ... }!*/
	            	dynamicConstructs.append(new StringBuffer().append("/*!{").append(MessageFormat.format(conditionalString, substitutions.toArray()).substring(0,MessageFormat.format(conditionalString, substitutions.toArray()).length()-1)).append(",").append("target").append(", InputLocalEnvironment);\n").append("}!*/").toString()); //$NON-NLS-1$ //$NON-NLS-2$
	            } else {
	        		mf = new MessageFormat(conditionalString);
	        		mf1 = mf.format(substitutions.toArray());
	        		dynamicConstructs.append(new StringBuffer().append(mf1.substring(0,mf1.length()-1)).append(",").append("target").append(", InputLocalEnvironment);\n").toString());
	            }
	    	}
    		// Terminate all the if-then statement.
    		dynamicConstructs.append(indentString("END IF;\n")); //$NON-NLS-1$
    	}
    	generatedConditional = dynamicConstructs.toString();
        return generatedConditional;
    }
    
    /**
     * Performs the same domain expansion as generateParserSpecificConditionExpressions for
     * map-from statements, except that every formatted copy, including the single-group and
     * no-argument cases, is indented to the current depth.
     */
    protected String generateParserSpecificMapFromStatements(String conditionalString)
    {
    	StringBuffer dynamicConstructs = new StringBuffer();
		MessageFormat mf ;
		int totalNumberOfInsertGroups;
		String generatedConditional;
		ArrayList substitutions;
		
	    HashMap inserts = esqlExpressionVisitor.getInsertsTable();
    	totalNumberOfInsertGroups = inserts.size();
    	substitutions = new ArrayList();
    	if( totalNumberOfInsertGroups == 1 ) {
    		// Then there is only one insert group and no need to script out different ways of accessing
    		// path;
    		substitutions = (ArrayList) inserts.get(domains[0]);
    		mf = new MessageFormat(conditionalString);
    		dynamicConstructs.append(indentString(mf.format(substitutions.toArray())));
    	} else if( totalNumberOfInsertGroups != domains.length) {
    		// The number of groups is expected to be either 1 or the same as the amount of supported domains.
    		mf = new MessageFormat(conditionalString);
    		dynamicConstructs.append(indentString(mf.format(new ArrayList().toArray())));
    	} else {

    		// If we get here we have multiple parser sub-trees and needs different ways of retrieving
    		// the path expressions between them.
    		String conditional;
    		for( int index=0; index<domains.length; index++ ) {
	            conditional = attributeConstantConditionals[index];
	            dynamicConstructs.append(indentString(conditional));
	            substitutions = new ArrayList();
	            substitutions = (ArrayList) inserts.get(domains[index]);
	            if( conditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") { //$NON-NLS-1$
	            	// The XMLNSC branch is wrapped in /*!{ ... }!*/
	            	dynamicConstructs.append(new StringBuffer().append("/*!{").append(indentString(MessageFormat.format(conditionalString, substitutions.toArray()))).append("}!*/").toString()); //$NON-NLS-1$ //$NON-NLS-2$
	            } else {
	        		dynamicConstructs.append(indentString(MessageFormat.format(conditionalString, substitutions.toArray())));
	            }
	    	}
    		// Terminate all the if-then statement.
    		dynamicConstructs.append(indentString("END IF;\n")); //$NON-NLS-1$
    	}
    	generatedConditional = dynamicConstructs.toString();
        return generatedConditional;
    }
    
    
    
    /**
     * Emits the default branch of a qualify chain. As a later branch it becomes ELSE with the
     * block contents and relies on the END IF lines the qualify counts for the preceding
     * conditions. As the first branch it becomes IF (TRUE) THEN with the block and closes itself
     * with END IF, because visit(QualifyStatement) counts no END IF for non-condition statements.
     */
    public void visit(DefaultStatement defaultStatement) 
    {
        ArrayList operands = new ArrayList();
        int exprStartOffset = defaultStatement.getStartOffset();
        int adjustedStartOffset = debugTableHelper.getStartOffset();
        // The debug entry is opened before resolveBlockContents visits the children; operands is
        // still empty at that point.
        debugTableHelper.setDebugInfoBeforeVisit(exprStartOffset, operands, "");

        // Handle the condition
        StringBuffer defaultText = new StringBuffer();
        if( defaultStatement != firstBranchs.peek()) {
	        operands.add(resolveBlockContents(defaultStatement));
	        defaultText.append(indentString(MessageFormat.format("ELSE\n {0}", operands.toArray())));
        } else {
            operands.add("TRUE"); //$NON-NLS-1$
            operands.add(resolveBlockContents(defaultStatement));
            defaultText.append(indentString(MessageFormat.format("IF ({0}) THEN\n {1}", operands.toArray())));
        	defaultText.append(indentString(MessageFormat.format("END IF;\n", new Object[0])));
        }
		resolvedContents = defaultText.toString();
	    
        debugTableHelper.setDebugInfoAfterVisit(exprStartOffset, adjustedStartOffset, adjustedStartOffset+resolvedContents.length(), true);
    }

    /*
     * Declares a reference to the loop source and generates a WHILE loop that moves it over the repeating siblings.
     */
    public void visit(ForEachStatement foreach) 
    {
        // Turns a for-each into a named reference walked with MOVE NEXTSIBLING REPEAT NAME. For
        // the first loop the output is: DECLARE "#sr0" REFERENCE TO the path; IF LASTMOVE("#sr0")
        // THEN; a SetCurrentSourcePosition call; a WHILE (LASTMOVE("#sr0")) DO loop holding the
        // body, the move and an occurrence increment; a RestoreCurrentSourcePosition call; END IF.
        // A loop without a source expression generates nothing.
        ArrayList operands = new ArrayList();

        // The counter moves on before the null check, so a loop without a source still consumes a
        // number.
        String referenceName = new StringBuffer().append("\"#sr").append(forEachIndex).append("\"").toString();
        forEachIndex ++;
        operands.add(referenceName);

        Expression forEachExpression = foreach.getSource();
        if (forEachExpression != null) {
        	// save the loop's name to detect loop-within-loop in case the same map path is used in both loop 
        	HashMap loopReferences = expressionState.getLoopReferences();
			
            esqlExpressionVisitor.handleExpression(forEachExpression);
            String xpath = esqlExpressionVisitor.getGeneratedESQLExpression();
            ArrayList xpathInserts = (ArrayList) esqlExpressionVisitor.getInsertsTable().get(domains[0]);
            // The path text is the generated pattern formatted with the domains[0] inserts; it is
            // both the reference target and the key under which this loop's reference name is
            // registered.
            String uniqueKey = MessageFormat.format(xpath, xpathInserts.toArray());
            
            operands.add(uniqueKey);//$NON-NLS-1$
        	new ArrayList(1);
			// Each key maps to a list of reference names in nesting order, so an inner loop over
			// the same path appends a second name instead of replacing the outer one.
			ArrayList groups = (ArrayList) loopReferences.get(uniqueKey);

			if( groups == null ) {
				groups = new ArrayList();
				groups.add(referenceName);
				loopReferences.put(uniqueKey,groups);
			} else {
				groups.add(referenceName);
				loopReferences.put(uniqueKey,groups);
			}
			
            StringBuffer code = new StringBuffer();
            
            code.append(indentString(MessageFormat.format("DECLARE {0} REFERENCE TO {1};\n",operands.toArray())));
			// Guards the whole loop with LASTMOVE, so none of it runs when the declared reference
			// did not reach the source path. This line and the matching END IF are not indented.
			code.append(new StringBuffer().append("IF LASTMOVE").append("(").append(referenceName).append(") THEN\n").toString());
			
			// Resolve the source path expression

			
			operands.clear();

			// No other expression has been handled since the key was built, so this recomputes the
			// same path text; the name and the path are passed as quoted string literals.
			uniqueKey = MessageFormat.format(esqlExpressionVisitor.getGeneratedESQLExpression(), xpathInserts.toArray());
			operands.add(new StringBuffer().append("sql.map.WBIMB_ESQL_SYS_LIB_SetCurrentSourcePosition").append("(").append("sourceStackPtr").append(", '").append(referenceName).append("'").append(", '").append(uniqueKey).append("'").append(")").toString());

			code.append(indentString(MessageFormat.format("CALL {0};\n",operands.toArray())));
            
            operands.clear();
            operands.add(referenceName);            

            String pattern = "WHILE (LASTMOVE({0})) DO\n{1}"; //$NON-NLS-1$
            int exprStartOffset =   debugTableHelper.getStartOffset();
            int statementStartOffset = foreach.getStartOffset();
            // Before the body is visited, the debug helper receives the code so far plus the
            // unformatted WHILE pattern, with only the reference name as operand.
            debugTableHelper.setDebugInfoBeforeVisit(statementStartOffset, operands, new StringBuffer().append((Object)code).append(pattern).toString());


            // The body is visited while this loop's name is registered, so nested loops see it in
            // loopReferences.
            operands.add(resolveBlockContents(foreach));
            
            MessageFormat mf1 = new MessageFormat(pattern);                        

			code.append(indentString(mf1.format(operands.toArray())));
            
            // Moves to the next sibling with the same name. The occurrence counter at nestingLevel
            // is increased only when that move succeeded, so it counts the elements actually
            // reached.
            code.append(indentString(new StringBuffer().append("MOVE").append(" ").append(referenceName).append(" ").append("NEXTSIBLING REPEAT NAME;\n").toString()));

            StringBuffer incrementOccurenceCommand = new StringBuffer();
            operands.clear();
            operands.add("sourceStackPtr.occurrence[nestingLevel]");
            operands.add("sourceStackPtr.occurrence[nestingLevel] + 1");
            incrementOccurenceCommand.append(new StringBuffer().append("\t").append(indentString(MessageFormat.format("SET {0} = {1};\n",operands.toArray()))).toString());
            
            operands.clear();
            operands.add(new StringBuffer().append("LASTMOVE(").append(referenceName).append(")").toString());
            operands.add(incrementOccurenceCommand);
            
            MessageFormat mf2 = new MessageFormat("IF ({0}) THEN\n {1}");//$NON-NLS-1$
            code.append(indentString(mf2.format(operands.toArray())));
            code.append(indentString(MessageFormat.format("END IF;\n", new Object[0])));
            
            
            code.append(indentString(MessageFormat.format("END WHILE;\n", new Object[0])));
            
            operands.clear();
            // Runs after the loop ends and pairs with the SetCurrentSourcePosition call made
            // before it.
            operands.add(new StringBuffer().append("sql.map.WBIMB_ESQL_SYS_LIB_RestoreCurrentSourcePosition").append("(").append("sourceStackPtr").append(")").toString());
            code.append(indentString(MessageFormat.format("CALL {0};\n",operands.toArray())));
            code.append("END IF;\n");
            
			// Remove the loop name
			ArrayList items = (ArrayList) loopReferences.get(uniqueKey);
			items.remove(items.size()-1);
			if( items.size() == 0 ){
				loopReferences.remove(uniqueKey);
			}
			resolvedContents = code.toString();
            debugTableHelper.setDebugInfoAfterVisit(statementStartOffset, exprStartOffset, exprStartOffset+resolvedContents.length(), true);
        } else {
			 // With no source expression, the output is empty and the debug entry has zero length.
			 int exprStartCentral = debugTableHelper.getStartOffset();
             int conditionStatementOffset = foreach.getStartOffset();
             debugTableHelper.setDebugInfoBeforeVisit(conditionStatementOffset, operands, "");
             resolvedContents = "";
             debugTableHelper.setDebugInfoAfterVisit(conditionStatementOffset, exprStartCentral, exprStartCentral, true);
        }
    }

    /**
     * Emits the branch chain of a qualify statement in order, skipping branches that can never
     * run. A condition reading fn:false(), or one with no expression, is dropped. One reading
     * fn:true() is emitted and ends the chain, as does any non-condition statement. The first
     * emitted statement is pushed on firstBranchs so it opens with IF. For [C(x), C(fn:false()),
     * C(y), D] the output is IF for x, ELSE with IF for y, ELSE with D, then two END IF lines.
     */
    public void visit(QualifyStatement qualify) 
    {
        ArrayList operands = new ArrayList();
        int exprStartOffset = qualify.getStartOffset();
        int adjustedStartOffset = debugTableHelper.getStartOffset();
        debugTableHelper.setDebugInfoBeforeVisit(exprStartOffset, operands, "");
                
        StringBuffer qualifyText = new StringBuffer();
        int theCount = 0;
        int firstAdded = 0;
                
        Iterator it = qualify.getBlockContents().iterator();
        while (it.hasNext()) {
            Statement stmt = (Statement) it.next();
            boolean lastChildAdded = false;
            boolean skipElement = false;
            if (stmt instanceof ConditionStatement) {
                Expression ee = ((ConditionStatement) stmt).getCondition();
                if (ee != null) {
                    String text = ee.getText();
                    // An always-true branch makes every later branch unreachable, so the loop
                    // stops after it; it still opens an IF and is counted.
                    if (booleanTrue.equals(text)) {
                        lastChildAdded = true;
                        theCount++;
                    } else if (booleanFalse.equals(text)) {
                        skipElement = true;
                    } else {
                        theCount++;
                    }
                } else {
                    skipElement = true;
                }
            } else {
                lastChildAdded = true;
            }
            
            if (!skipElement) {
   				// Only the first emitted statement is pushed; skipped statements before it do not
   				// count as first.
   				if( firstAdded == 0) {
					firstBranchs.push(stmt);
					firstAdded = 1;
				}
				stmt.accept(this);
                qualifyText.append(resolvedContents);
            }
            
            if (lastChildAdded) { 
                break;
            }
        }

        // One END IF per counted condition closes the nesting created by the ELSE-plus-IF
        // branches; a default in first position closes its own IF and is not counted.
        for (int i = 0; i < theCount; i++) {
        	qualifyText.append(indentString(MessageFormat.format("END IF;\n", new Object[0])));
        }

        // Pops only if a push happened, which keeps firstBranchs balanced for enclosing qualify
        // statements. When every branch was skipped, the output is empty.
        if( firstAdded != 0) {
        	firstBranchs.pop();
		}
        resolvedContents = qualifyText.toString();
        debugTableHelper.setDebugInfoAfterVisit(exprStartOffset, adjustedStartOffset, adjustedStartOffset+resolvedContents.length(), false);
    }

    /**
     * Returns the text of generatedCode, which is not assigned in this class and has to be set
     * before this method is called.
     */
    public String getGeneratedCode()
    {
    	return generatedCode.toString();
    }

    /*
     * Total number of loop reference names currently registered for all source paths.
     */
    protected int getSourceRefSize()
    {
        // Adds up the reference names over all source-path keys. With the registrations made by
        // visit(ForEachStatement), this is the number of for-each loops open around the current
        // point. Keys holding null lists contribute nothing.
        HashMap loopReferences = expressionState.getLoopReferences();
        int size = 0;
        Iterator it = loopReferences.keySet().iterator();
        while (it.hasNext()) {
            ArrayList references = (ArrayList) loopReferences.get(it.next());
            if (references != null) {
                size += references.size();
            }
        }
        return size;
    }

    /**
     * Adds depth tab characters at the start of the string only, so in a multi-line string just
     * the first line is shifted. At depth 2 the text gains two leading tabs; at depth 0 it is
     * returned unchanged.
     */
    protected String indentString(String aString) {
    	StringBuffer expr = new StringBuffer();
        expr.append(aString);
    	for( int index=0; index<depth; index++ ) {
    		expr.insert(0, "\t"); //$NON-NLS-1$
        }
    	return expr.toString();
    }
    /**
     * Logs an exception through the utility plugin. A null or blank message uses message 801 with
     * the class name; any other message uses 800 with the class name and the trimmed message.
     */
    protected void logError(Throwable tex) {
		UtilityPlugin up = UtilityPlugin.getInstance();
		String message = tex.getMessage();
		if (message != null) {
			message = message.trim();
		}
		if( message == null || message.length() == 0) {
			Object[] objs = new Object[] { tex.getClass().getName() };
			up.logError(801,objs,objs, tex); 
		} else {
		    String classname = tex.getClass().getName();
			Object[] objs2 = new Object[] { classname };
			Object[] objs3 = new Object[] { classname, message };
			up.logError(800,objs2,objs3, tex); 
		}
    }
    
    /**
     * Generates ESQL that finds the message body under the source root at run time. It declares a
     * body reference and tries each listed domain folder in order, moving into the first one
     * present and recording the domain in stackPtr.sourceParserDomain. For every domain except
     * MRM, it then moves on to the handle's message element, namespace-qualified when a namespace
     * is set. It then declares the MQRFH2 presence flag and header reference, and sets
     * sourceBodyReference as a side effect.
     */
    protected String generateSourceRuntimeParserDomainCode(MsgSourceMapRoot sourceMapRoot) {
        String sr_name = sourceMapRoot.getRootName();
    	// A root name of $src becomes src, which gives src_body, src_MQRFH2_present and src_MQRFH2
    	// as the generated names.
    	if (sr_name.startsWith("$")) {
    		sr_name = sr_name.substring(1);
    	}
        MessageHandle mr = sourceMapRoot.getHandle();
        // A null namespace is treated as empty, which selects the unqualified MOVE FIRSTCHILD NAME
        // form below.
        String namespaceName = mr.getNamespaceName()!=null?mr.getNamespaceName():""; //$NON-NLS-1$ //$NON-NLS-2$
        StringBuffer retStmt = new StringBuffer(500);
        String[] domainNames = {"MRM","XMLNSC", "XMLNS", "JMSMap", "JMSStream","XML","MIME"};
        /*
         * A leading "$" of the source root name has been dropped above as it is illegal as a Message Map identifier.
         */
        sourceBodyReference = sr_name+"_body"; //$NON-NLS-1$
        retStmt.append("DECLARE "+sourceBodyReference+" REFERENCE TO "+sr_name+";\n"); //$NON-NLS-1$ //$NON-NLS-2$
        // MRM is tested first and only moves into the domain folder, without the second move to
        // the message element that the other domains get.
        retStmt.append("IF FIELDNAME("+sr_name+"."+domainNames[0]+") IS NOT NULL THEN\n");
        retStmt.append("\tMOVE "+sourceBodyReference+" FIRSTCHILD NAME "+"'"+domainNames[0]+"';\n"); //$NON-NLS-1$ //$NON-NLS-2$
        retStmt.append("\tSET stackPtr.sourceParserDomain = '"+domainNames[0]+"';\n");
        for(int domainCount=1; domainCount< domainNames.length; domainCount++) {
        	retStmt.append("ELSEIF FIELDNAME ("+sr_name+"."+domainNames[domainCount]+") IS NOT NULL THEN\n");
        	retStmt.append("\tMOVE "+sourceBodyReference+" FIRSTCHILD NAME "+"'"+domainNames[domainCount]+"';\n"); //$NON-NLS-1$ //$NON-NLS-2$
    		if( !namespaceName.equals("") ) {
       			retStmt.append("\tMOVE "+sourceBodyReference+" FIRSTCHILD "+" NAMESPACE '"+namespaceName+"'"+" NAME "+"'"+mr.getSimpleName()+"';\n"); //$NON-NLS-1$ //$NON-NLS-2$
    		} else {
	        	retStmt.append("\tMOVE "+sourceBodyReference+" FIRSTCHILD NAME "+"'"+mr.getSimpleName()+"';\n"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
        	retStmt.append("\tSET stackPtr.sourceParserDomain = '"+domainNames[domainCount]+"';\n");
        }
        retStmt.append("ELSE\n");
        retStmt.append("MOVE " + sr_name + " LASTCHILD;\n") ; //$NON-NLS-1$ //$NON-NLS-2$
        retStmt.append("/*!{IF CAST(SUBSTRING(BrokerVersion FROM 1 FOR 1) AS INT) >= 6 THEN\n");
        retStmt.append("\tTHROW EXCEPTION SEVERITY 20 MESSAGE 4680 VALUES(FIELDNAME(").append(sr_name).append(")").append(", MessageFlowLabel").append(" || '.' || ").append("NodeLabel").append(");\n"); //$NON-NLS-1$
        retStmt.append("ELSE}!*/\n");        
        retStmt.append("\tTHROW USER EXCEPTION MESSAGE 2951 VALUES('Unsupported message domain',FIELDNAME(") //$NON-NLS-1$
                      .append(sr_name)
                      .append("),") //$NON-NLS-1$
                      .append("'encountered in mapping node'," //$NON-NLS-1$
                      +"'This error indicates that ESQL code generated for a mapping node has encountered a message domain that it does not support', " //$NON-NLS-1$
                      +"'Ensure the Properties folder of the logical message tree specifies a MessageDomain that is supported by the Mapping node', " //$NON-NLS-1$
                      +"'The supported domains are ... MRM XMLNSC XMLNS JMSMap JMSStream XML MIME ');\n"); //$NON-NLS-1$
        retStmt.append("/*!{END IF;\n}!*/"); //$NON-NLS-1$
        retStmt.append("END IF;\n");
  
        String mqrfh2_header = "MQRFH2"; //$NON-NLS-1$
        // flag set when an MQRFH2C or MQRFH2 folder is present
        retStmt.append("DECLARE ").append(sr_name).append(variableMQRFH2Present).append(" BOOLEAN FALSE;\n"); //$NON-NLS-1$
        // The header reference starts at the root and the flag starts FALSE. The block below moves
        // the reference into MQRFH2C if present, otherwise into MQRFH2, and sets the flag TRUE in
        // either case.
        retStmt.append("DECLARE ").append(sr_name).append("_").append(mqrfh2_header).append(" REFERENCE TO ").append(sr_name).append(";\n");  //$NON-NLS-1$ //$NON-NLS-2$
        
        // handle both MQRFH2C and MQRFH2
        retStmt.append("IF FIELDNAME(").append(sr_name).append(".").append("MQRFH2C").append(") IS NOT NULL THEN\n");
        retStmt.append("\tMOVE ").append(sr_name).append("_").append(mqrfh2_header).append(" FIRSTCHILD NAME ").append("'").append("MQRFH2C").append("';\n"); //$NON-NLS-1$ //$NON-NLS-2$
        retStmt.append("\tSET ").append(sr_name).append(variableMQRFH2Present).append(" = TRUE;\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
        retStmt.append("ELSEIF FIELDNAME(").append(sr_name).append(".").append(mqrfh2_header).append(") IS NOT NULL THEN\n"); //$NON-NLS-1$ //$NON-NLS-2$
        retStmt.append("\tMOVE ").append(sr_name).append("_").append(mqrfh2_header).append(" FIRSTCHILD NAME ").append("'").append(mqrfh2_header).append("';\n"); //$NON-NLS-1$ //$NON-NLS-2$
        retStmt.append("\tSET ").append(sr_name).append(variableMQRFH2Present).append(" = TRUE;\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
        retStmt.append("END IF;\n");

        return retStmt.toString();    	
    }
    
    protected boolean isMIMEMsg = false;
    protected boolean isMIMEData = false;
    protected boolean isMIMEDataBlob = false;
    protected int nBlobPartData = 0 ;

    protected String sourceBodyReference = ""; //$NON-NLS-1$
    
    /**
     * Looks up the Builder.ReferenceTable table once for publishing UDR references and creates the
     * firstBranchs stack. expressionState, esqlExpressionVisitor, debugTableHelper, mo, mapFile
     * and generatedCode are not assigned here and must be set before the methods that use them
     * run.
     */
    public AbstractESQLCodeGenCommonCommandVisitor(EditDomain ed )
    {
    	this.editDomain = ed;
    	this.forEachIndex = 0;
		REFERENCED_TABLE = (ReferencedTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");	 //$NON-NLS-1$
		nullMappingsVisitor = new FindNullMappingsVisitor();
		firstBranchs = new Stack();
    }

	/**
	 * Maps a four-part table name catalog.msgSet.dbSchema.root to the name used in generated ESQL,
	 * applying the schema overrides of mo. Fewer than four dot-separated parts make nextToken
	 * throw.
	 */
	protected String handleSchemaOverrides(String tableName,boolean useCentralSchemaSupport) {
		StringTokenizer st = new StringTokenizer(tableName,"."); //$NON-NLS-1$
		String catalogName = st.nextToken();
		String msgSetName = st.nextToken();
		String dbSchemaName = st.nextToken();
		String rootName = st.nextToken();
		
		String resultDbName = null;
		// Before any override applies, central schema support drops the message-set part, so
		// DB.SET1.S1.T becomes DB.S1.T; otherwise the name is kept as given.
		if (useCentralSchemaSupport) {
			resultDbName = catalogName+"."+dbSchemaName+"."+rootName; //$NON-NLS-1$ //$NON-NLS-2$			
		}
		else {
			resultDbName = tableName;		
		}
				
		Iterator it = mo.getDbOverride().iterator();
		if (!it.hasNext()) {
			return resultDbName;
		}

		while (it.hasNext()) {			
			DatabaseOverride overrides = (DatabaseOverride) it.next();
			// Only overrides whose DSN name equals the message-set part apply. Within them, a
			// schema override whose build-time name matches replaces the result, and a later match
			// overwrites an earlier one.
			if (msgSetName.equals(overrides.getDsnName())) {
				Iterator it2 = overrides.getSchemaOverride().iterator();
				// A matching DSN with no schema overrides returns at once, so overrides later in
				// the list are not examined.
				if (!it2.hasNext()) {
					return resultDbName;
				}

				while (it2.hasNext()) {
					SchemaOverride override = (SchemaOverride) it2.next();
					if (dbSchemaName.equals(override.getBuildTimeSchemaName())) {
						SchemaOptionKind option = override.getSchemaOption();
						// For DB.SET1.S1.T, a runtime default gives DB.T. A user-defined schema U
						// gives DB.U.T with central schema support and DB.SET1.U.T without it.
						if (option == SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL) {
							resultDbName = catalogName+"."+rootName; //$NON-NLS-1$
						}
						else if (option == SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL) {
							if (useCentralSchemaSupport) {
								resultDbName = catalogName+"."+override.getUserDefinedSchemaName()+"."+rootName; //$NON-NLS-1$ //$NON-NLS-2$
							}
							else {
								resultDbName = catalogName+"."+msgSetName+"."+override.getUserDefinedSchemaName()+"."+rootName;  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
						}						
					}									
				}				
			}				
		}		
		return resultDbName;
	}

    /**
     * Reference table fetched by the constructor; searchAndPublishUDRReferenceSymbols records
     * references in it against mapFile.
     */
    protected ReferencedTable  REFERENCED_TABLE;
    
    /**
     * Records a reference for each UDR symbol found in resolvedExpression. Symbols are located in
     * list order, and each search starts at the closing parenthesis found for the previous one, so
     * a routine called twice maps to its two occurrences in turn.
     */
    protected void searchAndPublishUDRReferenceSymbols(Collection symbols, StringBuffer resolvedExpression, int baseOffset )  {

        int offset, length;
        int previousEndIndex = 0;
        int endIndex;
        int length1;
        String packageName;
        
    	Iterator operator = symbols.iterator();
    	String symbol;
    	while (operator.hasNext()) {
    		symbol = (String)operator.next();
            // The reference runs from the symbol to the next closing parenthesis. Both positions
            // are shifted by baseOffset, and the shifted end position, not a length, is what gets
            // passed as the second position.
            offset = resolvedExpression.indexOf(symbol,previousEndIndex);
            endIndex = resolvedExpression.indexOf(")",offset);  //$NON-NLS-1$
            previousEndIndex = endIndex;
            offset = baseOffset + offset;
            length = baseOffset + endIndex;
            // A qualified symbol a.b.f splits at its last dot into package a.b and name f; an
            // unqualified symbol gets an empty package.
            length1 = symbol.lastIndexOf(".");  //$NON-NLS-1$
            if( length1 != -1 ) {
            	packageName = symbol.substring(0, length1);
            	symbol = symbol.substring(length1+1);
            } else {
            	packageName = "";  //$NON-NLS-1$
            }
            // The package and name are composed into the schema-scope subroutine symbol form
            // before being recorded.
            symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(packageName, symbol);
            REFERENCED_TABLE.addReference(mapFile,symbol,Integer.toString(offset),Integer.toString(length),"","",-1); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	
    }
    
}
