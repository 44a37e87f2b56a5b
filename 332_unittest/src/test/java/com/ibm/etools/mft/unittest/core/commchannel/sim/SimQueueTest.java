package com.ibm.etools.mft.unittest.core.commchannel.sim;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The simulator's event queue: a filtered take removes only what the filter accepts. */
public class SimQueueTest {

	@Test
	public void filteredTakeLeavesTheRest() {
		SimQueue queue = new SimQueue();
		queue.addObject("a1");
		queue.addObject("b1");
		queue.addObject("a2");
		assertArrayEquals(new Object[] { "a1", "a2" }, queue.getObjects(o -> o != null && ((String) o).startsWith("a")));
		assertArrayEquals(new Object[] { "b1" }, queue.getObjects());
	}
}
