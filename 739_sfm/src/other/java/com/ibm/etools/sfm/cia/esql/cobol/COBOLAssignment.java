/*
 * Translates an assignment into COBOL statements and picks the form by the type of the right-hand
 * expression. A COBOLCase becomes an EVALUATE block, a COBOLSelect is handed to the shared
 * SELECTHelper, and a COBOLConcatenate becomes STRING ... INTO. Anything else goes through
 * getAssignmentString. Before each target field is rendered, MDTHelper is told that the next field
 * is a target. After the statement is built, pending cast statements from CastHelper go in front
 * and MDT statements go behind, and then CastHelper is reset for the next statement.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Assignment;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;

public class COBOLAssignment extends Assignment {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String newline = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1];

	public COBOLAssignment(String name, LeftValue l, Expression e, int line,
			int column) {
		super(name, l, e, line, column);
	}

	public COBOLAssignment(String name, LeftValue l, KeyWord property,
			Expression e, int line, int column) {
		super(name, l, property, e, line, column);
	}

	public String toString() {

		String s = "";
		String select = "";

		// The CASE parts are read directly, so COBOLCase.toString and its build error are not
		// triggered. For example, SET X = CASE WHEN A THEN 1 ELSE 2 END gives EVALUATE, WHEN A, an
		// assignment of 1 to X, WHEN OTHER, an assignment of 2 to X, and END-EVALUATE.
		if (this.getExpr() instanceof COBOLCase) {

			s += newline + "EVALUATE ";

			if (((COBOLCase) this.getExpr()).getCaseExpr() != null) {
				s += ((COBOLCase) this.getExpr()).getCaseExpr().toString();
			}

			if (((COBOLCase) this.getExpr()).getWhen() != null) {
				for (int i = 0; i < ((COBOLCase) this.getExpr()).getWhen()
						.getEntryCount(); i++) {
					s += newline + "WHEN ";
					s += ((COBOLCase) this.getExpr()).getWhen().getMatchExpr(i)
							.toString();
					s += newline
							+ this.getAssignmentString(this.getLval(),
									((COBOLCase) this.getExpr()).getWhen()
											.getMatchAction(i));
				}

			}

			// WHEN OTHER is written even when there is no ELSE, and that branch is then left
			// empty.
			s += newline + "WHEN OTHER ";

			if (((COBOLCase) this.getExpr()).getElseExpr() != null) {
				s += newline
						+ this.getAssignmentString(this.getLval(),
								((COBOLCase) this.getExpr()).getElseExpr());
			}
			s += newline + "END-EVALUATE";
		} else if (this.getExpr() instanceof COBOLSelect) {

			String from = ((COBOLSelect) this.getExpr()).getFrom().toString();
			COBOLExpressionAsColumnNameList colNameList = (COBOLExpressionAsColumnNameList) ((COBOLSelect) this
					.getExpr()).getSelClause();

			// The concatenation flag is set before createStatements runs, so SELECTHelper sees it
			// when it builds the statements.
			if (colNameList.getExpression(0) instanceof COBOLConcatenate) {
				SELECTHelper.getInstance().setConcatSource(true);
			}

			String colList = colNameList.toString();
			MDTHelper.getInstance().setTargetField(true);
			String target = getLval().toString();

			SELECTHelper.getInstance()
					.createStatements(colList, from, target);

			s += SELECTHelper.getInstance().getStatements();

		} else if (this.getExpr() instanceof COBOLConcatenate) {

			s += newline + "STRING ";

			if (this.getExpr() != null) {
				s += this.getExpr().toString();
			}

			s += " INTO ";

			if (this.getLval() != null) {
				MDTHelper.getInstance().setTargetField(true);
				s += this.getLval().toString();
			}

		} else {

			s = this.getAssignmentString(getLval(), getExpr());

		}
		
		// check if any fields in the s string need casting
		String castString = CastHelper.getInstance().getCastStatements();
		MDTHelper.getInstance().addMDTStatements();
		
		// add MDT statments to statement
		String mdtStatements = MDTHelper.getInstance().getMDTStatements();
		
		s += mdtStatements;
		
		// add castString to front of statement
		s = castString + s;
		CastHelper.resetInstance();
		

		return s;

	}

	/**
	 * Builds one assignment. It gives INITIALIZE target when the expression's user object is a
	 * COBOLNULL, COMPUTE target = expression when the target's data type is numeric, and otherwise
	 * MOVE expression TO target. Each result begins with a new line.
	 */
	private String getAssignmentString(LeftValue leftHandSide,
			Expression expression) {

		String s = "";

		if (expression != null && expression.getUserObject() instanceof COBOLNULL)
		{
			s += newline + "INITIALIZE ";

			if (leftHandSide != null) {
				MDTHelper.getInstance().setTargetField(true);
				s += leftHandSide.toString();
			}

		} else {

			if (MRPluginUtil.isNumericDataType(CiaPluginUtil
					.getDataType(leftHandSide))) {
				s += newline + "COMPUTE ";

				if (leftHandSide != null) {
					MDTHelper.getInstance().setTargetField(true);
					s += leftHandSide.toString();
				}

				s += " = ";

				if (expression != null) {
					s += expression.toString();
				}
			} else {
				s += newline + "MOVE ";

				if (expression != null) {
					s += expression.toString();
				}

				s += " TO ";

				if (leftHandSide != null) {
					MDTHelper.getInstance().setTargetField(true);
					s += leftHandSide.toString();
				}
			}
		}

		return s;
	}
}
