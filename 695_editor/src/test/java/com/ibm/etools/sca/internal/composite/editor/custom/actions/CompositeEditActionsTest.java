/*
 * Each test gets a fresh composite "shop" holding component Orders, which has service OrderService
 * and reference stock, plus a real CommandStack reached through a proxy workbench part. Each test
 * builds an action with that part, calls run(), and checks the model afterwards. Actions find the
 * stack only by asking the part for a CommandStack adapter, so checks such as stack.getCommands()
 * show that the edit went through the stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.Wire;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IWorkbenchPart;
import org.junit.Before;
import org.junit.Test;

/**
 * The composite editor's edit actions run as from the property sheet: each goes through its
 * command on the part's command stack and changes the composite (and, for renames, every URI
 * naming the renamed element).
 */
public class CompositeEditActionsTest {

	/**
	 * Shorthand for the SCA model factory singleton that builds every model object in these tests.
	 */
	private static final ScaFactory F = ScaFactory.eINSTANCE;

	/**
	 * Replaced in setUp before each test, so the command count checked in the multiplicity test
	 * includes only that test's commands.
	 */
	private CommandStack stack;

	/**
	 * A dynamic proxy that answers the CommandStack adapter request and returns null for every
	 * other call.
	 */
	private IWorkbenchPart part;

	private Composite composite;

	private Component orders;

	private ComponentService ordersService;

	private ComponentReference stockRef;

	@Before
	public void setUp() {
		stack = new CommandStack();
		part = (IWorkbenchPart) Proxy.newProxyInstance(IWorkbenchPart.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) -> {
					// getAdapter takes one argument, so args[0] is present whenever this check
					// runs; the lambda reads the stack field, so it returns the current test's
					// stack.
					if (method.getName().equals("getAdapter") && args[0] == CommandStack.class)
						return stack;
					return null;
				});
		composite = F.createComposite();
		composite.setName("shop");
		orders = F.createComponent();
		orders.setName("Orders");
		ordersService = F.createComponentService();
		ordersService.setName("OrderService");
		orders.getServices().add(ordersService);
		stockRef = F.createComponentReference();
		stockRef.setName("stock");
		orders.getReferences().add(stockRef);
		// Orders is added first, so it stays first in the component list that
		// newComponentsGetTheFirstFreeName checks.
		composite.getComponents().add(orders);
	}

	@Test
	public void renamingAComponentRewritesTheURIsThatNameIt() {
		// The old name is set up in three places: a composite service promotion, two composite
		// reference promotions (one of another component), and both ends of a wire.
		Service promoted = F.createService();
		promoted.setPromoteURI("Orders/OrderService");
		composite.getServices().add(promoted);
		Reference compositeRef = F.createReference();
		compositeRef.setPromoteURIs(new ArrayList<String>(Arrays.asList("Orders/stock", "Billing/stock")));
		composite.getReferences().add(compositeRef);
		Wire wire = F.createWire();
		wire.setSource("Orders/stock");
		wire.setTarget("OrdersX/svc");
		composite.getWires().add(wire);

		new SCAEditComponentNameAction(part, orders, "Sales").run();

		assertEquals("Sales", orders.getName());
		assertEquals("Sales/OrderService", promoted.getPromoteURI());
		// Only a URI whose part before "/" equals the old name is rewritten, so "Billing/stock"
		// stays and order is kept.
		assertEquals(Arrays.asList("Sales/stock", "Billing/stock"), compositeRef.getPromoteURIs());
		assertEquals("Sales/stock", wire.getSource());
		// A name that only starts with the old one is another component's.
		assertEquals("OrdersX/svc", wire.getTarget());
	}

	@Test
	public void renamingAComponentServiceRewritesPromotionsAndTargets() {
		Service promoted = F.createService();
		promoted.setPromoteURI("Orders/OrderService");
		composite.getServices().add(promoted);
		Component client = F.createComponent();
		client.setName("Client");
		ComponentReference toOrders = F.createComponentReference();
		toOrders.setName("orders");
		// One target names the service ("Orders/OrderService") and one names only the component
		// ("Orders").
		toOrders.setTargetURIs(new ArrayList<String>(Arrays.asList("Orders/OrderService", "Orders")));
		client.getReferences().add(toOrders);
		composite.getComponents().add(client);

		new SCAEditServiceNameAction(part, ordersService, "Ordering").run();

		assertEquals("Ordering", ordersService.getName());
		assertEquals("Orders/Ordering", promoted.getPromoteURI());
		// A target naming only the component is left as it is.
		assertEquals(Arrays.asList("Orders/Ordering", "Orders"), toOrders.getTargetURIs());
	}

	@Test
	public void promotingAComponentServiceSetsTheCompositeServicesPromotion() {
		Service compositeService = F.createService();
		compositeService.setName("Shop");
		composite.getServices().add(compositeService);

		// The composite service comes first and the component service second; the promotion sets
		// both the object link and the "component/service" URI.
		new SCAServicePromotionAction(part, "Promote", compositeService, ordersService).run();

		assertSame(ordersService, compositeService.getPromotedService());
		assertEquals("Orders/OrderService", compositeService.getPromoteURI());
	}

	@Test
	public void promotingAComponentReferenceTwiceAddsItOnce() {
		Reference compositeRef = F.createReference();
		compositeRef.setName("Stock");
		composite.getReferences().add(compositeRef);

		new SCAReferencePromotionAction(part, "Promote", compositeRef, stockRef).run();
		// Running the same promotion a second time must not add a second entry to either list.
		new SCAReferencePromotionAction(part, "Promote", compositeRef, stockRef).run();

		assertEquals(Arrays.asList(stockRef), compositeRef.getPromotedReferences());
		assertEquals(Arrays.asList("Orders/stock"), compositeRef.getPromoteURIs());
	}

	@Test
	public void editingMultiplicityAndNamespaceGoesThroughTheCommandStack() {
		new SCAEditReferenceMultiplicityAction(part, stockRef, Multiplicity.ONE_N).run();
		new SCAEditCompositeTNSAction(part, composite, "http://shop").run();

		assertEquals(Multiplicity.ONE_N, stockRef.getMultiplicity());
		assertEquals("http://shop", composite.getTargetNamespace());
		// Each action pushes one command, so two commands show that both edits went through the
		// stack and not straight to the model.
		assertEquals(2, stack.getCommands().length);
	}

	@Test
	public void newComponentsGetTheFirstFreeName() {
		Component first = F.createComponent();
		first.setName("Component1");
		// "Component1" is already taken, so the new component must skip it and be named
		// "Component2".
		composite.getComponents().add(first);

		new SCACreateComponentAction(part, composite).run();
		new SCACreateComponentServiceAction(part, orders).run();

		List<String> names = new ArrayList<String>();
		for (Component c : composite.getComponents())
			names.add(c.getName());
		assertEquals(Arrays.asList("Orders", "Component1", "Component2"), names);
		// Orders has only OrderService, so the new service gets "Service1" and is appended at
		// index 1.
		assertEquals("Service1", orders.getServices().get(1).getName());
	}
}
