/*
 * Checks how CobolImportOptions names messages after COBOL records and lists the records the user
 * has selected, in the order they were added.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.cobol.COBOLElement;

/** The COBOL import options: message names from the record names, the selected records in import order. */
public class CobolImportOptionsTest {
	private static COBOLElement record(String name) {
		COBOLElement e = new COBOLElement();
		e.setName(name);
		return e;
	}

	@Test
	public void selectedRecordsAndTheirMessageNames() {
		CobolImportOptions options = new CobolImportOptions();
		COBOLElement customer = record("CUSTOMER");
		// A message name is msg_ followed by the record name, and the definition name is the
		// record name unchanged.
		CobolImportOptions.CobolImportDefinitionAndMessageName c = options.createDefinitionAndMessageName(customer);
		CobolImportOptions.CobolImportDefinitionAndMessageName o = options.createDefinitionAndMessageName(record("ORDER"));
		assertEquals("msg_CUSTOMER", c.getMessageName());
		assertEquals("CUSTOMER", c.getDefinitionName());
		options.addImportDefinitions(c);
		options.addImportDefinitions(o);
		// Adding a definition does not select it, so ORDER is missing from the selected lists
		// until it is selected too.
		c.setSelected(true);
		assertEquals(Arrays.asList("CUSTOMER"), options.getSelectedDefinitionsName());
		assertSame(customer, options.getSelectedDefinitions().get(0));
		o.setSelected(true);
		assertEquals(Arrays.asList("CUSTOMER", "ORDER"), options.getSelectedDefinitionsName());
	}
}
