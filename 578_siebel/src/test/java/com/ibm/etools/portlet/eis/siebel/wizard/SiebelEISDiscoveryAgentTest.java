package com.ibm.etools.portlet.eis.siebel.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

public class SiebelEISDiscoveryAgentTest {
	private static final String CONN = "siebelTestConn";
	private int componentLookups;

	@After
	public void forget() {
		DiscoveryAgentsManager.getInstance().removeAgentForConnection(CONN);
	}

	@Test
	public void listsBusinessObjectsAndCachesTheirComponents() throws Exception {
		DiscoveryAgentsManager.getInstance().storeAgentForConnection(new SiebelDiscoveryAgent() {
			public List getBusinessObjects() { return Arrays.asList(new String[] {"Account", "Contact"}); }
			public BusObjectDiscoveryAgent getBusObjDiscoveryAgent(final String busObj) {
				return new BusObjectDiscoveryAgent() {
					public List getBusinessComponents() {
						componentLookups++;
						return Arrays.asList(new String[] {busObj, busObj + " Note"});
					}
					public BusCompDiscoveryAgent getBusCompDiscoveryAgent(String busComp) { return null; }
				};
			}
		}, CONN);
		SiebelConnection conn = new SiebelConnection();
		conn.setName(CONN);
		SiebelEISDiscoveryAgent agent = new SiebelEISDiscoveryAgent();
		agent.setDiscoveryInput(new DiscoveryInput(conn));

		DiscoveryObject[] objs = agent.getElements();
		assertEquals(2, objs.length);
		assertEquals("Contact", objs[1].getName());
		assertTrue(agent.hasChildren(objs[1]));

		DiscoveryObject[] comps = agent.getChildren(objs[1]);
		assertEquals("Contact Note", comps[1].getName());
		assertEquals("discovery.object", comps[1].getType());
		assertSame(objs[1], comps[1].getParent());
		assertFalse(agent.hasChildren(comps[1]));
		assertSame(comps, agent.getChildren(objs[1]));
		assertEquals(1, componentLookups);
	}
}
