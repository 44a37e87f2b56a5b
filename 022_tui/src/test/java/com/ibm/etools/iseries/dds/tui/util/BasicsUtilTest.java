/*
 * Parses a display file with a zoned field and a date field, then checks which property page
 * determineFieldType picks for each. It then builds real SWT combos on a throwaway shell. With
 * them it checks that updateFieldTypeAndShiftOptions selects the field's type and refills the
 * shift combo for that type.
 */
package com.ibm.etools.iseries.dds.tui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.nls.Messages;

/** The field property pages' helpers: which page a field gets, and the shift choices of its type. */
public class BasicsUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aFieldGetsThePageOfItsTypeAndTheShiftsOfItsType() throws Exception {
		File f = folder.newFile("pay.dspf");
		FileWriter w = new FileWriter(f);
		w.write("     A          R MAIN\n");
		// AMOUNT is zoned (S) with 2 decimals and usage B; DUE has data type L, the date type.
		w.write("     A            AMOUNT         7S 2B  5 10\n");
		w.write("     A            DUE             L  B  6 10\n");
		w.close();
		DdsModel model = DdsParser.parseLocalFile(f.getPath());
		Record main = (Record) ((DeviceFileLevel) model.getFileLevel()).getRecords().get(0);
		List<?> fields = main.getFields();
		NamedField amount = (NamedField) fields.get(0);
		assertEquals(BasicsUtil.PAGE_FIELD_NAMED, BasicsUtil.determineFieldType(amount));
		assertEquals(BasicsUtil.PAGE_FIELD_DATE, BasicsUtil.determineFieldType((NamedField) fields.get(1)));

		// The combos are SWT widgets, so this part needs a display and a parent shell.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			Combo type = new Combo(shell, SWT.READ_ONLY);
			// The item order fixes the expected indexes: 1 is zoned and 2 is date.
			type.setItems(new String[] { Messages.NL_Type_Character, Messages.NL_Type_Zoned, Messages.NL_Type_Date });
			Combo shift = new Combo(shell, SWT.READ_ONLY);
			// The leftover item shows that the update replaces the shift items instead of adding
			// to them.
			shift.setItems(new String[] { "stale" });
			BasicsUtil.updateFieldTypeAndShiftOptions(new FieldProperties(amount), type, shift);
			assertEquals(1, type.getSelectionIndex());
			assertArrayEquals(FieldProperties.COMBO_CONTENTS_TYPE_ZONED, shift.getItems());
			// The selected shift is S, the data type the source gives AMOUNT.
			assertEquals("S", shift.getText());
			// a date field has no shift choices
			BasicsUtil.updateFieldTypeAndShiftOptions(new FieldProperties((NamedField) fields.get(1)), type, shift);
			assertEquals(2, type.getSelectionIndex());
			assertEquals(0, shift.getItemCount());
		} finally {
			// Disposing the shell also disposes both combos, and the finally block does this even
			// when an assertion fails.
			shell.dispose();
		}
	}
}
