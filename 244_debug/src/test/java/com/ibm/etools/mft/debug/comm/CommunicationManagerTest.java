/*
 * Tests the singleton CommunicationManager's routing by descriptor, and how ErrorMessages builds
 * message text from a numeric code.
 */
package com.ibm.etools.mft.debug.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;
import com.ibm.wbi.debug.messages.DebugCommand;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CommunicationManagerTest {

	/**
	 * A listener that records each envelope it receives, so the test can count deliveries and
	 * compare identity.
	 */
	static class Receiver implements IWBIDebugListener {
		final WBIDebugDescriptor descriptor;
		final List received = new ArrayList();

		Receiver(WBIDebugDescriptor descriptor) {
			this.descriptor = descriptor;
		}

		public WBIDebugDescriptor getWBIDebugDescriptor() {
			return descriptor;
		}

		public void addEngine(EngineID id) {
		}

		public void removeEngine(EngineID id) {
		}

		public void newMessage(EngineID id, DebugEnvelope envelope) {
			received.add(envelope);
		}
	}

	@Test
	public void incomingMessageReachesOnlyTheListenersOfItsSender() throws Exception {
		WBIDebugDescriptor flow = new WBIDebugDescriptor("com.ibm.wbi.debug", "6.0", 'E');
		Receiver flowListener = new Receiver(flow);
		// Only the descriptor's identifier differs from the flow listener's, so the test shows
		// that routing depends on it.
		Receiver esqlListener = new Receiver(new WBIDebugDescriptor("com.ibm.wbi.debug.esql", "6.0", 'E'));
		CommunicationManager manager = CommunicationManager.getInstance();
		manager.getListeners().add(flowListener);
		manager.getListeners().add(esqlListener);
		try {
			DebugEnvelope envelope = new DebugEnvelope(flow, new DebugCommand("RESUME_THREAD"));
			// The envelope carries the flow descriptor, so only flowListener should receive it.
			manager.notifyListeners(null, envelope);
			assertEquals(1, flowListener.received.size());
			assertSame(envelope, flowListener.received.get(0));
			assertTrue(esqlListener.received.isEmpty());
		} finally {
			// The manager is a shared singleton, so the listeners are removed even when an
			// assertion fails; otherwise they would stay registered for later tests.
			manager.removeListener(flowListener);
			manager.removeListener(esqlListener);
		}
	}

	@Test
	public void errorKeysAreBuiltFromTheCode() {
		// The code is zero-padded to four digits in the key: 12 becomes IVFD0012.
		assertEquals("IVFD2001E: The flow debugger cannot attach to the flow engine.", ErrorMessages.getMessage(2001));
		// a code with no message in the bundle shows its key
		assertEquals("!IVFD0012.MESSAGE!", ErrorMessages.getMessage(12));
	}
}
