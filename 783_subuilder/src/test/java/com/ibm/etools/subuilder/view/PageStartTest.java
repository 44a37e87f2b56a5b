/*
 * Makes a start page on a real shell, adds it to an SQL UDF create wizard and checks what
 * setSchema does to the page. The anonymous subclass cuts validation down to "a schema is set",
 * records the old schema passed to propagateSchemaChange, and turns updateName into a no-op. The
 * page is thus observed only through its getters, its schema text field, the recorded old schema
 * and isPageComplete.
 */
package com.ibm.etools.subuilder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;

/** The start page takes the wizard's schema only while its schema field is empty. */
public class PageStartTest {

	/**
	 * The schema is added to the new database's schemata; the test then reaches that database
	 * through the schema's getDatabase().
	 */
	private static RDBSchema schema(String db, String name) {
		RDBDatabase d = RDBSchemaFactory.eINSTANCE.createRDBDatabase();
		d.setName(db);
		RDBSchema s = RDBSchemaFactory.eINSTANCE.createRDBSchema();
		s.setName(name);
		d.getSchemata().add(s);
		return s;
	}

	@Test
	public void setSchemaFillsEmptyFieldsOnly() {
		Shell shell = new Shell(Display.getDefault());
		// This starts non-null, so the assertNull below proves that propagateSchemaChange was
		// called and was given null as the old schema.
		final RDBSchema[] old = { schema("X", "X") };
		PageStart page = new PageStart("start", PageStart.SHOW_SCHEMASELECT | PageStart.SHOW_NAMESELECT) {
			protected boolean validatePage() { return getSchema() != null; }
			protected void propagateSchemaChange(RDBSchema schOld) { old[0] = schOld; }
			protected void updateName() { }
		};
		// The page joins a wizard before its controls are made.
		new SpUdfCreateWizard(SpUdfCreateWizard.OBJECT_UDF, SpUdfCreateWizard.LANGUAGE_SQL, null).addPage(page);
		page.createControl(shell);
		RDBSchema first = schema("SAMPLE", "ADMIN");
		page.setSchema(first);
		assertSame(first, page.getSchema());
		assertSame(first.getDatabase(), page.getRDBDatabase());
		assertEquals("ADMIN", page.schemaPanel.getSchemaText().getText());
		assertNull(old[0]);
		assertTrue(page.isPageComplete());
		// A second schema is offered while the field already shows ADMIN, so the page keeps the
		// first one.
		page.setSchema(schema("OTHER", "USER1"));
		assertSame(first, page.getSchema());
		shell.dispose();
	}
}
