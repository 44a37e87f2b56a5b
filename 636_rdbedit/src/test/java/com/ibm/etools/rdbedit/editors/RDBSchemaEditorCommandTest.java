package com.ibm.etools.rdbedit.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

/**
 * The schema editor's edits (its base editor's executeCommand): a set, a removal of a Vector of tables and
 * the undo mode's removal each go through the editor's command stack and are undone by it.
 */
public class RDBSchemaEditorCommandTest {
	private final RDBSchemaPackage pkg = RDBSchemaPackage.eINSTANCE;

	@Test
	public void setIsUndoneByTheCommandStack() {
		RDBSchemaEditor editor = new RDBSchemaEditor();
		RDBSchema schema = RDBSchemaFactory.eINSTANCE.createRDBSchema();
		schema.setName("SALES");
		editor.executeCommand("rename", schema, pkg.getRDBSchema_Name(), "ORDERS", 0);
		assertEquals("ORDERS", schema.getName());
		RDBEditorEditingDomain domain = (RDBEditorEditingDomain) editor.getEditingDomain();
		assertEquals("rename", domain.getRDBCommandStack().getUndoCommand().getLabel());
		domain.getRDBCommandStack().undo();
		assertEquals("SALES", schema.getName());
		editor.executeCommand("none", schema, null, "X", 0);
		assertEquals("SALES", schema.getName());
	}

	@Test
	public void removalOfTablesIsOneUndoableStep() {
		RDBSchemaEditor editor = new RDBSchemaEditor();
		RDBSchema schema = RDBSchemaFactory.eINSTANCE.createRDBSchema();
		List tables = (List) schema.eGet(pkg.getRDBSchema_Tables());
		RDBTable t1 = RDBSchemaFactory.eINSTANCE.createRDBTable(), t2 = RDBSchemaFactory.eINSTANCE.createRDBTable();
		tables.add(t1);
		tables.add(t2);
		Vector gone = new Vector();
		gone.add(t1);
		gone.add(t2);
		editor.executeCommand("drop", schema, pkg.getRDBSchema_Tables(), gone, 2);
		assertTrue(tables.isEmpty());
		RDBEditorEditingDomain domain = (RDBEditorEditingDomain) editor.getEditingDomain();
		domain.getRDBCommandStack().undo();
		assertEquals(2, tables.size());
		assertFalse(domain.getRDBCommandStack().canUndo());
		// undo mode takes a Vector out again (the undo of a "new")
		Vector added = new Vector();
		added.add(t2);
		editor.executeCommand("undo new", schema, pkg.getRDBSchema_Tables(), added, 3);
		assertEquals(1, tables.size());
		assertEquals(t1, tables.get(0));
		// a value that is neither an ArrayList nor a Vector is ignored
		editor.executeCommand("drop", schema, pkg.getRDBSchema_Tables(), t1, 2);
		assertEquals(1, tables.size());
	}
}
