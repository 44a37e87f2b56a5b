package com.ibm.etools.pd.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pd.ras.editors.SymptomDBEditor;
import com.ibm.etools.pd.ras.editors.SymptomDBEditorDetailsPage;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.perftrace.util.SaveUtil;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.impl.SymptomDBResourceFactoryImpl;
import com.ibm.etools.symptomdb.impl.SymptomDBResourceSetImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The symptom database editor's details page deletes a symptom with what only it uses, and the file is saved without them. */
public class SymptomDBEditorTest {

	@Test
	public void deletingASymptomDropsItsOwnSolutionsAndDirectives() throws Exception {
		RASJobsTest.plugin();
		File file = File.createTempFile("symptomdb", ".trcdbxmi");
		file.deleteOnExit();
		Files.write(file.toPath(), ("<symptomDatabase><runtime id=\"R\" name=\"db\">"
				+ "<symptom id=\"S\" description=\"oom\" solutions=\"A\"><matchPattern name=\"m\" value=\"WSVR0001\"/></symptom>"
				+ "<symptom id=\"T\" description=\"hang\" solutions=\"B\"><matchPattern name=\"m\" value=\"WSVR0002\"/></symptom>"
				+ "<solution id=\"A\" description=\"heap\" directives=\"D\"/><solution id=\"B\" description=\"dump\"/>"
				+ "<directive id=\"D\" description=\"raise heap\" directiveString=\"-Xmx\"/></runtime></symptomDatabase>").getBytes("UTF-8"));
		ResourceSet set = new SymptomDBResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("trcdbxmi", new SymptomDBResourceFactoryImpl());
		Resource resource = set.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		final TRCRuntime db = (TRCRuntime) resource.getContents().get(0);
		TRCSymptom oom = (TRCSymptom) db.getSymptoms().get(0);

		SymptomDBEditor editor = new SymptomDBEditor() {
			public boolean validateState(org.eclipse.swt.widgets.Widget f, org.eclipse.swt.widgets.Listener l, String t) {
				return true;
			}
			public org.eclipse.jface.action.IStatusLineManager getStatusLineManager() {
				return null;
			}
			public TRCRuntime getModel() {
				return db;
			}
		};
		Shell shell = new Shell(Display.getDefault());
		try {
			SymptomDBEditorDetailsPage page = new SymptomDBEditorDetailsPage(new RASWidgetFactory());
			page.getContent(shell);
			Object[] root = { db };
			page.getViewer().setInput(root);
			page.setTreeRoot(root);
			page.getViewer().setExpandedState(db, true);
			page.init(editor);
			page.setSelection(new Object[] { db, oom, null, null });
			ArrayList selection = new ArrayList();
			selection.add(page.new TreeSelection(page.getViewer().getTree().getSelection()[0]));
			page.remove(selection);
		} finally {
			shell.dispose();
		}
		assertEquals(1, db.getSymptoms().size());
		assertEquals(1, db.getSolutions().size());
		assertTrue(db.getDirectives().isEmpty());
		assertNull(oom.eContainer());
		assertSame(db, ((TRCSymptom) db.getSymptoms().get(0)).eContainer());
		assertTrue(editor.isDirtyUI());

		SaveUtil.saveResource(null, resource);
		String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(saved, saved.contains("hang"));
		assertFalse(saved, saved.contains("oom") || saved.contains("raise heap"));
	}
}
