/*
 * Checks isLinksBuilderInSpec with dynamic proxies in place of a workspace. The project answers
 * getDescription with a description whose getBuildSpec gives one command per builder id, and each
 * command answers getBuilderName with its id.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/** The JSP compilation builder is found in a project's build spec, by id. */
public class JspValidationPreferencesUtilityTest {

	/**
	 * The proxy gives the answer only for the named method and null for every other one. A method
	 * with a primitive return type called on it would throw when that null is unboxed.
	 */
	private static Object proxy(Class type, final String method, final Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				return m.getName().equals(method) ? answer : null;
			}
		});
	}

	/**
	 * Builds the chain project, then description, then build spec, then commands, so the builder
	 * ids are all the lookup can see.
	 */
	private static IProject projectBuiltBy(String[] builders) {
		ICommand[] commands = new ICommand[builders.length];
		for (int i = 0; i < builders.length; i++)
			commands[i] = (ICommand)proxy(ICommand.class, "getBuilderName", builders[i]);
		IProjectDescription description = (IProjectDescription)proxy(IProjectDescription.class, "getBuildSpec", commands);
		return (IProject)proxy(IProject.class, "getDescription", description);
	}

	@Test
	public void findsTheJspCompilationBuilder() {
		// The JSP compilation builder is second, so the search has to look past the first command
		// to find it.
		IProject project = projectBuiltBy(new String[] { "org.eclipse.jdt.core.javabuilder",
				JspValidationPreferencesUtility.JSP_COMPILATION_BUILDER_ID });
		assertTrue(JspValidationPreferencesUtility.isLinksBuilderInSpec(project, JspValidationPreferencesUtility.JSP_COMPILATION_BUILDER_ID));
	}

	@Test
	public void noBuilderOrNoProjectIsFalse() {
		IProject project = projectBuiltBy(new String[] { "org.eclipse.jdt.core.javabuilder" });
		// A build spec that holds only the Java builder gives false.
		assertFalse(JspValidationPreferencesUtility.isLinksBuilderInSpec(project, JspValidationPreferencesUtility.JSP_COMPILATION_BUILDER_ID));
		// A null project gives false instead of throwing.
		assertFalse(JspValidationPreferencesUtility.isLinksBuilderInSpec(null, JspValidationPreferencesUtility.JSP_COMPILATION_BUILDER_ID));
	}
}
