/*
 * Builds the service proxy's three template flows in memory, keyed by their project paths, and
 * runs GeneralParams on them with a parameter map through a MemoryPatternInstanceManager. The
 * tests check renaming of flows and queues from prefix and suffix parameters, the URL settings on
 * nodes, that subflow nodes and promoted properties point at the renamed subflows, and that the
 * error flow can be dropped.
 */
package com.ibm.etools.mft.pattern.sen.sp.web.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.MQOutputNode;
import com.ibm.broker.config.appdev.nodes.SOAPInputNode;
import com.ibm.broker.config.appdev.nodes.SOAPRequestNode;
import com.ibm.broker.config.appdev.patterns.MemoryPatternInstanceManager;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;

/** Generates a service proxy pattern instance from its template flows. */
public class GeneralParamsTest {

	/**
	 * Handed to the manager and changed by generation; the exclusion test sees it shrink from
	 * three flows to two.
	 */
	private final Map<String, MessageFlow> flows = new HashMap<String, MessageFlow>();
	private final Map<String, String> params = new HashMap<String, String>();
	private MessageFlow proxy, error, log;

	/**
	 * Names a node and adds it to the flow, returning it with its own type so its setters can be
	 * chained.
	 */
	private static <N extends Node> N node(MessageFlow flow, N node, String name) {
		node.setNodeName(name);
		flow.getNodes().add(node);
		return node;
	}

	@Before
	public void setUp() {
		proxy = new MessageFlow("Proxy");
		SOAPInputNode in = node(proxy, new SOAPInputNode(), "Receive Request");
		in.setUrlSelector("/template");
		node(proxy, new SOAPRequestNode(), "Forward Request");
		node(proxy, new SubFlowNode(), "Handle Errors");
		node(proxy, new SubFlowNode(), "Log");
		// Refers to the Log subflow by its template name, which generation must rewrite once that
		// flow is renamed.
		proxy.getFlowProperties().add(new PromotedProperty("logQueue", "Log.Output#queueName"));
		error = new MessageFlow("Error");
		node(error, new MQOutputNode(), "Error Queue").setQueueName("ERROR");
		log = new MessageFlow("Log");
		node(log, new MQOutputNode(), "Output").setQueueName("LOG");
		flows.put("ServiceProxy_Flows/Proxy.msgflow", proxy);
		flows.put("ServiceProxy_Flows/Error.subflow", error);
		flows.put("ServiceProxy_Flows/Log.subflow", log);
		params.put("flowPrefix", "Acct");
		params.put("flowSuffix", "V1");
		params.put("queuePrefix", "DEV.");
		params.put("queueSuffix", ".Q");
		// An empty value; the first test expects it to leave the template's URL selector in place.
		params.put("urlPathSuffix", "");
		params.put("urlServiceProvider", "http://provider/svc");
	}

	@Test
	public void namesFlowsAndQueuesAndWiresTheSubflows() {
		new GeneralParams().onGeneratePatternInstance(new MemoryPatternInstanceManager(params, flows));
		// Flow names are prefix, template name, suffix: Acct + Proxy + V1.
		assertEquals("AcctProxyV1", proxy.getName());
		assertEquals("AcctLogV1", log.getName());
		// Queue names wrap the template value the same way: DEV. + LOG + .Q.
		assertEquals("DEV.LOG.Q", ((MQOutputNode) log.getNodeByName("Output")).getQueueName());
		assertEquals("DEV.ERROR.Q", ((MQOutputNode) error.getNodeByName("Error Queue")).getQueueName());
		// an empty URL path keeps the template's selector
		assertEquals("/template", ((SOAPInputNode) proxy.getNodeByName("Receive Request")).getUrlSelector());
		assertEquals("http://provider/svc", ((SOAPRequestNode) proxy.getNodeByName("Forward Request")).getWebServiceURL());
		assertSame(error, ((SubFlowNode) proxy.getNodeByName("Handle Errors")).getSubFlow());
		assertEquals("AcctLogV1.Output#queueName", ((PromotedProperty) proxy.getFlowProperties().get(0)).href);
	}

	@Test
	public void leavesOutTheErrorFlowWhenExcluded() {
		// With no error parameter, as in the first test, the error flow stays.
		params.put("error", "false");
		new GeneralParams().onGeneratePatternInstance(new MemoryPatternInstanceManager(params, flows));
		assertNull(proxy.getNodeByName("Handle Errors"));
		assertEquals(2, flows.size());
		assertSame(log, ((SubFlowNode) proxy.getNodeByName("Log")).getSubFlow());
	}
}
