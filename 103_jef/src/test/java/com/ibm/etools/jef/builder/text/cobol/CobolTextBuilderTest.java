package com.ibm.etools.jef.builder.text.cobol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.JefPlugin;

/**
 * A COBOL text builder writes a fixed-format source file to the file system (the builders' NORMAL
 * output, outside the workspace).
 */
public class CobolTextBuilderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void plugin() {
		// the builders take their message bundle from the plug-in singleton
		new JefPlugin();
	}

	private static CobolTextBuilder builder(String directory) {
		return new CobolTextBuilder(directory, "PAYROLL", "cbl") { //$NON-NLS-1$ //$NON-NLS-2$
			{
				sContext = NORMAL;
			}
		};
	}

	@Test
	public void storeWritesFixedFormatLines() throws Exception {
		CobolTextBuilder b = builder(folder.getRoot().getPath());
		b._top_comment("Payroll program generated for the test"); //$NON-NLS-1$
		b._append("MOVE WS-GROSS-SALARY-OF-THE-EMPLOYEE TO WS-NET-SALARY-OF-THE-EMPLOYEE-AFTER-ALL-DEDUCTIONS."); //$NON-NLS-1$
		b._cr();
		b.store();

		List<String> lines = Files.readAllLines(new File(folder.getRoot(), "PAYROLL.cbl").toPath(), StandardCharsets.ISO_8859_1); //$NON-NLS-1$
		assertTrue(lines.toString(), lines.contains("      *Payroll program generated for the test")); //$NON-NLS-1$
		int code = lines.indexOf("       MOVE WS-GROSS-SALARY-OF-THE-EMPLOYEE TO WS-NET-SALARY-OF-THE-EMPLOYEE-AF"); //$NON-NLS-1$
		assertTrue(lines.toString(), code >= 0);
		// the rest goes on a continuation line, a dash in the indicator column
		assertEquals("      -TER-ALL-DEDUCTIONS.", lines.get(code + 1)); //$NON-NLS-1$
		for (String line : lines) {
			assertTrue(line, line.length() <= 7 + 72);
		}
	}

	@Test
	public void missingDirectoryIsRefused() throws Exception {
		CobolTextBuilder b = builder(new File(folder.getRoot(), "no-such-dir").getPath()); //$NON-NLS-1$
		b._append("STOP RUN."); //$NON-NLS-1$
		try {
			b.store();
			fail("stored into a missing directory"); //$NON-NLS-1$
		} catch (JefException e) {
			// outside the platform the message text itself is not looked up, only its id shows
			assertTrue(e.getMessage(), e.getMessage().startsWith("(MsgDirectory) ")); //$NON-NLS-1$
		}
		assertTrue(!new File(folder.getRoot(), "no-such-dir").exists()); //$NON-NLS-1$
	}
}
