/*
 * Runs the formatted label and combo box headless over a field model built from data attributes
 * and an edit code or edit word formatter. Each test compares the shown text with the unformatted
 * and internal values. Each test builds its own beans, so no state is shared apart from the
 * headless property, which is set once before all tests.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/** The formatted label and combo box show values through a field model (headless). */
public class JFormattedBeansTest
{
    @BeforeClass
    public static void headless()
    {
        // Set before any test makes a Swing component, so the beans can be built where no display
        // exists.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * Builds a numeric field model of the given length and decimal places, formatted by the edit
     * code and its parameter, with no edit word.
     */
    private static FieldModel numeric(int length, int places, char editCode, int parm)
    {
        DataAttributes da = new DataAttributes(1, length, places, '.');
        return new AS400FieldModel(da, new EditcodeEditwordFormatter(da, editCode, parm, null));
    }

    @Test
    public void labelShowsValueEditedAndKeepsInternalValue() throws Exception
    {
        // In a 10,2 field, 1234.5 is padded to two places, so the internal value is the digits
        // 123450 with the point dropped, while the shown form gains a comma and a dollar sign.
        JFormattedLabel label = new JFormattedLabel(numeric(10, 2, '1', 2));
        label.setUnformattedText("1234.5");
        assertEquals("$1,234.50", label.getText());
        assertEquals("123450", label.getInternalValue());

        // Internal -5 with two places is -0.05; the unformatted text keeps the sign, but this edit
        // code shows none.
        label.setInternalValue("-5");
        assertEquals("-.05", label.getUnformattedText());
        assertEquals("$.05", label.getText());
    }

    @Test
    public void labelShowsValueThatDoesNotFitUnformattedAndRejectsIt()
    {
        // A 5,2 field leaves three integer digits, so 1234.5 cannot fit; the label must throw and
        // still show the raw text.
        JFormattedLabel label = new JFormattedLabel(numeric(5, 2, '1', 0));
        try
        {
            label.setUnformattedText("1234.5");
            fail("four integer digits do not fit a 5,2 field");
        }
        catch (InvalidDataException expected)
        {
        }
        assertEquals("1234.5", label.getText());
    }

    @Test
    public void comboBoxKeepsValidItemsAndGivesSelectionFormattedAndInternal()
    {
        // Edit code 'J' puts the minus after the number, and setValues drops the entries that are
        // not acceptable numbers, here the letters and the empty string.
        JFormattedComboBox combo = new JFormattedComboBox(numeric(8, 2, 'J', 0));
        combo.setValues(new String[] { "12.5", "abc", "-3", "" });
        assertArrayEquals(new String[] { "12.5", "-3" }, combo.getValues());

        combo.setSelectedItem("-3");
        assertEquals("3.00-", combo.getSelectedItemFormattedValue());
        assertEquals("-300", combo.getSelectedItemInternalValue());
    }

    @Test
    public void editWordAndDateEditCode() throws Exception
    {
        // With edit code '0' only the edit word shapes this seven-position field: each of its
        // seven blanks takes the next character in order, so 2000AB1 becomes 2000-AB-1.
        DataAttributes chars = new DataAttributes(0, 7);
        JFormattedLabel label = new JFormattedLabel(new AS400FieldModel(chars,
            new EditcodeEditwordFormatter(chars, '0', 0, "    -  - ")));
        label.setUnformattedText("2000AB1");
        assertEquals("2000-AB-1", label.getText());

        // 10203 is padded to the six digits 010203; edit code 'Y' inserts slashes and drops the
        // leading zero, giving 1/02/03.
        JFormattedLabel date = new JFormattedLabel(numeric(6, 0, 'Y', 0));
        date.setUnformattedText("10203");
        assertEquals("1/02/03", date.getText());
    }

    @Test
    public void numericEditWordSuppressesZerosUpToItsZeroAndShowsStatusOnlyWhenNegative() throws Exception
    {
        DataAttributes da = new DataAttributes(1, 7, 2, '.');
        // The 0 in the edit word ends zero suppression, so 0.05 shows blanks up to the point; CR
        // appears only for the negative value and is blanked otherwise.
        EditcodeEditwordFormatter f = new EditcodeEditwordFormatter(da, '0', 0, "   ,  0.  CR");
        assertEquals("       .05  ", f.formatString("0.05"));
        assertEquals("  1,234.50CR", f.formatString("-1234.5"));
    }
}
