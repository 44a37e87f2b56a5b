package com.ibm.etools.iseries.application.controller.actions.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesNativeMember;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The project action is enabled only while every selected member is a source the diagram can show. */
public class BuildNavigatorFromiSeriesProjectActionTest {

	/** A member file NAME.ext of an iSeries project (only its name and extension are read). */
	private static ISeriesNativeMember member(final String name, final String ext) {
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getFileExtension")) {
							return ext;
						}
						if (method.getName().equals("hashCode")) {
							return System.identityHashCode(proxy);
						}
						if (method.getName().equals("equals")) {
							return proxy == args[0];
						}
						return name + "." + ext;
					}
				});
		return new ISeriesNativeMember(file, null);
	}

	@Test
	public void enabledForRpgAndClMembersDisabledForUnsupportedOrFilelessOnes() {
		Action action = new Action() { };
		BuildNavigatorFromiSeriesProjectAction delegate = new BuildNavigatorFromiSeriesProjectAction();

		delegate.selectionChanged(action, new StructuredSelection(new Object[] { member("ORDERS", "RPGLE"), member("START", "clle") }));
		assertTrue(action.isEnabled());

		delegate.selectionChanged(action, new StructuredSelection(new Object[] { member("ORDERS", "RPGLE"), member("ORDERS", "DSPF") }));
		assertFalse(action.isEnabled());

		Action other = new Action() { };
		delegate.selectionChanged(other, new StructuredSelection(new ISeriesNativeMember(null, null)));
		assertFalse(other.isEnabled());
	}
}
