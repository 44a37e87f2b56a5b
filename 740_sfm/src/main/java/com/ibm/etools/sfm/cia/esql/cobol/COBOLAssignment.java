/*
 * Turns an ESQL assignment into COBOL statements. toString picks the shape from the expression: a
 * CASE becomes an EVALUATE block, a SELECT is delegated to SELECTHelper, a concatenation becomes a
 * STRING statement, and other values go through getAssignmentString, which chooses INITIALIZE,
 * COMPUTE, MOVE or STRING. Rendering relies on shared singleton helpers. MDTHelper collects
 * follow-up statements and is told which rendered field is the target. CastHelper gathers
 * statements that must precede the assignment, and BidiHelper tracks bidi conversion state and
 * indexes. setCodePage supplies the code page passed to the bidi statements.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.Assignment;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Assignment procedural statement indicates that the value of Expression is to be stored in the location indicated by LeftValue.
 */
public class COBOLAssignment extends Assignment {

	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Every generated statement starts with this, so each lands on its own line.
	 */
	private String newline = LanguageBinding.CRLF + CobolFlowLanguageBinding.COBOL_LEVEL[1];
	
	/**
	 * Code page handed to BidiHelper.getBidiStatement; it stays 0 unless setCodePage is called
	 * first.
	 */
	private int codePage;
	private xmlScreen screen;
	/**
	 * Assignment procedural statement indicates that the value of Expression is to be stored in the location indicated by LeftValue.
	 */
	public COBOLAssignment(String xmiuuid, LeftValue lval, Expression expr, int s, int e) {
		super(xmiuuid, lval, expr, s, e);
	}
	/**
	 * Assignment procedural statement indicates that the value of Expression is to be stored in the location indicated by LeftValue.
	 */
	public COBOLAssignment(String xmiuuid, LeftValue lval, KeyWord setQualifier, Expression expr, int s, int e) {
		super(xmiuuid, lval, setQualifier, expr, s, e);
	}
	/**
	 * Assignment AST object toString().
	 * @return String.
	 */
	public String toString() {
		String value = "";
		String stmt = "";
		// A CASE value becomes EVALUATE on the case subject, then one WHEN per entry that assigns
		// that entry's action to the same target, then an optional WHEN OTHER for the ELSE branch,
		// then END-EVALUATE.
		if (getExpr() instanceof COBOLCase) {
			stmt = newline + "EVALUATE ";
			if (((COBOLCase)getExpr()).getCaseExpr() != null) {
				stmt += ((COBOLCase)getExpr()).getCaseExpr().toString();
			}
			if (((COBOLCase)getExpr()).getWhen() != null) {
				for (int i = 0;i < ((COBOLCase)getExpr()).getWhen().getEntryCount();i++) {
					stmt += newline + "WHEN ";
                    // The match expression is not the target, so the MDT target flag is cleared
                    // before it is rendered; the helper methods set it again before rendering the
                    // left value.
                    MDTHelper.getInstance().setTargetField(false);
					stmt += ((COBOLCase)getExpr()).getWhen().getMatchExpr(i).toString();					
					// Process the matchAction of the when clause
					Expression whenExpr = ((COBOLCase)getExpr()).getWhen().getMatchAction(i);
					if (whenExpr instanceof COBOLConcatenate) {
						stmt+=getConcatenateString(whenExpr, getLval());
					} else{
						stmt += newline + getAssignmentString(getLval(), whenExpr);
					}
				}				
			}
			if (((COBOLCase)getExpr()).getElseExpr() != null) {
				stmt += newline + "WHEN OTHER ";
				MDTHelper.getInstance().setTargetField(false);
				// Process the ELSE Clause
				Expression elseExpr = ((COBOLCase)getExpr()).getElseExpr();
				if (elseExpr instanceof COBOLConcatenate) {
					stmt += getConcatenateString(elseExpr, getLval());
				} else {
					stmt += newline + getAssignmentString(getLval(), elseExpr);
				}
			}
			stmt += newline + "END-EVALUATE";
		} else if (getExpr() instanceof COBOLSelect){
			// The cast and getExpression(0) assume the select clause is a non-empty
			// COBOLExpressionAsColumnNameList.
			String file = ((COBOLSelect)getExpr()).getFrom().toString();
			COBOLExpressionAsColumnNameList source = (COBOLExpressionAsColumnNameList)(((COBOLSelect)getExpr()).getSelClause());
			// The concatenation flag is set before createStatements runs, so SELECTHelper sees it
			// when building the statements.
			if (source.getExpression(0) instanceof COBOLConcatenate) {
				SELECTHelper.getInstance().setConcatSource(true);
			}			
			String sourcefield = source.toString();
			MDTHelper.getInstance().setTargetField(true);
			String targetfield = getLval().toString();
			SELECTHelper.getInstance().createStatements(sourcefield,file,targetfield);
			stmt = SELECTHelper.getInstance().getStatements();
		} else {
			LeftValue leftValue = getLval();
			Expression expr = getExpr();
			if (getExpr() instanceof COBOLConcatenate) {
				stmt = getConcatenateString(expr,leftValue);
			} else {
				stmt = getAssignmentString(leftValue,expr); 
			}
		}
		// Get any additional statements that were necessary for casting
		String preCastStatements = CastHelper.getInstance().getCastStatements();
		MDTHelper.getInstance().addMDTStatements();
		// add the MDT code after the assignment statement and the cast code before it
		if (!isBidiEnabled || 
			(isBidiEnabled && 
			 !BidiHelper.getInstance().isFromBidiComparission())) {
		 	stmt += MDTHelper.getInstance().getMDTStatements();
		}
		value = preCastStatements + stmt;
		// reset state of CastHelper instance
		CastHelper.resetInstance();
		return value;
	}
	
	private String getConcatenateString(Expression expr, LeftValue lval) { 
		// Reads the bidi setting from the plugin rather than using the inherited flag that
		// toString checks.
		boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");	 		
		String stmt = newline + "STRING ";
		if (isBidiEnabled) {
			BidiHelper.getInstance().setMultiSource();
		}
		if (expr != null) {
			stmt = stmt + expr.toString();
		}	
		stmt = stmt + " INTO ";
		if (lval != null) {
			MDTHelper.getInstance().setTargetField(true);
			if (isBidiEnabled) {
				BidiHelper.getInstance().setNeedsTargetAttributes(true);
			}	
			stmt = stmt + lval.toString();
			// Need to add index for BIDI-TEMP-STRING
			if (isBidiEnabled && stmt.endsWith("BIDI-TEMP-STRING")) {
				int tmpStrIndx = BidiHelper.getInstance().getBidiStrIndx();
				stmt += "(" + tmpStrIndx + ")";
				BidiHelper.getInstance().incBidiStrIndx();
			}
		}	
		if (isBidiEnabled && BidiHelper.getInstance().isNeedsBidiAttributes()) {
			stmt = stmt + LanguageBinding.CRLF + BidiHelper.getInstance().getBidiStatement(codePage);
		}
				
		return stmt;
	}
	
	private String getAssignmentString (LeftValue leftValue, Expression expr) {
		String stmt = "";
		boolean systemValue = false;
		
		// A NULL value, either a COBOLNULL user object or the NULL keyword, clears the target with
		// INITIALIZE instead of moving a value.
		if (expr != null && 
			(expr.getUserObject() instanceof COBOLNULL ||
            expr instanceof COBOLKeyWord &&
            expr.toString().equals("NULL"))) {
				stmt = newline + "INITIALIZE ";
				if (leftValue != null) {
					MDTHelper.getInstance().setTargetField(true);
					stmt = stmt + leftValue.toString();
				}			
		} else {				
			String dTypeLval = CiaPluginUtil.getDataType(leftValue);
			// Numeric targets use COMPUTE so the expression is evaluated arithmetically.
			if (MRPluginUtil.isNumericDataType(dTypeLval)) {
				stmt = newline + "COMPUTE ";
				if (leftValue != null) {
					MDTHelper.getInstance().setTargetField(true);					
					stmt = stmt + leftValue.toString();
				}
				stmt = stmt + " = ";
				if (expr != null) {
					stmt = stmt + expr.toString();
				}
			} else {
				boolean isBidiEnabled = 
					LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
				NSymbolEnumeration nsymbol =  NSymbolEnumeration.NONE_LITERAL;				
				// Character literals longer than 160 characters are emitted as STRING ...
				// DELIMITED BY SIZE INTO rather than MOVE ... TO.
				boolean isLongLiteral = (expr instanceof COBOLCHAR &&
 				((COBOLCHAR)expr).getVal().length() > 160) ? true : false;
				stmt = isLongLiteral ? (newline + "STRING ") :
							 (newline + "MOVE ");								
				if (expr != null) {
					if (expr instanceof COBOLCHAR) {
						String value = ((COBOLCHAR)expr).getVal();
						if (leftValue != null) {
							nsymbol = EsqlUtil.getNSymbol(leftValue);
							// For a literal moved into terminal screen controls or CICS or
							// web-service message elements, the literal is replaced by its entry
							// in the CiaSystemMXSDUtil table. When there is no entry, or the
							// lookup returns the same object, systemValue falls back to false and
							// the literal is moved as written.
							systemValue = 
							   ((COBOLLeftValue)leftValue).
									isIBMTerminalScreenControls(leftValue.getTerms());
							if (!systemValue) {
								if (leftValue.getId() != null && 
									leftValue.getId().getUserObject()!= null && 
									leftValue.getId().getUserObject() instanceof XSDElementDeclaration) { 
									XSDElementDeclaration elem = (XSDElementDeclaration) leftValue.getId().getUserObject();
									systemValue = 
										CiaSystemMXSDUtil.isIBMCICSMessage(elem)
										||	CiaSystemMXSDUtil.isIBMWSMessage(elem);
								}								
							}
							if (systemValue) {
								CiaSystemMXSDUtil transTable = new CiaSystemMXSDUtil();
								Object obj = transTable.get(value);
								if (obj != null && obj != value) {
									stmt += (String) obj;
								} else {
										systemValue = false;
								}								
							}	
						}	
					}
					if (!systemValue) {
						// Bidi conversion is prepared for non-literal sources, and for literals
						// only when bidiTextInMapping is set. An overlay is marked as multiple
						// sources, and a literal as one side.
						if ((isBidiEnabled) &&
							(!(expr instanceof COBOLCHAR) ||
							 LanguagePlugin.
							 	getDefault().getBidiProperty("bidiTextInMapping"))) {
								 BidiHelper.resetInstance();
								if (expr instanceof COBOLOverlay) {
									BidiHelper.getInstance().setMultiSource();
								} else {
									BidiHelper.getInstance().setNeedsSourceAttributes(true);
								} 
								if (expr instanceof COBOLCHAR) {
									BidiHelper.getInstance().setOneSide();
								}
						}
						if (expr instanceof COBOLCHAR) {
							((COBOLCHAR)expr).setNSymbol(nsymbol);
						}
				
						// The overlay's own statements come first, and the MOVE then takes the
						// overlay target as its source.
						if (expr instanceof COBOLOverlay) {
							String firstStatement = expr.toString();
							stmt += ((COBOLOverlay)expr).getTarget().toString();
							stmt = firstStatement + stmt;
						} else {
							stmt += expr.toString();
						}
					}
				}			
				stmt += isLongLiteral ? " DELIMITED BY SIZE INTO " : " TO ";
				if (leftValue != null) {
					MDTHelper.getInstance().setTargetField(true);
					// A translated system value skips bidi target attributes and switches off the
					// bidi statement.
					if (isBidiEnabled) {
						if (!systemValue) {
							BidiHelper.getInstance().setNeedsTargetAttributes(true);
						}	
						else {
							BidiHelper.getInstance().setNeedsBidiAttributes(false);
						}	
					}					
					// When the target's NSymbol value is 2, the target name is written with an X-
					// prefix.
					stmt = stmt + (nsymbol.getValue() == 2 ? "X-" : "")
					            + leftValue.toString();
				}
				if (isBidiEnabled) {
					if (BidiHelper.getInstance().isNeedsBidiAttributes()) {
				 		stmt += LanguageBinding.CRLF +
				 	                BidiHelper.getInstance().getBidiStatement(codePage);
	 				}
					// The helper is reset after each assignment so its attributes do not carry
					// into the next one.
					BidiHelper.resetInstance();
				}	 
			}
		}
		return stmt;
	}
	public void setCodePage(int codePage)
	{
		this.codePage = codePage;		
	}
}
