/*
 * Checks how choosing a source sets a mapping's target-path attribute: a jar file sets it to
 * /WEB-INF/lib, while other extensions and non-file selections leave the current value as it is.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.junit.Test;
import org.w3c.dom.Element;

/** Source-path selection of the JSF library editor: a selected jar is targeted at /WEB-INF/lib. */
public class JSFSelectSourcePathCustomizationTest {
	/**
	 * An IFile proxy that answers getFileExtension with the given extension and null for every
	 * other method.
	 */
	private static IFile file(final String ext) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getFileExtension") ? ext : null);
	}

	@Test
	public void jarSetsWebInfLibTargetOthersKeepIt() throws Exception {
		Element mapping = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("mapping");
		JSFSelectSourcePathCustomization c = new JSFSelectSourcePathCustomization();
		c.updateTargetPath(file("txt"), mapping);
		assertEquals("", mapping.getAttribute("target-path"));
		c.updateTargetPath(file("jar"), mapping);
		assertEquals("/WEB-INF/lib", mapping.getAttribute("target-path"));
		mapping.setAttribute("target-path", "/x");
		// A plain Object is not an IFile, so the earlier /x value survives.
		c.updateTargetPath(new Object(), mapping);
		assertEquals("/x", mapping.getAttribute("target-path"));
	}
}
