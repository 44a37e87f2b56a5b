package com.ibm.etools.struts.cheatsheet.actions;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetContextManager;
import com.ibm.etools.struts.cheatsheet.dialog.StrutsProjectWizard;

/**
 * After the project wizard finishes, the action looks for the project's first web diagram (.gph), skipping
 * ".deployables" folders, and hands project and diagram to the session context (which needs a workbench, so
 * reaching it shows as a failure inside StrutsCheatSheetContextManager here).
 */
public class CreateNewProjectActionTest {

	@BeforeClass
	public static void display() {
		Display.getDefault(); // the wizard's JFace resources need a display (Xvfb)
	}

	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, h));
	}

	private static IFile file(final String ext) {
		return proxy(IFile.class, (p, m, a) -> {
			switch (m.getName()) {
				case "isAccessible": case "exists": return true;
				case "getType": return IResource.FILE;
				case "getFileExtension": return ext;
				default: return null;
			}
		});
	}

	private static IFolder folder(final String name) {
		return proxy(IFolder.class, (p, m, a) -> {
			switch (m.getName()) {
				case "isAccessible": case "exists": return true;
				case "getType": return IResource.FOLDER;
				case "getName": return name;
				default: return null;
			}
		});
	}

	/** A project not yet existing whose tree holds the diagram in the given folder. */
	private static IProject project(final IFolder diagramFolder) {
		return proxy(IProject.class, (p, m, a) -> {
			if ("accept".equals(m.getName())) {
				IResourceVisitor v = (IResourceVisitor) a[0];
				v.visit(file("jsp"));
				if (v.visit(diagramFolder))
					v.visit(file("gph"));
				return null;
			}
			return "exists".equals(m.getName()) ? Boolean.FALSE : null;
		});
	}

	private static StrutsProjectWizard wizardFor(final IProject project) {
		return new StrutsProjectWizard() {
			protected IDataModel createDataModel() {
				return proxy(IDataModel.class, (p, m, a) ->
					"getProperty".equals(m.getName()) && "IProjectCreationPropertiesNew.PROJECT".equals(a[0]) ? project : null);
			}
		};
	}

	@Test
	public void diagramUnderDeployablesIsNotTheContext() {
		// nothing reaches the session context: the project does not exist and the only diagram is pruned
		new CreateNewProjectAction().okPressed(wizardFor(project(folder(".deployables"))));
	}

	@Test
	public void firstDiagramBecomesTheContext() {
		try {
			new CreateNewProjectAction().okPressed(wizardFor(project(folder("WebContent"))));
			fail("the diagram found must be handed to the session context");
		} catch (Throwable expected) {
			StringBuilder trace = new StringBuilder();
			for (Throwable t = expected; t != null; t = t.getCause())
				for (StackTraceElement e : t.getStackTrace())
					trace.append(e.getClassName()).append('\n');
			assertTrue(trace.toString(), trace.toString().contains(StrutsCheatSheetContextManager.class.getName()));
		}
	}
}
