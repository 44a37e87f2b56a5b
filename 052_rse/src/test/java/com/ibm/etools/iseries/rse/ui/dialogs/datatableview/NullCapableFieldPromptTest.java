package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableColumnAdapter;

/** The record prompt's field entry: setting a field null and back keeps the value typed before. */
public class NullCapableFieldPromptTest {

	@Test
	public void nullMarkerReplacesAndRestoresTypedValue() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ISeriesDataTableColumnAdapter column = new ISeriesDataTableColumnAdapter(
					new CharacterFieldDescription(new AS400Text(10), "CUSNAM"), false, 0, null, null); //$NON-NLS-1$
			ISeriesDataTableViewPromptDialog dialog = new ISeriesDataTableViewPromptDialog(shell, "Add") { //$NON-NLS-1$
				protected Control createInner(Composite parent) {
					return parent;
				}
			};
			NullCapableFieldPrompt prompt = new NullCapableFieldPrompt(shell, column, dialog);
			assertFalse(prompt.isSet());

			prompt.setText("SMITH"); //$NON-NLS-1$
			prompt.setNull();
			assertNull(prompt.getText());
			assertTrue(prompt.isSet());
			assertFalse(prompt.getTextControl().isEnabled());
			assertNull(prompt.validate());

			prompt.nullButtonSelected();
			assertEquals("SMITH", prompt.getText()); //$NON-NLS-1$
			assertTrue(prompt.getTextControl().isEnabled());
		} finally {
			shell.dispose();
		}
	}
}
