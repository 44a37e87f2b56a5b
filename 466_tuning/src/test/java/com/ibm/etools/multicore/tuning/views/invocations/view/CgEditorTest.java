/*
 * Checks CgEditor.getMaxTimingData for the node held in its editor state: the test builds callees
 * two levels deep plus a caller and expects the deepest callee's ticks.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.views.invocations.CgFunctionNode;
import org.junit.Test;

public class CgEditorTest {

	private static CgFunctionNode node(String name, double ticks) {
		return new CgFunctionNode(FunctionNameBuilder.fromSymbolName(name), ticks, 0);
	}

	@Test
	public void maxTimingDataCoversCalleeChainsAndCallers() {
		CgEditor editor = new CgEditor();
		CgFunctionNode f = node("f", 2);
		CgFunctionNode g = node("g", 3);
		CgFunctionNode h = node("h", 7);
		CgFunctionNode caller = node("main", 5);
		f.addChildNode(g);
		g.addChildNode(h);
		f.addParentNode(caller);
		editor.getEditorState().nodeFunction = f;
		// f has 2, its callee g 3, g's callee h 7 and the caller main 5, so 7 is reached only by
		// following the callee chain two levels down.
		assertEquals(7.0, editor.getMaxTimingData(), 0);

		// times below 1 are floored at 1 so colours never divide by a smaller maximum
		editor.getEditorState().nodeFunction = node("idle", 0.25);
		assertEquals(1.0, editor.getMaxTimingData(), 0);
	}
}
