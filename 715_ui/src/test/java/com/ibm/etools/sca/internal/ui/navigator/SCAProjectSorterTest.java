package com.ibm.etools.sca.internal.ui.navigator;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.junit.Test;

/**
 * The order of a project's children in the Project Explorer with SCA content: folders before
 * other resources (the SCA root node, first of all, needs the running plug-in for its icon).
 */
public class SCAProjectSorterTest {

	private static Object resource(Class<?> type, final String name) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("toString") || method.getName().equals("getName"))
				return name;
			return null;
		});
	}

	@Test
	public void foldersComeBeforeFiles() {
		Object file = resource(IFile.class, "a.composite");
		Object folder = resource(IFolder.class, "src");
		Object[] children = { file, folder };
		new SCAProjectSorter().sort(null, children);
		assertArrayEquals(new Object[] { folder, file }, children);
	}
}
