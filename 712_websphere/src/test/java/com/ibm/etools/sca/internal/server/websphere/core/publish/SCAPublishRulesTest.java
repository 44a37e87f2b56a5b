/*
 * Unit checks for the publish rules, each building one small object and asserting its answer:
 * ModuleWrapper's delta for a contribution and its children, PublishFactory's choice of publisher
 * by kind, and a StartBLACommand given a null server.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StartBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishAdd;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishChange;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishFactory;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishNoChange;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishRemove;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.junit.Test;

/**
 * Publishing SCA contributions to WebSphere as business-level applications: which publish a
 * contribution gets from its and its children's changes, and a BLA command's answer when the
 * server can't run it.
 */
public class SCAPublishRulesTest {

	@Test
	public void contributionDeltaComesFromItselfThenItsChildren() {
		// Trace: getDelta returns the wrapper's own CHANGED delta, even though a child was added
		// as REMOVED.
		ModuleWrapper changed = new ModuleWrapper(null, ServerBehaviourDelegate.CHANGED);
		changed.addChildModules(new IModule[0], ServerBehaviourDelegate.REMOVED);
		assertEquals(ServerBehaviourDelegate.CHANGED, changed.getDelta());

		ModuleWrapper unchanged = new ModuleWrapper(null, ServerBehaviourDelegate.NO_CHANGE);
		IModule[] child = new IModule[0];
		// With the wrapper's own delta NO_CHANGE, the NO_CHANGE child is passed over and the ADDED
		// child decides. getModulesForDelta hands back the very array that was added, as the
		// identity check shows.
		unchanged.addChildModules(new IModule[0], ServerBehaviourDelegate.NO_CHANGE);
		unchanged.addChildModules(child, ServerBehaviourDelegate.ADDED);
		assertEquals(ServerBehaviourDelegate.ADDED, unchanged.getDelta());
		assertEquals(1, unchanged.getModulesForDelta(ServerBehaviourDelegate.ADDED).size());
		assertTrue(unchanged.getModulesForDelta(ServerBehaviourDelegate.ADDED).get(0) == child);

		// A wrapper with no change of its own and no children reports 0, the NO_CHANGE value.
		assertEquals(0, new ModuleWrapper(null, ServerBehaviourDelegate.NO_CHANGE).getDelta());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownDeltaIsRefused() {
		// 7 is none of the server delta values, so the lookup throws IllegalArgumentException.
		new ModuleWrapper(null, ServerBehaviourDelegate.NO_CHANGE).getModulesForDelta(7);
	}

	@Test
	public void publishKindPicksThePublisher() {
		// Kinds 1, 2 and 3 map to add, change and remove; 0 and a negative kind both fall to the
		// no-change publisher.
		assertTrue(PublishFactory.createPublisher(1) instanceof PublishAdd);
		assertTrue(PublishFactory.createPublisher(2) instanceof PublishChange);
		assertTrue(PublishFactory.createPublisher(3) instanceof PublishRemove);
		assertTrue(PublishFactory.createPublisher(0) instanceof PublishNoChange);
		assertTrue(PublishFactory.createPublisher(-4) instanceof PublishNoChange);
	}

	@Test
	public void startOnAServerThatCantRunItIsAnError() throws Exception {
		BLAInfo info = new BLAInfo();
		info.setBlaID("WebSphere:blaname=shop");
		info.setBlaName("shop");
		// With a null server, the command returns an ERROR status rather than throwing. Its
		// message names the application by its BLA name, shop, not by its id.
		IStatus status = new StartBLACommand(null, info, new NullProgressMonitor()).execute();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("The business-level application shop could not be started.", status.getMessage());
	}
}
