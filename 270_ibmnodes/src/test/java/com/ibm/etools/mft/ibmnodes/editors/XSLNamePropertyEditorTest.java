/*
 * Replaces the editor's source of schema files with a fixed list and checks which entries become
 * stylesheet choices and how they are named. It then builds an open-stylesheet action for a node
 * whose stylesheetName value can change between calls. Workspace objects are reflection proxies
 * that answer only the methods named when they are made.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;

/** The stylesheet property editor's file choice and its "open stylesheet" action. */
public class XSLNamePropertyEditorTest {

	/** A proxy of the interface answering the named methods with the given values (others null). */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Object... answers) {
		Map<String, Object> m = new HashMap<>();
		// Answers come as name and value pairs, so index i holds a method name and i + 1 holds its
		// return value.
		for (int i = 0; i < answers.length; i += 2) m.put((String) answers[i], answers[i + 1]);
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, meth, a) -> {
			if (meth.getName().equals("equals")) return p == a[0];
			if (meth.getName().equals("hashCode")) return System.identityHashCode(p);
			return m.get(meth.getName());
		});
	}

	private static IFile file(String path, boolean exists) {
		Path p = new Path(path);
		// The name and extension are taken from the path, so /p/B.XSLT has extension XSLT and name
		// B.XSLT.
		return proxy(IFile.class, "getType", IResource.FILE, "getName", p.lastSegment(), "getFileExtension", p.getFileExtension(),
				"getFullPath", p, "exists", exists);
	}

	private static XSLNamePropertyEditor editor(Object... files) {
		return new XSLNamePropertyEditor() {
			protected ArrayList getAllSchemaFiles() {
				return new ArrayList(Arrays.asList(files));
			}
		};
	}

	@Test
	public void offersOnlyXslAndXsltFiles() {
		// A folder whose name and extension look like a stylesheet's. Of the five entries only
		// a.xsl and B.XSLT are expected, so the folder, the .xml file and the file with no
		// extension are all dropped, and upper-case XSLT is accepted.
		IResource folder = proxy(IResource.class, "getType", IResource.FOLDER, "getFileExtension", "xsl", "getName", "d.xsl", "getFullPath", new Path("/p/d.xsl"));
		Object[] sheets = editor(file("/p/xsl/a.xsl", true), file("/p/B.XSLT", true), file("/p/c.xml", true), folder, file("/p/noext", true)).getStyleSheets();
		assertEquals(2, sheets.length);
		assertEquals("/p/xsl/a.xsl", ((ExternalResourcePropertyEditor.ExternalResourceType) sheets[0]).getFileName());
		// The choice's text is the full path without the project segment and with slashes turned
		// into dots, so /p/xsl/a.xsl becomes xsl.a.xsl.
		assertEquals("xsl.a.xsl", sheets[0].toString());
		assertEquals("/p/B.XSLT", ((ExternalResourcePropertyEditor.ExternalResourceType) sheets[1]).getFileName());
	}

	@Test
	public void openActionFindsMovedStyleSheetByName() {
		IFile moved = file("/p/other/t.xsl", true);
		XSLNamePropertyEditor editor = editor(file("/p/u.xsl", true), moved);
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getFile") ? file("/p/" + a[0], false) : null);
		IFileEditorInput input = proxy(IFileEditorInput.class, "getFile", proxy(IFile.class, "getProject", project));
		EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
		attr.setName("stylesheetName");
		// The value is held in an array so the node's eGet sees the later change to old/none.xsl.
		String[] value = { "old/t.xsl" };
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) {
				return f == attr ? value[0] : null;
			}
		};
		XSLEditorOpenAction action = (XSLEditorOpenAction) editor.getPropertyAction(null, node, attr, input);
		assertEquals("com.ibm.etools.mft.ibmnodes.openXSL", action.getId());
		// old/t.xsl is missing, but /p/other/t.xsl has the same name, t.xsl, so the action reports
		// the resource as existing.
		assertTrue("the stylesheet of the same name elsewhere in the project", action.resourceExists());
		assertSame(input, editor.getEditorInput());
		value[0] = "old/none.xsl";
		assertFalse(((XSLEditorOpenAction) editor.getPropertyAction(null, node, attr, input)).resourceExists());
		assertNull("no action for a whole flow", editor.getPropertyAction(null, (com.ibm.etools.eflow.FCMComposite) null, attr, input));
		// The relative path given for a file is its project-relative path as text.
		assertEquals("xsl/a.xsl", editor.getPropertyRelativePathFor(proxy(IFile.class, "getProjectRelativePath", new Path("xsl/a.xsl"))));
	}
}
