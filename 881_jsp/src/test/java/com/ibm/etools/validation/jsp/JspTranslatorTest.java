/*
 * Writes a JSP into a temporary web root and runs the translator with a proxy context that
 * supplies the JSP file, the target Java file and the class name. The first test expects the Java
 * file to be written and getJSPLevel to return 1. The second expects a JspTranslationException
 * that carries the start line of a scriptlet left open.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.jsp.translator.JspTranslationException;

/** Translating a JSP of a web module to Java with the WebSphere 5 (J2EE 1.2) JSP translator. */
public class JspTranslatorTest {

	/**
	 * JUnit makes a fresh temporary root before each test and deletes it afterwards, so both tests
	 * can create a folder named "WebContent" without clashing.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File write(File file, String text) throws IOException {
		// Creates any missing parent folders, such as WebContent/orders, because FileWriter cannot
		// create a file in a folder that does not exist.
		file.getParentFile().mkdirs();
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	private static JspTranslationContext context(final File jsp, final File java, final String className) {
		// The proxy answers three getters by method name, and every other method returns null. If
		// the translator called a method with a primitive return type, the proxy would throw on
		// unboxing.
		return (JspTranslationContext)Proxy.newProxyInstance(JspTranslationContext.class.getClassLoader(),
				new Class[] { JspTranslationContext.class }, new InvocationHandler() {
					public Object invoke(Object self, Method m, Object[] args) {
						if (m.getName().equals("getJspSource"))
							return jsp;
						if (m.getName().equals("getJavaSource"))
							return java;
						return m.getName().equals("getClassName") ? className : null;
					}
				});
	}

	@Test
	public void jspUnderTheWebRootIsTranslatedToTheContextsJavaSource() throws Throwable {
		File root = tmp.newFolder("WebContent");
		File jsp = write(new File(root, "orders/list.jsp"), "<%@ page contentType=\"text/html; charset=UTF-8\" %>\n<html><% int n = 1; %></html>\n");
		File java = new File(tmp.getRoot(), "work/orders/_list.java");
		JspTranslator translator = new JspTranslator(null);
		// The Java target under work/orders matches the package part of "orders._list". The web
		// root is passed as an Eclipse Path to the folder that holds the JSP.
		translator.translateJsp(context(jsp, java, "orders._list"), "", "", new Hashtable(), new HashMap(), tmp.newFolder("work").getPath(), new Path(root.getPath()));
		// The test judges success only by whether the target Java file now exists.
		assertTrue(java.isFile());
		assertEquals(1, translator.getJSPLevel());
	}

	/** list.jsp leaves its scriptlet on line 2 open: the translation error comes back with that line. */
	@Test
	public void unclosedScriptletFailsTheTranslation() throws Throwable {
		File root = tmp.newFolder("WebContent");
		File jsp = write(new File(root, "list.jsp"), "<html>\n<% int n = 1;\n</html>\n");
		try {
			new JspTranslator(null).translateJsp(context(jsp, new File(tmp.getRoot(), "_list.java"), "_list"), "", "", new Hashtable(), new HashMap(),
					tmp.newFolder("work").getPath(), new Path(root.getPath()));
			// Reached only if translation returns normally, which turns the missing error into a
			// failure.
			fail();
		} catch (JspTranslationException e) {
			assertEquals(2, e.getStartSourceLineNum());
		}
	}
}
