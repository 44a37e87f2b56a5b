/*
 * Checks that CreateWebDiagramOperation returns an OK status without acting while its static
 * SHOULD_CREATE switch is off. It also checks that the operation's data model provider declares
 * FILE with no default value.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.operations;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The post-creation diagram operation is off unless switched on; its data model declares FILE. */
public class CreateWebDiagramOperationTest {

	@Test
	public void doesNothingWhileSwitchedOff() throws Exception {
		// SHOULD_CREATE is static, so this setting stays in force for any later test in the same
		// JVM.
		CreateWebDiagramOperation.SHOULD_CREATE = false;
		// Null arguments are accepted here because the switched-off operation does not use them.
		assertTrue(new CreateWebDiagramOperation().execute(null, null).isOK());
	}

	@Test
	public void dataModelDeclaresFileWithoutDefault() {
		CreateWebDiagramOperation.CreateDiagramDataModelProvider p = new CreateWebDiagramOperation.CreateDiagramDataModelProvider();
		assertTrue(p.getPropertyNames().contains(CreateWebDiagramOperation.CreateDiagramDataModelProvider.FILE));
		assertNull(p.getDefaultProperty(CreateWebDiagramOperation.CreateDiagramDataModelProvider.FILE));
	}
}
