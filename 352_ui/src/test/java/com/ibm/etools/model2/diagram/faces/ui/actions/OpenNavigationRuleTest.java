package com.ibm.etools.model2.diagram.faces.ui.actions;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.Test;

import com.ibm.etools.diagram.model.internal.emf.impl.SubItemImpl;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;

/** Open navigation rule opens only outcome sub-items (page code or faces action outcomes). */
public class OpenNavigationRuleTest {

	private int opened;

	private int runOn(String type) {
		opened = 0;
		final SubItemImpl item = new SubItemImpl(null);
		item.setType(type);
		item.addAdapter(item, EObject.class);
		item.addAdapter(new OpenAdapter() {
			public IFile getFileToOpen() { return null; }
			public void openEditor() { opened++; }
		}, OpenAdapter.class);
		final IWorkbenchPage page = (IWorkbenchPage) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWorkbenchPage.class },
				(p, m, a) -> "getSelection".equals(m.getName()) ? new StructuredSelection(item) : null);
		IWorkbenchPartDescriptor descriptor = () -> page;
		new OpenNavigationRule(descriptor).run();
		return opened;
	}

	@Test
	public void opensOutcomeSubItemsOnly() {
		assertEquals(1, runOn("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"));
		assertEquals(1, runOn("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"));
		assertEquals(0, runOn("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"));
	}
}
