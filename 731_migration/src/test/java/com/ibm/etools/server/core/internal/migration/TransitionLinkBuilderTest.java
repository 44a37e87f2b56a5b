/*
 * Runs the migration builder once on an in-memory project and checks how it rewrites the project's
 * natures and build spec. runBuilder wraps a Desc in dynamic proxies for IProjectDescription,
 * IProject and IBuildConfiguration, then hands the configuration to the builder reflectively and
 * calls build. The description proxy writes setNatureIds and setBuildSpec straight back into the
 * Desc, and setDescription sets its saved flag, so each test reads the outcome off the Desc
 * fields.
 */
package com.ibm.etools.server.core.internal.migration;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.internal.events.InternalBuilder;
import org.eclipse.core.resources.IBuildConfiguration;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

public class TransitionLinkBuilderTest {

	/** In-memory project description: natures, build spec and whether it was written back. */
	static class Desc {
		String[] natures;
		ICommand[] spec;
		boolean saved;

		Desc(String[] natures, String... builders) {
			this.natures = natures;
			// Each builder name becomes its own proxy command, so the spec keeps the order the
			// names were given in.
			this.spec = new ICommand[builders.length];
			for (int i = 0; i < builders.length; i++)
				spec[i] = command(builders[i]);
		}

		List<String> builders() {
			List<String> l = new ArrayList<String>();
			for (ICommand c : spec)
				l.add(c.getBuilderName());
			return l;
		}
	}

	static ICommand command(String name) {
		// The name sits in a one-element array because the lambda can only capture effectively
		// final locals and still has to replace the name when setBuilderName is called.
		final String[] n = { name };
		return (ICommand) Proxy.newProxyInstance(ICommand.class.getClassLoader(), new Class<?>[] { ICommand.class },
				(p, m, a) -> {
					if (m.getName().equals("getBuilderName")) return n[0];
					if (m.getName().equals("setBuilderName")) n[0] = (String) a[0];
					// All other ICommand methods answer null, because the tests only look at
					// builder names.
					return null;
				});
	}

	static void runBuilder(final Desc d) throws Exception {
		final IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(
				IProjectDescription.class.getClassLoader(), new Class<?>[] { IProjectDescription.class }, (p, m, a) -> {
					switch (m.getName()) {
					// Getters return clones, so in-place edits the builder makes to a returned
					// array stay invisible until it passes the array to a setter.
					case "getNatureIds": return d.natures.clone();
					case "setNatureIds": d.natures = (String[]) a[0]; return null;
					case "getBuildSpec": return d.spec.clone();
					case "setBuildSpec": d.spec = (ICommand[]) a[0]; return null;
					// A new command starts without a name, which the builder can set through
					// setBuilderName.
					case "newCommand": return command(null);
					default: return null;
					}
				});
		final IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (p, m, a) -> {
					switch (m.getName()) {
					// The project always reports that it exists and is open.
					case "exists": case "isOpen": return true;
					case "getDescription": return desc;
					// saved turns true only when the builder writes the description back to the
					// project.
					case "setDescription": d.saved = true; return null;
					default: return null;
					}
				});
		IBuildConfiguration config = (IBuildConfiguration) Proxy.newProxyInstance(IBuildConfiguration.class.getClassLoader(),
				new Class<?>[] { IBuildConfiguration.class }, (p, m, a) -> m.getName().equals("getProject") ? project : null);
		TransitionLinkBuilder builder = new TransitionLinkBuilder();
		// The build manager hands a builder its project through this package-private setter.
		Method set = InternalBuilder.class.getDeclaredMethod("setBuildConfig", IBuildConfiguration.class);
		// setAccessible lets the test reach the setter from outside its package.
		set.setAccessible(true);
		set.invoke(builder, config);
		// The build kind, arguments and monitor are 0, null and null, and build runs once without
		// the build manager.
		builder.build(0, null, null);
	}

	/** An old project: its nature is renamed in place and the old builder leaves the build spec. */
	@Test
	public void migratesOldNatureAndDropsOldBuilder() throws Exception {
		// Starts from natures {a, OLD_NATURE} and builders {OLD_BUILDER, other.builder}, and
		// expects NEW_NATURE to replace OLD_NATURE in the second slot while only other.builder
		// remains.
		Desc d = new Desc(new String[] { "a", TransitionLinkBuilder.OLD_NATURE },
				TransitionLinkBuilder.OLD_BUILDER, "other.builder");
		runBuilder(d);
		assertEquals(Arrays.asList("a", TransitionLinkBuilder.NEW_NATURE), Arrays.asList(d.natures));
		assertEquals(Arrays.asList("other.builder"), d.builders());
		assertTrue(d.saved);
	}

	/** With both natures present the old one is removed rather than renamed. */
	@Test
	public void bothNaturesKeepsOnlyTheNewOne() throws Exception {
		// Three natures go in and two must come out, with a still first. This test does not check
		// the saved flag.
		Desc d = new Desc(new String[] { "a", TransitionLinkBuilder.OLD_NATURE, TransitionLinkBuilder.NEW_NATURE },
				"other.builder");
		runBuilder(d);
		assertEquals(Arrays.asList("a", TransitionLinkBuilder.NEW_NATURE), Arrays.asList(d.natures));
		assertEquals(Arrays.asList("other.builder"), d.builders());
	}
}
