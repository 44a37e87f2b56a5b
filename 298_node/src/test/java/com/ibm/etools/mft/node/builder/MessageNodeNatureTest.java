/*
 * Runs the nature against a project made of dynamic proxies, so no workspace is needed. The spec
 * field stands for the project's build spec, read and replaced through the description proxy, and
 * saves counts the calls to setDescription. Configure twice, then deconfigure, and check the
 * builder order and the number of saves.
 */
package com.ibm.etools.mft.node.builder;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/** The message node project nature puts the node builder first in the build spec, once, and takes it out again. */
public class MessageNodeNatureTest {

	/**
	 * Shared by the proxies and the test: getBuildSpec returns it, and setBuildSpec replaces it.
	 */
	private ICommand[] spec = new ICommand[0];
	private int saves;

	private ICommand command(String name) {
		String[] builder = { name };
		// The one-element array lets the proxy keep a changeable builder name; every method other
		// than the getter returns null.
		return (ICommand) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ICommand.class }, (p, m, a) -> {
			if (m.getName().equals("setBuilderName")) builder[0] = (String) a[0];
			return m.getName().equals("getBuilderName") ? builder[0] : null;
		});
	}

	private IProject project() {
		IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IProjectDescription.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getBuildSpec": return spec;
					case "setBuildSpec": spec = (ICommand[]) a[0]; return null;
					// A new command starts with no builder name; the nature sets the name itself
					// through setBuilderName.
					case "newCommand": return command(null);
					default: return null;
					}
				});
		return (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class }, (p, m, a) -> {
			if (m.getName().equals("getDescription")) return desc;
			// Each description write counts as one save; the description itself is kept by
			// reference, so spec already holds the result.
			if (m.getName().equals("setDescription")) saves++;
			return null;
		});
	}

	private List<String> names() {
		List<String> l = new ArrayList<>();
		for (ICommand c : spec) l.add(c.getBuilderName());
		return l;
	}

	@Test
	public void configureAddsBuilderFirstOnceAndDeconfigureRemovesIt() throws Exception {
		spec = new ICommand[] { command("org.eclipse.jdt.core.javabuilder") };
		MessageNodeNature nature = new MessageNodeNature();
		nature.setProject(project());
		nature.configure();
		assertEquals(java.util.Arrays.asList(MessageNodeBuilder.BUILDER_ID, "org.eclipse.jdt.core.javabuilder"), names());
		// A second configure must neither add the builder again nor save: the spec stays at two
		// entries and saves stays at one.
		nature.configure();
		assertEquals(2, spec.length);
		assertEquals(1, saves);
		// Deconfigure removes only the node builder and leaves the Java builder in place.
		nature.deconfigure();
		assertEquals(java.util.Arrays.asList("org.eclipse.jdt.core.javabuilder"), names());
	}
}
