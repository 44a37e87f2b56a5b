/*
 * Checks that the TCP/IP length location text is enabled only while the recordDetection property
 * is set to its fixedLength literal. The test notifies the editor with enum editors built on the
 * spot, counts the observer notifications the editor sends, and ignores changes to other
 * properties.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

/** The length location expression is editable only for fixed-length record detection. */
public class TCPIPLengthLocationPropertyEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void dispose() {
		shell.dispose();
	}

	/**
	 * Searches depth first through nested composites and returns the first Text, or null; the
	 * editor may wrap its field in a composite.
	 */
	private static Text findText(Composite parent) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Text) return (Text) c;
			if (c instanceof Composite) {
				Text t = findText((Composite) c);
				if (t != null) return t;
			}
		}
		return null;
	}

	/**
	 * Builds an enum property editor for the given property with the literals delimited (0) and
	 * fixedLength (1), whose current value is the literal at index.
	 */
	private static EnumPropertyEditor mode(String property, int index) {
		EEnum type = EcoreFactory.eINSTANCE.createEEnum();
		String[] names = { "delimited", "fixedLength" };
		for (int i = 0; i < names.length; i++) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(names[i]);
			l.setValue(i);
			type.getELiterals().add(l);
		}
		EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
		attr.setName(property);
		attr.setEType(type);
		EnumPropertyEditor editor = new EnumPropertyEditor();
		editor.setProperty(attr);
		editor.setCurrentValue(Integer.valueOf(index));
		return editor;
	}

	@Test
	public void enabledOnlyForFixedLengthDetection() {
		// The layout is set here, before the editor creates its controls, rather than in an
		// initialiser.
		shell.setLayout(new GridLayout(2, false));
		TCPIPLengthLocationPropertyEditor editor = new TCPIPLengthLocationPropertyEditor();
		editor.setDisplayName("Length location");
		final List<Object> heard = new ArrayList<Object>();
		// The observer records which object notified, so the test can count the editor's own
		// notifications.
		editor.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				heard.add(o);
			}
		});
		editor.createControls(shell);
		Text field = findText(shell);
		assertFalse("starts disabled", field.isEnabled());
		// Switching to fixedLength enables the field and sends exactly one notification.
		editor.notifyChanged(mode("recordDetection", 1));
		assertTrue(field.isEnabled());
		assertEquals(1, heard.size());
		// A property with another name leaves the field enabled, even with the delimited index.
		editor.notifyChanged(mode("otherProperty", 0));
		assertTrue("other properties are ignored", field.isEnabled());
		// Back to delimited, the field is disabled again.
		editor.notifyChanged(mode("recordDetection", 0));
		assertFalse(field.isEnabled());
	}
}
