/*
 * Calls the handler's execute with a hand-built evaluation context whose only variable is the
 * current selection. With a selection that holds no WSDL file, whether empty or textual, execute
 * must return null.
 */
package com.ibm.etools.sca.internal.java.creation.ui.handlers;

import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISources;
import org.junit.Test;

/** Generate JAX-WS Interface without a WSDL file to work on opens no dialog and returns nothing. */
public class GenerateJAXWSInterfaceHandlerTest {

	private static Object execute(ISelection selection) throws Exception {
		// The context has no parent and a plain object as its default variable; ExecutionEvent
		// carries it as the application context.
		EvaluationContext context = new EvaluationContext(null, new Object());
		context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, selection);
		return new GenerateJAXWSInterfaceHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
	}

	@Test
	public void emptySelectionDoesNothing() throws Exception {
		assertNull(execute(StructuredSelection.EMPTY));
	}

	@Test
	public void textSelectionDoesNothing() throws Exception {
		assertNull(execute(new TextSelection(0, 3)));
	}
}
