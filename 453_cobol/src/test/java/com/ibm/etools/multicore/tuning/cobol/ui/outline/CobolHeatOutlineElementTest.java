/*
 * Checks that a COBOL outline element adapts to a heat outline element with an inclusive line
 * range and a line lookup that descends into child paragraphs, and that the outline root searches
 * its top-level divisions.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;
import com.ibm.ftt.common.language.cobol.outline.CobElement;

/** A COBOL outline seen as a heat outline: line ranges and the element found at a line. */
public class CobolHeatOutlineElementTest {

	@SuppressWarnings("unchecked")
	@Test
	public void elementAtLine() {
		CobElement procedure = new CobElement("PROCEDURE DIVISION", 20, 30);
		// The third argument is a line count, so MAIN-PARA spans 22 to 26 and EXIT-PARA spans 40
		// to 42.
		CobElement main = new CobElement("MAIN-PARA", 22, 5);
		CobElement exit = new CobElement("EXIT-PARA", 40, 3);
		procedure.addChild(main);
		procedure.addChild(exit);
		CobElement data = new CobElement("DATA DIVISION", 5, 10);

		CobolHeatOutlineElement heat = (CobolHeatOutlineElement) new HeatElementAdapterFactory()
				.getAdapter(procedure, IHeatOutlineElement.class);
		assertEquals(20, heat.getStartLine());
		assertEquals(49, heat.getEndLine()); // inclusive: 20 + 30 - 1
		assertSame(main, heat.getElementAtLine(26));
		assertSame(exit, heat.getElementAtLine(42));
		assertNull(heat.getElementAtLine(27)); // between the paragraphs
		// An object that is not a COBOL element gets no adapter.
		assertNull(new HeatElementAdapterFactory().getAdapter("not an element", IHeatOutlineElement.class));

		CobElementRoot root = new CobElementRoot(new CobElement[] { data, procedure });
		IHeatOutlineElement<Object> rootHeat = (IHeatOutlineElement<Object>) root.getAdapter(IHeatOutlineElement.class);
		// DATA DIVISION spans 5 to 14, so 14 is its last line.
		assertSame(data, rootHeat.getElementAtLine(14));
		assertSame(procedure, rootHeat.getElementAtLine(22)); // the outermost element holding the line
		assertNull(rootHeat.getElementAtLine(100));
	}
}
