/*
 * Runs the composite editor's Java actions against an Orders component that has one service and
 * one reference. The workbench part is a dynamic proxy: its getAdapter returns the test's
 * CommandStack when asked for CommandStack.class, and every other call returns null. The actions
 * therefore run their commands on that stack, and canUndo shows that a change went through it. The
 * interface edits expect a callback interface to survive a later interface edit, and a blank
 * interface name to clear only the interface.
 */
package com.ibm.etools.sca.internal.java.ui.provider;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.java.ui.provider.implementation.actions.SCAAddJavaImplementationAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAAddJavaInterfaceAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAEditInterfaceAction;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IWorkbenchPart;
import org.junit.Before;
import org.junit.Test;

/** The composite editor's Java actions, run on the part's command stack as from the context menu and property sheet. */
public class JavaActionsTest {

	/**
	 * A fresh set is built by setUp before each test, so no model or stack state carries over
	 * between tests.
	 */
	private CommandStack stack;
	private IWorkbenchPart part;
	private Component orders;
	private ComponentService service;
	private ComponentReference reference;

	@Before
	public void setUp() {
		stack = new CommandStack();
		part = (IWorkbenchPart) Proxy.newProxyInstance(IWorkbenchPart.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) -> {
					// The adapter type is compared by identity with CommandStack.class.
					if (method.getName().equals("getAdapter") && args[0] == CommandStack.class)
						return stack;
					return null;
				});
		orders = ScaFactory.eINSTANCE.createComponent();
		orders.setName("Orders");
		service = ScaFactory.eINSTANCE.createComponentService();
		service.setName("OrderService");
		orders.getServices().add(service);
		reference = ScaFactory.eINSTANCE.createComponentReference();
		reference.setName("stock");
		orders.getReferences().add(reference);
	}

	@Test
	public void addJavaImplementation() {
		new SCAAddJavaImplementationAction(part, orders).run();
		assertTrue(orders.getImplementation() instanceof JavaImplementation);
		// The implementation alone could have been set directly, so canUndo shows that the action
		// used the part's command stack.
		assertTrue(stack.canUndo());
	}

	@Test
	public void addJavaInterfaceToServiceAndReference() {
		new SCAAddJavaInterfaceAction(part, service).run();
		new SCAAddJavaInterfaceAction(part, reference).run();
		assertTrue(service.getInterface() instanceof JavaInterface);
		assertTrue(reference.getInterface() instanceof JavaInterface);
	}

	@Test
	public void editInterfaceKeepsTheCallbackAndBlankClears() {
		new SCAAddJavaInterfaceAction(part, service).run();
		// The callback is set before the interface to show that the later interface edit leaves
		// the callback in place.
		new SCAEditInterfaceAction(IInterfaceUIProvider.InterfaceKind.CALLBACK, part, service, "shop.OrderCallback").run();
		new SCAEditInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, part, service, "shop.OrderService").run();
		JavaInterface intf = (JavaInterface) service.getInterface();
		assertEquals("shop.OrderService", intf.getInterface());
		assertEquals("shop.OrderCallback", intf.getCallbackInterface());
		// the mistake: a blank interface name is taken as none
		new SCAEditInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, part, service, "   ").run();
		// The interface is read again after the blank edit, which expects a null interface name
		// while the callback stays "shop.OrderCallback".
		intf = (JavaInterface) service.getInterface();
		assertNull(intf.getInterface());
		assertEquals("shop.OrderCallback", intf.getCallbackInterface());
	}
}
