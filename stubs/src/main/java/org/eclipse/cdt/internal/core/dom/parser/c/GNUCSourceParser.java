/*
 * Stand-in for Eclipse CDT's GNUCSourceParser (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.parser.ISourceCodeParser;
import org.eclipse.cdt.core.dom.parser.c.ICParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.cdt.internal.core.dom.parser.cpp.GNUCPPSourceParser;

public class GNUCSourceParser implements ISourceCodeParser {
	private final IScanner scanner;

	public GNUCSourceParser(IScanner scanner, ParserMode mode, IParserLogService log, ICParserExtensionConfiguration config) {
		this.scanner = scanner;
	}

	public IASTTranslationUnit parse() {
		return GNUCPPSourceParser.parseDeclaration(new String(scanner.getSource()), false);
	}
}
