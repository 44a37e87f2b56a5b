package com.ibm.etools.j2ee.migration.classpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.junit.Test;

/** The validator's problems carry the marker types its quick fixes are registered for. */
public class J2EEClasspathValidatorTest {

	private static IProject project(final String name) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class }, (proxy, method, args) -> {
			if (method.getName().equals("getName"))
				return name;
			if (method.getName().equals("equals"))
				return proxy == args[0];
			if (method.getName().equals("hashCode"))
				return System.identityHashCode(proxy);
			throw new UnsupportedOperationException(method.getName());
		});
	}

	@Test
	public void problemsNameTheirMarkerTypeAndSeverity() {
		IProject web = project("Web");
		IProject util = project("Util");
		Message duplicate = J2EEClasspathValidator.getManifestDuplicateMessage(web, util, IMessage.HIGH_SEVERITY);
		assertEquals(J2EEClasspathValidatorMarkerResolution.MARKER_TYPE_DUPLICATE_MANIFEST, duplicate.getMarkerId());
		assertEquals(IMessage.HIGH_SEVERITY, duplicate.getSeverity());
		assertSame(web, duplicate.getTargetObject());
		assertEquals(Messages.bind(Messages.J2EEClasspathValidator_0, "Util"), duplicate.getText());

		Message missing = J2EEClasspathValidator.getWebLibMissingMessage(web, util, IMessage.NORMAL_SEVERITY);
		assertEquals(J2EEClasspathValidatorMarkerResolution.MARKER_TYPE_MISSING_WEBLIB, missing.getMarkerId());
		assertEquals(Messages.bind(Messages.J2EEClasspathValidator_3, "Util"), missing.getText());
	}
}
