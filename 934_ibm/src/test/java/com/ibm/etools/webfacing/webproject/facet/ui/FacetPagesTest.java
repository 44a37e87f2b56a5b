package com.ibm.etools.webfacing.webproject.facet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webfacing.ui.FinishCreationComposite;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetInstallDataModelProvider;

/**
 * The facet install pages take the facet's install provider from the configuration model: the
 * style page hands the chosen style to it even before its controls exist; the source and CL
 * command pages listen to the model; the finish page's radios set the convert-now flag.
 */
public class FacetPagesTest {

	private final Map<Object, Object> props = new HashMap<Object, Object>();
	private final List<Object> listeners = new ArrayList<Object>();

	private IDataModel model() {
		return (IDataModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IDataModel.class },
				(p, m, a) -> {
					if (m.getName().equals("setProperty")) return props.put(a[0], a[1]) == null ? null : null;
					if (m.getName().equals("addListener")) return listeners.add(a[0]) ? null : null;
					if (m.getName().startsWith("get") && a != null && a.length == 1) return props.get(a[0]);
					return null;
				});
	}

	@Test
	public void pagesUseTheInstallProvider() {
		IDataModel dm = model();
		WebfacingFacetInstallDataModelProvider provider = new WebfacingFacetInstallDataModelProvider();
		provider.setDataModel(dm);
		props.put("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER", provider);

		StyleFacetPage style = new StyleFacetPage();
		style.setConfig(dm);
		style.setStyle("finance");
		assertEquals("finance", provider.getSelectedStyleName());
		assertSame(provider, style.getProvider());

		SourceSelectionFacetPage source = new SourceSelectionFacetPage();
		source.setConfig(dm);
		CLCommandFacetPage cl = new CLCommandFacetPage();
		cl.setConfig(dm);
		assertEquals(2, listeners.size());
		assertSame(source, listeners.get(0));
		assertSame(cl, listeners.get(1));

		// the finish page: the convert-now radio sets the provider's flag, convert-later clears it
		FinishCreationFacetPage finish = new FinishCreationFacetPage();
		finish.setConfig(dm);
		Shell shell = new Shell(Display.getDefault());
		try {
			Label radio = new Label(shell, SWT.NONE);
			radio.setData(FinishCreationComposite.CONVERT_NOW_COMMAND);
			finish.textChanged(radio);
			assertTrue(provider.getConvertNow());
			radio.setData(FinishCreationComposite.CONVERT_LATER_COMMAND);
			finish.textChanged(radio);
			assertFalse(provider.getConvertNow());
		} finally {
			shell.dispose();
		}
	}
}
