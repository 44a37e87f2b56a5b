/*
 * Checks the SQL name validator's rules. A name of letters, digits and underscores that starts
 * with a letter passes at the length limit and fails one character past it. A leading digit, a
 * blank or hyphen, an unclosed quote and the empty string all fail, and a failure leaves a
 * non-empty error message.
 */
package com.ibm.etools.subuilder.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class SQLStringInputValidatorTest {
	@Test
	public void sqlNamesFollowIdentifierRulesAndLengthLimit() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			// stored procedure (type 5) in SQL on os 1, version 7: at most 18 characters
			SQLStringInputValidator v = new SQLStringInputValidator(new Text(shell, 0), null, "", null, 5, 1, 7, "SQL", 1);
			assertEquals(18, v.getMaxLength());
			assertTrue(v.isValid("my_proc1"));
			assertEquals("", v.getErrormsg());
			assertTrue(v.isValid("ABCDEFGHIJKLMNOPQR"));
			assertFalse(v.isValid("ABCDEFGHIJKLMNOPQRS"));
			assertFalse(v.isValid("1PROC"));
			assertFalse(v.isValid("A B-C"));
			assertFalse(v.isValid("\"AB"));
			assertFalse(v.isValid(""));
			assertTrue(v.getErrormsg().length() > 0);
			// a delimited (quoted) name with no inner quotes passes
			v.setType(7);
			v.setOS(2);
			assertTrue(v.isValid("\"AB\""));
		} finally {
			// The shell owns the Text that is given to the validator, so disposing the shell frees
			// both, even when an assertion has failed.
			shell.dispose();
		}
	}
}
