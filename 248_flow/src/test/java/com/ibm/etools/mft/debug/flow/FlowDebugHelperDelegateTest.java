package com.ibm.etools.mft.debug.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;

import java.util.List;

import org.junit.Test;

/** The flow debugger's helper delegate: what it answers without a running engine. */
public class FlowDebugHelperDelegateTest {

	@Test
	public void servesMessageFlowsUnderTheFlowModel() {
		FlowDebugHelperDelegate delegate = new FlowDebugHelperDelegate();
		assertArrayEquals(new String[] { "msgflow" }, delegate.getSupportedFileExtensions());
		assertEquals("com.ibm.etools.mft.debug.flow.model.FlowModelPresentation", delegate.getModelIdentifier());
	}

	@Test
	public void onlyEngineFlowFramesBecomeFlowFrames() throws Exception {
		SuperStackFrame other = new SuperStackFrame(new FlowInstance(new String[] { "Main" }, "1"), 0, null) {
			public Object[] getData() { return null; }
			public void setData(Object[] data) { }
			public boolean hasData() { return false; }
			public List getDataList() { return null; }
		};
		assertNull(new FlowDebugHelperDelegate().newStackFrame(null, other));
	}
}
