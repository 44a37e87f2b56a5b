package com.ibm.etools.mft.navigator.internal.wizards;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.internal.resources.ProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;

/** The new application wizard describes its project with the application nature; references are added once. */
public class NewApplicationProjectWizardTest {

	private static <T> T proxy(Class<T> type, final String name, final IProjectDescription[] description) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				if (m.getName().equals("getName")) return name;
				if (m.getName().equals("newProjectDescription")) {
					ProjectDescription d = new ProjectDescription();
					d.setName((String) args[0]);
					return d;
				}
				if (m.getName().equals("getDescription")) return description[0];
				if (m.getName().equals("setDescription")) { description[0] = (IProjectDescription) args[0]; return null; }
				if (m.getName().equals("equals")) return self == args[0];
				if (m.getName().equals("hashCode")) return System.identityHashCode(self);
				return null;
			}
		}));
	}

	@Test
	public void describesApplicationAndAddsReferences() {
		Display.getDefault(); // the wizard's image registry needs a display
		IWorkspace workspace = proxy(IWorkspace.class, null, null);
		IProjectDescription[] stored = new IProjectDescription[1];
		IProject app = proxy(IProject.class, "App1", stored);
		IProject lib = proxy(IProject.class, "Lib1", null);

		stored[0] = new NewApplicationProjectWizard() {
			IProjectDescription describe(IWorkspace w, IProject p) { return createProjectDescription(w, p); }
		}.describe(workspace, app);
		assertArrayEquals(new String[] { "com.ibm.etools.msgbroker.tooling.applicationNature" }, stored[0].getNatureIds());

		AddRemoveProjectReferencesOperation.addProjectRef(new IProject[] { lib, app, lib }, app);
		assertArrayEquals(new IProject[] { lib }, stored[0].getReferencedProjects());
	}
}
