/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser): the PL/I parser.
 * It parses a subset of PL/I into the syntax tree of the Ast package: DECLARE (DCL) statements with
 * levels and the attributes FIXED, FLOAT, EXTERNAL (EXT), INTERNAL (INT) and BUILTIN, and assignment
 * statements whose source is a name or an integer. Each name used is bound to the name that declares
 * it, or to an ImplicitIdentifier when none does. A statement outside the subset is reported in
 * getErrors() and skipped up to its ';'.
 */
package com.ibm.systemz.pl1.editor.core.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatementList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareKeyword0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Identifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Level;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumberConstant0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgram;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgramList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirectiveList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReferenceList;
import com.ibm.systemz.pl1.editor.core.symbolTable.ImplicitIdentifier;

import lpg.runtime.IToken;

public class Pl1Parser {
	private final Pl1PrsStream prsStream;
	private final List<String> errors = new ArrayList<String>();
	private final Map<String, Identifiers> declarations = new HashMap<String, Identifiers>();
	private final List<Identifiers> references = new ArrayList<Identifiers>();
	private int pos;

	public Pl1Parser(Pl1PrsStream prsStream) {
		this.prsStream = prsStream;
	}

	/** Lexes and parses a source. */
	public static Pl1Parser create(String fileName, char[] input) {
		Pl1LexerImpl lexer = new Pl1LexerImpl(fileName, input);
		lexer.lexer();
		return new Pl1Parser(lexer.getPrsStream());
	}

	public Pl1PrsStream getPrsStream() {
		return this.prsStream;
	}

	/** The messages of the statements that could not be parsed ("line:column: message"). */
	public List<String> getErrors() {
		return this.errors;
	}

	/** Parses the whole stream into one program; null when the source holds no token. */
	public Pl1SourceProgramList parser() {
		IToken first = token();
		if (first.getKind() == Pl1LexerImpl.TK_EOF) {
			return null;
		}
		BasicStatementList statements = new BasicStatementList(first, first);
		while (token().getKind() != Pl1LexerImpl.TK_EOF) {
			int start = this.pos;
			ASTNode statement = null;
			try {
				statement = statement();
			} catch (IllegalStateException e) {
				IToken bad = token();
				this.errors.add(bad.getLine() + ":" + bad.getColumn() + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				this.pos = start;
				while (token().getKind() != Pl1LexerImpl.TK_EOF && !";".equals(text())) { //$NON-NLS-1$
					this.pos++;
				}
				if (token().getKind() != Pl1LexerImpl.TK_EOF) {
					this.pos++;
				}
			}
			if (statement != null) {
				BasicStatement basic = new BasicStatement(statement.getLeftIToken(), statement.getRightIToken());
				basic.setStatement(statement);
				statements.add(basic);
			}
		}
		IToken last = this.prsStream.getIToken(Math.max(0, this.prsStream.getSize() - 2));
		Pl1SourceProgram program = new Pl1SourceProgram(first, last);
		program.setProcessDirectiveRepeatable(new ProcessDirectiveList(first, first));
		program.setStatementRepeatable(statements);
		Pl1SourceProgramList list = new Pl1SourceProgramList(first, last);
		list.add(program);
		resolve();
		return list;
	}

	/**
	 * Only statements that start with DCL or DECLARE, or with any other name, are recognised; a
	 * name-led statement is read as an assignment, so keyword statements a full PL/I parser
	 * handles, such as IF, DO, CALL or END, fail here at the missing '=' (for example "END;" finds
	 * ';'), are reported in getErrors() and are skipped up to their ';'.
	 */
	private ASTNode statement() {
		String keyword = text().toUpperCase(Locale.ENGLISH);
		if (token().getKind() == Pl1LexerImpl.TK_IDENTIFIER && ("DCL".equals(keyword) || "DECLARE".equals(keyword))) { //$NON-NLS-1$ //$NON-NLS-2$
			return declareStatement();
		}
		if (token().getKind() == Pl1LexerImpl.TK_IDENTIFIER) {
			return assignmentStatement();
		}
		throw new IllegalStateException("statement expected, found '" + text() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private DeclareStatement declareStatement() {
		IToken keywordToken = next();
		DeclareStatement statement = new DeclareStatement(keywordToken, keywordToken);
		statement.setDeclareKeyword(new DeclareKeyword0(keywordToken, keywordToken));
		DeclarePartList parts = null;
		do {
			DeclarePart0 part = declarePart();
			if (parts == null) {
				parts = new DeclarePartList(part.getLeftIToken(), part.getRightIToken());
			}
			parts.add(part);
		} while (accept(","));
		statement.setDeclarePartRepeatable(parts);
		statement.setRightIToken(expect(";"));
		return statement;
	}

	private DeclarePart0 declarePart() {
		Level level = null;
		IToken left = token();
		if (token().getKind() == Pl1LexerImpl.TK_INTEGER_LITERAL) {
			IToken levelToken = next();
			level = new Level(levelToken, levelToken);
			level.setINTEGER_LITERAL(new ASTNodeToken(levelToken));
		}
		IToken nameToken = expectIdentifier();
		Identifiers name = new Identifiers(nameToken, nameToken);
		DeclarePart0 part = new DeclarePart0(left, nameToken);
		part.setLevel(level);
		part.setDeclareName(name);
		AttributesList attributes = null;
		while (token().getKind() == Pl1LexerImpl.TK_IDENTIFIER) {
			ASTNode attribute = attribute(next());
			if (attributes == null) {
				attributes = new AttributesList(attribute.getLeftIToken(), attribute.getRightIToken());
			}
			attributes.add(attribute);
			part.setRightIToken(attribute.getRightIToken());
		}
		part.setOptionalAttributeRepeatable(attributes);
		String key = nameToken.toString().toUpperCase(Locale.ENGLISH);
		if (!this.declarations.containsKey(key)) {
			this.declarations.put(key, name);
		}
		return part;
	}

	private ASTNode attribute(IToken t) {
		String keyword = t.toString().toUpperCase(Locale.ENGLISH);
		// Only FIXED, FLOAT, EXTERNAL or EXT, INTERNAL or INT, and BUILTIN are taken; other PL/I
		// declaration attributes, such as BIN or CHAR, or a bracketed precision, make the whole
		// DECLARE an error here, so "DCL X FIXED BIN(31);" is rejected at BIN.
		if ("FIXED".equals(keyword)) { //$NON-NLS-1$
			return new CodedArithmeticData2(t, t);
		} else if ("FLOAT".equals(keyword)) { //$NON-NLS-1$
			return new CodedArithmeticData1(t, t);
		} else if ("EXTERNAL".equals(keyword) || "EXT".equals(keyword)) { //$NON-NLS-1$ //$NON-NLS-2$
			return new ExternalKW0(t, t);
		} else if ("INTERNAL".equals(keyword) || "INT".equals(keyword)) { //$NON-NLS-1$ //$NON-NLS-2$
			return new InternalKW0(t, t);
		} else if ("BUILTIN".equals(keyword)) { //$NON-NLS-1$
			return new NonDataAttributes10(t, t);
		}
		this.pos--;
		throw new IllegalStateException("unsupported attribute '" + keyword + "'"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private AssignmentStatement0 assignmentStatement() {
		IToken left = token();
		ReferenceList targets = null;
		do {
			Identifiers target = reference(expectIdentifier());
			if (targets == null) {
				targets = new ReferenceList(target.getLeftIToken(), target.getRightIToken());
			}
			targets.add(target);
		} while (accept(","));
		expect("="); //$NON-NLS-1$
		ASTNode source;
		if (token().getKind() == Pl1LexerImpl.TK_INTEGER_LITERAL) {
			IToken number = next();
			NumberConstant0 constant = new NumberConstant0(number, number);
			constant.setINTEGER_LITERAL(new ASTNodeToken(number));
			source = constant;
		} else {
			source = reference(expectIdentifier());
		}
		AssignmentStatement0 statement = new AssignmentStatement0(left, left);
		statement.setReferenceRepeatable(targets);
		statement.setExpression((com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression) source);
		statement.setRightIToken(expect(";")); //$NON-NLS-1$
		return statement;
	}

	private Identifiers reference(IToken t) {
		Identifiers id = new Identifiers(t, t);
		this.references.add(id);
		return id;
	}

	/** Binds each name used to its declaring name, or to an implicit declaration. */
	private void resolve() {
		for (Identifiers id : this.references) {
			Identifiers declaration = this.declarations.get(id.toString().toUpperCase(Locale.ENGLISH));
			id.setDeclaration(declaration != null ? declaration : new ImplicitIdentifier(id.getLeftIToken()));
		}
	}

	private IToken token() {
		return this.prsStream.getIToken(Math.min(this.pos, this.prsStream.getSize() - 1));
	}

	private String text() {
		return token().toString();
	}

	private IToken next() {
		IToken t = token();
		if (t.getKind() != Pl1LexerImpl.TK_EOF) {
			this.pos++;
		}
		return t;
	}

	private boolean accept(String symbol) {
		if (symbol.equals(text())) {
			this.pos++;
			return true;
		}
		return false;
	}

	private IToken expect(String symbol) {
		if (!symbol.equals(text())) {
			throw new IllegalStateException("'" + symbol + "' expected, found '" + text() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return next();
	}

	private IToken expectIdentifier() {
		if (token().getKind() != Pl1LexerImpl.TK_IDENTIFIER) {
			throw new IllegalStateException("name expected, found '" + text() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return next();
	}
}
