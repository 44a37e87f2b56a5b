/*
 * Checks when the member actions enable the IAction passed to selectionChanged. A TreeMember under
 * a TreeRoot whose location has a non-empty name enables member statistics and records that
 * location. A TreeType selection, an unnamed location, and any member given to host file transfer
 * or TSO command leave the action disabled. Locations are dynamic proxies built by location, so no
 * host connection is needed.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeRoot;
import com.ibm.etools.team.sclm.bwb.view.TreeType;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The z/OS services on a member of the SCLM view: member statistics is offered on a member of a known
 * SCLM location (and then works on that location); host file transfer and TSO command never are.
 */
public class MemberActionsEnablementTest {

	@Test
	public void memberStatisticsIsOfferedOnAMemberOfALocation() {
		ISCLMLocation location = location("sclmhost:8080");
		TreeRoot root = new TreeRoot(location);
		TreeMember member = new TreeMember("PAYROLL", "COBOL", false);
		root.addChild(member);
		TestStatsAction stats = new TestStatsAction();
		// Action is abstract, hence the empty anonymous subclass; it starts enabled, so each later
		// assertFalse shows that selectionChanged turned it off.
		IAction action = new Action("Member Statistics") { };
		stats.selectionChanged(action, new StructuredSelection(member));
		assertTrue(action.isEnabled());
		assertSame(location, stats.getLocation());
	}

	/** The mistake: a type folder chosen instead of a member, or a member whose location has no name. */
	@Test
	public void memberStatisticsIsNotOfferedElsewhere() {
		TreeRoot root = new TreeRoot(location("sclmhost:8080"));
		TreeType type = new TreeType("COBOL", "");
		root.addChild(type);
		TestStatsAction stats = new TestStatsAction();
		IAction action = new Action("Member Statistics") { };
		stats.selectionChanged(action, new StructuredSelection(type));
		assertFalse(action.isEnabled());

		// The member and tree have the same shape as in the enabled case; only the location's
		// name, empty here, differs.
		TreeRoot unnamed = new TreeRoot(location(""));
		TreeMember member = new TreeMember("PAYROLL", "COBOL", false);
		unnamed.addChild(member);
		stats.selectionChanged(action, new StructuredSelection(member));
		assertFalse(action.isEnabled());
	}

	@Test
	public void hostFileTransferAndTsoCommandAreNeverOffered() {
		TreeRoot root = new TreeRoot(location("sclmhost:8080"));
		TreeMember member = new TreeMember("PAYROLL", "COBOL", false);
		root.addChild(member);
		IAction action = new Action("x") { };
		new HostFileTransferAction().selectionChanged(action, new StructuredSelection(member));
		assertFalse(action.isEnabled());
		// The action is re-enabled so that the next check proves TSOCommandAction disables it
		// itself, rather than it staying off from the host file transfer call.
		action.setEnabled(true);
		new TSOCommandAction().selectionChanged(action, new StructuredSelection(member));
		assertFalse(action.isEnabled());
	}

	/**
	 * The proxy answers toString with the given name and uses identity for equals and hashCode,
	 * which keeps assertSame meaningful; every other interface method returns null.
	 */
	private static ISCLMLocation location(final String name) {
		return (ISCLMLocation) Proxy.newProxyInstance(ISCLMLocation.class.getClassLoader(), new Class<?>[] { ISCLMLocation.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "toString": return name;
					case "hashCode": return System.identityHashCode(proxy);
					case "equals": return proxy == args[0];
					default: return null;
					}
				});
	}
}
