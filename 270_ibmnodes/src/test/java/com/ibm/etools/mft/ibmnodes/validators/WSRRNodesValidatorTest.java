/*
 * Runs the WSRR node validator over nodes whose property values come from a map, and collects the
 * message text of each marker it creates. The map's keys also form the property list passed in, so
 * whether serviceVersion or portVersion is present decides which missing-identifier message is
 * expected. validate clears the shared message list first and returns a copy, so each call yields
 * only its own messages, in the order the markers were written.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.osgi.util.NLS;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The WSRR node validator: an identifier must be set; deprecated depth policy is warned about. */
public class WSRRNodesValidatorTest {

	/**
	 * The marker proxy appends to this list, and it is shared by every validate call.
	 */
	private final List<String> messages = new ArrayList<>();

	private IFile flowFile() {
		IMarker marker = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> {
					// Only the MESSAGE attribute is kept, so severities and other attributes don't
					// affect the compared lists.
					if (m.getName().equals("setAttribute") && IMarker.MESSAGE.equals(a[0])) messages.add((String) a[1]);
					return null;
				});
		// The file proxy answers only createMarker; every other method returns null.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("createMarker") ? marker : null);
	}

	/**
	 * Each attribute must be the same object used as a map key, because the keys are looked up by
	 * identity.
	 */
	private static EAttribute attr(String name) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		return a;
	}

	private List<String> validate(Map<EStructuralFeature, Object> values) {
		messages.clear();
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) { return values.get(f); }
			public String getDisplayName() { return "WSRR1"; }
		};
		// The property list comes from a HashMap key set, so its order is not fixed. The expected
		// message order therefore depends only on the validator.
		assertNull(new WSRRNodesValidator().validateNodeProperties(node, new ArrayList<>(values.keySet()), flowFile(), "f.msgflow"));
		return new ArrayList<>(messages);
	}

	@Test
	public void identifierAndDepthPolicyRules() {
		// The expected texts are bound with the node's display name "WSRR1", as getDisplayName
		// returns it.
		String missing = NLS.bind(IBMNodesResources.Error_wsrrMissingProps, "WSRR1");
		String missing2 = NLS.bind(IBMNodesResources.Error_wsrrMissingProps2, "WSRR1");
		String depth = NLS.bind(IBMNodesResources.Warning_wsrrDepricatedDepthPolicy, "WSRR1");
		EAttribute serviceVersion = attr("serviceVersion"), portVersion = attr("portVersion"), name = attr("name");
		EAttribute depthPolicy = attr("depthPolicy");

		// serviceVersion mode, nothing set, no depth policy: error plus depth warning.
		Map<EStructuralFeature, Object> v = new HashMap<>();
		// An empty string for serviceVersion and name counts as not set.
		v.put(serviceVersion, "");
		v.put(name, "");
		assertEquals(Arrays.asList(missing, depth), validate(v));

		// A non-empty name is enough; a current depth policy gives no warning.
		EEnumLiteral current = EcoreFactory.eINSTANCE.createEEnumLiteral();
		// An enum literal whose value is "MatchOnly" counts as a current depth policy.
		current.setLiteral("MatchOnly");
		v.put(name, "svc");
		v.put(depthPolicy, current);
		assertEquals(Arrays.asList(), validate(v));

		// A deprecated depth policy value is warned about.
		EEnumLiteral old = EcoreFactory.eINSTANCE.createEEnumLiteral();
		// Replacing the depth policy with "MatchShowRel" brings the warning back on its own,
		// because name is still set.
		old.setLiteral("MatchShowRel");
		v.put(depthPolicy, old);
		assertEquals(Arrays.asList(depth), validate(v));

		// portVersion mode: the other missing message, and no depth policy warning.
		Map<EStructuralFeature, Object> p = new HashMap<>();
		// A null portVersion is reported as missing, just like the empty strings above.
		p.put(portVersion, null);
		// The map has no depthPolicy key, yet no depth warning is expected in portVersion mode.
		assertEquals(Arrays.asList(missing2), validate(p));
		p.put(portVersion, "1.0");
		assertEquals(Arrays.asList(), validate(p));
	}
}
