/*
 * Runs BuilderSpecMigrator and LegacyWorkspaceValidator on fake projects built from dynamic
 * proxies, then checks what they return and what they change. FakeProject holds the shared state:
 * a natures set, a builders list and a saved flag. Each getDescription call returns a fresh
 * description proxy that reads and writes that state, so a migrator's get, change and set sequence
 * shows up in builders afterwards. Methods a handler does not name return false for boolean, 0 for
 * int and null otherwise.
 */
package com.ibm.etools.j2ee.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.j2ee.forward.migration.BuilderSpecMigrator;
import com.ibm.etools.j2ee.migration.validation.LegacyWorkspaceValidator;

/**
 * The build spec migration and the legacy workspace check, on projects of the test's own making.
 */
public class MigrationJobsTest {

	/** The old LibCopyBuilder is replaced by the new one at the end; other builders keep their order. */
	@Test
	public void builderSpecMigratorReplacesTheOldLibCopyBuilder() {
		// The builder arguments give the build spec in order: the old LibCopyBuilder first, then
		// the Java builder.
		FakeProject project = new FakeProject(new String[0], "com.ibm.etools.j2ee.LibCopyBuilder", "org.eclipse.jdt.core.javabuilder");
		IMigrationStatus status = new BuilderSpecMigrator().migrate(project.proxy(), null);
		assertEquals(IStatus.OK, status.getSeverity());
		// setBuildSpec on the description proxy replaces builders with the names the migrator
		// passed, so this checks the spec it wrote.
		assertEquals(Arrays.asList("org.eclipse.jdt.core.javabuilder", "org.eclipse.jst.j2ee.LibCopyBuilder"), project.builders);
		// saved becomes true only when the migrator calls setDescription on the project proxy.
		assertTrue(project.saved);
	}

	/**
	 * A project with an obsolete web nature and no facet or component metadata (the mistake) is
	 * unsupported: two summary errors, then one per missing nature and file.
	 */
	@Test
	public void legacyWorkspaceValidatorReportsAnObsoleteNatureProject() {
		FakeProject project = new FakeProject(new String[] { "com.ibm.wtp.web.WebNature" });
		// No validators have succeeded yet, and the required ones count as succeeded.
		IStatus status = new LegacyWorkspaceValidator().validate(project.proxy(), null, new HashSet<String>(), true);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(6, status.getChildren().length);
		// Child 2 is the first item after the two summary errors, so this checks the indented
		// prefix that item lines carry.
		assertTrue(status.getChildren()[2].getMessage().startsWith("  * "));

		FakeProject modern = new FakeProject(new String[] { "org.eclipse.jdt.core.javanature" });
		// A null set of successful ids is read as an empty set, and a project with only the Java
		// nature yields OK.
		assertEquals(IStatus.OK, new LegacyWorkspaceValidator().validate(modern.proxy(), null, null, true).getSeverity());
	}

	/** A project of proxies: natures, a build spec, and no files at all. */
	static class FakeProject {
		final Set<String> natures;
		List<String> builders;
		boolean saved;

		/**
		 * Arrays.asList gives a fixed-size list, so the builders are copied into an ArrayList.
		 */
		FakeProject(String[] natures, String... builders) {
			this.natures = new HashSet<String>(Arrays.asList(natures));
			this.builders = new ArrayList<String>(Arrays.asList(builders));
		}

		IProject proxy() {
			return (IProject) make(IProject.class, new InvocationHandler() {
				public Object invoke(Object p, Method m, Object[] a) {
					String n = m.getName();
					if (n.equals("getDescription"))
						return description();
					if (n.equals("setDescription")) {
						saved = true;
						return null;
					}
					if (n.equals("isAccessible"))
						return true;
					if (n.equals("getName"))
						return "Shop";
					// IProject has getFile overloads for both a String and an IPath, so both are
					// accepted. Every returned file reports exists false.
					if (n.equals("getFile"))
						return file(a[0] instanceof IPath ? (IPath) a[0] : new Path((String) a[0]));
					return defaults(m);
				}
			});
		}

		IProjectDescription description() {
			return (IProjectDescription) make(IProjectDescription.class, new InvocationHandler() {
				public Object invoke(Object p, Method m, Object[] a) {
					String n = m.getName();
					if (n.equals("hasNature"))
						return natures.contains(a[0]);
					if (n.equals("getNatureIds"))
						return natures.toArray(new String[0]);
					// Each call makes new command proxies from the current names, so renaming a
					// returned command changes builders only once setBuildSpec is called.
					if (n.equals("getBuildSpec")) {
						ICommand[] result = new ICommand[builders.size()];
						for (int i = 0; i < result.length; i++)
							result[i] = command(builders.get(i));
						return result;
					}
					// The new command has no builder name until setBuilderName gives it one.
					if (n.equals("newCommand"))
						return command(null);
					if (n.equals("setBuildSpec")) {
						List<String> names = new ArrayList<String>();
						for (ICommand c : (ICommand[]) a[0])
							names.add(c.getBuilderName());
						builders = names;
						return null;
					}
					return defaults(m);
				}
			});
		}

		static ICommand command(final String name) {
			// The one-element array lets the handler change the name while the captured variable
			// stays final.
			final String[] builder = { name };
			return (ICommand) make(ICommand.class, new InvocationHandler() {
				public Object invoke(Object p, Method m, Object[] a) {
					if (m.getName().equals("getBuilderName"))
						return builder[0];
					if (m.getName().equals("setBuilderName"))
						builder[0] = (String) a[0];
					return defaults(m);
				}
			});
		}

		static IFile file(final IPath path) {
			return (IFile) make(IFile.class, new InvocationHandler() {
				public Object invoke(Object p, Method m, Object[] a) {
					if (m.getName().equals("exists"))
						return false;
					if (m.getName().equals("getProjectRelativePath"))
						return path;
					return defaults(m);
				}
			});
		}

		static Object make(Class<?> type, InvocationHandler h) {
			return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, h);
		}

		static Object defaults(Method m) {
			Class<?> r = m.getReturnType();
			if (r == boolean.class)
				return false;
			if (r == int.class)
				return 0;
			return null;
		}
	}
}
