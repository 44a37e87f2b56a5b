/*
 * Checks the check boxes that follow another property editor through notifyChanged. The HTTP reply
 * and request boxes react only to the header configuration editor for their own header, and the
 * WS-Addressing box reacts only to the usingWsAddressing editor. Each notifier is a real editor
 * built by a helper, and the box's Button is found as the shell's last child. So every editor must
 * be created in the order the test expects.
 */
package com.ibm.etools.mft.ibmnodes.editors.headers;

import static org.junit.Assert.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.ibmnodes.editors.BooleanEditorWithCheckboxInFront;
import com.ibm.etools.mft.ibmnodes.editors.WSAddressingIntoLocalEnvPropertyEditor;

/** Check boxes that follow another property: the HTTP header "modify" boxes and the WS-Addressing one. */
public class CheckboxInFrontEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		// A grid layout stacks the children in creation order, which lastCheckBox relies on.
		shell.setLayout(new GridLayout());
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	private static EAttribute attribute(String name) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		return a;
	}

	/**
	 * Assumes the editor just created added its check box last; the cast fails if anything else
	 * was added after it.
	 */
	private Button lastCheckBox() {
		Control[] children = shell.getChildren();
		return (Button) children[children.length - 1];
	}

	/**
	 * Builds a configuration editor, with controls, for the given header attribute and radio
	 * choice, only to pass as the argument of notifyChanged. Its own radios are added to the shell
	 * too, before the box.
	 */
	private HTTPHeaderConfigurationPropertyEditor configuration(String attributeName, String choice) {
		HTTPHeaderConfigurationPropertyEditor editor = new HTTPHeaderConfigurationPropertyEditor();
		editor.setProperty(attribute(attributeName));
		editor.setDisplayName("Header");
		editor.setCurrentValue(choice);
		editor.createControls(shell);
		return editor;
	}

	@Test
	public void replyBoxIsEnabledOnlyWhileReplyHeaderIsModified() {
		HTTPReplyCheckBoxPropertyEditor box = new HTTPReplyCheckBoxPropertyEditor();
		// The notification comes before createControls, so the box must remember the add choice
		// and create its button already disabled.
		box.notifyChanged(configuration("httpReplyHeader", HeaderConstants.HTTP_ADD_HEADER));
		box.setDisplayName("Keep");
		box.setCurrentValue("true");
		box.createControls(shell);
		Button check = lastCheckBox();
		assertFalse(check.getEnabled());
		// While disabled the box reports FALSE, even though its stored value is "true".
		assertEquals(Boolean.FALSE, box.getValue());
		box.notifyChanged(configuration("httpReplyHeader", HeaderConstants.HTTP_MODIFY_HEADER));
		assertTrue(check.getEnabled());
		// Enabling it again restores the stored TRUE.
		assertEquals("stored value is shown again", Boolean.TRUE, box.getValue());
		// The configuration editor for the request header leaves the reply box's state unchanged.
		box.notifyChanged(configuration("httpRequestHeader", HeaderConstants.HTTP_DELETE_HEADER));
		assertTrue("other header's configuration is ignored", check.getEnabled());
	}

	@Test
	public void requestBoxIsDisabledWhenRequestHeaderIsDeleted() {
		HTTPRequestCheckBoxPropertyEditor box = new HTTPRequestCheckBoxPropertyEditor();
		box.notifyChanged(configuration("httpRequestHeader", HeaderConstants.HTTP_MODIFY_HEADER));
		box.setDisplayName("Keep");
		box.createControls(shell);
		Button check = lastCheckBox();
		assertTrue(check.getEnabled());
		// The selection is set by hand so the test can show that the delete choice clears it as
		// well as disabling the box.
		check.setSelection(true);
		box.notifyChanged(configuration("httpRequestHeader", HeaderConstants.HTTP_DELETE_HEADER));
		assertFalse(check.getEnabled());
		assertFalse(check.getSelection());
	}

	@Test
	public void wsAddressingBoxFollowsUsingWsAddressing() {
		WSAddressingIntoLocalEnvPropertyEditor box = new WSAddressingIntoLocalEnvPropertyEditor();
		box.setDisplayName("Place WS-Addressing headers into LocalEnvironment");
		// No usingWsAddressing notification has arrived yet, so the box starts disabled.
		box.createControls(shell);
		Button check = lastCheckBox();
		assertFalse(check.getEnabled());
		BooleanEditorWithCheckboxInFront using = new BooleanEditorWithCheckboxInFront();
		using.setProperty(attribute("usingWsAddressing"));
		using.setCurrentValue(Boolean.TRUE);
		// A usingWsAddressing editor whose current value is TRUE enables the box.
		box.notifyChanged(using);
		assertTrue(check.getEnabled());
		BooleanEditorWithCheckboxInFront other = new BooleanEditorWithCheckboxInFront();
		other.setProperty(attribute("somethingElse"));
		// This editor has no current value; because its property name differs, the box stays as it
		// was.
		box.notifyChanged(other);
		assertTrue("other properties are ignored", check.getEnabled());
	}
}
