package com.ibm.etools.iseries.remotebuild;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.junit.Test;

import com.ibm.etools.iseries.remotebuild.util.QSYSObjectName;

/** The CL command text the remote build submits, and the object names it reads back. */
public class CLCommandTest {

	@Test
	public void commandTextQuotesStringsButNotSpecialValues() {
		CLCommand cmd = new CLCommand("CRTBNDRPG")
				.add("PGM", new CLQualifiedName().add("MYLIB").add("HELLO"))
				.add("TEXT", new CLString("it's a test"))
				.add("DBGVIEW", new CLString("*none"))
				.add("OPTION", new CLList().add(new CLName("*XREF")).add(new CLName("*GEN")))
				.add("SRCSTMF", new CLString("'/home/a.rpgle'"));
		assertEquals("CRTBNDRPG PGM(MYLIB/HELLO) TEXT('it''s a test') DBGVIEW(*none) OPTION(*XREF *GEN) SRCSTMF('/home/a.rpgle')",
				cmd.toString());
	}

	/** A parameter added again under the same name (any case) replaces the first one in place. */
	@Test
	public void sameParameterNameReplaces() {
		CLCommand cmd = new CLCommand("SBMJOB").add("JOB", new CLName("A")).add("job", new CLName("B"));
		assertEquals("SBMJOB job(B)", cmd.toString());
	}

	/** A value may not contain itself: a command nested in its own parameter is refused. */
	@Test(expected = IllegalArgumentException.class)
	public void selfContainingCommandIsRefused() {
		CLCommand cmd = new CLCommand("SBMJOB");
		cmd.add(new CLParameter("CMD").add(cmd));
	}

	/** Long commands are split into continued lines ('-') with sequence numbers and date. */
	@Test
	public void writerSplitsLongCommandsIntoContinuedLines() {
		StringWriter out = new StringWriter();
		CLWriter writer = new CLWriter(out, 11, false);
		writer.write(new CLCommand("CHGVAR").add("VAR", new CLName("&A")).add("VALUE", new CLName("1")));
		writer.close();
		assertEquals("CHGVAR VAR-\n(&A) VALUE-\n(1)\n", out.toString());

		StringWriter numbered = new StringWriter();
		new CLWriter(numbered).write("RETURN");
		assertTrue(numbered.toString(), numbered.toString().matches("000100\\d{6}RETURN\n"));
	}

	@Test
	public void objectNamesParse() {
		QSYSObjectName m = new QSYSObjectName("MYLIB/QRPGLESRC(HELLO)");
		assertEquals("MYLIB", m.getLibrary());
		assertEquals("QRPGLESRC", m.getObject());
		assertEquals("HELLO", m.getMember());
		assertTrue(m.isMember());

		QSYSObjectName o = new QSYSObjectName("HELLO");
		assertNull(o.getLibrary());
		assertEquals("HELLO", o.getObject());
		assertFalse(o.isMember());

		QSYSObjectName q = new QSYSObjectName("LIB/\"A/B\"");
		assertEquals("\"A/B\"", q.getObject());
	}
}
