/*
 * Feeds RemotePropertiesAction three selections and checks the action's enabled state after each:
 * one project enables it, while a non-resource or two projects disable it.
 */
package com.ibm.etools.pushable.zide.properties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** z/OS Remote Properties is offered on one project, not on anything else. */
public class RemotePropertiesActionTest {

	@Test
	public void enabledOnOneProjectOnly() {
		// The proxy answers getProject with itself and null for everything else, so it is its own
		// project.
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> method.getName().equals("getProject") ? proxy : null);
		RemotePropertiesAction delegate = new RemotePropertiesAction();
		// An empty subclass, since Action is abstract.
		Action action = new Action() {
		};

		delegate.selectionChanged(action, new StructuredSelection(project));
		assertTrue(action.isEnabled());

		delegate.selectionChanged(action, new StructuredSelection("not a resource"));
		assertFalse(action.isEnabled());

		delegate.selectionChanged(action, new StructuredSelection(new Object[] { project, project }));
		assertFalse(action.isEnabled());
	}
}
