package com.ibm.etools.struts.pagedataview.formbean.databind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** Without a granted licence the insert-data wizard adds no page, and finishing records no action. */
public class StrutsInsertData_WizardTest {

	@Test
	public void refusedLicenceAddsNoPage() {
		final List<String> calls = new ArrayList<String>();
		ICodeGenModel model = (ICodeGenModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ICodeGenModel.class },
				(p, m, a) -> {
					calls.add(m.getName());
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		Display.getDefault(); // the wizard's image registry needs the UI thread's display
		StrutsInsertData_Wizard wizard = new StrutsInsertData_Wizard(model);
		wizard.addPages();
		assertEquals(0, wizard.getPageCount());
		assertTrue(wizard.performFinish());
		assertTrue(calls.toString(), !calls.contains("addCustomProperty") && !calls.contains("isList"));
	}
}
