package com.ibm.etools.webservice.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.LoopFragment;
import org.junit.Test;

/** The wizard's command sequence shows the parameter page once for each selected function. */
public class WebServiceUDFWizardTest {

	private static int parameterPagePasses(int selectedFunctions) {
		WebServiceUDFWizard wizard = new WebServiceUDFWizard();
		Vector functions = new Vector();
		for (int i = 0; i < selectedFunctions; i++)
			functions.add("function" + i);
		wizard.model.setSelectedFunctionsVector(functions);
		CommandFragment root = wizard.create().create();
		CommandFragment loop = root.getFirstSubFragment();
		while (loop != null && !(loop instanceof LoopFragment))
			loop = root.getNextSubFragment(loop);
		assertTrue(loop instanceof LoopFragment);
		int passes = 0;
		for (CommandFragment pass = loop.getFirstSubFragment(); pass != null; pass = loop.getNextSubFragment(pass)) {
			CommandFragment element = pass.getFirstSubFragment();
			CommandFragment page = element.getNextSubFragment(element.getFirstSubFragment());
			assertEquals("ParameterPage", page.getId());
			passes++;
		}
		return passes;
	}

	@Test
	public void oneParameterPagePerSelectedFunction() {
		assertEquals(1, parameterPagePasses(1));
		assertEquals(3, parameterPagePasses(3));
	}
}
