package com.ibm.etools.mapping.mapexparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;

/** Mapping expressions as a map is loaded: a text that does not parse comes back as an error expression. */
public class MappingExpressionParserTest {

	@Test
	public void unparsableTextIsAnErrorExpression() {
		MappingExpressionParser p = new MappingExpressionParser("$source/a ]");
		Expression e = p.getExpression();
		assertTrue(e instanceof ErrorInExpression);
		assertTrue(p.isErrorInExpression());
		assertEquals("MapExParser.error0", p.getParserErrValues()[0]);
		assertEquals("$source/a ]", p.getParserErrValues()[1]);
	}

	@Test
	public void noTextNoExpression() {
		assertNull(new MappingExpressionParser(null).getExpression());
	}
}
