package com.ibm.etools.sfm;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class RasTraceTest {
	private static final String NL = System.getProperty("line.separator");

	/** A trace call on an enabled flag reaches the logger and prints in the console format. */
	@Test
	public void tracedMessageIsLoggedAndFormattedForTheConsole() {
		final List<LogRecord> records = new ArrayList<LogRecord>();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.setLevel(Level.ALL);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) { records.add(r); }
			public void flush() { }
			public void close() { }
		});
		RasTrace.traceLogger = logger;
		Ras.setTraceFlag(Ras.TRACE_TERMINAL_PARSE, true);

		Ras.trace(Ras.TRACE_TERMINAL_PARSE, "Parser", "scan", "fields", Integer.valueOf(42));
		Ras.trace(Ras.TRACE_TERMINAL_FLOWLOOP, "Parser", "loop", "not traced");

		assertEquals(1, records.size());
		String line = new SfmEclipseConsoleFormatter().format(records.get(0));
		assertTrue(line, line.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} Parser\\.scan TEXT: fields 42" + NL));
	}

	/** A main flag turns on every sub flag beneath it. */
	@Test
	public void mainFlagEnablesItsSubFlags() {
		Ras.setTraceFlag(Ras.TRACE_SPECIAL, true);
		assertTrue(Ras.isTraceFlagOn(Ras.TRACE_SPECIAL_SWT));
		assertFalse(Ras.isTraceFlagOn(Ras.TRACE_TERMINAL_EDITORACTION));
	}

	/** The trace file boxes CONFIG messages between rows of asterisks as long as the message. */
	@Test
	public void traceFileBoxesConfigMessages() {
		LogRecord r = new LogRecord(Level.CONFIG, "hello");
		r.setSourceClassName("C");
		r.setSourceMethodName("m");
		String out = new SfmTraceFileFormatter().format(r);
		assertTrue(out, out.startsWith(NL + "CONFIG    C.m "));
		assertTrue(out, out.endsWith(NL + "*****" + NL + "hello" + NL + "*****" + NL));
	}
}
