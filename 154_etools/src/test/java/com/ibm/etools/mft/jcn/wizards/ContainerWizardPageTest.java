package com.ibm.etools.mft.jcn.wizards;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/** The container page offers the Java projects a container references, but none reached only through a library. */
public class ContainerWizardPageTest {

	private static IProject project(final String name, final String[] natures, final IProject... refs) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object self, Method m, Object[] args) {
						String n = m.getName();
						if (n.equals("getName")) return name;
						if (n.equals("exists") || n.equals("isOpen") || n.equals("isAccessible")) return Boolean.TRUE;
						if (n.equals("hasNature")) return Boolean.valueOf(Arrays.asList(natures).contains(args[0]));
						if (n.equals("getReferencedProjects")) return refs;
						if (n.equals("equals")) return Boolean.valueOf(self == args[0]);
						if (n.equals("hashCode")) return Integer.valueOf(System.identityHashCode(self));
						if (n.equals("toString")) return name;
						return null;
					}
				});
	}

	@Test
	public void offersNoJavaProjectReachedOnlyThroughALibrary() {
		String[] java = { "org.eclipse.jdt.core.javanature" };
		IProject plain = project("Plain", new String[0]);
		IProject javaBehindLib = project("LibJava", java);
		IProject lib = project("Lib", new String[] { "com.ibm.etools.msgbroker.tooling.libraryNature" }, javaBehindLib);
		IProject flows = project("Flows", new String[0], plain, lib);

		// Only the non-Java project is reachable without passing through the library, so nothing is offered.
		assertEquals(Collections.emptyList(), new ContainerWizardPage(flows).getAvailableJavaContainers(flows));
	}
}
