package com.ibm.etools.sca.internal.ui.controls.common.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/**
 * The intent selection of the Select Intents dialog: a user-defined intent that is no intent name
 * (the harmless mistake) is refused; a qualified one is taken as typed, a plain one in the SCA
 * namespace.
 */
public class IntentSelectionControlTest {

	private static Object field(Object target, String name) throws Exception {
		Field f = IntentSelectionControl.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	@Test
	public void userDefinedIntentIsCheckedAndQualified() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			// No predefined intents: the table shows no row (and so needs no intent images).
			IntentSelectionControl control = new IntentSelectionControl(shell, 0, Collections.<QName> emptyList());
			control.createControlArea();
			((Button) field(control, "usePredefinedIntents")).setSelection(false);
			Text text = (Text) field(control, "userDefinedIntentText");

			text.setText("audit log");
			try {
				control.saveCompositeValues();
				fail("an intent name with a blank was taken");
			} catch (InvalidDatatypeValueException expected) {
			}

			text.setText("{urn:shop}audit");
			control.saveCompositeValues();
			assertEquals(Arrays.asList(new QName("urn:shop", "audit")), control.getSelectedQNames());

			text.setText("confidentiality");
			control.saveCompositeValues();
			assertEquals("http://docs.oasis-open.org/ns/opencsa/sca/200912", control.getSelectedQNames().get(0).getNamespaceURI());
		} finally {
			shell.dispose();
		}
	}
}
