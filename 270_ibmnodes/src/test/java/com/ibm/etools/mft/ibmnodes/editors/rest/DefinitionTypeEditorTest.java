/*
 * Checks that the REST definition type choices come from the installed API providers. Display
 * names and stored ids are returned in matching order, and an unknown id has no name. The Swagger
 * provider here also serves OperationNameEditorTest in this package.
 */
package com.ibm.etools.mft.ibmnodes.editors.rest;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.ibm.broker.rest.ApiProvider;

/** The definition type choices are the installed API providers: names shown, ids stored, in step. */
public class DefinitionTypeEditorTest {

	/**
	 * Only a location whose path ends in /orders.json loads; any other throws ApiException. It
	 * lists listOrders, then getOrder.
	 */
	public static class Swagger implements ApiProvider {
		public String getID() { return "swagger_20"; }
		public String getName() { return "Swagger 2.0"; }
		/** Test definitions: orders.json declares two operations; any other file cannot be read. */
		public com.ibm.broker.rest.Api load(java.net.URI location) throws com.ibm.broker.rest.ApiException {
			if (!location.getPath().endsWith("/orders.json")) throw new com.ibm.broker.rest.ApiException("unreadable " + location);
			return () -> Arrays.asList(new com.ibm.broker.rest.Operation("listOrders", "List orders"),
					new com.ibm.broker.rest.Operation("getOrder", "Get one order"));
		}
	}

	public static class OpenApi implements ApiProvider {
		public String getID() { return "openapi-30"; }
		public String getName() { return "OpenAPI 3.0"; }
	}

	@Test
	public void providersAreTheChoices() {
		DefinitionTypeEditor editor = new DefinitionTypeEditor();
		Vector ids = new Vector();
		// getComboValues fills the given vector with ids and returns the names in the same order,
		// so ids.get(i) names names[i].
		String[] names = editor.getComboValues(ids);
		// The test expects exactly two providers, matching the two classes declared here.
		assertEquals(2, names.length);
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], editor.getDisplayName((String) ids.get(i)));
		}
		assertTrue(Arrays.asList(names).contains("Swagger 2.0"));
		// An id with no matching provider gives null rather than the id.
		assertNull("unknown type", editor.getDisplayName("raml"));
	}
}
