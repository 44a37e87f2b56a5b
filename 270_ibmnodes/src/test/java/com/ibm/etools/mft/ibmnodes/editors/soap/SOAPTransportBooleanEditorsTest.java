/*
 * Checks the SOAP-over-HTTP and SOAP-over-JMS boolean editors. The HTTP editor resets to its
 * default only once, notifying observers with MODIFY_ARG, and the JMS box follows setEnabled.
 * Before any test runs, the flow plug-in's private resource bundle is filled in by reflection if
 * empty, because the boolean editor reads its texts from it.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.ListResourceBundle;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.ibmnodes.editors.soap.http.GenericSOAPOverHTTPBooleanPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.soap.jms.GenericSOAPOverJMSBooleanPropertyEditor;

/** The SOAP-over-HTTP/JMS check boxes: reset to the default once, enabling follows the caller. */
public class SOAPTransportBooleanEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		// Two grid columns hold the editor's controls; the JMS test assumes the check box is the
		// shell's last child.
		shell.setLayout(new GridLayout(2, false));
	}

	/** The flow plug-in's texts (read by BooleanPropertyEditor) when its bundle is not running. */
	@BeforeClass
	public static void flowTexts() throws Exception {
		Field f = MsgFlowToolingPlugin.class.getDeclaredField("bundle");
		f.setAccessible(true);
		if (f.get(null) == null) {
			f.set(null, new ListResourceBundle() {
				protected Object[][] getContents() {
					return new Object[][] { { "BooleanPropertyEditor.trueValue", "true" }, { "BooleanPropertyEditor.falseValue", "false" } };
				}
			});
		}
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void resetsToDefaultOnlyOnceAndOnlyWhenDifferent() {
		GenericSOAPOverHTTPBooleanPropertyEditor http = new GenericSOAPOverHTTPBooleanPropertyEditor();
		List<Object> notes = new ArrayList<>();
		// The observer records each notification argument so the test can count them.
		http.addObserver((o, arg) -> notes.add(arg));
		http.setDefaultValue(Boolean.TRUE);
		http.setCurrentValue(Boolean.FALSE);
		// The current FALSE differs from the default TRUE, so the value becomes TRUE and exactly
		// one MODIFY_ARG notification is sent.
		http.changeToDefaultValueIfNecessary();
		assertEquals(Boolean.TRUE, http.getValue());
		assertEquals(1, notes.size());
		assertEquals("MODIFY_ARG", notes.get(0));
		http.setCurrentValue(Boolean.FALSE);
		// After the first reset, later calls leave a differing value as it is.
		http.changeToDefaultValueIfNecessary();
		assertEquals("second reset is ignored", Boolean.FALSE, http.getValue());
		// isValid returns null, meaning valid, with no node or transport set.
		assertNull("no node, no transport: valid", http.isValid());
	}

	@Test
	public void jmsBoxFollowsSetEnabled() {
		GenericSOAPOverJMSBooleanPropertyEditor jms = new GenericSOAPOverJMSBooleanPropertyEditor();
		jms.setDisplayName("Flag");
		jms.setCurrentValue(Boolean.TRUE);
		jms.createControls(shell);
		Control[] c = shell.getChildren();
		Button box = (Button) c[c.length - 1];
		assertTrue(box.getSelection());
		jms.setEnabled(false);
		assertFalse(box.getEnabled());
		jms.setEnabled(true);
		assertTrue(box.getEnabled());
	}
}
