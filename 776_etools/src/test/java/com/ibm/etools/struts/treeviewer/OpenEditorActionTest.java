package com.ibm.etools.struts.treeviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/** Opening a struts-config file from the web structure asks for the licence first; refused, the file is not touched. */
public class OpenEditorActionTest {

	@Test
	public void refusedLicenceOpensNothing() {
		final AtomicInteger calls = new AtomicInteger();
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> { calls.incrementAndGet(); return null; });
		OpenEditorAction action = new OpenEditorAction();
		action.setFile(file);
		assertTrue(action.canActionBeAdded());
		action.run();
		assertEquals(0, calls.get());
	}
}
