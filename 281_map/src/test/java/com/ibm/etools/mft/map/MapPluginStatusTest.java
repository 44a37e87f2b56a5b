package com.ibm.etools.mft.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.junit.Test;

/** The map plug-in's rule for the status that stands for a map's validation result. */
public class MapPluginStatusTest {

	@Test
	public void firstStatusOfTheHighestSeverityWins() {
		MultiStatus result = MapPlugin.createMultiStatus(null);
		result.add(MapPlugin.createInfoStatus("mapped"));
		result.add(MapPlugin.createWarningStatus("unused input", null));
		IStatus missing = MapPlugin.createErrorStatus("no routine", null);
		result.add(missing);
		result.add(MapPlugin.createErrorStatus("second error", null));
		assertSame(missing, MapPlugin.extractPriorityStatus(result));
		assertTrue(MapPlugin.containsOKStatus(result));
		assertEquals("com.ibm.etools.mft.map", missing.getPlugin());
	}

	@Test
	public void noChildrenGivesAnEmptyOkStatus() {
		IStatus s = MapPlugin.extractPriorityStatus(null);
		assertEquals(IStatus.OK, s.getSeverity());
		assertEquals("", s.getMessage());
		assertFalse(MapPlugin.containsOKStatus(MapPlugin.createMultiStatus("empty")));
	}
}
