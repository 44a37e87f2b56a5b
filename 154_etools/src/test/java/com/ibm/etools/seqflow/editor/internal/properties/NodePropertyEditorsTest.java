/*
 * Drives the integer and timestamp property editors without a workbench. A stub plug-in supplies a
 * resource bundle that returns each key as its text, and one shared shell holds the editors'
 * controls. isValid returns null for acceptable text and otherwise a message, which here is the
 * bundle key itself.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

/** The sequence flow node property editors check what is typed against their value type. */
public class NodePropertyEditorsTest {
	/**
	 * Parent for every editor's controls; it is created once before all tests and disposed once
	 * after them.
	 */
	private static Shell shell;

	/** No OSGi here: the plug-in's texts come back as their keys. */
	@BeforeClass
	public static void setUp() {
		// The anonymous subclass overrides getResourceBundle, and the instance itself is not
		// stored.
		new SequenceFlowEditorPlugin() {
			public ResourceBundle getResourceBundle() {
				return new ResourceBundle() {
					protected Object handleGetObject(String key) { return key; }
					// The bundle lists no keys, but handleGetObject answers any key, so no lookup
					// fails.
					public Enumeration<String> getKeys() { return new Vector<String>().elements(); }
				};
			}
		};
		shell = new Shell(Display.getDefault());
	}

	@AfterClass
	public static void tearDown() {
		shell.dispose();
	}

	@Test
	public void integerEditorChecksRequiredAndRange() {
		IntegerPropertyEditor editor = new IntegerPropertyEditor();
		editor.setDisplayName("Count");
		editor.setRequired(true);
		editor.createControls(shell);
		// A one-element array lets the anonymous observer set a flag that the test then reads.
		final boolean[] notified = new boolean[1];
		editor.addObserver(new Observer() {
			public void update(Observable o, Object arg) { notified[0] = true; }
		});
		// The editor is required and still empty, so the required-field message comes back.
		assertEquals("IntegerPropertyEditor.errorOnRequired", editor.isValid());
		// Setting the text notifies observers, and the leading plus sign is accepted and parsed to
		// 42.
		editor.setCurrentValue("+42");
		assertTrue(notified[0]);
		assertNull(editor.isValid());
		assertEquals(Integer.valueOf(42), editor.getValue());
		// 2147483648 is one more than Integer.MAX_VALUE and gets the format message.
		editor.setCurrentValue("2147483648");
		assertEquals("IntegerPropertyEditor.errorOnFormat", editor.isValid());
	}

	@Test
	public void timestampEditorAllowsSixFractionDigits() {
		TimestampPropertyEditor editor = new TimestampPropertyEditor();
		editor.setDisplayName("When");
		editor.createControls(shell);
		// The timestamp editor is not marked required, so empty text is valid.
		assertNull(editor.isValid());
		editor.setCurrentValue("2005-01-02 03:04:05.123456");
		assertNull(editor.isValid());
		// Seven fraction digits give the fractions message, while a month of 13 gives the format
		// message.
		editor.setCurrentValue("2005-01-02 03:04:05.1234567");
		assertEquals("TimestampPropertyEditor.errorOnFractions", editor.isValid());
		editor.setCurrentValue("2005-13-02 03:04:05");
		assertEquals("TimestampPropertyEditor.errorOnFormat", editor.isValid());
	}
}
