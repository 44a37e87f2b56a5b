/*
 * Parses a small C++ source with CScopeOutlineModelBuilder and checks the labels
 * ScopeLabelProvider gives its namespace, function, if block and the PENDING placeholder. An
 * Activator is put into the static plugin field only when none is running, and the prior value is
 * restored in finally along with disposing the shell.
 */
package com.ibm.etools.multicore.tuning.views.scopeoutline;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder.CLanguage;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeOutlineModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFileScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The scope outline's labels: functions as "name(params): return type", long block headings cut to 25 characters. */
public class ScopeLabelProviderTest {

	@Test
	public void labelsOfFunctionsNamespacesAndBlocks() throws Exception {
		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		// The field is private, so it is read by reflection; the prior value is kept so the
		// finally block can put it back.
		Field plugin = Activator.class.getDeclaredField("plugin"); //$NON-NLS-1$
		plugin.setAccessible(true);
		Object before = plugin.get(null);
		if (before == null) {
			plugin.set(null, new Activator());
		}
		try {
			// The page proxy answers getControl with the shell and every other call with null.
			IScopeOutlinePage page = (IScopeOutlinePage) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IScopeOutlinePage.class }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							return method.getName().equals("getControl") ? shell : null; //$NON-NLS-1$
						}
					});
			ScopeLabelProvider labels = new ScopeLabelProvider(page);
			String src = "namespace geo {\nstatic double area(double w, double h) {\n"
					+ "  if (w > 0 && h > 0 && w < 1000000 && h < 1000000) {\n    return w * h;\n  }\n  return 0;\n}\n}\n";
			// The built tree nests namespace, function and if block, each the first child of the
			// one before.
			IFileScope file = new CScopeOutlineModelBuilder(src.toCharArray(), CLanguage.CPP).buildScopeModel();
			IScopeElement ns = file.getChildren().get(0);
			IScopeElement fn = ns.getChildren().get(0);
			IScopeElement block = fn.getChildren().get(0);
			assertEquals("geo", labels.getText(ns)); //$NON-NLS-1$
			// The parameter list drops the space after the comma, and "static" stays in front of
			// the return type.
			assertEquals("area(double w,double h): static double", labels.getText(fn)); //$NON-NLS-1$
			String blockLabel = labels.getText(block);
			// 25 kept characters plus the three dots give 28.
			assertEquals(28, blockLabel.length());
			assertEquals(block.getText().substring(0, 25) + "...", blockLabel); //$NON-NLS-1$
			assertEquals(pending(), labels.getText(ScopeContentProvider.PENDING));
		} finally {
			plugin.set(null, before);
			shell.dispose();
		}
	}

	private static String pending() {
		return com.ibm.etools.multicore.tuning.views.nl.Messages.NL_ScopeLabelProvider_pending;
	}
}
