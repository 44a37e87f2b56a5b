/*
 * Checks the properties view's program sections and section filters on the IBM i binary model. The
 * show helper builds a section on a plain shell with a page made by allocateInstance, gives it the
 * element with a null part, refreshes it and collects the texts of the section's direct Text
 * children in order. The tests check how a program location splits into connection and library,
 * how a source location splits at ':' into connection and member path, and which elements each
 * filter selects.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties.ISeriesSourceConnectionNameSection;
import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesArtifactUtils;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.Test;

/** The program sections and filters of the properties view, on the IBM i binary model. */
public class ISeriesProgramSectionsTest {

	private static List<String> show(AbstractApplicationModelPropertySection section, Object element) throws Exception {
		Shell shell = new Shell(Display.getDefault());
		ExternalSRVPGMIncompleteSectionTest.Page page = (ExternalSRVPGMIncompleteSectionTest.Page) Class.forName("sun.misc.Unsafe")
				.getMethod("allocateInstance", Class.class).invoke(theUnsafe(), ExternalSRVPGMIncompleteSectionTest.Page.class);
		page.factory = new TabbedPropertySheetWidgetFactory();
		try {
			// Here controls are created before the input is set, and refresh then fills them.
			section.createControls(shell, page);
			section.setInput(null, new StructuredSelection(element));
			section.refresh();
			List<String> texts = new ArrayList<String>();
			// Only direct Text children are collected, so labels and nested composites are
			// skipped; get(0) in the tests is the first text field.
			for (Control c : ((Composite) section.getControl()).getChildren())
				if (c instanceof Text) texts.add(((Text) c).getText());
			return texts;
		} finally {
			// Disposed in finally even when a section throws.
			page.factory.dispose();
			shell.dispose();
		}
	}

	private static Object theUnsafe() throws Exception {
		java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void programPropertiesSplitConnectionAndLibraryAndTellDebuggable() {
		ILEProgram pgm = BinFactory.eINSTANCE.createILEProgram();
		pgm.setName("PGM1");
		// "PROF.CONN/MYLIB" splits at the '/': the part after it is the location property, MYLIB,
		// and the part before it the connection.
		pgm.setLocation("PROF.CONN/MYLIB");
		ILEBoundModule module = BinFactory.eINSTANCE.createILEBoundModule();
		// The program's single module decides the debuggable property: "No" while it is not
		// debuggable, "Yes" once it is.
		pgm.getModules().add(module);
		// the adapter the plug-in class registers for programs
		IApplicationModelPropertiesAdapter adapter = (IApplicationModelPropertiesAdapter)
				new ISeriesBinaryArtifactPropertiesAdapterFactory().getAdapter(pgm, IApplicationModelPropertiesAdapter.class);
		assertEquals("MYLIB", adapter.getPropertyValueAsString("location", pgm));
		assertEquals("PROF.CONN", adapter.getPropertyValueAsString("connection", pgm));
		assertEquals("No", adapter.getPropertyValueAsString("debuggable", pgm));
		module.setDebuggable(true);
		assertEquals("Yes", adapter.getPropertyValueAsString("debuggable", pgm));
		assertEquals("MYLIB/PGM1", ISeriesArtifactUtils.getFullName(pgm));
		// With false as the second argument the library is given as *LIBL instead of MYLIB.
		assertEquals("*LIBL/PGM1", ISeriesArtifactUtils.getFullNameForBinInfo(pgm, false));
	}

	@Test
	public void opmSourceSectionShowsTheMemberPartOfTheSourceLocation() throws Exception {
		OPMProgram opm = BinFactory.eINSTANCE.createOPMProgram();
		// An OPM program with no source container shows "Not available".
		assertEquals("Not available", show(new ISeriesOPMProgramSourceSection(), opm).get(0));
		SourceContainer member = SrcFactory.eINSTANCE.createSourceContainer();
		// The location has three ':'-separated parts, connection, subsystem factory id and remote
		// path; the section shows the third, the member's path.
		member.setLocation("PROF.CONN:ibm.files400:/QSYS.LIB/MYLIB.LIB/QCLSRC.FILE/PGM2.MBR");
		opm.setSourceContainer(member);
		assertEquals("/QSYS.LIB/MYLIB.LIB/QCLSRC.FILE/PGM2.MBR", show(new ISeriesOPMProgramSourceSection(), opm).get(0));
		// a source block's section names the connection of its member
		RPGSubroutine block = com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE.createRPGSubroutine();
		block.setSourceContainer(member);
		// The connection section shows the first part of the member's location.
		assertEquals("PROF.CONN", show(new ISeriesSourceConnectionNameSection(), block).get(0));
		// A local path holds no ':', so it does not split into three parts and the connection text
		// is empty.
		member.setLocation("/home/me/pgm2.clle");
		assertEquals("", show(new ISeriesSourceConnectionNameSection(), block).get(0));
	}

	@Test
	public void filtersTellProgramKindsAndExternalServicePrograms() {
		ServiceProgram srvpgm = BinFactory.eINSTANCE.createServiceProgram();
		OPMProgram opm = BinFactory.eINSTANCE.createOPMProgram();
		// The Uses filter selects a collected service program but not an OPM program, and stops
		// selecting the service program once it is external.
		assertTrue(new ISeriesUseSRVPGMSectionFilter().select(srvpgm));
		assertFalse(new ISeriesUseSRVPGMSectionFilter().select(opm));
		assertTrue(new ISeriesOPMProgramPropertyFilter().select(opm));
		assertFalse(new ExternalSRVPGMIncompleteSectionFilter().select(srvpgm));
		srvpgm.setExternal(true);
		// After setExternal(true) the incomplete-section filter selects the service program and
		// the Uses filter no longer does.
		assertTrue(new ExternalSRVPGMIncompleteSectionFilter().select(srvpgm));
		assertFalse(new ISeriesUseSRVPGMSectionFilter().select(srvpgm));
	}
}
