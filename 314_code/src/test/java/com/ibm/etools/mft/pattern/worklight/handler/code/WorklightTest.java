/*
 * Tests the Worklight handler pattern's generation on message flows built in memory, where add
 * names a node and appends it to a flow. The first test builds a REST provider flow with log and
 * error subflows and runs generation with logging and caching off. It then checks the renaming,
 * the queue and security profile settings, the removal of the log parts and the rewiring around
 * the cache. The second test checks how the server port and host are read from the server address
 * parameter.
 */
package com.ibm.etools.mft.pattern.worklight.handler.code;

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

public class WorklightTest {

	private static Node add(MessageFlow flow, Node node, String name) {
		node.setNodeName(name);
		flow.getNodes().add(node);
		return node;
	}

	@Test
	public void generatesInstanceWithoutCacheAndLogging() {
		MessageFlow main = new MessageFlow("RESTProvider");
		// The REST flow is given only nodes and no connections.
		for (String n : new String[] { "LogRequest", "LogReply", "Error" }) add(main, new SubFlowNode(), n);
		for (String n : new String[] { "CheckCache", "WriteToCache", "RemoveFromCache", "ExtractId", "ExtractBodyAndVerb" }) add(main, new JavaComputeNode(), n);
		SecurityPEPNode reader = (SecurityPEPNode) add(main, new SecurityPEPNode(), "AuthorizeReader");
		add(main, new SecurityPEPNode(), "AuthorizeWriter");
		add(main, new LabelNode(), "GET");
		add(main, new LabelNode(), "POST");
		add(main, new PassthroughNode(), "ReadHandlerInput");
		add(main, new PassthroughNode(), "ReadHandlerOutput");
		add(main, new FlowOrderNode(), "FlowOrderReply");
		add(main, new FlowOrderNode(), "FlowOrderUpdateDelete");
		HTTPInputNode input = (HTTPInputNode) add(main, new HTTPInputNode(), "HTTPInput");
		MessageFlow log = new MessageFlow("Log");
		add(log, new MQOutputNode(), "MQOutput");
		MessageFlow error = new MessageFlow("Error");
		MQOutputNode errorQueue = (MQOutputNode) add(error, new MQOutputNode(), "WriteErrorToQueue");

		Map<String, MessageFlow> flows = new HashMap<String, MessageFlow>();
		// Flows are keyed by project and file path; generation can remove entries from this map,
		// as the log check shows.
		flows.put("RESTApplication/RESTProviderFlow.msgflow", main);
		flows.put("RESTApplication/Log.subflow", log);
		flows.put("RESTApplication/Error.subflow", error);
		Map<String, String> p = new HashMap<String, String>();
		// Prefixes join the names: WL_ with RESTProvider gives WL_RESTProvider, and APP. with
		// ERROR gives APP.ERROR.
		p.put(ParameterNames.FLOW_PREFIX_PARAMETER_NAME, "WL_");
		p.put(ParameterNames.QUEUE_PREFIX_PARAMETER_NAME, "APP.");
		p.put(ParameterNames.ERROR_QUEUE_PARAMETER_NAME, "ERROR");
		p.put(ParameterNames.ERROR_REQUIRED_PARAMETER_NAME, "true");
		p.put(ParameterNames.LOGGING_REQUIRED_PARAMETER_NAME, "false");
		p.put(ParameterNames.CACHE_REQUIRED_PARAMETER_NAME, "false");
		p.put(ParameterNames.PEP_REQUIRED_PARAMETER_NAME, "true");
		p.put(ParameterNames.LDAP_READER_PROFILE_NAME, "Readers");
		p.put(ParameterNames.LDAP_AUTHENTICATION_PROFILE_NAME, "Ldap");
		for (String handler : new String[] { ParameterNames.READ_HANDLER_REQUIRED, ParameterNames.UPDATE_HANDLER_REQUIRED,
				ParameterNames.CREATE_HANDLER_REQUIRED, ParameterNames.DELETE_HANDLER_REQUIRED }) p.put(handler, "true");

		// The memory manager serves p as the parameter values and the map as the instance's flows,
		// and generation edits those same flow objects, which the asserts then read.
		new Worklight().onGeneratePatternInstance(new MemoryPatternInstanceManager(p, flows));

		assertEquals("WL_RESTProvider", main.getName());
		assertEquals("APP.ERROR", errorQueue.getQueueName());
		assertEquals("Readers", reader.getSecurityProfileName());
		assertEquals("Ldap", input.getSecurityProfileName());
		// logging not required: the log subflow and the nodes calling it are gone
		assertFalse(flows.containsValue(log));
		assertNull(main.getNodeByName("LogRequest"));
		// caching not required: the cache nodes are gone and the flow is wired around them
		assertNull(main.getNodeByName("CheckCache"));
		boolean wired = false;
		// main had no connections before generation, so a match here is a connection the generator
		// added from ExtractId to ReadHandlerInput.
		for (Connection c : main.getConnections())
			wired |= c.getSourceTerminal().getNode() == main.getNodeByName("ExtractId")
					&& c.getTargetTerminal().getNode() == main.getNodeByName("ReadHandlerInput");
		assertTrue(wired);
	}

	@Test
	public void serverPortFallsBackToDefault() {
		Map<String, String> p = new HashMap<String, String>();
		p.put(ParameterNames.SERVER_ADDRESS_PARAMETER_NAME, "http://wl.example:9080/x");
		assertEquals("9080", Worklight.getServerPort(new MemoryPatternInstanceManager(p, new HashMap<String, MessageFlow>())));
		// An address that does not parse gives the defaults for both port and host.
		p.put(ParameterNames.SERVER_ADDRESS_PARAMETER_NAME, "not a url");
		PatternInstanceManager pim = new MemoryPatternInstanceManager(p, new HashMap<String, MessageFlow>());
		assertEquals(Worklight.DEFAULT_SERVICE_PORT, Worklight.getServerPort(pim));
		assertEquals(Worklight.DEFAULT_HOST_NAME, Worklight.getServerDomain(pim));
	}
}
