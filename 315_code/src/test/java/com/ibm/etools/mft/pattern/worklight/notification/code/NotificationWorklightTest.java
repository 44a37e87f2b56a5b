/*
 * Tests the notification Worklight pattern's generation on flows built in memory: a main flow with
 * a SOAP input and Log and Error subflow nodes, plus the two subflows. Generation runs for an
 * instance named Push1 with logging on and error messages off. The test then checks the SOAP
 * settings, the log queue, the subflow link and the rewiring of the error flow.
 */
package com.ibm.etools.mft.pattern.worklight.notification.code;

import static org.junit.Assert.*;

import com.ibm.broker.config.appdev.Connection;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.*;
import com.ibm.broker.config.appdev.patterns.MemoryPatternInstanceManager;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class NotificationWorklightTest {

	private static Node add(MessageFlow flow, Node node, String name) {
		node.setNodeName(name);
		flow.getNodes().add(node);
		return node;
	}

	@Test
	public void generatesInstanceWithoutErrorQueue() {
		MessageFlow main = new MessageFlow("Notify");
		SOAPInputNode soap = (SOAPInputNode) add(main, new SOAPInputNode(), "SOAPInput");
		SubFlowNode logNode = (SubFlowNode) add(main, new SubFlowNode(), "Log");
		add(main, new SubFlowNode(), "Error");
		MessageFlow log = new MessageFlow("Log");
		MQOutputNode logQueue = (MQOutputNode) add(log, new MQOutputNode(), "MQOutput");
		MessageFlow error = new MessageFlow("Error");
		add(error, new FilterNode(), "ErrorLoggingOn?");
		add(error, new ComputeNode(), "BuildErrorMessage");
		add(error, new MQOutputNode(), "WriteErrorToQueue");
		Node throwNode = add(error, new ThrowNode(), "Throw");
		add(error, new FlowOrderNode(), "FlowOrder");
		Map<String, MessageFlow> flows = new HashMap<String, MessageFlow>();
		// Each key joins the project name constant and the flow's file constant with a slash.
		flows.put(Worklight.APPLICATION_PROJECT_NAME + "/" + Worklight.MAIN_APPLICATION_FLOW, main);
		flows.put(Worklight.APPLICATION_PROJECT_NAME + "/" + Worklight.LOG_APPLICATION_SUBFLOW, log);
		flows.put(Worklight.APPLICATION_PROJECT_NAME + "/" + Worklight.ERROR_APPLICATION_SUBFLOW, error);
		Map<String, String> p = new HashMap<String, String>();
		p.put(ParameterNames.LOGGING_REQUIRED_PARAMETER_NAME, "true");
		p.put(ParameterNames.ERROR_REQUIRED_PARAMETER_NAME, "false");
		p.put(ParameterNames.LOG_QUEUE_PARAMETER_NAME, "LOG");
		// Queue names take the suffix: LOG with .Q gives LOG.Q.
		p.put(ParameterNames.QUEUE_SUFFIX_PARAMETER_NAME, ".Q");

		// The instance name Push1 becomes the URL selector /Push1 and, lowercased, the end of the
		// namespace, push1.
		new Worklight().onGeneratePatternInstance(new MemoryPatternInstanceManager("Push1", p, flows));

		assertEquals("/Push1", soap.getUrlSelector());
		assertEquals(Worklight.PATTERN_TARGET_NAMESPACE + "push1", soap.getTargetNamespace());
		assertEquals("LOG.Q", logQueue.getQueueName());
		assertSame(log, logNode.getSubFlow());
		// error messages not required: the queue-writing nodes go and the flow order throws instead
		assertNull(error.getNodeByName("WriteErrorToQueue"));
		// The error flow had no connections before generation, so get(0) is one that generation
		// added; its source is a terminal named second.
		Connection c = error.getConnections().get(0);
		assertSame(throwNode, c.getTargetTerminal().getNode());
		assertEquals("second", c.getSourceTerminal().getName());
	}
}
