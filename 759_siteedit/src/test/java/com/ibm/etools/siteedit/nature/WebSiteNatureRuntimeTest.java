/*
 * Runs WebSiteNatureRuntime against a proxy project whose description keeps its build spec in the
 * spec field. It then checks the builder order by name after configure, deconfigure and
 * reconfigure.
 */
package com.ibm.etools.siteedit.nature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/** The Web Site Project nature puts its two builders before the validation builder, and later puts them back between the
 * links/template builders and the validation builder when they stand after the validation builder. */
public class WebSiteNatureRuntimeTest {
	private static final String LINKS = "com.ibm.etools.links.management.linksbuilder";
	private static final String TEMPLATE = "com.ibm.etools.webpage.template.templatebuilder";
	private static final String NAV = "com.ibm.etools.siteedit.SiteNavBuilder";
	private static final String UPDATE = "com.ibm.etools.siteedit.SiteUpdateBuilder";
	private static final String VALIDATION = "org.eclipse.wst.validation.validationbuilder";

	/**
	 * Holds the current build spec. project() resets it and setBuildSpec replaces it, so names()
	 * reads the latest one.
	 */
	private ICommand[] spec;

	private static ICommand command(String name) {
		// The name is kept in a one-element array so that the lambda can change it when
		// setBuilderName is called.
		final String[] n = { name };
		return (ICommand) Proxy.newProxyInstance(ICommand.class.getClassLoader(), new Class[] { ICommand.class }, (p, m, a) -> {
			if (m.getName().equals("getBuilderName"))
				return n[0];
			if (m.getName().equals("setBuilderName"))
				n[0] = (String) a[0];
			// equals and hashCode follow identity. A null answer for hashCode's int result would
			// throw on unboxing.
			if (m.getName().equals("equals"))
				return p == a[0];
			return m.getName().equals("hashCode") ? System.identityHashCode(p) : null;
		});
	}

	private IProject project(String... builders) {
		List<ICommand> cmds = new ArrayList<ICommand>();
		for (String b : builders)
			cmds.add(command(b));
		spec = cmds.toArray(new ICommand[0]);
		final IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IProjectDescription.class }, (p, m, a) -> {
					switch (m.getName()) {
					// getBuildSpec hands out a copy, so changes reach spec only through
					// setBuildSpec.
					case "getBuildSpec": return spec.clone();
					case "setBuildSpec": spec = (ICommand[]) a[0]; return null;
					// newCommand gives a command with no name, which the nature can then name with
					// setBuilderName.
					case "newCommand": return command(null);
					default: return null;
					}
				});
		// The project answers only getDescription; every other call, setDescription included,
		// returns null and does nothing.
		return (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getDescription") ? desc : null);
	}

	private String[] names() {
		String[] r = new String[spec.length];
		for (int i = 0; i < spec.length; i++)
			r[i] = spec[i].getBuilderName();
		return r;
	}

	@Test
	public void configureAddsBuildersBeforeValidation() throws Exception {
		WebSiteNatureRuntime nature = new WebSiteNatureRuntime();
		nature.setProject(project(LINKS, VALIDATION));
		nature.configure();
		assertArrayEquals(new String[] { LINKS, NAV, UPDATE, VALIDATION }, names());
		nature.deconfigure();
		assertArrayEquals(new String[] { LINKS, VALIDATION }, names());
	}

	@Test
	public void reconfigureMovesBuildersBeforeValidation() throws Exception {
		WebSiteNatureRuntime nature = new WebSiteNatureRuntime();
		// NAV and UPDATE stand after VALIDATION here, so reconfigure moves them back before it and
		// returns true.
		nature.setProject(project(LINKS, TEMPLATE, VALIDATION, NAV, UPDATE));
		assertTrue(nature.reconfigure());
		assertArrayEquals(new String[] { LINKS, TEMPLATE, NAV, UPDATE, VALIDATION }, names());
		// A second call finds the builders already in place and returns false. A project without
		// the two builders also gives false.
		assertFalse(nature.reconfigure());
		nature.setProject(project(LINKS, VALIDATION));
		assertFalse(nature.reconfigure());
	}
}
