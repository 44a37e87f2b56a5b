/*
 * Round-trips one help file's conversion log. A raw converter log is written to a temporary file
 * and stored by UIMLogGenerator into a second file. That file is parsed with UIMLogParser, and the
 * test checks that the member and its single error are still there.
 */
package com.ibm.etools.webfacing.core.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import com.ibm.etools.webfacing.log.parser.OverAllStat;
import com.ibm.etools.webfacing.log.parser.UIMHelpInfo;
import com.ibm.etools.webfacing.log.parser.UIMLogParser;

/** The help conversion log: the converter's output is consumed, stored again and read by the statistics parser. */
public class UIMLogGeneratorTest {

	@Test
	public void storedLogKeepsEachHelpFileAndItsErrors() throws Exception {
		File in = File.createTempFile("uimin", ".xml");
		FileWriter w = new FileWriter(in);
		w.write("<uimhelplog><uimhelpfile serverName='SYS1' libraryName='LIB' srcpfName='QPNLSRC' memberName='HELP1'>"
				+ "<module name='A'><conversion><error severity='E' messageID='UIM0100' text='bad tag'/></conversion></module>"
				+ "</uimhelpfile></uimhelplog>");
		w.close();
		File out = File.createTempFile("uimout", ".xml");
		// Only the output is marked for deletion, because the generator is expected to remove its
		// input.
		out.deleteOnExit();

		new UIMLogGenerator(in.getPath()).storeFile(out.getPath());

		// Storing consumes the raw log, so the input file must no longer exist.
		assertFalse(in.exists());
		UIMLogParser parser = new UIMLogParser();
		OverAllStat stat = parser.process(out.getPath(), null);
		assertEquals(1, parser.getUIMInfos().size());
		assertEquals("HELP1", ((UIMHelpInfo) parser.getUIMInfos().get(0)).memName);
		// The one error element of the module's conversion counts as exactly one conversion error
		// message.
		assertEquals(1, stat.getNumConvertErrorMsgs());
	}
}
