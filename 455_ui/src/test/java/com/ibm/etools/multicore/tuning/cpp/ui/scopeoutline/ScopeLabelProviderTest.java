package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder.CLanguage;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeOutlineModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFileScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineContentProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlinePage;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The C/C++ heat outline's labels: functions as "name(params): return type", long block headings cut to 25 characters. */
public class ScopeLabelProviderTest {

	@Test
	public void labelsOfFunctionsNamespacesAndBlocks() throws Exception {
		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		Field plugin = Activator.class.getDeclaredField("plugin"); //$NON-NLS-1$
		plugin.setAccessible(true);
		Object before = plugin.get(null);
		if (before == null) {
			plugin.set(null, new Activator());
		}
		try {
			IHeatOutlinePage page = (IHeatOutlinePage) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IHeatOutlinePage.class }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							if (method.getName().equals("getControl")) //$NON-NLS-1$
								return shell;
							return method.getName().equals("getTreeFont") ? shell.getFont() : null; //$NON-NLS-1$
						}
					});
			ScopeLabelProvider labels = new ScopeLabelProvider(page);
			String src = "namespace geo {\nstatic double area(double w, double h) {\n"
					+ "  if (w > 0 && h > 0 && w < 1000000 && h < 1000000) {\n    return w * h;\n  }\n  return 0;\n}\n}\n";
			IFileScope file = new CScopeOutlineModelBuilder(src.toCharArray(), CLanguage.CPP).buildScopeModel();
			IScopeElement ns = file.getChildren().get(0);
			IScopeElement fn = ns.getChildren().get(0);
			IScopeElement block = fn.getChildren().get(0);
			assertEquals("geo", labels.getText(ns)); //$NON-NLS-1$
			assertEquals("area(double w,double h): static double", labels.getText(fn)); //$NON-NLS-1$
			String blockLabel = labels.getText(block);
			assertEquals(block.getText().substring(0, 25) + "...", blockLabel); //$NON-NLS-1$

			// without keywords from the editor the styled label is the plain one
			StyledString styled = labels.getStyledText(block);
			assertEquals(blockLabel, styled.getString());
			assertEquals(0, styled.getStyleRanges().length);
			assertEquals(Messages.NL_ScopeLabelProvider_pending,
					labels.getText(HeatOutlineContentProvider.PENDING));
		} finally {
			plugin.set(null, before);
			shell.dispose();
		}
	}
}
