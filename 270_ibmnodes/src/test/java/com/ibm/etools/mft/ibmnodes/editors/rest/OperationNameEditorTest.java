/*
 * Checks that the REST operation choices come from the definition file named in the file editor.
 * Proxies for the editor input, flow file and project resolve that name to a file URI, which the
 * Swagger provider in DefinitionTypeEditorTest loads. A second notification with a file that
 * cannot be loaded leaves no operations.
 */
package com.ibm.etools.mft.ibmnodes.editors.rest;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.junit.After;
import org.junit.Test;

/** REST request: the operation choices are those of the definition file chosen in its editor. */
public class OperationNameEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void dispose() {
		shell.dispose();
	}

	/**
	 * The proxy answers only the named method, using its arguments. hashCode and equals use
	 * identity so the proxy can sit in collections, and every other call gives null.
	 */
	private static <T> T proxy(Class<T> type, String method, java.util.function.Function<Object[], Object> answer) {
		InvocationHandler h = (p, m, a) -> m.getName().equals(method) ? answer.apply(a)
				: m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : null;
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, h));
	}

	@Test
	public void operationsOfTheDefinitionFile() {
		// getFile on the project returns a file whose location is file:/ws/orders/ followed by the
		// requested path. So api/orders.json becomes file:/ws/orders/api/orders.json, which ends
		// in /orders.json and loads.
		IProject project = proxy(IProject.class, "getFile",
				a -> proxy(IFile.class, "getLocationURI", b -> URI.create("file:/ws/orders/" + a[0])));
		IFile flow = proxy(IFile.class, "getProject", a -> project);
		IFileEditorInput input = proxy(IFileEditorInput.class, "getFile", a -> flow);

		DefinitionFileEditor file = new DefinitionFileEditor();
		file.setDisplayName("Definition file");
		file.createControls(shell);
		// The value is set after createControls, and the operations editor reads it when notified.
		file.setCurrentValue("api/orders.json");

		OperationNameEditor operations = new OperationNameEditor();
		operations.setEditorInput(input);
		operations.notifyChanged(file);
		// Names are shown as id, a dash, then the description.
		assertEquals("getOrder - Get one order", operations.getDisplayName("getOrder"));
		Vector names = new Vector();
		// getOrder comes before listOrders, the reverse of the provider's order, so the choices
		// are sorted by id; the ids vector follows the same order.
		assertEquals(Arrays.asList("getOrder - Get one order", "listOrders - List orders"),
				Arrays.asList(operations.getComboValues(names)));
		assertEquals(Arrays.asList("getOrder", "listOrders"), names);

		file.setCurrentValue("api/broken.json"); // cannot be loaded: no operations left
		operations.notifyChanged(file);
		// With nothing loaded, the display name falls back to the id itself.
		assertEquals("getOrder", operations.getDisplayName("getOrder"));
	}

	@Test
	public void definitionFilesAreJson() {
		DefinitionFileEditor file = new DefinitionFileEditor();
		assertTrue(file.equalsFileNameExtension("json"));
		assertFalse(file.equalsFileNameExtension("yaml"));
		// The editor proposes no initial file name.
		assertNull(file.createInitialValue("a.b", "Main", "REST Request"));
	}
}
