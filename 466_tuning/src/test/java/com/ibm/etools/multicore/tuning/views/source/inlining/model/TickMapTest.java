package com.ibm.etools.multicore.tuning.views.source.inlining.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.multicore.tuning.views.source.LineTick;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Ruler data once inlined code is expanded: document and file lines map both ways (inserted lines
 * have no file line), ticks sum over a region, and the lines below an expansion move down by its size.
 */
public class TickMapTest {

	@Test
	public void mapsLinesAndSumsTicks() {
		TickMap map = new TickMap();
		map.putLineMapping(10, 14);
		map.putLineTick(14, new LineTick(5, false));
		map.putLineTick(15, new LineTick(7, true));

		assertEquals(10, map.docLineToFileLine(14));
		assertEquals(14, map.fileLineToDocLine(10));
		assertEquals(-1, map.docLineToFileLine(12));
		assertEquals(12, map.getTicksForRegion(13, 15));
		assertFalse(map.getAccuracyForLine(14));
		assertTrue(map.getAccuracyForLine(16));
	}

	@Test
	public void linesBelowAnExpansionMoveDown() {
		Map<Integer, String> lines = new HashMap<Integer, String>();
		lines.put(3, "above");
		lines.put(8, "at");
		lines.put(20, "below");

		Map<Integer, String> adjusted = InliningAnnotationModel.adjust(lines, 8, 4);

		assertEquals("above", adjusted.get(3));
		assertEquals("at", adjusted.get(12));
		assertEquals("below", adjusted.get(24));
		assertEquals(3, adjusted.size());
	}
}
