package com.ibm.etools.mft.navigator.resource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/** The navigator's file filter (Filters... dialog of the Broker Development view) hides or shows files by name pattern. */
public class ResourceFilterTest {

	static IFile file(final String name) {
		// The handler answers by method name; each method not listed returns null.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
					case "toString":
						return name;
					case "getFileExtension":
						// The extension is the text after the last dot; a name with no dot gives
						// the whole name, since lastIndexOf returns -1.
						return name.substring(name.lastIndexOf('.') + 1);
					case "getAdapter":
						return proxy;
					case "hashCode":
						return name.hashCode();
					case "equals":
						return proxy == args[0];
					default:
						return null;
					}
				});
	}

	@Test
	public void hidesFilesMatchingSuffixOrPrefixPattern() {
		// False means hide mode: a file matching any of the patterns is filtered out.
		ResourceFilter filter = new ResourceFilter(new String[] { IFilterConstants.SQL_FILTER_PATTERN, "tmp*" }, false);
		assertFalse(filter.select(null, null, file("Main.esql")));
		assertFalse(filter.select(null, null, file("tmpFlow.msgflow")));
		assertTrue(filter.select(null, null, file("Main.msgflow")));
	}

	@Test
	public void showModeKeepsOnlyMatchingFiles() {
		ResourceFilter filter = new ResourceFilter(new String[] { IFilterConstants.FLOW_FILTER_PATTERN }, true);
		assertTrue(filter.select(null, null, file("Main.msgflow")));
		assertFalse(filter.select(null, null, file("Main.esql")));
		// With no patterns at all in show mode, the file is still shown.
		assertTrue(new ResourceFilter(null, true).select(null, null, file("Main.esql")));
	}
}
