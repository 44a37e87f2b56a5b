/*
 * Checks how CommMessageListener handles a stack-frame reply. Each test builds a reply envelope
 * with stackFrameReply, passes it to newMessage and checks the EventShunt waiting under the
 * reply's thread id and the listener's last message.
 */
package com.ibm.etools.mft.debug.common.cda;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.debug.comm.CommunicationManagerUtils;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.messages.DebugInfo;
import com.ibm.wbi.debug.messages.DebugPauseEvent;

import java.util.HashMap;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A flow engine's stack-frame reply reaches the Java thread suspension that waits for it.
 */
public class CommMessageListenerTest {

	/**
	 * Creates a DebugPlugin when none is running, so code reaching DebugPlugin.getDefault finds
	 * one.
	 */
	@BeforeClass
	public static void debugPlatform() {
		if (DebugPlugin.getDefault() == null) {
			new DebugPlugin();
		}
	}

	/**
	 * Builds the engine's "WBI Stack Frame" reply: the thread id goes in the request parameters
	 * under JDIThread_ID and the answer is set as is.
	 */
	private static DebugEnvelope stackFrameReply(Integer threadID, Object answer) throws Exception {
		DebugInfo info = new DebugInfo("WBI Stack Frame");
		HashMap params = new HashMap();
		params.put(CommunicationManagerUtils.JDIThread_ID, threadID);
		info.setRequestParam(params);
		info.setAnswer(answer);
		return new DebugEnvelope(CommMessageListener.getInstance().getWBIDebugDescriptor(), info);
	}

	@Test
	public void stackFrameReplyCompletesTheWaitingShunt() throws Exception {
		// The shunt's own id is used as the reply's thread id, so the reply is matched to this
		// shunt.
		EventShunt shunt = EventShuntYard.putEvent(new DebugEvent(this, DebugEvent.SUSPEND, DebugEvent.BREAKPOINT));
		try {
			DebugPauseEvent pause = new DebugPauseEvent("Session 1", 7);
			DebugEnvelope reply = stackFrameReply(shunt.getID(), pause);
			CommMessageListener.getInstance().newMessage(null, reply);
			assertTrue(shunt.isComplete());
			assertTrue(shunt.isWBI());
			assertSame(pause, shunt.getDebugPauseEvent());
			assertSame(reply, CommMessageListener.getInstance().getLastMessage(null));
		} finally {
			// The shunt is removed even when an assertion fails, so the shared static yard holds
			// no shunt for later tests.
			EventShuntYard.removeShunt(shunt);
		}
	}

	@Test
	public void answerThatIsNoPauseEventCompletesTheShuntWithoutEngineData() throws Exception {
		EventShunt shunt = EventShuntYard.putEvent(new DebugEvent(this, DebugEvent.SUSPEND, DebugEvent.BREAKPOINT));
		try {
			// A plain string as answer: the shunt is still completed, but is not marked WBI and
			// carries no pause event.
			CommMessageListener.getInstance().newMessage(null, stackFrameReply(shunt.getID(), "not a pause event"));
			assertTrue(shunt.isComplete());
			assertFalse(shunt.isWBI());
			assertNull(shunt.getDebugPauseEvent());
		} finally {
			EventShuntYard.removeShunt(shunt);
		}
	}

	@Test
	public void replyForAThreadNobodyWaitsForIsOnlyRecorded() throws Exception {
		// No shunt is registered under -1, so the reply is only stored as the last message.
		DebugEnvelope reply = stackFrameReply(new Integer(-1), new DebugPauseEvent("Session 1", -1));
		CommMessageListener.getInstance().newMessage(null, reply);
		assertNull(EventShuntYard.getEvent(new Integer(-1)));
		assertSame(reply, CommMessageListener.getInstance().getLastMessage(null));
	}
}
