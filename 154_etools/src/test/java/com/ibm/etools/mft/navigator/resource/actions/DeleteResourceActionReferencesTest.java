package com.ibm.etools.mft.navigator.resource.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.junit.Test;

import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;

/**
 * Deleting projects that applications or libraries reference: the delete dialog warns, and the
 * references are then removed from the referencing projects.
 */
public class DeleteResourceActionReferencesTest {

	private static IProject[] references = new IProject[0];

	static IProject project(final String name) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
					case "toString":
						return name;
					case "isOpen":
						return Boolean.TRUE;
					case "getDescription":
						return description();
					case "setDescription":
						return null;
					case "hashCode":
						return name.hashCode();
					case "equals":
						return proxy == args[0];
					default:
						return null;
					}
				});
	}

	static IProjectDescription description() {
		return (IProjectDescription) Proxy.newProxyInstance(IProjectDescription.class.getClassLoader(),
				new Class[] { IProjectDescription.class }, (proxy, method, args) -> {
					if (method.getName().equals("getReferencedProjects"))
						return references.clone();
					if (method.getName().equals("setReferencedProjects"))
						references = (IProject[]) args[0];
					return null;
				});
	}

	@Test
	public void dialogWarnsOnlyWhenOtherProjectsReferenceTheSelection() {
		Hashtable<String, List<ProjectSolutionPair>> referencedBy = new Hashtable<String, List<ProjectSolutionPair>>();
		assertFalse(DeleteResourceAction.DeleteProjectDialog.selectedProjectsAreReferencedByPIPProjects(referencedBy));
		assertEquals(MessageDialog.QUESTION, DeleteResourceAction.DeleteProjectDialog.getMessageDialogIconType(false));

		List<ProjectSolutionPair> pairs = new ArrayList<ProjectSolutionPair>();
		pairs.add(new ProjectSolutionPair(project("Flows"), project("App")));
		referencedBy.put("App", pairs);
		assertTrue(DeleteResourceAction.DeleteProjectDialog.selectedProjectsAreReferencedByPIPProjects(referencedBy));
		assertEquals(MessageDialog.WARNING, DeleteResourceAction.DeleteProjectDialog.getMessageDialogIconType(true));
	}

	@Test
	public void removingAPairDropsOnlyThatReference() throws Exception {
		IProject deleted = project("Flows");
		IProject kept = project("Sets");
		references = new IProject[] { deleted, kept };
		new AddRemoveProjectReferencesOperation(null,
				new ProjectSolutionPair[] { new ProjectSolutionPair(deleted, project("App")) })
				.run(new NullProgressMonitor());
		assertArrayEquals(new IProject[] { kept }, references);
	}
}
