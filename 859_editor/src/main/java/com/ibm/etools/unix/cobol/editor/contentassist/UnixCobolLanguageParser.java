/*
 * Adapts the shared COBOL content-assist parser to editing in LPEX. Document locations, tokens and
 * element styles come straight from the LPEX view and parser with no column offset. Every file is
 * reported as local, caching is off, and the hooks for refreshed copybooks, remote paths,
 * environment variables, SYSLIB and the input file name all return null. When copybook preloading
 * completes, the input file's stored parse properties are reset.
 */
package com.ibm.etools.unix.cobol.editor.contentassist;

import com.ibm.ftt.common.language.cobol.contentassist.CobolLanguageParser;
import com.ibm.ftt.common.language.cobol.contentassist.CobolVerbs;
import com.ibm.ftt.common.language.manager.FileParseProperties;
import com.ibm.ftt.common.language.manager.contentassist.LanguageToken;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * LPEX parser for COBOL content assistant
 * 
 */
public class UnixCobolLanguageParser extends CobolLanguageParser {

	public UnixCobolLanguageParser(LpexTextEditor lpexEditor, IFile input,
			CobolVerbs verbs) {
		super(lpexEditor, input, verbs);
	}

	@Override
	protected int getColumnOffset(LpexTextEditor editor) {
		// Columns are used as LPEX reports them, with nothing added or subtracted.
		return 0;
	}

	@Override
	protected LpexDocumentLocation getDocumentLocation(LpexView view) {
		// A null view gives a null location instead of an exception.
		if (view != null) {
			return view.documentLocation();
		}
		return null;
	}

	@Override
	protected String getTokenString(LpexCommonParser lpexParser,
			LpexDocumentLocation location) {
		return lpexParser.getToken(location);
	}

	@Override
	protected LpexDocumentLocation getTokenLocation(
			LpexCommonParser lpexParser, LpexDocumentLocation location) {
		// Returns a new LpexDocumentLocation built from the parser's token position rather than
		// the parser's own object.
		return new LpexDocumentLocation(lpexParser.getTokenLocation(location));
	}

	@Override
	protected String getElementStyle(LpexCommonParser lpexParser,
			LpexDocumentLocation location, LpexView view) {
		return view.elementStyle(location.element);

	}
	
	@Override
	protected boolean getCachePreference() {
		// Returning false turns the base class's cache preference off for this parser.
		return false;
	}

	@Override
	protected List<String> getRefreshedCopyBooks(IFile ifile) {
		return null;
	}

	@Override
	protected String getLocalPathOfRemoteFile(LanguageToken library,
			IFile inputfile, String fileNameText) {
		return null;
	}

	@Override
	protected boolean fileIsRemote(IFile ifile) {
		// Every input is treated as local, so the null remote-path lookup below is consistent with
		// it.
		return false;
	}

	@Override
	public String getEnvironmentVariableSetting(IFile ifile) {
		return null;
	}

	@Override
	public String getSyslibSetting(IFile ifile) {
		return null;
	}
	
	@Override
	public void setCopybookPreloadComplete(boolean isComplete) {
		// The base class records the completion state first; the reset below happens only on
		// completion.
		super.setCopybookPreloadComplete(isComplete);
		if (isComplete) {
			// Drops results of any earlier parse: no included files, structure or refreshed files,
			// a line range of 0 to 0, not parsing, and the parser's current CICS level.
			FileParseProperties properties = new FileParseProperties(this.input);
			// Clear any old parsing information
			properties.setIncludedFiles(null);
			properties.setStructure(null);
			properties.setMinimumLine(0);
			properties.setMaximumLine(0);
			properties.setParsing(false);
			properties.setCICSLevel(getCICSLevel());
			properties.setRefreshedFiles(null);
		}
	}
	@Override
	public String getInputFilename() {
	    return null;
    }
}
