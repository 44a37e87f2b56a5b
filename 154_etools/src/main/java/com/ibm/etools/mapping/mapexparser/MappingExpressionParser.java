/*
 * Parses one mapping-expression string into a gplang Expression and records why when it cannot.
 * The constructor or resetMapExParser trims the text and primes the parser; getExpression then
 * parses it, checks that the single top-level node covers the whole text, and converts the tree
 * with MapExVisitor. Each failure yields an ErrorInExpression carrying the text, stores it for
 * isErrorInExpression and getErrorInExpression, and sets parserErrValues to a message key followed
 * by its arguments. Failures after parsing also log a tree dump at SEVERE.
 */
package com.ibm.etools.mapping.mapexparser;

import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.internal.Trace;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangFactory;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class MappingExpressionParser {

	/**
	 * Trimmed expression text; column positions from the parser index into this string.
	 */
	private String parserString     = null;
	/**
	 * Element 0 is a resource key such as "MapExParser.error3"; the remaining elements are that
	 * message's arguments.
	 */
	private Object[] parserErrValues = null;
	/**
	 * Null only when the constructor got null text; then resetMapExParser does nothing and
	 * getExpression returns null.
	 */
	private MapExParser parser      = null;
	/**
	 * Error from the most recent getExpression, or null if it succeeded or nothing has run since
	 * the last reset.
	 */
	private Expression exprError    = null;
	
	
	/*
	 * Constructor.
	 * Param1: expr string
	 */
	public MappingExpressionParser(String parseString){
		// Trimming matters: getExpression compares the parsed span against this exact text.
		if( parseString != null){
			StringReader sr = new StringReader(parseString.trim());
			if( sr != null){
				parser = new MapExParser(sr);
				parserString = parseString.trim();
			}
		}
	}
	
	/*
	 * Resets parser for a New expression string
	 */
	public void resetMapExParser(String parseString){
		// Reuses the existing parser and clears both error fields, so an earlier failure is not
		// reported for the new text.
		if( parser != null){
			if( parseString != null){
				StringReader sr = new StringReader(parseString.trim());
				parser.ReInit(sr);
			}
			parserString = parseString.trim();
			parserErrValues = null;
			exprError       = null;
		}
	}
	
	/*
	 * Returns true if expression error is present.
	 * false otherwise.
	 */
	public boolean isErrorInExpression(){
		if( exprError != null){
			return true;
		}
		return false;
	}
	
	
	/*
	 * Returns error object, if expression error is present.
	 * null otherwise.
	 */
	public Expression getErrorInExpression(){
		return exprError;
	}
	
	/*
	 * Returns expression string.
	 */
	public String getExpressionStr(){
		return parserString;
	}
	
	/*
	 * Returns error message arguments if expression error is present.
	 * null otherwise.
	 */
	public Object[] getParserErrValues(){
		return parserErrValues;
	}
	
	/**
	 * Returns null without a parser or text, an ErrorInExpression on any failure, and otherwise
	 * the visitor's Expression; that Expression is returned even when the visitor flags an error,
	 * so callers must also check isErrorInExpression.
	 */
	public Expression getExpression(){
		
	    ASTStart astRoot = null;
	    
	    try {
	    	if( (parser == null) || (parserString == null)){
	    		return null;
	    	}
	    	// Failures here land in the three catches below, each with its own key: error0 for
	    	// ParseException, error4 for TokenMgrError, error5 for anything else.
	    	astRoot = parser.Start();
	    } catch (ParseException pe){
	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
	    	err.setText(parserString);
	    	setParserErrValues(new Object[] { "MapExParser.error0",
	    							          parserString,
	    							          pe.getMessage()});
	    	exprError = err;
	    	return err;
	    } catch (TokenMgrError tme){
	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
	    	err.setText(parserString);
	    	setParserErrValues(new Object[] { "MapExParser.error4",
					                          parserString,
					                          tme.getMessage()});
	    	exprError = err;
	    	return err;
	    } catch(Throwable t){
	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
	    	err.setText(parserString);
	    	setParserErrValues(new Object[] { "MapExParser.error5",
					                          parserString,
					                          t.getMessage()});
	    	exprError = err;
	    	return err;
	    }
	    
	    
	    Expression res = null;
	    
	    // A usable parse has exactly one top-level node; a null root or any other child count
	    // falls through to error1 at the end.
	    if( (astRoot != null) && (astRoot.jjtGetNumChildren() == 1)){
	    		
	    		MapExNode firstChld = (MapExNode)astRoot.jjtGetChild(0);
	    		// Columns are 1-based and inclusive, so a child spanning 1..5 of "a + b c" gives
	    		// "a + b", which differs from the text and raises error3 with column "5".
	    		String parsedSequence = parserString.substring( firstChld.getBeginColumn() -1, 
  							            firstChld.getEndColumn());
	    	    if( !parsedSequence.equals(parserString)){
	    	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
	    	    	err.setText(parserString);
	    	    	String column = Integer.toString(parsedSequence.length());
	    	    	setParserErrValues(new Object[] { "MapExParser.error3",
	    	    	                                  parserString,
	    	    	                                  column,
	    	    	                                  parsedSequence});
	    	    	exprError = err;
	    	    	return err;
	    	    }
	    	    MapExParserVisitor visitor = null;
	    	    try{
	    	    	visitor = new MapExVisitor();
	    	    	// The visitor gets the text as its argument and its result is cast to
	    	    	// Expression; a null result becomes error2.
	    	    	res = (Expression)astRoot.jjtAccept(visitor, parserString);
	    	    	if(res == null){
	        	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
	        	    	err.setText(parserString);
	        	    	setParserErrValues(new Object[] { "MapExParser.error2",
                                                          parserString});
	        	    	exprError = err;
	        	    	 
	        	    	//dump AST for traceability
		    			MapExParserDumpVisitor astVistor = new MapExParserDumpVisitor();
		    			// A fresh dump visitor is needed each time because it keeps its output in
		    			// its own fields.
		    			String asTree = (String)astRoot.jjtAccept(astVistor, parserString);
		    			ResourceBundle fBundle = MaplangPlugin.getInstance().getResourceBundle();
		    			String errorMsg = fBundle.getString("MapExParser.terror2");
		    	    	errorMsg = MessageFormat.format(errorMsg, 
		    	    						  new String[] { parserString, asTree });
		    			Trace.trace(Level.SEVERE, errorMsg);	        	    	
	        	    	return err;
	    	    	}
	    	    	// Problems the visitor finds are not thrown; they are read back from the root
	    	    	// node.
	    	    	exprError = astRoot.getErrorInExpression();
	    	    	if( exprError != null){
			    			//dump AST for traceability
			    			MapExParserDumpVisitor astVistor = new MapExParserDumpVisitor();
			    			String asTree = (String)astRoot.jjtAccept(astVistor, parserString);
			    			ResourceBundle fBundle = MaplangPlugin.getInstance().getResourceBundle();
					    	// The error text is split on ':' into expected operands, actual
					    	// operands and node index; the three No…Expression branches read a
					    	// fourth token as the left-hand node, and fewer than three parts skips
					    	// message selection.
					    	StringTokenizer st = new StringTokenizer( exprError.getText(), ":");
					    	if( (st != null) && (st.countTokens() >= 3)){
					    		String expctdOperands = st.nextToken();
					    		String actualOperands = st.nextToken();
					    		String nodeIndex      = st.nextToken();
					    		String errorMsg = null;
					    		int indx = 0;
					    		// The markers are tested before '|' and the leading-bracket cases,
					    		// so a marker wins even when the expected part also contains '|'.
					    		if( (indx = expctdOperands.indexOf("NoExpression")) != -1){
					    			String lhsNode = st.nextToken();
					    			setParserErrValues(new Object[] { "MapExVisitor.error6",
					    					                          parserString});
					    			errorMsg = fBundle.getString("MapExVisitor.terror6");
					    	    	errorMsg = MessageFormat.format(errorMsg,
					    	    			                        new String []{ asTree,actualOperands,
					    	    			                                        nodeIndex,
					    	    			                                        lhsNode } );
							    	Trace.trace(Level.SEVERE, errorMsg);
					    		} else if( (indx = expctdOperands.indexOf("NoRHSExpression")) != -1){
					    			String lhsNode = st.nextToken();
					    			setParserErrValues(new Object[] { "MapExVisitor.error5",
					    					                          parserString});
					    			errorMsg = fBundle.getString("MapExVisitor.terror5");
					    	    	errorMsg = MessageFormat.format(errorMsg,
					    	    			                        new String []{ asTree,actualOperands,
					    	    			                                        nodeIndex,
					    	    			                                        lhsNode } );
							    	Trace.trace(Level.SEVERE, errorMsg);
					    		} else if( (indx = expctdOperands.indexOf("NoLHSExpression")) != -1){
					    			String lhsNode = st.nextToken();
					    			setParserErrValues(new Object[] { "MapExVisitor.error4",
					    					                          parserString});
					    			errorMsg = fBundle.getString("MapExVisitor.terror4");
					    	    	errorMsg = MessageFormat.format(errorMsg,
					    	    			                        new String []{ asTree,actualOperands,
					    	    			                                        nodeIndex,
					    	    			                                        lhsNode } );
							    	Trace.trace(Level.SEVERE, errorMsg);
							    	
					    		} else if( (indx = expctdOperands.indexOf('|')) != -1){
					    			// A '|' splits the expected part into two alternatives, e.g.
					    			// "String|Integer" gives "String" and "Integer" as separate
					    			// message arguments.
					    			setParserErrValues(new Object[] { "MapExVisitor.error3",
					    					                          parserString,
					    					                          expctdOperands.substring(0,indx),
					    					                          expctdOperands.substring(indx+1),
					    					                          actualOperands });
					    			errorMsg = fBundle.getString("MapExVisitor.terror3");
					    			errorMsg = MessageFormat.format(errorMsg,
					    					                        new String[]{ asTree, nodeIndex,
					    					                        expctdOperands.substring(0,indx),
					    					                        expctdOperands.substring(indx+1),
					    					                        actualOperands });
							    	Trace.trace(Level.SEVERE, errorMsg);
					    		} else{
						    		//extract 'expected' operands and the error number
						    		if((indx = expctdOperands.indexOf('<')) == 0){
						    			// A leading '<' is stripped and selects number 1, e.g.
						    			// "<String" gives key MapExVisitor.error1 with expected
						    			// "String".
						    			indx++;
						    			expctdOperands = expctdOperands.substring(indx);
						    		} else if((indx = expctdOperands.indexOf('>')) == 0){
						    			// A leading '>' is stripped and selects number 2, e.g.
						    			// ">Integer" gives MapExVisitor.error2 with expected
						    			// "Integer".
						    			indx++;
						    			expctdOperands = expctdOperands.substring(indx);
						    			indx++;
						    		}else {
						    			// Otherwise the number is one past the position of '>':
						    			// with no '>' indexOf gave -1, so the key becomes
						    			// MapExVisitor.error0.
						    			indx++;
						    		}
					    			// The same number picks both the user message key errorN and
					    			// the trace message key terrorN.
					    			setParserErrValues(new Object[] { "MapExVisitor.error"+Integer.toString(indx),
					    					                          parserString,
					    					                          expctdOperands,
					    					                          actualOperands });
					    			errorMsg = fBundle.getString("MapExVisitor.terror"+Integer.toString(indx));
							    	errorMsg = MessageFormat.format(errorMsg,
							    			                      new String[]{ asTree,
							    			                                    nodeIndex,
							    					                            expctdOperands,
							    					                            actualOperands } );
							    	Trace.trace(Level.SEVERE, errorMsg);
					    		}
					    	}
					    	// set the expression string in which error is present
		    	    		exprError.setText(parserString);
	    	    	}
	    	    	// By now exprError, if set, carries the full expression as its text, yet the
	    	    	// converted result is still returned.
	    	    	return res;
	    	    } catch (Exception e) {
		        	    	// Any exception from conversion or from building the messages ends
		        	    	// here as error6, followed by a tree dump in the trace.
		        	    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
		        	    	err.setText(parserString);
		        	    	setParserErrValues(new Object[] { "MapExParser.error6",
	                                                          parserString,
	                                                          e.getMessage()});
		        	    	exprError = err;
		    			//dump AST for traceability
		    			MapExParserDumpVisitor astVistor = new MapExParserDumpVisitor();
		    			String asTree = (String)astRoot.jjtAccept(astVistor, parserString);
		    			ResourceBundle fBundle = MaplangPlugin.getInstance().getResourceBundle();
		    	    	String errorMsg = fBundle.getString("MapExParser.terror6");
		    	    	errorMsg = MessageFormat.format(errorMsg,
		    	    			 new String[] { parserString, asTree, e.getMessage() } );		    	    	
		    	    	Trace.trace(Level.SEVERE, errorMsg);
		        	    	return err;
	    	    }
	    }
	    
    	// Reached when the root is null or does not have exactly one child.
    	ErrorInExpression err = GplangFactory.eINSTANCE.createErrorInExpression();
    	err.setText(parserString);
    	setParserErrValues(new Object[] { "MapExParser.error1",
                                          parserString});
    	exprError = err;
    	return err;
	}
	
	private void setParserErrValues(Object[] errMsgVals){
		parserErrValues = errMsgVals;
	}

}
