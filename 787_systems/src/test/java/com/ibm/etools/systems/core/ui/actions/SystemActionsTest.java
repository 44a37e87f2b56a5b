package com.ibm.etools.systems.core.ui.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.view.ISystemSelectAllTarget;

/** The framework's actions of the remote systems views, driven by their selection. */
public class SystemActionsTest {

	private final List calls = new ArrayList();

	/** A subsystem whose system answers isConnected with the given value; records connect/disconnect. */
	private SubSystem subSystem(final boolean connected) {
		final ISystem system = (ISystem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ISystem.class },
				(p, m, a) -> m.getName().equals("isConnected") ? Boolean.valueOf(connected) : null);
		return (SubSystem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { SubSystem.class }, (p, m, a) -> {
			if (m.getName().equals("getSystem"))
				return system;
			calls.add(m.getName());
			return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	/** Connect is offered only for one subsystem that is not connected, and connects it. */
	@Test
	public void connectActionConnectsOnlyADisconnectedSubsystem() {
		SystemConnectAction connect = new SystemConnectAction(null);
		assertEquals("Connect", connect.getText());
		connect.setSelection(new StructuredSelection(subSystem(true)));
		assertFalse(connect.isEnabled());
		connect.setSelection(new StructuredSelection(new Object[] { subSystem(false), subSystem(false) }));
		assertFalse("one subsystem at a time", connect.isEnabled());
		connect.setSelection(new StructuredSelection("not a subsystem"));
		assertFalse(connect.isEnabled());
		connect.setSelection(new StructuredSelection(subSystem(false)));
		assertTrue(connect.isEnabled());
		connect.run();
		assertEquals("[connect]", calls.toString());
	}

	/** Disconnect is offered only for a connected subsystem. */
	@Test
	public void disconnectActionNeedsAConnectedSubsystem() {
		SystemDisconnectAction disconnect = new SystemDisconnectAction(null);
		disconnect.setSelection(new StructuredSelection(subSystem(false)));
		assertFalse(disconnect.isEnabled());
		disconnect.setSelection(new StructuredSelection(subSystem(true)));
		assertTrue(disconnect.isEnabled());
		disconnect.run();
		assertEquals("[disconnect]", calls.toString());
	}

	/** Select All asks its target whether it can, and selects through it. */
	@Test
	public void selectAllGoesThroughItsTarget() {
		final boolean[] can = { false };
		ISystemSelectAllTarget target = new ISystemSelectAllTarget() {
			public boolean enableSelectAll(IStructuredSelection selection) {
				return can[0];
			}

			public void doSelectAll(IStructuredSelection selection) {
				calls.add("selectAll " + selection.getFirstElement());
			}
		};
		SystemCommonSelectAllAction all = new SystemCommonSelectAllAction(null, null, target);
		all.setSelection(new StructuredSelection("a"));
		assertFalse(all.isEnabled());
		can[0] = true;
		all.setSelection(new StructuredSelection("a"));
		assertTrue(all.isEnabled());
		all.run();
		assertEquals("[selectAll a]", calls.toString());
		assertEquals("group.reorganize", all.getContextMenuGroup());
	}

	/** The cascading View menu is made once and filled again each time it is asked for. */
	@Test
	public void cascadingViewMenuIsMadeOnce() {
		SystemCascadingViewAction view = new SystemCascadingViewAction();
		assertEquals("View", view.getText());
		IMenuManager first = view.getSubMenu();
		assertSame(first, view.getSubMenu());
		assertEquals("View", ((org.eclipse.jface.action.MenuManager) first).getMenuText());
	}
}
