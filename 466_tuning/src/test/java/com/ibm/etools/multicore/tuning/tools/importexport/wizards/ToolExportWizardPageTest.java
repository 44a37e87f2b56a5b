/*
 * Reads the names from getSortedEncodings and checks them against name patterns, using UTF-8's
 * position as the reference point.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The tool export wizard's encoding list: preferred encodings first, invalid ones left out. */
public class ToolExportWizardPageTest
{
    @Test
    public void encodingsAreSortedByPriority()
    {
        List<String> names = new ArrayList<String>();
        for (Charset c : ToolExportWizardPage.getSortedEncodings())
            names.add(c.name());
        int utf8 = names.indexOf("UTF-8");
        assertTrue(utf8 >= 0);
        for (int i = 0; i < names.size(); i++)
        {
            String name = names.get(i);
            // Both patterns match case-insensitively through (?i).
            assertFalse(name, name.matches("(?i)utf-16.*|windows-1250|IBM037"));
            // Only IBM- and x- prefixed names must come after UTF-8. Other names may appear before
            // it.
            if (name.matches("(?i)IBM.*|x-.*"))
                assertTrue(name, i > utf8);
        }
    }
}
