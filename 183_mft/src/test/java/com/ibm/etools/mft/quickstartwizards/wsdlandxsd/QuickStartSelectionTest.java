/*
 * Tests two pieces of the WSDL and XSD quick start wizard: WSDLXSDFilter, which accepts adaptables
 * whose IFile has a .wsdl or .xsd path, and MessagesTreeContentProvider, which lists the messages
 * a map holds for each path.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class QuickStartSelectionTest {

	/** An adaptable whose IFile adapter has the given project-relative path. */
	private static IAdaptable fileAt(final String path) {
		// A dynamic proxy answers getProjectRelativePath with the given path and returns null for
		// every other IFile method, so the filter can only rely on that path.
		final IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(p, m, a) -> "getProjectRelativePath".equals(m.getName()) ? new Path(path) : null);
		// The adaptable hands out the file only when asked for IFile and null for any other class.
		return new IAdaptable() {
			@SuppressWarnings("unchecked")
			public <T> T getAdapter(Class<T> c) { return c == IFile.class ? (T) file : null; }
		};
	}

	@Test
	public void filterAcceptsOnlyWsdlAndXsdFiles() {
		WSDLXSDFilter filter = new WSDLXSDFilter();
		assertTrue(filter.accept(fileAt("svc/Orders.wsdl")));
		assertTrue(filter.accept(fileAt("types/Order.xsd")));
		assertFalse(filter.accept(fileAt("flows/Main.msgflow")));
		// A plain string that is not adaptable is refused even though it ends in .wsdl.
		assertFalse(filter.accept("Orders.wsdl"));
	}

	@Test
	public void messagesTreeListsTheMessagesOfAPath() {
		IPath orders = new Path("/P/Orders.xsd"), empty = new Path("/P/None.xsd");
		// A LinkedHashMap keeps insertion order; each path maps to the list of message names found
		// for it.
		Map<IPath, Object> map = new LinkedHashMap<IPath, Object>();
		map.put(orders, Arrays.asList("Order", "OrderReply"));
		map.put(empty, Collections.emptyList());
		MessagesTreeContentProvider provider = new MessagesTreeContentProvider(map);
		// The children of a path are its list's elements, returned as an array in list order.
		assertArrayEquals(new Object[] { "Order", "OrderReply" }, provider.getChildren(orders));
		assertTrue(provider.hasChildren(orders));
		// A path mapped to an empty list and a path missing from the map both report no children.
		assertFalse(provider.hasChildren(empty));
		assertFalse(provider.hasChildren(new Path("/P/Unknown.xsd")));
		// Messages are given no parent.
		assertNull(provider.getParent("Order"));
	}
}
