package com.ibm.etools.systems.projects.internal.ui.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.systems.projects.core.model.FileTypeElement;

/**
 * The ignored file types of the Remote Unix Projects preference page: the page fills the form
 * from the stored preferences, the user's check marks say which patterns are ignored, and the
 * page stores what the form holds.
 */
public class IgnoredFileTypesFormTest {

	private Shell shell;
	private IgnoredFileTypesForm form;

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
		form = new IgnoredFileTypesForm(shell, null);
		form.createContents(shell);
	}

	@After
	public void close() {
		shell.dispose();
	}

	@Test
	public void holdsTheStoredTypesInOrder() {
		FileTypeElement objects = new FileTypeElement("*.o", true);
		FileTypeElement logs = new FileTypeElement("*.log", false);
		form.addFileTypes(new FileTypeElement[] { objects, logs });
		FileTypeElement[] held = form.getFileTypes();
		assertEquals(2, held.length);
		assertSame(objects, held[0]);
		assertSame(logs, held[1]);
		assertTrue(held[0].isIgnored());
		assertFalse(held[1].isIgnored());
	}

	@Test
	public void reloadingReplacesInsteadOfAppending() {
		form.addFileTypes(new FileTypeElement[] { new FileTypeElement("*.o", true) });
		// Restore Defaults clears the form and fills it again
		form.clearFileTypes();
		form.addFileTypes(new FileTypeElement[] { new FileTypeElement("core", true), new FileTypeElement("*.a", true) });
		FileTypeElement[] held = form.getFileTypes();
		assertEquals(2, held.length);
		assertEquals("core", held[0].getPattern());
		form.removeFileType(held[0]);
		assertEquals(1, form.getFileTypes().length);
		assertEquals("*.a", form.getFileTypes()[0].getPattern());
	}
}
