/*
 * Checks that MBDebugTarget and MBThread throw MBDebugException for missing arguments. It also
 * checks that MBModelPresentation handles objects that are not debug model elements.
 */
package com.ibm.etools.mft.debug.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The flow debug model's own guards and its presentation's fallback. */
public class MBDebugModelTest {

	@Test
	public void debugTargetRejectsMissingEngine() {
		try {
			new MBDebugTarget(null);
			fail("a target without an engine must be refused");
		} catch (MBDebugException e) {
			// The exact message text is part of what is tested.
			assertEquals("Engine Id is null", e.getMessage());
		}
	}

	@Test
	public void threadRejectsMissingFlowInstance() {
		try {
			new MBThread(null, null, null);
			fail("a thread without a flow instance must be refused");
		} catch (MBDebugException e) {
			assertEquals("flow instance is null", e.getMessage());
		}
	}

	@Test
	public void presentationFallsBackForForeignElements() {
		MBModelPresentation presentation = new MBModelPresentation();
		// A plain string is labelled with its own text and has no editor input.
		assertEquals("engine-7", presentation.getText("engine-7"));
		assertNull(presentation.getEditorInput("engine-7"));
	}
}
