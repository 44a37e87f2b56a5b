/*
 * Checks that a symptom database read from XML is exported with its solution and directive
 * references renumbered by position and its text escaped, and that re-importing and re-exporting
 * gives the same text. It also checks that the export wizard keeps a file only when the selection
 * is exactly one file resource.
 */
package com.ibm.etools.pd.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pd.ras.util.SymptomDBExportUtil;
import com.ibm.etools.pd.ras.wizard.ExportSymptomDBWizard;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.loader.SymptomDBLoader;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The symptom database import/export wizards' shared XML form, and the export wizard's selection. */
public class SymptomDBWizardsTest {

	static final String XML = "<symptomDatabase><runtime id=\"R\" name=\"db &amp; co\">"
			+ "<symptom id=\"S\" description=\"out of memory\" solutions=\"B A\"><matchPattern name=\"msgid\" value=\"WSVR0001\"/></symptom>"
			+ "<solution id=\"A\" description=\"first\" directives=\"D\"/><solution id=\"B\" description=\"second\"/>"
			+ "<directive id=\"D\" description=\"raise heap\" directiveString=\"-Xmx\"/></runtime></symptomDatabase>";

	@Test
	public void exportNumbersReferencesByPositionAndEscapes() throws Exception {
		TRCRuntime db = SymptomDBLoader.read(new ByteArrayInputStream(XML.getBytes("UTF-8")));
		String out = new SymptomDBExportUtil().generate(db, new NullProgressMonitor());
		// Solutions are numbered in the order the runtime lists them (A is Solution_0, B is
		// Solution_1), so the reference "B A" becomes "Solution_1 Solution_0" and keeps its order.
		assertTrue(out, out.contains("solutions=\"Solution_1 Solution_0\""));
		assertTrue(out, out.contains("directives=\"Directive_0\""));
		assertTrue(out, out.contains("name=\"db &amp; co\""));
		// what is exported imports again unchanged
		TRCRuntime again = SymptomDBLoader.read(new ByteArrayInputStream(out.getBytes("UTF-8")));
		TRCSymptom s = (TRCSymptom) again.getSymptoms().get(0);
		// The reference order survives the round trip, so the symptom's first solution is B, whose
		// description is "second".
		assertEquals("second", ((com.ibm.etools.symptomdb.TRCSolution) s.getSolutions().get(0)).getDescription());
		// The comparison starts at the root element and uses the first output's offset for both
		// strings, so any text before the root must match in length.
		assertEquals(out.substring(out.indexOf("<symptomDatabase>")),
				new SymptomDBExportUtil().generate(again, new NullProgressMonitor()).substring(out.indexOf("<symptomDatabase>")));
	}

	/**
	 * Proxy of the given interface whose getType answers the kind and whose other calls return
	 * null.
	 */
	static IResource resource(Class type, final int kind) {
		return (IResource) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals("getType") ? Integer.valueOf(kind) : null);
	}

	@Test
	public void exportWizardTakesOnlyASingleFile() {
		IResource file = resource(IFile.class, IResource.FILE);
		ExportSymptomDBWizard wizard = new ExportSymptomDBWizard();
		wizard.init(null, new StructuredSelection(file));
		assertSame(file, wizard.getFile());
		// Two elements, even the same file twice, leave the wizard with no file.
		wizard.init(null, new StructuredSelection(new Object[] { file, file }));
		assertNull(wizard.getFile());
		// A single file is selected again so that the folder selection below is what clears it.
		wizard.init(null, new StructuredSelection(file));
		wizard.init(null, new StructuredSelection(resource(IResource.class, IResource.FOLDER)));
		assertNull(wizard.getFile());
	}
}
