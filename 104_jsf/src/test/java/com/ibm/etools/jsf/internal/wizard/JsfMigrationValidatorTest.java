/*
 * Checks that the migration validator, given a project proxy whose boolean methods all return
 * false, reports one information child saying the project is not a Faces project.
 */
package com.ibm.etools.jsf.internal.wizard;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.jsf.internal.nls.Messages;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/** A project that is neither a JSF-nature nor a JSF-facet project only gets the "not a Faces project" information. */
public class JsfMigrationValidatorTest {

	@Test
	public void nonJsfProjectIsReportedAsInformationOnly() {
		// Every boolean query answers false and every other method returns null.
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		JsfMigrationValidator validator = new JsfMigrationValidator();
		IStatus status = validator.validate(project, null, null, true);
		assertEquals(Messages.JsfMigrationValidator_JsfConsistency, validator.getName());
		assertEquals(1, status.getChildren().length);
		// The overall severity is information, not warning or error.
		assertEquals(IStatus.INFO, status.getSeverity());
		assertEquals(Messages.JsfMigrationValidator_not_JSF, status.getChildren()[0].getMessage());
	}
}
