/*
 * Checks that OpenWebDiagram and OpenHrefAction open only the first selected element, through its
 * OpenAdapter, and open nothing when that element has no adapter or nothing is selected. Each test
 * builds a fake part whose page returns a fixed selection. The shared opened field counts the
 * editor openings, and it starts at zero in every test because JUnit makes a new instance for each
 * test method.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.Test;

import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;

/** The open actions open the first selected element through its OpenAdapter and skip others. */
public class OpenWebDiagramTest {

	/**
	 * Counts openEditor calls made by all the actions run in one test.
	 */
	private int opened;

	private IWorkbenchPartDescriptor part(Object... selected) {
		// The proxy page answers getSelection with the given elements and answers null to every
		// other method.
		IWorkbenchPage page = (IWorkbenchPage) Proxy.newProxyInstance(IWorkbenchPage.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPage.class },
				(p, m, a) -> "getSelection".equals(m.getName()) ? new StructuredSelection(selected) : null);
		// The descriptor lambda hands back that page from its one method.
		return () -> page;
	}

	private IAdaptable openable() {
		OpenAdapter adapter = new OpenAdapter() {
			public IFile getFileToOpen() {
				return null;
			}

			public void openEditor() {
				opened++;
			}
		};
		return new IAdaptable() {
			public <T> T getAdapter(Class<T> type) {
				return type == OpenAdapter.class ? type.cast(adapter) : null;
			}
		};
	}

	@Test
	public void opensFirstSelectedElement() {
		// Two openable elements are selected, yet the count ends at 2 only because each of the two
		// actions opens one element.
		new OpenWebDiagram(part(openable(), openable())).run();
		new OpenHrefAction(part(openable())).run();
		assertEquals(2, opened);
	}

	@Test
	public void skipsElementsWithoutOpenAdapter() {
		// "text" is not adaptable and comes first, so a count of zero shows the action does not
		// move on to the openable second element.
		new OpenWebDiagram(part("text", openable())).run();
		new OpenHrefAction(part(new IAdaptable() {
			public <T> T getAdapter(Class<T> type) {
				return null;
			}
		})).run();
		// An empty selection must be handled without opening anything.
		new OpenHrefAction(part()).run();
		assertEquals(0, opened);
	}
}
