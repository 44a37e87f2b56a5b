package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.ui.console.IPatternMatchListener;
import org.eclipse.ui.console.PatternMatchEvent;
import org.eclipse.ui.console.TextConsole;

/**
 * Links the frames of the stack dumps the browser writes to the console ("fn@http://host/a.js:12",
 * "(file:///p/a.js:12)") to the lines of the workspace files behind their URLs.
 */
public class DumpStackPatternMatcher implements IPatternMatchListener {

	/** A script URL and, after a colon, its line number, ending the frame. */
	static final String FRAME = "((?:file|https?)://[^\\s\"'()<>]+):(\\d+)(?=[\\s)]|$)"; //$NON-NLS-1$

	private static final Pattern frame = Pattern.compile(FRAME);

	private TextConsole console;

	public String getPattern() {
		return FRAME;
	}

	public int getCompilerFlags() {
		return Pattern.MULTILINE;
	}

	public String getLineQualifier() {
		return "://"; //$NON-NLS-1$
	}

	public void connect(TextConsole console) {
		this.console = console;
	}

	public void disconnect() {
		console = null;
	}

	public void matchFound(PatternMatchEvent event) {
		if (console == null) {
			return;
		}
		try {
			String text = console.getDocument().get(event.getOffset(), event.getLength());
			Matcher m = frame.matcher(text);
			if (!m.find()) {
				return;
			}
			IFile file = ParseToPositionEditorUtils.guessIFileForURL(m.group(1));
			if (file != null) {
				console.addHyperlink(new FileHyperlink(file, Integer.parseInt(m.group(2))), event.getOffset(), event.getLength());
			}
		} catch (BadLocationException e) {
			FireclipsePlugin.logTraceMessage("Stack frame link out of the console's text", e); //$NON-NLS-1$
		}
	}
}
