package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFunctionScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;

/** The functions of a C++ file, seen through the heat outline adapter: their line ranges and the scope at a line. */
public class ScopeHeatOutlineElementTest {

	@SuppressWarnings("unchecked")
	@Test
	public void functionsAsHeatElements() throws Exception {
		File src = File.createTempFile("scopes", ".cpp");
		src.deleteOnExit();
		Files.write(src.toPath(), ("namespace ns {\n" + "int add(int a, int b) {\n" + "  return a + b;\n" + "}\n" + "}\n"
				+ "\n" + "void run() {\n" + "  add(1, 2);\n" + "}\n").getBytes());
		List<IFunctionScope> functions = new CScopeModelBuilder(src.getPath(), CScopeModelBuilder.CLanguage.CPP).buildFunctionList();
		assertEquals(2, functions.size());

		HeatElementAdapterFactory factory = new HeatElementAdapterFactory();
		IHeatOutlineElement<IScopeElement> add = (IHeatOutlineElement<IScopeElement>) factory.getAdapter(functions.get(0), IHeatOutlineElement.class);
		IHeatOutlineElement<IScopeElement> run = (IHeatOutlineElement<IScopeElement>) factory.getAdapter(functions.get(1), IHeatOutlineElement.class);
		assertEquals(2, add.getStartLine());
		assertEquals(4, add.getEndLine());
		assertEquals(7, run.getStartLine());
		assertSame(functions.get(1), run.getElementAtLine(8));
		assertNull(run.getElementAtLine(3)); // a line of add, not of run
		assertEquals(0, run.getChildren().length);
		// the mistake: an object that is no scope gets no heat element
		assertNull(factory.getAdapter("ns::add", IHeatOutlineElement.class));
	}
}
