/*
 * Calls AddMethodDialog's private generateMethod by reflection. It passes a stub Java element that
 * answers null to every call, and compares the produced source for a method with a return type and
 * for one without.
 */
package com.ibm.etools.jsf.support.dialogs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

/** The add-method dialog's generated source: header with return type and name, no throws clause, the body in braces. */
public class AddMethodDialogTest {
	@Test
	public void generatesPublicMethodWithBody() throws Exception {
		IJavaElement element = (IJavaElement) Proxy.newProxyInstance(IJavaElement.class.getClassLoader(),
				new Class[] { IJavaElement.class }, (p, m, a) -> null);
		// The lookup must name all eight parameter types in order, or getDeclaredMethod throws
		// NoSuchMethodException.
		Method gen = AddMethodDialog.class.getDeclaredMethod("generateMethod", String.class, String.class, String.class,
				String.class, String.class, IJavaElement.class, IJavaProject.class, String.class);
		gen.setAccessible(true);
		AddMethodDialog dialog = new AddMethodDialog(null, null, null);
		assertEquals("\n\tpublic int count() {\n\nreturn 0;\n}\n",
				gen.invoke(dialog, "Bean", "count", "int", "", "", element, null, "return 0;"));
		// A null return type gives void, and an empty body leaves "{\n\n" followed directly by
		// "\n}", so two blank lines sit between the braces.
		assertEquals("\n\tpublic void go() {\n\n\n}\n", gen.invoke(dialog, "Bean", "go", null, null, null, element, null, ""));
	}
}
