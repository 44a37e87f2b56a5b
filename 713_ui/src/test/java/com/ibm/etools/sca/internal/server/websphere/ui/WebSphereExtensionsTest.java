/*
 * Checks three WebSphere extension points of the SCA tooling against small in-memory inputs. The
 * first test stores a WebSphere-namespace attribute on a JMS binding, reads it back by name and
 * namespace, and clears it through the modify action. The second test feeds dynamic-proxy modules
 * to the launchable adapter delegate to show that only one module type id yields a launchable. The
 * third test checks that the deploy tester answers false for a plain object.
 */
package com.ibm.etools.sca.internal.server.websphere.ui;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.JMSExtensionAttributeUIProvider;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.WASAnyAttributeContentProvider;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.WASAnyAttributeUtil;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action.WASModifyEMFAttributeAction;
import com.ibm.etools.sca.internal.server.websphere.ui.launch.SCAWebSphereLaunchable;
import com.ibm.etools.sca.internal.server.websphere.ui.launch.SCAWebSphereLaunchableAdapterDelegate;
import com.ibm.etools.sca.internal.server.websphere.ui.tester.DeployTester;

import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IModuleType;
import org.junit.Test;

/** WebSphere extension attributes of bindings, Run on Server of SCA modules, the deployed-composite tester. */
public class WebSphereExtensionsTest {

	@Test
	public void activationSpecIsAWebSphereAttributeOfAJmsBinding() {
		// The binding is nested in a reference, a component and a composite, so it sits in a model
		// tree as it would in a loaded composite.
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		Component component = ScaFactory.eINSTANCE.createComponent();
		ComponentReference ref = ScaFactory.eINSTANCE.createComponentReference();
		JMSBinding binding = JMSBindingFactory.eINSTANCE.createJMSBinding();
		ref.getBindings().add(binding);
		component.getReferences().add(ref);
		composite.getComponents().add(component);

		String ns = WASAnyAttributeContentProvider.WAS_NAMESPACE;
		// the attribute as a loaded composite holds it (adding a new one declares its namespace in the open editor)
		binding.getAnyAttribute().add(new BasicExtendedMetaData().demandFeature(ns, "activationSpec", false), "jms/OrdersAS");
		// The attribute feature is keyed by namespace and name, so a lookup must match both.
		assertEquals("jms/OrdersAS", WASAnyAttributeUtil.getAttributeValue(binding, "activationSpec", ns));
		// the same name in another namespace is another attribute
		assertNull(WASAnyAttributeUtil.getAttributeValue(binding, "activationSpec", "http://example.org/other"));
		// clearing the field removes it from the binding's attributes
		new WASModifyEMFAttributeAction(null, binding, "activationSpec", ns, null).run();
		// The action ran with a null value, and the attribute list then ends up empty. So a null
		// value removes the entry rather than storing a null.
		assertNull(WASAnyAttributeUtil.getAttributeValue(binding, "activationSpec", ns));
		assertTrue(binding.getAnyAttribute().isEmpty());

		// The provider accepts the JMS binding but not a web service binding, and it lists
		// activationSpec among its recognized attributes.
		JMSExtensionAttributeUIProvider jms = new JMSExtensionAttributeUIProvider();
		assertTrue(jms.appliesTo(binding));
		WebServiceBinding ws = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		assertFalse(jms.appliesTo(ws));
		assertTrue(jms.getRecognizedAttributes().contains("activationSpec"));
	}

	/**
	 * Builds a module without a server runtime. Its type proxy answers getId with the given id,
	 * getVersion with "1.1" and getName with "SCA". The module proxy answers getModuleType and
	 * getName ("shop"). Every other method returns null, which would throw NullPointerException
	 * for a method with a primitive return type.
	 */
	private static IModule module(String typeId) {
		IModuleType type = (IModuleType) Proxy.newProxyInstance(IModuleType.class.getClassLoader(), new Class<?>[] { IModuleType.class },
				(p, m, a) -> m.getName().equals("getId") ? typeId : m.getName().equals("getVersion") ? "1.1" : m.getName().equals("getName") ? "SCA" : null);
		return (IModule) Proxy.newProxyInstance(IModule.class.getClassLoader(), new Class<?>[] { IModule.class },
				(p, m, a) -> m.getName().equals("getModuleType") ? type : m.getName().equals("getName") ? "shop" : null);
	}

	/**
	 * The artifact proxy answers only getModule; every other call returns null.
	 */
	private static IModuleArtifact artifact(IModule module) {
		return (IModuleArtifact) Proxy.newProxyInstance(IModuleArtifact.class.getClassLoader(), new Class<?>[] { IModuleArtifact.class },
				(p, m, a) -> m.getName().equals("getModule") ? module : null);
	}

	@Test
	public void launchableOnlyForScaContributions() throws Exception {
		// The delegate chooses by module type id: "etools.sca.contribution" yields a launchable
		// that carries the proxy's name and version, and "jst.web" yields null. The server
		// argument is null in both calls.
		SCAWebSphereLaunchableAdapterDelegate delegate = new SCAWebSphereLaunchableAdapterDelegate();
		SCAWebSphereLaunchable launchable = (SCAWebSphereLaunchable) delegate.getLaunchable(null, artifact(module("etools.sca.contribution")));
		assertEquals("shop", launchable.getModuleName());
		assertEquals("1.1", launchable.getModuleTypeVersion());
		// the mistake: a Web module is no SCA contribution
		assertNull(delegate.getLaunchable(null, artifact(module("jst.web"))));
	}

	@Test
	public void deployTesterOnlyAnswersForDiagramEditParts() {
		// A plain Object receiver with property "isDeployed" and an empty argument array yields
		// false.
		assertFalse(new DeployTester().test(new Object(), "isDeployed", new Object[0], Boolean.TRUE));
	}
}
