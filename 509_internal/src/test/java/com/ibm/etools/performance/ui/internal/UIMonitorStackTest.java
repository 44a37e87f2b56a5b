package com.ibm.etools.performance.ui.internal;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.performance.ui.internal.handlers.SnapshotHandler;

public class UIMonitorStackTest {

	private static StackTraceElement frame(String cls, String method) {
		return new StackTraceElement(cls, method, cls + ".java", 1); //$NON-NLS-1$
	}

	/** The UI monitor's report of a blocked UI thread: frames shared with the first stack in red. */
	@Test
	public void marksFramesSharedWithTheFirstStack() {
		StackTraceElement main = frame("org.eclipse.swt.Display", "readAndDispatch"); //$NON-NLS-1$ //$NON-NLS-2$
		StackTraceElement[] first = { frame("a.b.Parser", "parse"), main }; //$NON-NLS-1$ //$NON-NLS-2$
		StackTraceElement[] second = { frame("a.b.Indexer", "index"), main }; //$NON-NLS-1$ //$NON-NLS-2$

		String html = new StackTraceFormatter(new StackTraceElement[][] { first, second }).format();

		assertTrue(html, html.startsWith("<p>Stack of the UI thread:</p><table>")); //$NON-NLS-1$
		// outermost frames first: the shared dispatch frame is red in both columns
		assertTrue(html, html.contains("style=\"color:red;;\">Display.readAndDispatch</span>")); //$NON-NLS-1$
		// the frames below differ: plain
		assertTrue(html, html.contains(">Parser.parse</span>")); //$NON-NLS-1$
		assertTrue(html, html.contains(">Indexer.index</span>")); //$NON-NLS-1$
		assertFalse(html, html.contains("color:red;;\">Indexer.index")); //$NON-NLS-1$
	}

	/** Without a profiling session the snapshot command writes nothing and shows no dialog. */
	@Test
	public void snapshotWithoutProfilingGivesNoFile() throws Exception {
		SnapshotHandler handler = new SnapshotHandler();
		assertFalse(handler.isEnabled());
		assertNull(handler.execute(null));
	}
}
