/*
 * Checks the TCP/IP input and output record length editors. Each is enabled only while its mode
 * property, recordDetection or recordDefinition, is at its fixedLength literal, and the input
 * length must be non-negative and at most 100 MB. Enum editors built by a helper stand in for the
 * mode properties, and the length field is found as the shell's last child.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import static org.junit.Assert.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The TCP/IP record length editors follow the record detection/definition mode and cap the length at 100 MB. */
public class TCPIPRecordLengthEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		// Two grid columns hold the label and field, and field() assumes the Text is added last.
		shell.setLayout(new GridLayout(2, false));
	}

	/**
	 * Looks the field up again on each call, taking whichever Text is currently the shell's last
	 * child.
	 */
	private Text field() {
		Control[] children = shell.getChildren();
		return (Text) children[children.length - 1];
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	/** An enum editor of the named property, with the given literals, showing literal index. */
	private static EnumPropertyEditor mode(String property, int index, String... literals) {
		// Each literal's value is its position, so index picks the literal: 1 of delimited and
		// fixedLength, or 2 of wholeFile, asIs and fixedLength, means fixedLength.
		EEnum type = EcoreFactory.eINSTANCE.createEEnum();
		for (int i = 0; i < literals.length; i++) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(literals[i]);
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
	public void inputLengthIsRequiredOnlyForFixedLengthRecords() {
		TCPIPInputRecordLengthPropertyEditor editor = new TCPIPInputRecordLengthPropertyEditor();
		editor.setDisplayName("Length");
		editor.createControls(shell);
		editor.notifyChanged(mode("recordDetection", 1, "delimited", "fixedLength"));
		assertTrue(field().isEnabled());
		// 100 MB is 100 × 1048576 = 104857600 bytes, so 104857601 is one byte over the cap and
		// gives the too-big message.
		editor.setCurrentValue("104857601");
		assertEquals(IBMNodesResources.FileRecordLengthPropertyEditor_lengthTooBig, editor.isValid());
		editor.setCurrentValue("-5");
		// A negative length gives some error message; the test does not pin which one.
		assertNotNull("negative refused", editor.isValid());
		editor.setCurrentValue("80");
		assertNull(editor.isValid());
		// Back to delimited, the field is disabled, and an empty length is then accepted because
		// it is no longer required.
		editor.notifyChanged(mode("recordDetection", 0, "delimited", "fixedLength"));
		assertFalse(field().isEnabled());
		editor.setCurrentValue("");
		assertNull("not required when delimited", editor.isValid());
	}

	@Test
	public void outputLengthFollowsRecordDefinition() {
		TCPIPOutputRecordLengthPropertyEditor editor = new TCPIPOutputRecordLengthPropertyEditor();
		editor.setDisplayName("Length");
		editor.createControls(shell);
		// The output length field starts disabled before any notification.
		assertFalse(field().isEnabled());
		editor.notifyChanged(mode("recordDefinition", 2, "wholeFile", "asIs", "fixedLength"));
		assertTrue(field().isEnabled());
		editor.notifyChanged(mode("recordDefinition", 1, "wholeFile", "asIs", "fixedLength"));
		assertFalse(field().isEnabled());
		// recordDefinition was last set to asIs, and this other property, even at the fixedLength
		// index, changes nothing.
		editor.notifyChanged(mode("otherProperty", 2, "wholeFile", "asIs", "fixedLength"));
		assertFalse("other properties are ignored", field().isEnabled());
	}
}
