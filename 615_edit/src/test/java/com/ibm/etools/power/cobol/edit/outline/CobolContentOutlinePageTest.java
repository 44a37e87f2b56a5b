package com.ibm.etools.power.cobol.edit.outline;

import static org.junit.Assert.assertEquals;

import com.ibm.lpex.core.LpexView;

import org.junit.Test;

/** Choosing an element in the COBOL outline moves the editor's cursor to the element's first line. */
public class CobolContentOutlinePageTest {

	private static final String SOURCE = "       IDENTIFICATION DIVISION.\n" //
			+ "       PROGRAM-ID. HELLO.\n" //
			+ "       PROCEDURE DIVISION.\n" //
			+ "           DISPLAY 'HELLO'.\n" //
			+ "           STOP RUN.\n";

	@Test
	public void selectedElementPutsTheCursorAtTheStartOfItsLineAndEmphasizesIt() {
		CobolContentOutlinePage page = new CobolContentOutlinePage(null, null, null);
		LpexView view = new LpexView(SOURCE);
		view.doCommand("set position 9");

		page.selectionLinesChanged(view, 3, 3);

		assertEquals(3, view.documentLocation().element);
		assertEquals(1, view.documentLocation().position);
		assertEquals("       PROCEDURE DIVISION.".length(), view.queryInt("emphasisLength"));

		// without a view (the editor is not an LPEX editor) nothing moves
		page.selectionLinesChanged(null, 5, 1);
		assertEquals(3, view.documentLocation().element);
	}
}
