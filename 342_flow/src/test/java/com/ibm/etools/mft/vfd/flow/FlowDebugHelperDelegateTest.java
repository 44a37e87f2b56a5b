/*
 * Builds a paused flow instance by hand and checks the wrappers filterEngineStackFrames returns.
 * The second test passes a command that is not a pause and checks the wrapper comes back
 * untouched.
 */
package com.ibm.etools.mft.vfd.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.vfd.comm.command.PauseCommand;
import com.ibm.etools.vfd.comm.command.StatusCommand;
import com.ibm.etools.vfd.core.ControlFlowPointHandle;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowStack;
import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import java.util.List;
import org.junit.Test;

/** The message flow debug helper turns a flow engine's pause into the debugger's stack frames. */
public class FlowDebugHelperDelegateTest {
	/**
	 * JUnit 4 makes a new test-class instance for each test, so each test gets its own delegate.
	 */
	private final FlowDebugHelperDelegate delegate = new FlowDebugHelperDelegate();

	@Test
	public void pauseBecomesFramesWithTheMessageOnTheNodeFrame() throws Exception {
		// The third argument is the engine type, which comes back as each wrapper's stack frame
		// type.
		FlowEngine engine = new FlowEngine("host", "EG1", "DataFlowEngine");
		FlowInstance instance = new FlowInstance(engine, new String[] { "Main" }, "7");
		FlowType main = new FlowType(engine, "Main"), sub = new FlowType(engine, "Sub");
		Object[] message = { "msg" };
		// The array runs Main, Sub, Sub.Compute; the first wrapper in the result wraps the last of
		// these.
		FlowStackFrame[] frames = { new FlowStackFrame(instance, main, "Main", null, 0),
				new FlowStackFrame(instance, sub, "Sub", null, 2), new FlowStackFrame(instance, sub, "Sub.Compute", null, 1) };
		// This data sits on the outer Main frame, but the test expects it on the node wrapper at
		// position 0.
		frames[0].setData(message);
		// This data is not carried over: the wrapper at position 1 has null data.
		frames[1].setData(new Object[] { "other" });
		// The node the pause stopped at; only the first wrapper gets it as its flow point.
		NodeFlowPoint stopped = new NodeFlowPoint(sub, "Compute");
		PauseCommand pause = new PauseCommand(new FlowStack(instance, frames), new ControlFlowPointHandle(stopped), null);

		List list = delegate.filterEngineStackFrames(pause, new EngineStackWrapper()).getStackFrameList();

		assertEquals(3, list.size());
		EngineFlowStackFrameWrapper node = (EngineFlowStackFrameWrapper) list.get(0);
		assertSame(frames[2], node.getEngineStackFrame());
		assertSame(stopped, node.getFlowPoint());
		assertArrayEquals(message, node.getData());
		assertEquals("DataFlowEngine", node.getStackFrameType());
		assertNull(((EngineFlowStackFrameWrapper) list.get(1)).getData());
		// The third wrapper has no flow point, because only the node frame gets the stopped point.
		assertNull(((EngineFlowStackFrameWrapper) list.get(2)).getFlowPoint());
	}

	@Test
	public void otherCommandsLeaveTheStackAlone() throws Exception {
		EngineStackWrapper stack = new EngineStackWrapper();
		// A status command gives back the same wrapper object that was passed in.
		assertSame(stack, delegate.filterEngineStackFrames(new StatusCommand(new FlowEngine("h", "e", "t")), stack));
		assertEquals(0, stack.getStackFrameList().size());
	}
}
