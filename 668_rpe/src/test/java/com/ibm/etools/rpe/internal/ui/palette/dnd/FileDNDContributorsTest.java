/*
 * Feeds dragged objects to each file drop contributor. Recognized files come back as a DNDObject
 * with a numeric type and the file's full path under property_path. Unrecognized extensions,
 * missing extensions and objects that are not IFile come back as null.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.etools.rpe.dnd.DNDObject;

/** The file drop contributors: which dragged workspace files they recognize, as which type, with the file's path. */
public class FileDNDContributorsTest {

	@Test
	public void filesAreRecognizedByExtension() {
		// The upper-case PNG extension is still recognized, so the extension check ignores case.
		DNDObject image = new ImageFileDNDContributor().analyzeObject(file("/web/pics/Logo.PNG"));
		assertEquals(0, image.getType());
		assertEquals(new Path("/web/pics/Logo.PNG"), image.getProperty("property_path"));
		assertEquals(5, new HTMLDNDContributor().analyzeObject(file("/web/index.HTML")).getType());
		assertEquals(6, new JSPFileDNDContributor().analyzeObject(file("/web/a.jsp")).getType());

		assertNull(new ImageFileDNDContributor().analyzeObject(file("/web/readme.txt")));
		// A name without a dot gives a null file extension, which must yield null, not an
		// exception.
		assertNull(new ImageFileDNDContributor().analyzeObject(file("/web/noextension")));
		// htm is refused where HTML was accepted, so this contributor matches the html extension
		// only.
		assertNull(new HTMLDNDContributor().analyzeObject(file("/web/index.htm")));
		assertNull(new JSFileDNDContributor().analyzeObject(file("/web/a.css")));
		// A plain String path is not an IFile, so the contributor ignores it.
		assertNull("not a file", new JSPFileDNDContributor().analyzeObject("/web/a.jsp"));
	}

	/**
	 * Makes a proxy IFile that answers only getFullPath and getFileExtension. Any other call
	 * throws, so the test fails if a contributor starts to use more of IFile.
	 */
	private static IFile file(final String path) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getFullPath")) {
					return new Path(path);
				}
				if (method.getName().equals("getFileExtension")) {
					return new Path(path).getFileExtension();
				}
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}
}
