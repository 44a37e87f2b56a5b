/*
 * Runs SetDefaultEditorVisitor on proxy files and checks that only the file with the sfmxsd
 * extension gets a persistent property naming the message definition editor, with the visit
 * returning false for it.
 */
package com.ibm.etools.msg.validation.mft.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.QualifiedName;
import org.junit.Test;

/** Message definition files (.sfmxsd) get the message definition editor as their default editor. */
public class SetDefaultEditorVisitorTest {

	/**
	 * Persistent properties are read from and written to the given map, so the test can inspect
	 * what the visitor stored; other IFile methods return null.
	 */
	private static IFile file(String extension, Map<QualifiedName, String> properties) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getType": return IResource.FILE;
			case "getFileExtension": return extension;
			case "getPersistentProperty": return properties.get(a[0]);
			case "setPersistentProperty": properties.put((QualifiedName) a[0], (String) a[1]); return null;
			default: return null;
			}
		});
	}

	@Test
	public void setsTheEditorOnMessageDefinitionsOnly() throws Exception {
		Map<QualifiedName, String> mxsd = new HashMap<>();
		assertFalse(new SetDefaultEditorVisitor().visit(file("sfmxsd", mxsd)));
		// The map must hold at least one entry, or next() throws, and its first value must be the
		// editor id.
		assertEquals("com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id", mxsd.values().iterator().next());

		Map<QualifiedName, String> other = new HashMap<>();
		new SetDefaultEditorVisitor().visit(file("mset", other));
		assertTrue(other.isEmpty());
	}
}
