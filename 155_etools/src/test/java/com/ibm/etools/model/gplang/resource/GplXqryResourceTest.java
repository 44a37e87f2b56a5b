/*
 * Tests that GplXqryResourceImpl turns .gplxqry text into model objects, and that a visitor walks
 * a plus expression. Each declared variable is expected to become a VariableDeclarationExpression
 * whose text is the variable name. Its EType should follow the declared type and the size of the
 * literal, and the right side of its assignment should hold the literal text. Further tests load a
 * file from the classpath and check that a function declaration leaves the contents empty.
 */
package com.ibm.etools.model.gplang.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

public class GplXqryResourceTest {

	/**
	 * Each call builds a fresh resource from UTF-8 bytes, so contents never carry over between
	 * tests; no load options are passed.
	 */
	private GplXqryResourceImpl load(String text) throws Exception {
		GplXqryResourceImpl resource = new GplXqryResourceImpl(URI.createURI("test.gplxqry"));
		resource.load(new ByteArrayInputStream(text.getBytes("UTF-8")), null);
		return resource;
	}

	@Test
	public void libraryModuleVariablesBecomeDeclarations() throws Exception {
		// The leading comment contains a nested comment, so comment delimiters must be matched in
		// pairs; the module and namespace lines add no contents, which leaves four variables.
		GplXqryResourceImpl resource = load(
				"(: MQ constants (: nested :) :)\n"
				+ "module namespace mq = \"http://example.org/mq\";\n"
				+ "declare namespace xs = \"http://www.w3.org/2001/XMLSchema\";\n"
				+ "declare variable $mq:MQCC_FAILED as xs:integer := 2;\n"
				+ "declare variable $mq:MQCC_UNKNOWN as xs:integer := -1;\n"
				+ "declare variable $mq:MQFMT_STRING as xs:string := \"MQSTR   \";\n"
				+ "declare variable $mq:BIG as xs:integer := 3000000000;\n");
		assertEquals(4, resource.getContents().size());
		VariableDeclarationExpression failed = (VariableDeclarationExpression) resource.getContents().get(0);
		assertEquals("$mq:MQCC_FAILED", failed.getText());
		// xs:integer values within int range map to EInt; 3000000000 exceeds Integer.MAX_VALUE
		// (2147483647), so the last assertion expects ELong instead.
		assertEquals("EInt", failed.getEType().getName());
		LiteralExpression two = (LiteralExpression) failed.getAssignment().getRhs();
		assertEquals("2", two.getText());
		assertEquals("-1", ((LiteralExpression) ((VariableDeclarationExpression) resource.getContents().get(1))
				.getAssignment().getRhs()).getText());
		VariableDeclarationExpression format = (VariableDeclarationExpression) resource.getContents().get(2);
		assertEquals("EString", format.getEType().getName());
		// The quotes are stripped, but the trailing spaces inside the string literal are kept.
		assertEquals("MQSTR   ", ((LiteralExpression) format.getAssignment().getRhs()).getText());
		// an integer beyond int widens the declared type
		assertEquals("ELong", ((VariableDeclarationExpression) resource.getContents().get(3)).getEType().getName());
	}

	@Test
	public void shippedMqConstantsLoad() throws Exception {
		GplXqryResourceImpl resource = new GplXqryResourceImpl(URI.createURI("mqConstants.gplxqry"));
		resource.load(getClass().getResourceAsStream("/mqConstants.gplxqry"), null);
		// The file is read from the test classpath root; more than fifty is a lower bound, not an
		// exact count.
		assertTrue(resource.getContents().size() > 50);
		VariableDeclarationExpression first = (VariableDeclarationExpression) resource.getContents().get(0);
		assertEquals("$mq:MQCC_OK", first.getText());
	}

	@Test
	public void unsupportedSyntaxLoadsNothing() throws Exception {
		GplXqryResourceImpl resource = load("module namespace mq = \"http://example.org/mq\";\n"
				+ "declare function mq:f() { 1 };\n");
		// A function declaration is expected to leave the contents empty without throwing from
		// load.
		assertTrue(resource.getContents().isEmpty());
	}

	@Test
	public void expressionVisitorWalksBothOperands() {
		PlusExpression plus = GplangFactory.eINSTANCE.createPlusExpression();
		LiteralExpression one = GplangFactory.eINSTANCE.createLiteralExpression();
		one.setText("1");
		LiteralExpression two = GplangFactory.eINSTANCE.createLiteralExpression();
		two.setText("2");
		plus.setLhsExpression(one);
		plus.setRhsExpression(two);
		// setLhsExpression makes the plus expression the literal's container through its inverse
		// add.
		assertNotNull(one.eContainer());
		final List seen = new ArrayList();
		// The anonymous visitor overrides only the literal overload; the expected list requires
		// the left operand to be visited before the right.
		plus.accept(new AbstractGpExpressionVisitor() {
			public void visit(LiteralExpression literal) {
				seen.add(literal.getText());
			}
		});
		assertEquals("[1, 2]", seen.toString());
	}
}
