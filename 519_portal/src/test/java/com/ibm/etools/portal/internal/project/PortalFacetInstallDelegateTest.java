/*
 * Calls the private addPortalContentTypeBuilder by reflection, twice, on a proxy project whose
 * description starts with one other builder, then checks the build spec and the number of saves.
 * The description proxy keeps the spec in a one-slot array, so setBuildSpec changes what later
 * getBuildSpec calls return and the second call sees the first call's result. plugin.xml is read
 * from the working directory to check that the builder id is declared.
 */
package com.ibm.etools.portal.internal.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/** The facet install puts the portal JSP content-type builder (registered in plugin.xml) first, once. */
public class PortalFacetInstallDelegateTest {

	/**
	 * The builder name lives in a map so that setBuilderName takes effect for later getBuilderName
	 * calls; every other method returns null.
	 */
	private static ICommand command(String name) {
		Map<String, Object> state = new HashMap<>();
		state.put("name", name);
		return (ICommand) Proxy.newProxyInstance(ICommand.class.getClassLoader(), new Class[] { ICommand.class }, (p, m, a) -> {
			if (m.getName().equals("getBuilderName")) return state.get("name");
			if (m.getName().equals("setBuilderName")) state.put("name", a[0]);
			return null;
		});
	}

	@Test
	public void builderGoesFirstOnce() throws Exception {
		final ICommand[][] spec = { { command("other.builder") } };
		final int[] saves = { 0 };
		IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IProjectDescription.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getBuildSpec": return spec[0];
					case "setBuildSpec": spec[0] = (ICommand[]) a[0]; return null;
					// newCommand hands out a fresh nameless command for the delegate to name.
					case "newCommand": return command(null);
					default: return null;
					}
				});
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> {
					if (m.getName().equals("getDescription")) return desc;
					// Counts saves: expecting 1 after two runs shows that the second run writes
					// nothing once the builder is present.
					if (m.getName().equals("setDescription")) saves[0]++;
					return null;
				});
		Method add = PortalFacetInstallDelegate.class.getDeclaredMethod("addPortalContentTypeBuilder", IProject.class);
		add.setAccessible(true);
		PortalFacetInstallDelegate delegate = new PortalFacetInstallDelegate();
		add.invoke(delegate, project);
		add.invoke(delegate, project);
		List<String> names = new ArrayList<>();
		for (ICommand c : spec[0]) names.add(c.getBuilderName());
		// The new builder stands before the existing one and appears only once after both runs.
		assertEquals("[com.ibm.etools.portal.portalJSPContentTypeBuilder, other.builder]", names.toString());
		assertEquals(1, saves[0]);
		// The path is relative, so the test must run with the project folder as its working
		// directory.
		String pluginXml = new String(Files.readAllBytes(Paths.get("plugin.xml")), "UTF-8");
		assertTrue(pluginXml.contains("id=\"portalJSPContentTypeBuilder\""));
	}
}
