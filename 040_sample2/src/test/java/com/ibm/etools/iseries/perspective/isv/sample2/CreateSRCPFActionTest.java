/*
 * Drives CreateSRCPFAction on a project whose IProject and IFolder objects are proxies over an
 * in-memory Resource tree, then inspects what the action left there. The run must end in a
 * CoreException naming the record length property. By then the default and custom source folders
 * must carry their properties, and misSRCPF must never have been asked for.
 */
package com.ibm.etools.iseries.perspective.isv.sample2;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;

/**
 * The sample's five cases against the perspective API: a source file with no properties gets the defaults, the
 * custom one keeps its CCSID, and the one that lacks the record length stops the run before it is made.
 */
public class CreateSRCPFActionTest {

	/** A workspace resource kept in memory: existence and persistent properties. */
	static class Resource implements InvocationHandler {
		/**
		 * Child folders by name, made on the first getFolder, so later lookups of the same name
		 * reach the same state.
		 */
		final Map<String, Resource> folders = new HashMap<String, Resource>();
		final Map<String, String> properties = new HashMap<String, String>();
		/**
		 * Starts false and becomes true once create is called through the proxy.
		 */
		boolean exists;

		public Object invoke(Object proxy, Method m, Object[] args) {
			String n = m.getName();
			if (n.equals("equals"))
				return proxy == args[0];
			if (n.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (n.equals("exists"))
				return exists;
			// Does not return here; create falls through to the default answer at the end.
			if (n.equals("create"))
				exists = true;
			if (n.equals("getFolder")) {
				Resource folder = folders.get(args[0]);
				if (folder == null)
					folders.put((String) args[0], folder = new Resource());
				// Each call returns a new proxy, but every proxy for a name shares one Resource,
				// so properties and existence persist between lookups.
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFolder.class }, folder);
			}
			// Keyed by the QualifiedName's local name, so the assertions look properties up by
			// that name alone.
			if (n.equals("getPersistentProperty"))
				return properties.get(((QualifiedName) args[0]).getLocalName());
			if (n.equals("setPersistentProperty"))
				properties.put(((QualifiedName) args[0]).getLocalName(), (String) args[1]);
			// Every other boolean query answers false, and other calls return null.
			return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
		}
	}

	@Test
	public void sourceFilesMadeUntilARequiredPropertyIsMissing() {
		Resource project = new Resource();
		// Only the project exists at the start; every folder begins as not existing.
		project.exists = true;
		IProject base = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class }, project);
		CreateSRCPFAction action = new CreateSRCPFAction();
		action.selectionChanged(null, new StructuredSelection(new AbstractISeriesProject(base) {}));
		try {
			// createOutput takes a null argument here; the test expects it to throw rather than
			// finish.
			action.createOutput(null);
			fail("the source file without a record length is made");
		} catch (CoreException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("srcpf-record-length"));
		}
		// DEFAULT1 had no properties of its own, so it received the default record length of 112.
		assertEquals("112", project.folders.get("DEFAULT1").properties.get("com.ibm.etools.iseries.perspective.srcpf-record-length"));
		assertEquals("37", project.folders.get("CUSTOMSRCP").properties.get("com.ibm.etools.iseries.perspective.srcpf-ccsid"));
		// The run stopped before getFolder was ever called with misSRCPF, so no Resource exists
		// under that name.
		assertFalse(project.folders.containsKey("misSRCPF"));
	}
}
