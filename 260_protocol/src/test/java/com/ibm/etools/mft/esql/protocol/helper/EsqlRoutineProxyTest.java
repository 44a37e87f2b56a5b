/*
 * Checks how EsqlRoutineProxy decodes the kind#language type text and the parameter list, for a
 * Java procedure and for a bare function.
 */
package com.ibm.etools.mft.esql.protocol.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A routine's signature as the symbol table stores it, decoded into its parameters. */
public class EsqlRoutineProxyTest {

	@Test
	public void procedureParametersKeepTheirDirectionAndQuotedNames() {
		// The type column splits at '#' into kind and language, and each parameter splits into
		// mode, name and type; the quoted name keeps its quotes despite its inner space.
		EsqlRoutineProxy p = new EsqlRoutineProxy("platform:/resource/Shop/orders/Pricing.esql", "applyDiscount", "orders", "10", "90",
				"PROCEDURE#JAVA", "IN \"unit price\" DECIMAL, INOUT total DECIMAL");
		assertTrue(p.isProcedure());
		assertEquals("JAVA", p.getLanguage());
		assertEquals(2, p.getArgumentCount());
		EsqlParamDeclProxy first = (EsqlParamDeclProxy) p.getArguments().get(0);
		assertEquals("IN", first.getMode());
		assertEquals("\"unit price\"", first.getName());
		assertEquals("DECIMAL", first.getType());
		assertEquals("INOUT", ((EsqlParamDeclProxy) p.getArguments().get(1)).getMode());
		assertEquals("applyDiscount(IN \"unit price\" DECIMAL, INOUT total DECIMAL)", p.getSignature(false));
		assertEquals("Shop/orders/Pricing.esql", p.getFilePath());
		assertEquals(10, p.getStartOffset());
	}

	@Test
	public void functionWithoutLanguageOrArguments() {
		// Without '#' no language is expected, an empty start offset reads as 0, and the text
		// after ' :: ' is the return type.
		EsqlRoutineProxy f = new EsqlRoutineProxy(null, "now", "", "", "", "FUNCTION", " :: TIMESTAMP");
		assertTrue(f.isFunction());
		assertNull(f.getLanguage());
		assertEquals(0, f.getArgumentCount());
		assertEquals("TIMESTAMP", f.getReturnType());
		assertEquals(0, f.getStartOffset());
	}
}
