package com.ibm.etools.mft.bar.editor.ext.properties;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;

/** The commit interval editor accepts 0 to 60 with at most three decimals and normalises the number. */
public class CommitIntervalPropertyEditorTest {

	@Test
	public void validatesAndNormalisesInterval() {
		final Shell shell = new Shell();
		try {
			final Text field = new Text(shell, SWT.BORDER);
			CommitIntervalPropertyEditor editor = new CommitIntervalPropertyEditor() {
				{ text = field; }
			};
			field.setText("5.50");
			assertNull(editor.isValid());
			assertEquals("5.5", editor.getValue());
			field.setText("1e1");
			assertEquals(BAREditorMessages.FloatPropertyEditor_errorOnFormat, editor.isValid());
			field.setText("60.5");
			assertEquals(BAREditorMessages.FloatPropertyEditor_errorOnRange, editor.isValid());
			field.setText("1.2345");
			assertEquals(BAREditorMessages.FloatPropertyEditor_errorOnRange, editor.isValid());
		} finally {
			shell.dispose();
		}
	}
}
