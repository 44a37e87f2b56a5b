/*
 * Stand-in for Eclipse CDT's CPreprocessor (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.internal.core.parser.scanner;

import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;

public class CPreprocessor implements IScanner {
	private final FileContent content;

	public CPreprocessor(FileContent content, IScannerInfo info, ParserLanguage language, IParserLogService log,
			IScannerExtensionConfiguration config, Object includeFileContentProvider) {
		this.content = content;
	}

	public char[] getSource() {
		return content.getSource();
	}
}
