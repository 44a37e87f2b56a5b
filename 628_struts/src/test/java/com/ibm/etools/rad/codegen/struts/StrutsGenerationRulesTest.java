/*
 * Pins down the GeneratorUtils and TypesMapping conversions that the Struts generators use for
 * package, variable, JSP and property names, default values and primitive types. It also checks
 * MethodBuilder's default update rule and the body text it builds.
 */
package com.ibm.etools.rad.codegen.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;

/**
 * The naming and typing rules the Struts generators apply to the names and types of a RAD
 * model when they write Java and JSP code.
 */
public class StrutsGenerationRulesTest {

	@Test
	public void packageNamesAreMadeValid() {
		// leading non-identifier characters dropped, empty and bad segments collapsed
		assertEquals("Shop", GeneratorUtils.validPackageName("9Shop"));
		// In dotted names each segment is made valid separately: "a.1b" loses its segment's
		// leading digit and gives "a.b", and a trailing dot is dropped.
		assertEquals("a.b", GeneratorUtils.validPackageName("a..b"));
		assertEquals("a.b", GeneratorUtils.validPackageName("a.1b"));
		assertEquals("ab", GeneratorUtils.validPackageName("a-b"));
		assertEquals("a", GeneratorUtils.validPackageName("a."));
	}

	@Test
	public void variableAndPageNames() {
		// The spaces become underscores before the call, so validVariable sees "order_2?" and is
		// expected to return "order_2".
		assertEquals("order_2", GeneratorUtils.validVariable("order 2?".replace(' ', '_')));
		assertEquals("", GeneratorUtils.validVariable(""));
		// validJSPName and validProperty replace each illegal character with an underscore rather
		// than dropping it, as the two-character examples show.
		assertEquals("a_b_", GeneratorUtils.validJSPName("a<b>"));
		assertEquals("x_y_", GeneratorUtils.validProperty("x:y?"));
		assertEquals("WebContent/x", GeneratorUtils.removeFirstSeparatorFromPath("/WebContent/x"));
		assertEquals("", GeneratorUtils.removeFirstSeparatorFromPath(""));
	}

	@Test
	public void defaultValuesAndPrimitiveTypes() {
		assertTrue(GeneratorUtils.numericType("java.math.BigDecimal"));
		assertFalse(GeneratorUtils.numericType("String"));
		assertEquals("0", GeneratorUtils.getDefaultValueForType("Boolean"));
		assertEquals("00:00:00", GeneratorUtils.getDefaultValueForType("java.sql.Time"));
		assertNull(GeneratorUtils.getDefaultValueForType("java.util.List"));
		// Wrapper and numeric class names map to a primitive Java type, while date types stay
		// String. getGetterForJava gives the accessor call text, and toString() when the type is
		// null.
		assertEquals("int", TypesMapping.getPrimitiveJavaTypeForType("Long"));
		assertEquals("double", TypesMapping.getPrimitiveJavaTypeForType("java.math.BigDecimal"));
		assertEquals("String", TypesMapping.getPrimitiveJavaTypeForType("java.sql.Date"));
		assertEquals("doubleValue()", TypesMapping.getGetterForJava("java.math.BigDecimal"));
		assertEquals("toString()", TypesMapping.getGetterForJava(null));
		// findMax returns the largest of its arguments, with negative values among them.
		assertEquals(5, GeneratorUtils.findMax(-1, 5, 2, -3, 0));
	}

	@Test
	public void methodBuilderKeepsBodyAndRule() {
		MethodBuilder mb = new MethodBuilder();
		assertEquals("NUD", mb.getUpdateRule());
		// __ appends a body line ended by the platform line separator, and the expected
		// implementation shows NameService.METHOD_PARAM written as value.
		mb.setDeclaration("public void setName(String " + NameService.METHOD_PARAM + ")");
		mb.__(" this.name = " + NameService.METHOD_PARAM + ";");
		String nl = System.getProperty("line.separator");
		assertEquals(" this.name = value;" + nl, mb.getImplementation());
	}
}
