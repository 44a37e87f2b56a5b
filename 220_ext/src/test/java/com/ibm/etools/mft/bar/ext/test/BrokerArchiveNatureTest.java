/*
 * Drives the BAR nature against proxy projects whose description keeps its build spec in a
 * one-slot list, so configure and deconfigure are checked by reading the array back; a second test
 * feeds the model handler a null and a stream that is no archive.
 */
package com.ibm.etools.mft.bar.ext.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.mft.bar.ext.deploy.builder.BrokerArchiveNature;
import com.ibm.etools.mft.bar.ext.handler.BARModelHandlerExtension;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/**
 * The BAR extension's nature puts its builder last in the project's build spec once, and takes it out
 * again; the model handler reads no version from a stream that is no archive (the harmless mistake).
 */
public class BrokerArchiveNatureTest {

	/** A project whose description keeps the build spec it is given. */
	private static IProject project(final List<ICommand[]> spec) {
		// The description answers getBuildSpec and setBuildSpec from slot 0 of the list and makes
		// fresh commands with no builder name; every other call returns null.
		final IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(
			BrokerArchiveNatureTest.class.getClassLoader(), new Class[] { IProjectDescription.class }, (p, m, a) -> {
				switch (m.getName()) {
				case "getBuildSpec": return spec.get(0);
				case "setBuildSpec": spec.set(0, (ICommand[]) a[0]); return null;
				case "newCommand": return command(null);
				default: return null;
				}
			});
		return (IProject) Proxy.newProxyInstance(BrokerArchiveNatureTest.class.getClassLoader(),
			new Class[] { IProject.class }, (p, m, a) -> "getDescription".equals(m.getName()) ? desc : null);
	}

	/**
	 * The one-element array is a mutable cell the lambda may write, so setBuilderName changes what
	 * later getBuilderName calls return.
	 */
	private static ICommand command(String builder) {
		final String[] name = { builder };
		return (ICommand) Proxy.newProxyInstance(BrokerArchiveNatureTest.class.getClassLoader(),
			new Class[] { ICommand.class }, (p, m, a) -> {
				if ("getBuilderName".equals(m.getName())) return name[0];
				if ("setBuilderName".equals(m.getName())) name[0] = (String) a[0];
				return null;
			});
	}

	@Test
	public void configureAddsBuilderOnceAndDeconfigureRemovesIt() throws Exception {
		List<ICommand[]> spec = new ArrayList<>();
		spec.add(new ICommand[] { command("org.eclipse.jdt.core.javabuilder"), command("other") });
		BrokerArchiveNature nature = new BrokerArchiveNature();
		nature.setProject(project(spec));
		// Configuring twice must still add the builder only once: from two commands the spec grows
		// to three, with the BAR builder at the end, index 2.
		nature.configure();
		nature.configure();
		assertEquals(3, spec.get(0).length);
		assertEquals(BrokerArchiveNature.BAR_BUILDER_ID, spec.get(0)[2].getBuilderName());
		// Removal keeps the other two commands in their old order, so other stays at index 1.
		nature.deconfigure();
		assertEquals(2, spec.get(0).length);
		assertEquals("other", spec.get(0)[1].getBuilderName());
	}

	@Test
	public void handlerGivesNoVersionForNoArchive() {
		BARModelHandlerExtension handler = new BARModelHandlerExtension();
		assertEquals("", handler.getVersion(null));
		// No result is checked; the call only has to return rather than throw on bytes that are no
		// archive.
		handler.getVersion(new ByteArrayInputStream("not a bar".getBytes()));
		assertFalse(handler.isConnectorProject(null));
	}
}
