/*
 * Checks that ProjectReferenceUtility collects the projects reachable from a selection through
 * project references. It also checks that Base64Encoder matches the JDK encoder. Descriptions and
 * projects are dynamic proxies.
 */
package com.ibm.etools.project.interchange;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

public class ProjectReferenceUtilityTest {

	/**
	 * The proxy answers only getName, getReferencedProjects, hashCode and equals. Equality is
	 * identity and the hash is the name's; every other call returns null.
	 */
	private static <T> T proxy(Class<T> type, String name, Object refs) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "getName": return name;
			case "getReferencedProjects": return refs;
			case "hashCode": return name.hashCode();
			case "equals": return p == a[0];
			default: return null;
			}
		}));
	}

	/**
	 * Referenced projects are separate proxies that share only their names with the descriptions,
	 * and they have no references of their own.
	 */
	private static IProjectDescription desc(String name, String... refs) {
		IProject[] projects = new IProject[refs.length];
		for (int i = 0; i < refs.length; i++)
			projects[i] = proxy(IProject.class, refs[i], null);
		return proxy(IProjectDescription.class, name, projects);
	}

	@Test
	public void exportTakesTheProjectsTheSelectionReferencesTransitively() {
		// Graph: Web references Util and Model, Util references Web back, Model references the
		// absent "Gone", and Other stands alone.
		IProjectDescription web = desc("Web", "Util", "Model"), util = desc("Util", "Web"), model = desc("Model", "Gone"),
				other = desc("Other");
		ProjectReferenceUtility u = new ProjectReferenceUtility(Arrays.asList(web, util, model, other),
				Collections.singletonList(web), true);
		// Collected into a TreeSet so the assertion does not depend on the order of the array.
		Set<String> names = new TreeSet<String>();
		for (Object d : u.getReferencedProjectDescriptionsArray())
			names.add(((IProjectDescription) d).getName());
		// cycle Web <-> Util taken once; "Gone" is not available; "Other" is not referenced
		assertEquals("[Model, Util, Web]", names.toString());
	}

	@Test
	public void encodesBase64() {
		byte[] b = "project.zip".getBytes();
		// Compared with the standard java.util.Base64 encoder, which pads its output.
		assertEquals(Base64.getEncoder().encodeToString(b), Base64Encoder.encode(b));
	}
}
