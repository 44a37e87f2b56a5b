/*
 * Checks how the ESQL to COBOL arithmetic nodes print themselves: each binary operation is wrapped
 * in its own parentheses with the operator between spaced operands, and nesting keeps the grouping
 * of the inner nodes.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ESQL->COBOL translator's arithmetic nodes write COBOL expressions, each operation parenthesised. */
public class CobolExpressionTest {

	@Test
	public void nestedArithmeticKeepsGrouping() {
		// The sum prints "(1 + 2)" and the quotient "(6 / 3)"; the product then wraps both, giving
		// "((1 + 2) * (6 / 3))".
		COBOLPlus sum = new COBOLPlus(null, new COBOLINT(null, 1, 0, 0), new COBOLINT(null, 2, 0, 0), 0, 0);
		COBOLDivide quotient = new COBOLDivide(null, new COBOLINT(null, 6, 0, 0), new COBOLINT(null, 3, 0, 0), 0, 0);
		assertEquals("((1 + 2) * (6 / 3))", new COBOLTimes(null, sum, quotient, 0, 0).toString());
	}

	@Test
	public void missingOperandLeavesGap() {
		// A null right operand prints as nothing, so only the left operand and the operator are
		// left inside the parentheses.
		assertEquals("(7 + )", new COBOLPlus(null, new COBOLINT(null, 7, 0, 0), null, 0, 0).toString());
	}
}
