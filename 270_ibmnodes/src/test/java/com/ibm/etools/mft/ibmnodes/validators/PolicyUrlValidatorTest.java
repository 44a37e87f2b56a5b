/*
 * Checks the policy URL validator two ways: directly on URL strings against the node's expected
 * policy type, and through node property validation, where a URL of the wrong type should leave an
 * error marker on the flow resource. In the second test, dynamic proxies implement IMarker and
 * IResource: the resource returns a temporary flow file as its raw location and hands out a marker
 * that records every attribute value set on it, so the test can look for an error severity.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The policy URL validator: URL forms, policy type and name rules, and the marker on the flow. */
public class PolicyUrlValidatorTest {

	@Test
	public void urlMustNameTheNodesPolicyTypeAndAValidName() {
		PolicyUrlValidator v = new PolicyUrlValidator();
		// Both the long "/apiv1/policy/<type>/<name>" form and the short "/<type>/<name>" form are
		// accepted when the type matches. An empty URL also gives null, so no error.
		assertNull(v.validatePolicyUrl("/apiv1/policy/MQEndpoint/p_1", "MQEndpoint"));
		assertNull(v.validatePolicyUrl("/MQEndpoint/p1", "MQEndpoint"));
		assertNull(v.validatePolicyUrl("", "MQEndpoint"));
		// The type segment MQTTPublish differs from the expected MQEndpoint, which gives the same
		// type error in both forms.
		assertEquals(IBMNodesResources.Error_PolicyUrlIncorrectPolicyType, v.validatePolicyUrl("/apiv1/policy/MQTTPublish/p", "MQEndpoint"));
		assertEquals(IBMNodesResources.Error_PolicyUrlIncorrectPolicyType, v.validatePolicyUrl("/MQTTPublish/p", "MQEndpoint"));
		// A string with no slash-separated segments is reported as a format error rather than a
		// type error.
		assertEquals(IBMNodesResources.Error_PolicyUrlIncorrectFormat, v.validatePolicyUrl("policy", "MQEndpoint"));
		// Digits and an underscore pass on the lines above, but a hyphen does not, and the
		// returned message quotes the rejected name.
		assertTrue(v.validatePolicyUrl("/MQEndpoint/a-b", "MQEndpoint").contains("a-b"));
	}

	@Test
	public void wrongTypeInFlowIsMarkedAsError() throws Exception {
		// The flow holds one MQOutput node whose translation string "Out1" equals the display name
		// that the anonymous nodes below return.
		File flow = File.createTempFile("flow", ".msgflow");
		flow.deleteOnExit();
		Files.write(flow.toPath(), ("<ecore:EPackage xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ecore=\"http://www.eclipse.org/emf/2002/Ecore\">"
				+ "<nodes xmi:type=\"ComIbmMQOutput.msgnode:FCMComposite_1\" connectorName=\"mqConnector\">"
				+ "<translation string=\"Out1\"/></nodes></ecore:EPackage>").getBytes("UTF-8"));
		List<Object> severities = new ArrayList<>();
		// The value of each setAttribute call is a[1], and an int severity arrives boxed as an
		// Integer. That is why severities.contains(IMarker.SEVERITY_ERROR) matches after
		// autoboxing.
		IMarker marker = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> { if (m.getName().equals("setAttribute")) severities.add(a[1]); return null; });
		// Every other IResource method returns null.
		IResource res = (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
				(p, m, a) -> m.getName().equals("getRawLocation") ? new Path(flow.getAbsolutePath())
						: m.getName().equals("createMarker") ? marker : null);
		EAttribute url = EcoreFactory.eINSTANCE.createEAttribute();
		url.setName(PolicyUrlValidator.POLICYURL_PROPERTY);
		// eGet compares by identity, so only this exact attribute object yields the URL.
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) { return f == url ? "/MQTTPublish/p1" : null; }
			public String getDisplayName() { return "Out1"; }
		};
		// The method returns null even when the URL is wrong; the error is reported only through
		// the marker.
		assertNull(new PolicyUrlValidator().validateNodeProperties(node, Collections.singletonList(url), res, "f"));
		assertTrue(severities.contains(IMarker.SEVERITY_ERROR));
		severities.clear();
		FCMBlockImpl good = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) { return f == url ? "/MQEndpoint/p1" : null; }
			public String getDisplayName() { return "Out1"; }
		};
		new PolicyUrlValidator().validateNodeProperties(good, Collections.singletonList(url), res, "f");
		// A matching type must produce no setAttribute call at all.
		assertTrue(severities.isEmpty());
	}
}
