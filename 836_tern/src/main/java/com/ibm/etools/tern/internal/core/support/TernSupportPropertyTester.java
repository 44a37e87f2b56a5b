/*
 * Property tester for hasTernSupport. A resource's project counts as supported when the Tern
 * plugin already has a Tern project for it, and the test returns whether that matches the expected
 * value.
 */
package com.ibm.etools.tern.internal.core.support;

import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.Trace;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import tern.eclipse.ide.core.IIDETernProject;
import tern.eclipse.ide.core.TernCorePlugin;

public class TernSupportPropertyTester extends PropertyTester {

	private static final String TERN_SUPPORT_PROPERTY = "hasTernSupport";

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

		boolean supported = false;

		// Other properties, and receivers that are not resources, yield false whatever value is
		// expected.
		if (!TERN_SUPPORT_PROPERTY.equals(property)) {
			return supported;
		}

		if (!(receiver instanceof IResource)) {
			return supported;
		}

		IResource resource = (IResource) receiver;
		IProject project = resource.getProject();

		IIDETernProject ternProject = null;
		try {
			ternProject = TernCorePlugin.getTernProject(project, false);
		} catch (CoreException e) {
			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID, e.getMessage(), e);
			}
		}

		if (ternProject != null) {
			supported = true;
		}

		boolean expected = true;
		// A missing or non-Boolean expected value counts as true. For example, expected false with
		// no Tern project gives supported false, so the test returns true.
		if (expectedValue instanceof Boolean) {
			expected = ((Boolean) expectedValue);
		}

		if (expected == supported) {
			return true;
		}

		return false;

	}
}
