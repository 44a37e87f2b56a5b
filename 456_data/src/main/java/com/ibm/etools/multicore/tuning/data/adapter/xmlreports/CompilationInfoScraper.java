package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.vpa.common.util.FileUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;

/**
 * CDT error parser that never reports an error; it only scrapes compiler command lines from build
 * output into the shared collector.
 */
public class CompilationInfoScraper implements IErrorParser {

	private static final Set<String> INVOCATION_COMMANDS_XL = new HashSet<String>(
			Arrays.asList(new String[] { "xlc", "xlc_r", "xlc++", "xlc++_r", "xlC", "xlC_r" })); //$NON-NLS-1$ //$NON-NLS-2$

	private static final Set<String> INVOCATION_COMMANDS_GNU = new HashSet<String>(
			Arrays.asList(new String[] { "gcc", "g++", "cc", "c++" })); //$NON-NLS-1$ //$NON-NLS-2$

	// compiler name when exact command is matched
	private static final String IBM_XL_COMPILER_NAME = "IBM XL C/C++ (unknown version)"; //$NON-NLS-1$
	private static final String GNU_COMPILER_NAME = "GCC"; //$NON-NLS-1$

	private CompilationInfoCollector collector = CompilationInfoCollector.getInstance();

	/** This flag recognizes whether the current line requires more processing */
	private boolean isLineBreaked = false;

	/** the fore line, we need to append this to the current line */
	private String foreLine = ""; //$NON-NLS-1$

	@Override
	public boolean processLine(String line, ErrorParserManager eoParser) {

		// Sets the collector's project on every line, since one collector instance is shared by
		// all projects.
		collector.setCurrentProject(eoParser.getProject());

		// Strategy:
		// 1. find the line break, save the outpart, set the line breaked flag.
		// 2. if line breaked, connect foreline with the current line, restart
		// processing.
		// 3. if line is not breaked, process the current line.

		int lineBreakPos = line.length() - 1;

		char[] chars = line.toCharArray();

		// 1. find the line break, save the outpart, set the line breaked flag.
		while (lineBreakPos >= 0) {
			char c = chars[lineBreakPos];

			if (!Character.isWhitespace(c)) {
				break;
			}

			lineBreakPos--;
		}

		// A trailing single backslash continues the line; a doubled backslash at the end is
		// literal and ends it.
		if (lineBreakPos >= 0 && (chars[lineBreakPos] != '\\' || (lineBreakPos > 0 && chars[lineBreakPos - 1] == '\\'))) {
			lineBreakPos = -1;
		}

		// A backslash at position 0 gives lineBreakPos 0, which fails this test, so such a line is
		// treated as complete.
		if (lineBreakPos > 0) {
			// The backslash and trailing whitespace are dropped and the text joined directly to
			// the next line, with no space added.
			foreLine += line.substring(0, lineBreakPos);
			isLineBreaked = true;
			// Returning false tells the manager the line was not consumed, so other parsers still
			// see it.
			return false;
		}

		if (isLineBreaked) {
			line = foreLine + line;
			isLineBreaked = false;
			foreLine = ""; //$NON-NLS-1$
		}

		line = line.trim();

		// if the line is blank, discard.
		if (line.isEmpty()) {
			return false;
		}

		processSingleLine(line);

		return false;
	}

	private void processSingleLine(String line) {

		StringTokenizer tokenizer = new StringTokenizer(line);
		// The line is trimmed and not empty, so there is at least one token here.
		String command = tokenizer.nextToken();
		command = FileUtils.getFilenameWithoutPath(command);

		// replace quotes with spaces
		line = line.replaceAll("\"", " "); //$NON-NLS-1$ //$NON-NLS-2$
		// Quotes are removed after the command is read, so a quoted command path is not matched
		// against the compiler names.
		line = line.replaceAll("'", " "); //$NON-NLS-1$ //$NON-NLS-2$

		// Only an exact file name matches, e.g. "xlc" or "/usr/bin/g++"; versioned names such as
		// "gcc-9" are ignored.
		if (INVOCATION_COMMANDS_XL.contains(command)) {
			collector.addCompilerInvocation(line);
			collector.setCompilerType(IBM_XL_COMPILER_NAME);
		} else if (INVOCATION_COMMANDS_GNU.contains(command)) {
			collector.addCompilerInvocation(line);
			collector.setCompilerType(GNU_COMPILER_NAME);
		}
	}
}
