package com.ibm.etools.sca.internal.composite.core.validation.rules;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.sca.internal.core.validation.rules.CoreValidationRuleFactory;

/**
 * The composite rules as the SCA validator runs them, with the core's locators: a composite
 * property without a type, two bindings of a service with one name and a component reference that
 * nothing wires are reported on their lines; a wired reference and distinct bindings are not.
 */
public class CompositeValidationRulesTest {

	@Test
	public void compositeMistakesAreReported() throws Exception {
		String xml = "<composite xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" name=\"Shop\" targetNamespace=\"urn:shop\">\n"
				+ "  <property name=\"currency\"/>\n"
				+ "  <property name=\"region\" type=\"xsd:string\"/>\n"
				+ "  <service name=\"Orders\" promote=\"OrderComponent/Orders\">\n"
				+ "    <binding.ws name=\"ws1\"/>\n"
				+ "    <binding.ws name=\"ws1\"/>\n"
				+ "  </service>\n"
				+ "  <service name=\"Billing\" promote=\"OrderComponent/Billing\">\n"
				+ "    <binding.ws name=\"ws1\"/>\n"
				+ "  </service>\n"
				+ "  <component name=\"OrderComponent\">\n"
				+ "    <reference name=\"payment\"/>\n"
				+ "    <reference name=\"audit\" target=\"AuditComponent\"/>\n"
				+ "    <reference name=\"stock\"><binding.ws uri=\"http://stock.example.com/Stock\"/></reference>\n"
				+ "  </component>\n"
				+ "</composite>\n";
		List<String> messages = DocumentValidation.validate(xml, new CoreValidationRuleFactory(), new CompositeValidationRuleFactory());
		assertEquals(Arrays.asList(
				"2: The property currency must have a type or an element.",
				"6: The binding name ws1 is not unique.",
				"12: The reference is not wired: it has no target, no binding URI and no autowire."), messages);
	}
}
