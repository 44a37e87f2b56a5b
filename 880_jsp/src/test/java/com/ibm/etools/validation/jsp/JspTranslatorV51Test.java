/*
 * Translates a JSP kept in a folder beside the web root, not under it, and checks that the Java
 * source named by the translation context is written.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Translating a JSP to Java with the WebSphere 5.1 JSP translator. */
public class JspTranslatorV51Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A JSP outside the web root (one it depends on) is translated from its own folder. */
	@Test
	public void jspOutsideTheWebRootIsTranslatedFromItsOwnFolder() throws Throwable {
		File root = tmp.newFolder("WebContent");
		final File jsp = new File(tmp.newFolder("fragments"), "header.jsp");
		FileWriter w = new FileWriter(jsp);
		w.write("<% String title = \"Orders\"; %>\n<h1><%= title %></h1>\n");
		w.close();
		// The Java file's parent is the same "work" folder that is made and passed as the work
		// directory in the translateJsp call below.
		final File java = new File(tmp.getRoot(), "work/_header.java");
		// The context answers getJspSource, getJavaSource and getClassName; every other method
		// gets null.
		JspTranslationContext context = (JspTranslationContext)Proxy.newProxyInstance(JspTranslationContext.class.getClassLoader(),
				new Class[] { JspTranslationContext.class }, new InvocationHandler() {
					public Object invoke(Object self, Method m, Object[] args) {
						if (m.getName().equals("getJspSource"))
							return jsp;
						if (m.getName().equals("getJavaSource"))
							return java;
						return m.getName().equals("getClassName") ? "_header" : null;
					}
				});
		new JspTranslatorV51(null).translateJsp(context, "", "", new Hashtable(), new HashMap(), tmp.newFolder("work").getPath(), new Path(root.getPath()));
		// Only the existence of the generated file is checked, not its content.
		assertTrue(java.isFile());
	}
}
