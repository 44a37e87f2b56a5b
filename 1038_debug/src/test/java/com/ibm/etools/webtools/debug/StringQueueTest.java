/*
 * Checks that the queue returns strings first in, first out, that peek leaves the head in place,
 * and that a take on an empty queue fails after its wait with the heartbeat text.
 */
package com.ibm.etools.webtools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeoutException;

import org.junit.Test;

/** The update channel between the plug-in and the browser's monitor extension. */
public class StringQueueTest {

	@Test
	public void deliversCommandsInOrderAndTimesOutWithTheHeartbeat() throws Exception {
		StringQueue queue = new StringQueue("heartbeat", 1);
		queue.put("{command: \"open\"}");
		queue.put("{command: \"watch\"}");
		assertEquals("{command: \"open\"}", queue.peek());
		assertEquals("{command: \"open\"}", queue.take());
		assertEquals("{command: \"watch\"}", queue.take());
		// The constructor's 1 reads back as 1000 msec; each setTimeout returns the wait it
		// replaces, so 0 then 1 yields 0.
		assertEquals("previous wait in msec", 1000, queue.setTimeout(0));
		assertEquals(0, queue.setTimeout(1));
		try {
			queue.take();
			fail();
		} catch (TimeoutException e) {
			assertEquals("heartbeat", e.getMessage());
		}
	}
}
