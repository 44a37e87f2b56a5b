package com.ibm.etools.jsf.extended.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The registered container initializer binds the container under a fixed path; that path, the id
 * it is registered under and the container's own path must be one, or JDT never resolves it.
 */
public class JsfClasspathContainerV61Test {
	@Test
	public void registeredIdIsTheContainerPath() throws Exception {
		Element e = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName("classpathContainerInitializer").item(0);
		assertTrue(Class.forName(e.getAttribute("class")).newInstance() instanceof ClasspathContainerInitializer);
		IClasspathContainer c = new JsfClasspathContainerV61(null);
		assertEquals(e.getAttribute("id"), c.getPath().toString());
		assertEquals(IClasspathContainer.K_APPLICATION, c.getKind());
	}
}
