/*
 * Builds each table section of the properties view for a hand-made model element and reads back
 * its rows, checking which objects become rows, how the cells read and that rows come out sorted.
 * The rows helper drives a section in this order: set input, create controls, set input again,
 * refresh, and then joins each table item's cells with '|'. The sheet page is made with the same
 * allocateInstance call as ExternalSRVPGMIncompleteSectionTest, and the shell and widget factory
 * are disposed after every call.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.Test;

/** The table tabs of programs, service programs and bound modules, shown in the diagram editor. */
public class ISeriesBinInfoTableSectionsTest {

	/**
	 * A do-nothing editor part, passed only as the part argument of setInput.
	 */
	static class Editor extends EditorPart {
		public void doSave(IProgressMonitor monitor) { }
		public void doSaveAs() { }
		public void init(IEditorSite site, IEditorInput input) { }
		public boolean isDirty() { return false; }
		public boolean isSaveAsAllowed() { return false; }
		public void createPartControl(Composite parent) { }
		public void setFocus() { }
	}

	/** The sorted rows the section's table shows for the element, cells joined with '|'. */
	private static List<String> rows(AbstractApplicationModelPropertySection section, Object element) throws Exception {
		Shell shell = new Shell(Display.getDefault());
		// Creates the page without running its constructor, then gives it a fresh widget factory.
		ExternalSRVPGMIncompleteSectionTest.Page page = (ExternalSRVPGMIncompleteSectionTest.Page) Class.forName("sun.misc.Unsafe")
				.getMethod("allocateInstance", Class.class).invoke(theUnsafe(), ExternalSRVPGMIncompleteSectionTest.Page.class);
		page.factory = new TabbedPropertySheetWidgetFactory();
		try {
			Editor editor = new Editor();
			// The input is given both before and after createControls, so the section holds the
			// element whichever of these steps reads it.
			section.setInput(editor, new StructuredSelection(element));
			section.createControls(shell, page);
			section.setInput(editor, new StructuredSelection(element));
			section.refresh();
			// Relies on the table being the first child of the section's top composite.
			Table table = (Table) ((Composite) section.getControl()).getChildren()[0];
			List<String> rows = new ArrayList<String>();
			for (TableItem item : table.getItems()) {
				StringBuilder b = new StringBuilder(item.getText(0));
				// Cells are joined in column order, so an empty last cell leaves a trailing '|',
				// as in "ZPROC|".
				for (int i = 1; i < table.getColumnCount(); i++) b.append('|').append(item.getText(i));
				rows.add(b.toString());
			}
			return rows;
		} finally {
			// Runs even when the section throws, so no widget or factory carries over into the
			// next test.
			page.factory.dispose();
			shell.dispose();
		}
	}

	/**
	 * The Unsafe instance is held in the private static field theUnsafe, read here by reflection.
	 */
	private static Object theUnsafe() throws Exception {
		java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return f.get(null);
	}

	/**
	 * The location is in "PROFILE.CONNECTION/LIBRARY" form, so the library the tables show is lib.
	 */
	private static ServiceProgram srvpgm(String name, String lib) {
		ServiceProgram s = BinFactory.eINSTANCE.createServiceProgram();
		s.setName(name);
		s.setLocation("PROF.CONN/" + lib);
		return s;
	}

	@Test
	public void exportsTabListsProceduresWithTheirModulesSortedByName() throws Exception {
		ServiceProgram s = srvpgm("UTIL", "LIB1");
		ILEBoundModule mod = BinFactory.eINSTANCE.createILEBoundModule();
		mod.setName("MODA");
		// ZPROC is added before APROC, so the expected order APROC, ZPROC shows that the section
		// sorts by name.
		for (String n : new String[] {"ZPROC", "APROC"}) {
			LibraryCallableExport e = com.ibm.etools.systems.app.model.bin.BinFactory.eINSTANCE.createLibraryCallableExport();
			e.setName(n);
			// Only APROC gets a source module; ZPROC's module cell stays empty.
			e.setSourceModule("APROC".equals(n) ? mod : null);
			s.getCallableExports().add(e);
		}
		assertEquals("[APROC|MODA, ZPROC|]", rows(new ISeriesSRVPGMProceduresSection(), s).toString());
	}

	@Test
	public void usesAndUsedByTabsListBoundServiceProgramsByLibrary() throws Exception {
		ILEProgram pgm = BinFactory.eINSTANCE.createILEProgram();
		pgm.setName("MAIN");
		pgm.setLocation("PROF.CONN/APPLIB");
		pgm.setSubtype("*PGM");
		// SRV2 in ZLIB is bound before SRV1 in ALIB, so the expected ALIB row first shows sorting
		// by library.
		ServiceProgram b = srvpgm("SRV2", "ZLIB"), a = srvpgm("SRV1", "ALIB");
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		model.getArtifacts().addAll(Arrays.asList(pgm, b, a));
		// Each binding is a model relationship with the program as source and a service program as
		// target; the program's Uses tab and the target's Used-by tab both list it.
		for (ServiceProgram bound : new ServiceProgram[] {b, a}) {
			BoundRelationship r = com.ibm.etools.systems.app.model.bin.BinFactory.eINSTANCE.createBoundRelationship();
			r.setSource(pgm);
			r.setTarget(bound);
			model.getRelationships().add(r);
		}
		assertEquals("[ALIB|SRV1, ZLIB|SRV2]", rows(new ISeriesUseSRVPGMSection(), pgm).toString());
		// The Used-by rows carry a third cell, the subtype, which the Uses table does not show.
		assertEquals("[APPLIB|MAIN|*PGM]", rows(new ISeriesUsedBySection(), a).toString());
	}

	@Test
	public void moduleProceduresTabTellsExportedOnes() throws Exception {
		ILEBoundModule mod = BinFactory.eINSTANCE.createILEBoundModule();
		// P2 is added before P1 and only P1 is exported, so the expected rows check both the name
		// order and the Yes/No cell.
		for (String n : new String[] {"P2", "P1"}) {
			BinaryCallableBlock block = com.ibm.etools.systems.app.model.bin.BinFactory.eINSTANCE.createBinaryCallableBlock();
			block.setName(n);
			block.setExported("P1".equals(n));
			mod.getCallableBlocks().add(block);
		}
		assertEquals("[P1|Yes, P2|No]", rows(new ISeriesBoundModuleProceduresSection(), mod).toString());
	}
}
