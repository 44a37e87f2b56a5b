/*
 * Reads the whole input into one string up front, then walks it with a hand-written tokenizer and
 * a recursive-descent grammar that share the cursor fields. next() is the only method that moves
 * the cursor. It skips blanks and nested comments, records where the token began, and sets kind
 * and image. Each grammar method inspects that current token, consumes what it accepts, and leaves
 * the following token current for its caller. peekIsSymbol looks past the current token without
 * moving the cursor, which lets keywords be told from function calls. add links nodes parent to
 * child, and chain copies literal types upward from leaf to each wrapper.
 */
package com.ibm.etools.model.gplang.xqueryparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Parses XQuery text into the syntax tree of XQueryParserTreeConstants (recursive descent).
 * It reads modules made of declarations: the version declaration, library module declarations,
 * the prolog's namespace, default namespace, boundary-space, ordering and option declarations,
 * module and schema imports and variable declarations (with an atomic sequence type and a value
 * or "external"), and a main module's query body. Values are literals (string, integer, decimal,
 * double) with optional signs, variable references, function calls and parenthesized
 * expressions, separated by commas. Comments "(: ... :)" may nest. Any other construct (function
 * declarations, operators, FLWOR, path and constructor expressions) is refused with a
 * ParseException that tells where.
 *
 * Shapes: Start(QueryList(Module([VersionDecl,] LibraryModule(ModuleDecl(NCName, URILiteral),
 * Prolog(...)) | MainModule(Prolog(...), QueryBody(...))))); a variable declaration is
 * VarDecl(QName, [TypeDeclaration(SequenceType(ItemType(AtomicType(QName)) [,
 * OccurrenceIndicator]))], ExprSingle | External); a literal value is ExprSingle(ValueExpr(
 * PathExpr(RelativePathExpr(FilterExpr(PrimaryExpr(Literal(NumericLiteral(IntegerLiteral |
 * DecimalLiteral | DoubleLiteral) | StringLiteral))))))), a signed one ExprSingle(UnaryExpr(Minus
 * | Plus..., ValueExpr(...))) whose image is the signed text. QName and NCName nodes hold a
 * FunctionQName leaf whose image is the name. Nodes standing for a literal value carry its
 * literal type (QueryNode).
 */
public class XQueryParser implements XQueryParserTreeConstants {

	/**
	 * Token kinds held in kind; next() sets EOF once only blanks and comments remain.
	 */
	private static final int EOF = 0;
	private static final int NAME = 1;
	private static final int STRING = 2;
	private static final int INTEGER = 3;
	private static final int DECIMAL = 4;
	private static final int DOUBLE = 5;
	private static final int SYMBOL = 6;

	/**
	 * The whole input. pos indexes the next unread character, and line and column give its 1-based
	 * position; advance keeps the three in step.
	 */
	private String text;
	private int pos;
	private int line;
	private int column;

	// the current token
	private int kind;
	/**
	 * The token's text as written, quotes included for strings, and null at EOF.
	 */
	private String image;
	/**
	 * Where the current token starts, captured after blanks and comments are skipped; every
	 * ParseException from the grammar reports this position.
	 */
	private int tokenLine;
	private int tokenColumn;

	public XQueryParser(InputStream stream) {
		ReInit(stream);
	}

	public XQueryParser(Reader reader) {
		ReInit(reader);
	}

	public void ReInit(InputStream stream) {
		// InputStreamReader decodes with the platform's default charset.
		ReInit(new InputStreamReader(stream));
	}

	public void ReInit(Reader reader) {
		// Reads the reader to its end before parsing, so peeking and position tracking can index
		// the text freely.
		StringBuffer sb = new StringBuffer();
		char[] buf = new char[4096];
		try {
			int n;
			// Stops when read returns -1 at the end of the stream.
			while ((n = reader.read(buf)) > 0)
				sb.append(buf, 0, n);
		} catch (IOException e) {
			// An I/O failure becomes an unchecked exception that carries only the text of the
			// cause.
			throw new IllegalStateException(e.toString());
		}
		text = sb.toString();
		pos = 0;
		line = 1;
		column = 1;
		// -1 marks that no token has been read yet, so Start reads the first one on demand after
		// each ReInit.
		kind = -1;
	}

	/** Parses the whole text. */
	public ASTStart Start() throws ParseException {
		// Reads the first token only when none is current; otherwise the current token is kept.
		if (kind < 0)
			next();
		ASTStart start = new ASTStart(this, JJTSTART);
		ASTQueryList list = new ASTQueryList(this, JJTQUERYLIST);
		add(start, list);
		add(list, module());
		// The grammar stops at the first token it cannot use, so leftovers are reported here. For
		// example, "1 'a'" parses 1 and then fails with: Encountered "'a'", expected the end of
		// the text.
		if (kind != EOF)
			throw error("the end of the text"); //$NON-NLS-1$
		return start;
	}

	// ---- grammar ----

	private Node module() throws ParseException {
		ASTModule module = new ASTModule(this, JJTMODULE);
		// An optional version declaration; its version string and optional encoding string become
		// StringLiteral children in that order.
		if (isName("xquery")) { //$NON-NLS-1$
			ASTVersionDecl version = new ASTVersionDecl(this, JJTVERSIONDECL);
			next();
			expectName("version"); //$NON-NLS-1$
			add(version, stringLiteral());
			if (isName("encoding")) { //$NON-NLS-1$
				next();
				add(version, stringLiteral());
			}
			expectSymbol(";"); //$NON-NLS-1$
			add(module, version);
		}
		// A module declaration makes this a library module, with a prolog but no query body.
		// Otherwise it is a main module, whose body is required, so empty input fails in
		// primaryExpr with "expected a value".
		if (isName("module")) { //$NON-NLS-1$
			ASTLibraryModule library = new ASTLibraryModule(this, JJTLIBRARYMODULE);
			ASTModuleDecl decl = new ASTModuleDecl(this, JJTMODULEDECL);
			next();
			expectName("namespace"); //$NON-NLS-1$
			add(decl, ncName());
			expectSymbol("="); //$NON-NLS-1$
			add(decl, uriLiteral());
			expectSymbol(";"); //$NON-NLS-1$
			add(library, decl);
			add(library, prolog());
			add(module, library);
		} else {
			ASTMainModule main = new ASTMainModule(this, JJTMAINMODULE);
			add(main, prolog());
			ASTQueryBody body = new ASTQueryBody(this, JJTQUERYBODY);
			add(body, expr());
			add(main, body);
			add(module, main);
		}
		return module;
	}

	private Node prolog() throws ParseException {
		ASTProlog prolog = new ASTProlog(this, JJTPROLOG);
		for (;;) {
			Node decl;
			// The peek keeps a call such as declare(1) from being taken as a prolog declaration;
			// that token ends the prolog, and the query body parses it as a function call.
			if (isName("declare") && !peekIsSymbol("(")) { //$NON-NLS-1$ //$NON-NLS-2$
				next();
				decl = declaration();
			} else if (isName("import") && !peekIsSymbol("(")) { //$NON-NLS-1$ //$NON-NLS-2$
				next();
				decl = importDecl();
			} else {
				// Any other token ends the prolog, which may therefore be empty.
				return prolog;
			}
			// Every declaration and import ends with a semicolon, checked here once rather than in
			// each branch.
			expectSymbol(";"); //$NON-NLS-1$
			add(prolog, decl);
		}
	}

	private Node declaration() throws ParseException {
		if (isName("namespace")) { //$NON-NLS-1$
			next();
			ASTNamespaceDecl decl = new ASTNamespaceDecl(this, JJTNAMESPACEDECL);
			add(decl, ncName());
			expectSymbol("="); //$NON-NLS-1$
			add(decl, uriLiteral());
			return decl;
		}
		if (isName("default")) { //$NON-NLS-1$
			next();
			ASTDefaultNamespaceDecl decl = new ASTDefaultNamespaceDecl(this, JJTDEFAULTNAMESPACEDECL);
			if (!isName("element") && !isName("function")) //$NON-NLS-1$ //$NON-NLS-2$
				throw error("\"element\" or \"function\""); //$NON-NLS-1$
			// The chosen keyword is kept as the node's image, since no child node records it.
			decl.setImage(image);
			next();
			expectName("namespace"); //$NON-NLS-1$
			add(decl, uriLiteral());
			return decl;
		}
		if (isName("boundary-space")) { //$NON-NLS-1$
			next();
			ASTBoundarySpaceDecl decl = new ASTBoundarySpaceDecl(this, JJTBOUNDARYSPACEDECL);
			if (!isName("preserve") && !isName("strip")) //$NON-NLS-1$ //$NON-NLS-2$
				throw error("\"preserve\" or \"strip\""); //$NON-NLS-1$
			decl.setImage(image);
			next();
			return decl;
		}
		if (isName("ordering")) { //$NON-NLS-1$
			next();
			ASTOrderingModeDecl decl = new ASTOrderingModeDecl(this, JJTORDERINGMODEDECL);
			if (!isName("ordered") && !isName("unordered")) //$NON-NLS-1$ //$NON-NLS-2$
				throw error("\"ordered\" or \"unordered\""); //$NON-NLS-1$
			decl.setImage(image);
			next();
			return decl;
		}
		if (isName("option")) { //$NON-NLS-1$
			next();
			ASTOptionDecl decl = new ASTOptionDecl(this, JJTOPTIONDECL);
			add(decl, qName());
			add(decl, stringLiteral());
			return decl;
		}
		if (isName("variable")) { //$NON-NLS-1$
			next();
			ASTVarDecl decl = new ASTVarDecl(this, JJTVARDECL);
			// The name must follow a separate $ token, because the tokenizer never joins $ to a
			// name.
			expectSymbol("$"); //$NON-NLS-1$
			add(decl, qName());
			if (isName("as")) { //$NON-NLS-1$
				next();
				ASTTypeDeclaration type = new ASTTypeDeclaration(this, JJTTYPEDECLARATION);
				add(type, sequenceType());
				add(decl, type);
			}
			// ":=" arrives as one token because next() matches it before single-character symbols.
			if (isSymbol(":=")) { //$NON-NLS-1$
				next();
				add(decl, exprSingle());
			} else if (isName("external")) { //$NON-NLS-1$
				next();
				add(decl, new ASTExternal(this, JJTEXTERNAL));
			} else {
				throw error("\":=\" or \"external\""); //$NON-NLS-1$
			}
			return decl;
		}
		// Reported apart from the generic error, so the message says the construct is refused
		// rather than malformed.
		if (isName("function")) //$NON-NLS-1$
			throw unsupported("function declarations"); //$NON-NLS-1$
		throw error("a declaration"); //$NON-NLS-1$
	}

	private Node importDecl() throws ParseException {
		ASTImport imp = new ASTImport(this, JJTIMPORT);
		if (isName("module")) { //$NON-NLS-1$
			next();
			ASTModuleImport mi = new ASTModuleImport(this, JJTMODULEIMPORT);
			// The prefix binding is optional; without it the module import holds only the URI and
			// any locations.
			if (isName("namespace")) { //$NON-NLS-1$
				next();
				add(mi, ncName());
				expectSymbol("="); //$NON-NLS-1$
			}
			add(mi, uriLiteral());
			locations(mi);
			add(imp, mi);
		} else if (isName("schema")) { //$NON-NLS-1$
			next();
			ASTSchemaImport si = new ASTSchemaImport(this, JJTSCHEMAIMPORT);
			if (isName("namespace") || isName("default")) { //$NON-NLS-1$ //$NON-NLS-2$
				ASTSchemaPrefix prefix = new ASTSchemaPrefix(this, JJTSCHEMAPREFIX);
				if (isName("namespace")) { //$NON-NLS-1$
					next();
					add(prefix, ncName());
					expectSymbol("="); //$NON-NLS-1$
				} else {
					next();
					expectName("element"); //$NON-NLS-1$
					expectName("namespace"); //$NON-NLS-1$
					// The default element namespace form has no name child, so this fixed image
					// marks it.
					prefix.setImage("default element"); //$NON-NLS-1$
				}
				add(si, prefix);
			}
			add(si, uriLiteral());
			locations(si);
			add(imp, si);
		} else {
			throw error("\"module\" or \"schema\""); //$NON-NLS-1$
		}
		return imp;
	}

	/**
	 * Adds the optional comma-separated location hints after "at" as further URILiteral children;
	 * without "at", nothing is added.
	 */
	private void locations(SimpleNode parent) throws ParseException {
		if (isName("at")) { //$NON-NLS-1$
			next();
			add(parent, uriLiteral());
			while (isSymbol(",")) { //$NON-NLS-1$
				next();
				add(parent, uriLiteral());
			}
		}
	}

	private Node sequenceType() throws ParseException {
		ASTSequenceType seq = new ASTSequenceType(this, JJTSEQUENCETYPE);
		if (kind != NAME)
			throw error("a type name"); //$NON-NLS-1$
		// A name followed by "(" is a kind test such as element() or empty-sequence(); only plain
		// atomic type names are built.
		if (peekIsSymbol("(")) //$NON-NLS-1$
			throw unsupported("kind tests and empty-sequence()"); //$NON-NLS-1$
		ASTItemType item = new ASTItemType(this, JJTITEMTYPE);
		ASTAtomicType atomic = new ASTAtomicType(this, JJTATOMICTYPE);
		add(atomic, qName());
		add(item, atomic);
		add(seq, item);
		// At most one occurrence indicator is read; the tokenizer yields ?, * and + as
		// single-character symbols.
		if (isSymbol("?") || isSymbol("*") || isSymbol("+")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ASTOccurrenceIndicator occurrence = new ASTOccurrenceIndicator(this, JJTOCCURRENCEINDICATOR);
			occurrence.setImage(image);
			next();
			add(seq, occurrence);
		}
		return seq;
	}

	/** Expr: one ExprSingle, or an Expr node of several separated by commas. */
	private Node expr() throws ParseException {
		// A single value is returned unwrapped, so no Expr node appears for it; "1, 2" gives
		// Expr(ExprSingle, ExprSingle).
		QueryNode first = exprSingle();
		if (!isSymbol(",")) //$NON-NLS-1$
			return first;
		ASTExpr expr = new ASTExpr(this, JJTEXPR);
		add(expr, first);
		while (isSymbol(",")) { //$NON-NLS-1$
			next();
			add(expr, exprSingle());
		}
		return expr;
	}

	private QueryNode exprSingle() throws ParseException {
		ASTExprSingle single = new ASTExprSingle(this, JJTEXPRSINGLE);
		QueryNode value;
		if (isSymbol("-") || isSymbol("+")) { //$NON-NLS-1$ //$NON-NLS-2$
			ASTUnaryExpr unary = new ASTUnaryExpr(this, JJTUNARYEXPR);
			StringBuffer signs = new StringBuffer();
			// Collects a run of signs, one Minus or Plus child per sign in source order. For
			// example, "-+5" gives UnaryExpr(Minus, Plus, ValueExpr) with the image "-+5".
			while (isSymbol("-") || isSymbol("+")) { //$NON-NLS-1$ //$NON-NLS-2$
				signs.append(image);
				add(unary, "-".equals(image) ? (Node) new ASTMinus(this, JJTMINUS) : new ASTPlus(this, JJTPLUS)); //$NON-NLS-1$
				next();
			}
			// Captures the text of the operand's first token before valueExpr consumes it; for a
			// literal operand, that is the whole literal with its quotes.
			String operandText = tokenText();
			QueryNode operand = valueExpr();
			add(unary, operand);
			unary.setImage(signs.toString() + operandText);
			// A sign does not change the literal type, so -1.5 stays a decimal literal.
			unary.setLiteralType(operand.getLiteralType());
			value = unary;
		} else {
			value = valueExpr();
		}
		add(single, value);
		single.setLiteralType(value.getLiteralType());
		// After a value, only ";", "," or ")" may follow among symbols, and no name may follow.
		// Any other symbol, such as * or =, or a name such as div, starts an operator expression,
		// which is refused. Other token kinds and EOF are left to the caller.
		if (kind == SYMBOL && !isSymbol(";") && !isSymbol(",") && !isSymbol(")")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			throw unsupported("operators"); //$NON-NLS-1$
		if (kind == NAME)
			throw unsupported("operators"); //$NON-NLS-1$
		return single;
	}

	/** The text of the current token as written (a string literal with its quotes). */
	private String tokenText() {
		return image;
	}

	private QueryNode valueExpr() throws ParseException {
		// Wraps the primary in four single-child levels that mirror the grammar's nesting, copying
		// the literal type up so that the outermost ValueExpr reports it.
		QueryNode primary = primaryExpr();
		QueryNode filter = chain(new ASTFilterExpr(this, JJTFILTEREXPR), primary);
		QueryNode relative = chain(new ASTRelativePathExpr(this, JJTRELATIVEPATHEXPR), filter);
		QueryNode path = chain(new ASTPathExpr(this, JJTPATHEXPR), relative);
		return chain(new ASTValueExpr(this, JJTVALUEEXPR), path);
	}

	private QueryNode chain(QueryNode parent, QueryNode child) {
		// Links the child under the parent and copies its literal type up; it returns the parent
		// so that calls can be nested.
		add(parent, child);
		parent.setLiteralType(child.getLiteralType());
		return parent;
	}

	private QueryNode primaryExpr() throws ParseException {
		ASTPrimaryExpr primary = new ASTPrimaryExpr(this, JJTPRIMARYEXPR);
		if (kind == STRING || kind == INTEGER || kind == DECIMAL || kind == DOUBLE) {
			ASTLiteral literal = new ASTLiteral(this, JJTLITERAL);
			if (kind == STRING) {
				add(literal, stringLiteral());
				// The Literal gets the string type directly, because stringLiteral's node is
				// attached with add and not chain.
				literal.setLiteralType(QueryNode.STRING_LITERAL);
			} else {
				ASTNumericLiteral numeric = new ASTNumericLiteral(this, JJTNUMERICLITERAL);
				QueryNode leaf;
				if (kind == INTEGER) {
					leaf = new ASTIntegerLiteral(this, JJTINTEGERLITERAL);
					leaf.setLiteralType(QueryNode.INTEGER_LITERAL);
				} else if (kind == DECIMAL) {
					leaf = new ASTDecimalLiteral(this, JJTDECIMALLITERAL);
					leaf.setLiteralType(QueryNode.DECIMAL_LITERAL);
				} else {
					leaf = new ASTDoubleLiteral(this, JJTDOUBLELITERAL);
					leaf.setLiteralType(QueryNode.DOUBLE_LITERAL);
				}
				// The image is the number as written, e.g. "1.5e3" for a double.
				leaf.setImage(image);
				next();
				chain(numeric, leaf);
				chain(literal, numeric);
			}
			return chain(primary, literal);
		}
		// A variable reference sets no literal type on its PrimaryExpr.
		if (isSymbol("$")) { //$NON-NLS-1$
			next();
			ASTVarName var = new ASTVarName(this, JJTVARNAME);
			add(var, qName());
			add(primary, var);
			return primary;
		}
		if (isSymbol("(")) { //$NON-NLS-1$
			next();
			ASTParenthesizedExpr paren = new ASTParenthesizedExpr(this, JJTPARENTHESIZEDEXPR);
			// "()" gives an empty ParenthesizedExpr. Otherwise the literal type is copied only
			// when expr returned a QueryNode, which a lone ExprSingle always is.
			if (!isSymbol(")")) { //$NON-NLS-1$
				Node inner = expr();
				add(paren, inner);
				if (inner instanceof QueryNode)
					paren.setLiteralType(((QueryNode) inner).getLiteralType());
			}
			expectSymbol(")"); //$NON-NLS-1$
			return chain(primary, paren);
		}
		// A name counts as a function call only when "(" follows it; the arguments become
		// ExprSingle children after the FunctionQName, and no literal type is set.
		if (kind == NAME && peekIsSymbol("(")) { //$NON-NLS-1$
			ASTFunctionCall call = new ASTFunctionCall(this, JJTFUNCTIONCALL);
			ASTFunctionQName name = new ASTFunctionQName(this, JJTFUNCTIONQNAME);
			name.setImage(image);
			add(call, name);
			next();
			expectSymbol("("); //$NON-NLS-1$
			if (!isSymbol(")")) { //$NON-NLS-1$
				add(call, exprSingle());
				while (isSymbol(",")) { //$NON-NLS-1$
					next();
					add(call, exprSingle());
				}
			}
			expectSymbol(")"); //$NON-NLS-1$
			add(primary, call);
			return primary;
		}
		throw error("a value"); //$NON-NLS-1$
	}

	private Node qName() throws ParseException {
		if (kind != NAME)
			throw error("a name"); //$NON-NLS-1$
		ASTQName qname = new ASTQName(this, JJTQNAME);
		ASTFunctionQName name = new ASTFunctionQName(this, JJTFUNCTIONQNAME);
		name.setImage(image);
		add(qname, name);
		next();
		return qname;
	}

	private Node ncName() throws ParseException {
		// A prefixed name such as xs:string is rejected where only an unprefixed name is allowed.
		if (kind != NAME || image.indexOf(':') >= 0)
			throw error("a name without prefix"); //$NON-NLS-1$
		ASTNCName ncname = new ASTNCName(this, JJTNCNAME);
		ASTFunctionQName name = new ASTFunctionQName(this, JJTFUNCTIONQNAME);
		name.setImage(image);
		add(ncname, name);
		next();
		return ncname;
	}

	private Node uriLiteral() throws ParseException {
		if (kind != STRING)
			throw error("a URI literal"); //$NON-NLS-1$
		ASTURILiteral uri = new ASTURILiteral(this, JJTURILITERAL);
		// The image keeps the surrounding quotes and any doubled quotes as written; nothing is
		// unescaped.
		uri.setImage(image);
		next();
		return uri;
	}

	private Node stringLiteral() throws ParseException {
		if (kind != STRING)
			throw error("a string literal"); //$NON-NLS-1$
		ASTStringLiteral literal = new ASTStringLiteral(this, JJTSTRINGLITERAL);
		literal.setImage(image);
		literal.setLiteralType(QueryNode.STRING_LITERAL);
		next();
		return literal;
	}

	// ---- tree building ----

	private static void add(Node parent, Node child) {
		// Sets the parent link and appends at the current child count, so children keep the order
		// in which they were parsed.
		child.jjtSetParent(parent);
		parent.jjtAddChild(child, parent.jjtGetNumChildren());
	}

	// ---- tokens ----

	private boolean isName(String word) {
		return kind == NAME && word.equals(image);
	}

	private boolean isSymbol(String symbol) {
		return kind == SYMBOL && symbol.equals(image);
	}

	private void expectName(String word) throws ParseException {
		if (!isName(word))
			throw error("\"" + word + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		next();
	}

	private void expectSymbol(String symbol) throws ParseException {
		if (!isSymbol(symbol))
			throw error("\"" + symbol + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		next();
	}

	private ParseException error(String expected) {
		// At EOF the image is null, so the end of the text is named instead.
		String found = kind == EOF ? "the end of the text" : "\"" + image + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return new ParseException("Encountered " + found + ", expected " + expected, tokenLine, tokenColumn); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private ParseException unsupported(String what) {
		return new ParseException("XQuery " + what + " are not supported here; found \"" + image + "\"", tokenLine, tokenColumn); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Whether the next non-blank character after the current token is the given symbol. */
	private boolean peekIsSymbol(String symbol) {
		// Starts at pos, which is already just past the current token, and skips blanks and nested
		// comments on a local index, so nothing is consumed and line and column do not move.
		int p = pos;
		for (;;) {
			while (p < text.length() && Character.isWhitespace(text.charAt(p)))
				p++;
			if (text.startsWith("(:", p)) { //$NON-NLS-1$
				int depth = 0;
				do {
					if (text.startsWith("(:", p)) { //$NON-NLS-1$
						depth++;
						p += 2;
					} else if (text.startsWith(":)", p)) { //$NON-NLS-1$
						depth--;
						p += 2;
					} else {
						p++;
					}
				} while (depth > 0 && p < text.length());
				continue;
			}
			// After blanks and comments, the symbol must start at the very next character; for
			// example, "concat (: x :) (" peeks true for "(".
			return text.startsWith(symbol, p) && !text.startsWith("(:", p); //$NON-NLS-1$
		}
	}

	private char at(int p) {
		// Returns '\0' past the end, which is no digit, letter or quote, so lookahead in next()
		// needs no bounds checks.
		return p < text.length() ? text.charAt(p) : '\0';
	}

	private void advance(int n) {
		// Every move of pos goes through here. A newline moves to column 1 of the next line, and
		// steps past the end are dropped.
		for (int i = 0; i < n && pos < text.length(); i++) {
			if (text.charAt(pos) == '\n') {
				line++;
				column = 1;
			} else {
				column++;
			}
			pos++;
		}
	}

	/**
	 * Alternates skipping blanks and whole comments until neither starts at pos, so "x (: a :) (:
	 * b :) y" reaches y.
	 */
	private void skipBlanksAndComments() throws ParseException {
		for (;;) {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
				advance(1);
			if (!text.startsWith("(:", pos)) //$NON-NLS-1$
				return;
			int startLine = line, startColumn = column;
			int depth = 0;
			// depth counts nesting: "(: a (: b :) c :)" returns to 0 only at the final ":)". An
			// unclosed comment is reported at the position of its opening "(:".
			do {
				if (pos >= text.length())
					throw new ParseException("Unterminated comment", startLine, startColumn); //$NON-NLS-1$
				if (text.startsWith("(:", pos)) { //$NON-NLS-1$
					depth++;
					advance(2);
				} else if (text.startsWith(":)", pos)) { //$NON-NLS-1$
					depth--;
					advance(2);
				} else {
					advance(1);
				}
			} while (depth > 0);
		}
	}

	private static boolean isNameStart(char c) {
		// Digits cannot start a name, so a token beginning with a digit is always read as a
		// number.
		return Character.isLetter(c) || c == '_';
	}

	private static boolean isNamePart(char c) {
		// Hyphens and dots may continue a name, so boundary-space is one name; a colon is handled
		// separately in next().
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
	}

	private void next() throws ParseException {
		skipBlanksAndComments();
		// The start is recorded after skipping, so errors point at the token itself and not at the
		// blanks before it.
		tokenLine = line;
		tokenColumn = column;
		if (pos >= text.length()) {
			kind = EOF;
			image = null;
			return;
		}
		char c = text.charAt(pos);
		int start = pos;
		// A quote written twice stands for itself and does not end the literal, so 'it''s' is one
		// STRING token.
		if (c == '"' || c == '\'') {
			int p = pos + 1;
			for (;;) {
				if (p >= text.length())
					throw new ParseException("Unterminated string literal", tokenLine, tokenColumn); //$NON-NLS-1$
				if (text.charAt(p) == c) {
					if (at(p + 1) == c) {
						p += 2; // doubled quote: the quote character itself
						continue;
					}
					break;
				}
				p++;
			}
			kind = STRING;
			// The image spans from the opening quote to the closing quote inclusive.
			image = text.substring(start, p + 1);
			advance(p + 1 - pos);
			return;
		}
		// A number may start with a dot when a digit follows, so ".5" is a decimal; a lone "."
		// falls through to a symbol.
		if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(pos + 1)))) {
			int p = pos;
			while (Character.isDigit(at(p)))
				p++;
			kind = INTEGER;
			if (at(p) == '.') {
				p++;
				while (Character.isDigit(at(p)))
					p++;
				kind = DECIMAL;
			}
			// An exponent makes the number a double whatever came before, as with 1e3 or 1.5E-2;
			// an e with no digit after it, as in "1e", is malformed.
			if (at(p) == 'e' || at(p) == 'E') {
				int q = p + 1;
				if (at(q) == '+' || at(q) == '-')
					q++;
				if (!Character.isDigit(at(q)))
					throw new ParseException("Malformed number", tokenLine, tokenColumn); //$NON-NLS-1$
				while (Character.isDigit(at(q)))
					q++;
				p = q;
				kind = DOUBLE;
			}
			// A letter or underscore right after the digits, as in "12abc", is rejected instead of
			// being split into a number and a name.
			if (isNameStart(at(p)))
				throw new ParseException("Malformed number", tokenLine, tokenColumn); //$NON-NLS-1$
			image = text.substring(start, p);
			advance(p - pos);
			return;
		}
		if (isNameStart(c)) {
			int p = pos + 1;
			while (isNamePart(at(p)))
				p++;
			// One prefix is joined only when a name start directly follows the colon, so
			// xs:integer is one NAME, while in "$x:=1" the name ends before ":=".
			if (at(p) == ':' && isNameStart(at(p + 1))) {
				p += 2;
				while (isNamePart(at(p)))
					p++;
			}
			kind = NAME;
			image = text.substring(start, p);
			advance(p - pos);
			return;
		}
		// Matched before single characters, so ":=" is not split into ":" and "=".
		if (text.startsWith(":=", pos)) { //$NON-NLS-1$
			kind = SYMBOL;
			image = ":="; //$NON-NLS-1$
			advance(2);
			return;
		}
		// Any other character becomes a one-character symbol, and the grammar decides whether it
		// is acceptable.
		kind = SYMBOL;
		image = String.valueOf(c);
		advance(1);
	}
}
