/*
 * Feeds small XML logs written to temp files into DSPFLogParser and UIMLogParser. It checks the
 * OverAllStat counts that process returns and the per-member infos the parser keeps afterwards.
 * The write helper supplies the path each process call needs.
 */
package com.ibm.etools.webfacing.log.parser;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** The conversion log parsers behind the statistics editor: counts by severity and the member states. */
public class LogParsersTest {

	/**
	 * Writes the XML to a temp file that is deleted at JVM exit, and returns its path.
	 */
	private static String write(String xml) throws Exception {
		File f = File.createTempFile("wflog", ".xml");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(xml);
		w.close();
		return f.getPath();
	}

	@Test
	public void displayFileLogCountsLoadAsCompileAndConversionSeparately() throws Exception {
		DSPFLogParser parser = new DSPFLogParser();
		// The one Error inside Load is counted as a compile message. The two entries inside
		// Conversion are counted as convert messages by their Severity text.
		OverAllStat stat = parser.process(write("<Problems><File serverName='SYS1' libraryName='LIB' fileName='QDDSSRC'>"
				+ "<Member memberName='SCREEN1' hasConvErrors='true'>"
				+ "<Load><Error errorLine='12'><Severity>Error</Severity><MessageID>CPD7812</MessageID>"
				+ "<FirstLvlTxt>Keyword not valid</FirstLvlTxt><SecondLvlTxt><Link href='help/CPD7812.html'/></SecondLvlTxt></Error></Load>"
				+ "<Conversion><Error><Severity>Warning</Severity></Error><Error><Severity>Informational</Severity></Error></Conversion>"
				+ "</Member></File></Problems>"));

		// The tally comes out as one compile Error, one convert Warning, one convert
		// Informational, and zero convert Errors because Conversion holds none.
		assertEquals(1, stat.getNumCompileErrorMsgs());
		assertEquals(1, stat.getNumConvertWarnMsgs());
		assertEquals(1, stat.getNumConvertInfoMsgs());
		assertEquals(0, stat.getNumConvertErrorMsgs());
		DSPFErrorInfo member = (DSPFErrorInfo) parser.getDSPFInfos().get(0);
		// The member's fields come from the File attributes serverName, libraryName and fileName
		// and from the Member's memberName.
		assertEquals("SYS1/LIB/QDDSSRC(SCREEN1)", member.sysName + "/" + member.libName + "/" + member.srcpfName + "(" + member.memName + ")");
		LogError error = (LogError) member.cmpErrors.get(0);
		// The error's fields come from errorLine, MessageID and FirstLvlTxt, and from the href of
		// the Link inside SecondLvlTxt.
		assertEquals("12 CPD7812 Keyword not valid help/CPD7812.html", error.lineNum + " " + error.id + " " + error.firstLvl + " " + error.secondLvl);
		// Both conversion entries are kept, even though neither is an Error.
		assertEquals(2, member.getConvertErrors().size());
	}

	@Test
	public void helpLogMemberIsInErrorOnlyWhenEveryModuleIs() throws Exception {
		UIMLogParser parser = new UIMLogParser();
		// This parser's process takes a second argument, which is null here.
		OverAllStat stat = parser.process(write("<uimhelplog>"
				+ "<uimhelpfile serverName='SYS1' libraryName='LIB' srcpfName='QPNLSRC' memberName='HELP1'>"
				+ "<module name='A'><conversion><error severity='E' messageID='UIM0100' text='bad tag'/></conversion></module>"
				+ "<module name='B'><conversion><error severity='I' messageID='UIM0200' text='note'/></conversion></module>"
				+ "</uimhelpfile>"
				+ "<uimhelpfile serverName='SYS1' libraryName='LIB' srcpfName='QPNLSRC' memberName='HELP2'>"
				+ "<module name='C'><conversion><error severity='E' messageID='UIM0100' text='bad tag'/></conversion></module>"
				+ "</uimhelpfile></uimhelplog>"), null);

		assertEquals(2, stat.getNumConvertErrorMsgs());
		assertEquals(1, stat.getNumConvertInfoMsgs());
		UIMHelpInfo help1 = (UIMHelpInfo) parser.getUIMInfos().get(0);
		UIMHelpInfo help2 = (UIMHelpInfo) parser.getUIMInfos().get(1);
		assertEquals("HELP1", help1.memName);
		// HELP1 has one module in error and one with only info, so its state is INFO. HELP2's only
		// module is in error, so its state is ERROR.
		assertEquals(LogError.INFO, help1.getConvertState());
		assertEquals(LogError.ERROR, help2.getConvertState());
	}

	@Test
	public void missingLogGivesEmptyCounts() {
		// A path that does not exist still yields a stat, with zero counts rather than an
		// exception.
		OverAllStat stat = new DSPFLogParser().process("/no/such/webfacinglog.xml");
		assertEquals(0, stat.getNumCompileErrorMsgs() + stat.getNumConvertErrorMsgs());
	}
}
