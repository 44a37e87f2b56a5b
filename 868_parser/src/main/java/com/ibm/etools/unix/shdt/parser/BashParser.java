/*
 * Builds a syntax tree for a Bash script from the lexer's token array. parse walks the tokens once
 * through a single TokenIterator. Function definitions go to parseFunction, and every other
 * top-level statement is attached to a dummy function node, so the root only ever holds function
 * nodes. parseStatement picks a parser from the first token's text: the
 * if/while/until/for/select/case parsers, the bracket-construct parsers, or parseCommand. Those
 * parsers call parseStatement again for nested bodies. Every parser shares the one iterator, so
 * each must leave it just past what it consumed, putting a token back when its caller has to read
 * that token next. Syntax errors are not thrown; they are recorded on nodes as numbered error
 * info.
 */
package com.ibm.etools.unix.shdt.parser;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * A Bash script Parser
 *
 */
public class BashParser {
	/**
	 * Source of the token array that parse walks; also returned by getLexer.
	 */
	private BashLexer sl; 
	/**
	 * Root of the tree; its first child is the dummy node, followed by each parsed function in
	 * source order.
	 */
	private BashRootNode tree;
	/**
	 * Collects statements that appear outside any function; it is also a child of the root, so the
	 * tree reaches it.
	 */
	private BashFunctionNode _dummyFunctionNode;


	/**
	 * Construct a parser associated with a known LEXER
	 * 
	 * @param sl
	 */
	public BashParser(final BashLexer sl) {
		this.sl = sl;
		// Builds the root and dummy node at construction, so rootNode and getChildren return a
		// tree even before parse runs.
		initialize();
	}

	private void initialize() {
		this.tree = new BashRootNode(0);
		// create a dummy function so we can place commands outside a function
		_dummyFunctionNode = new BashDummyFunctionNode(new BashNodePath(tree));
		// Appending before any parsing keeps the dummy node as the root's first child.
		this.tree.appendChild(_dummyFunctionNode);
	}

	/**
	 * @return the lexer associated to this parser
	 */
	public BashLexer getLexer() {
		return sl;
	}

	/**
	 * Parse the content of this parser
	 * 
	 * @throws BashParserException
	 */
	public void parse() throws BashParserException {
		// The iterator is the only cursor; every parse method called below moves the same one.
		final TokenArray tl = this.sl.tokens();
		final TokenIterator iter = tl.iterator();
		BashFunctionNode bfn = null;
		BashStatementNode bsn = null;

		// skip dummy first token
		iter.next();
		// parse tokens
		while (true) {
			final BashToken t = iter.next();
			if (t.isEOF())
				break;

			// An identifier may open a function definition, either after the keyword 'function' or
			// as a name followed by parentheses, e.g. 'foo() { ... }'.
			if (t.isID()) {
				final String tokenText = t.getText();
				if (tokenText.equals("function")) { //$NON-NLS-1$
					// Consumes the token after the keyword, normally the separating whitespace,
					// before parseFunction looks for the name.
					iter.next();
					bfn = parseFunction(iter);
					this.tree.appendChild(bfn);
					continue;
				}

				// Peeking leaves the iterator on t, so the decision costs no token.
				final BashToken peek = iter.peek();
				if (peek.isParens()) {
					// Steps back so that parseFunction reads the name itself as its first token.
					iter.putBackToken();
					bfn = parseFunction(iter);
					this.tree.appendChild(bfn);
				} else {
					// Any other identifier starts an ordinary statement owned by the dummy node.
					bsn = parseStatement(_dummyFunctionNode, iter, t);
					bsn.chkErr();
					_dummyFunctionNode.appendChild(bsn);
				}
				continue;
			}
			// is there an illegal token on this line
			// this might be the first token in a statement
			bsn = parseStatement(_dummyFunctionNode, iter, t);
			bsn.chkErr();
			_dummyFunctionNode.appendChild(bsn);
		}
	}

	/**
	 * t has already been consumed by the caller. The exact-text checks run before the
	 * reserved-word check, so a keyword that has its own parser never becomes an error node.
	 */
	BashStatementNode parseStatement(final BashNode parent, final TokenIterator iter, final BashToken t) {
		final String tokenText = t.getText();
		BashStatementNode node;
		if ("if".equals(tokenText)) //$NON-NLS-1$
			node = parseConditional(parent, iter, t);
		else if ("while".equals(tokenText)) //$NON-NLS-1$
			node = parseWhile(parent, iter, t);
		else if ("until".equals(tokenText)) //$NON-NLS-1$
			node = parseUntil(parent, iter, t);
		else if ("for".equals(tokenText)) //$NON-NLS-1$
			node = parseFor(parent, iter, t);
		else if ("select".equals(tokenText)) //$NON-NLS-1$
			node = parseSelect(parent, iter, t);
		else if ("case".equals(tokenText)) //$NON-NLS-1$
			node = parseCase(parent, iter, t);
		else if ("((".equals(tokenText)) //$NON-NLS-1$
			node = parseAS(parent, iter, t);
		else if ("(".equals(tokenText)) //$NON-NLS-1$
			node = parseSS(parent, iter, t);
		else if ("[[".equals(tokenText)) //$NON-NLS-1$
			node = parseCS(parent, iter, t);
		else if ("{".equals(tokenText)) //$NON-NLS-1$
			node = parseGS(parent, iter, t);
		else if ("[".equals(tokenText)) //$NON-NLS-1$
			node = parsePS(parent, iter, t);
		else if (t.isReservedWord()) {
			// check for reserved word that are not allowed as the first token
			// in a statement
			node = new BashStatementErrorNode(new BashNodePath(parent), t, iter.currentIndex());
			// A reserved word not matched above cannot begin a statement and gets error 4; the
			// token stays consumed.
			node.setErrorInfo(4, t);
		} else if (t.isListEnd()) {
			// do, done, esac, fi, elif, else processed later
			node = new BashStatementErrorNode(new BashNodePath(parent), t, iter.currentIndex());
			// Reached for a terminator with no open construct to close, e.g. a stray 'fi' at top
			// level, which gets error 24.
			node.setErrorInfo(24, t);
		} else
			node = parseCommand(parent, iter, t);
		
		// Copies the child's error to the parent, so an error deep in a nested construct also
		// shows on the enclosing node.
		if ( node.inError() ){
			parent.setErrorInfo(node.getErrorInfo());
		}
		return node;
	}

	/*
	 * BRACKET SHORTCUTS
	 */
	private BashStatementNode parsePS(final BashNode parent, final TokenIterator iter, BashToken t) {
		// "[": shortcut for test
		// an opening bracket must be followed by whitespace and a closing
		// bracket must be preceded by whitespace
		BashStatementNode bsn = new BashTestExpressionNode(new BashNodePath(parent), iter.currentIndex());
		// Keeps the opening token so that every error points at where the test began.
		BashToken asToken = t;
		// The loop starts on the opening '[' itself, which raises nest to 1. For '[ -f x ]', nest
		// returns to 0 at ']', which is consumed but not added as a leaf.
		int nest = 0;
		// Previous token, used to require whitespace before each closing bracket.
		BashToken prvToken = t;
		while (true) {
			if (t.isEOF() || t.patternStart() || t.patternEnd()) {
				if (t.isEOF()) {
					bsn.setErrorInfo(32, asToken);
					break;
				}
				if (t.patternEnd()) {
					if (!prvToken.isWhitespace()) {
						bsn.setErrorInfo(33, asToken);
						break;
					}
					nest--;
				} else {
					// After an opening bracket, the next token is consumed here and must be
					// whitespace. It then becomes prvToken and is never added as a leaf.
					t = iter.next(); // eat white space
					if (!t.isWhitespace()) {
						bsn.setErrorInfo(34, asToken);
						break;
					}
					nest++;
				}
				if ( nest == 0 )
					break;
			} else {
				// Every other token, inner whitespace included, becomes a leaf of the test node.
				bsn.appendChild(new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
			}
			prvToken = t;
			t = iter.next();
		}

		return bsn;
	}

	/**
	 * Parses a '{ ... }' group with the same nesting loop as parsePS: whitespace is required after
	 * each opening brace and before each closing brace, with errors 29 to 31.
	 */
	private BashStatementNode parseGS(final BashNode parent, final TokenIterator iter, BashToken t) {
		// "{": group command
		// an opening brace must be followed by whitespace and a closing
		// brace must be preceded by whitespace
		BashStatementNode bsn = new BashGroupCommandExpressionNode(new BashNodePath(parent), iter.currentIndex());
		BashToken asToken = t;
		int nest = 0;
		BashToken prvToken = t;
		while (true) {
			if (t.isEOF() || t.groupCommandStart() || t.groupCommandEnd()) {
				if (t.isEOF()) {
					bsn.setErrorInfo(29, asToken);
					break;
				}
				if (t.groupCommandEnd()) {
					if (!prvToken.isWhitespace()) {
						bsn.setErrorInfo(30, asToken);
						break;
					}
					nest--;
				} else {
					t = iter.next(); // eat white space
					if (!t.isWhitespace()) {
						bsn.setErrorInfo(31, asToken);
						break;
					}
					nest++;
				}
				if ( nest == 0 )
					break;
			} else {
				bsn.appendChild(new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
			}
			prvToken = t;
			t = iter.next();
		}
		return bsn;
	}

	/**
	 * Parses '[[ ... ]]' with the same nesting loop as parsePS. A missing close is error 26, a
	 * closing token without whitespace before it is error 28, and an opening token without
	 * whitespace after it is error 27.
	 */
	private BashStatementNode parseCS(final BashNode parent, final TokenIterator iter, BashToken t) {
		BashStatementNode bsn = new BashConditionalExpressionNode(new BashNodePath(parent), iter.currentIndex());
		BashToken asToken = t;
		int nest = 0;
		BashToken prvToken = t;
		while (true) {
			if (t.isEOF() || t.conditionalExpressionStart() || t.conditionalExpressionEnd()) {
				if (t.isEOF()) {
					bsn.setErrorInfo(26, asToken);
					break;
				}
				if (t.conditionalExpressionEnd()) {
					if (!prvToken.isWhitespace()) {
						bsn.setErrorInfo(28, asToken);
						break;
					}
					nest--;
				} else {
					t = iter.next(); // eat white space
					if (!t.isWhitespace()) {
						bsn.setErrorInfo(27, asToken);
						break;
					}
					nest++;
				}
				if ( nest == 0 )
					break;
			} else {
				bsn.appendChild(new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
			}
			prvToken = t;
			t = iter.next();
		}
		return bsn;
	}

	/**
	 * Parses a '( ... )' subshell by counting nested start and end tokens. Unlike the bracket
	 * forms, it checks no whitespace. Reaching EOF gives error 26, the same number parseCS and
	 * parseAS use.
	 */
	private BashStatementNode parseSS(final BashNode parent, final TokenIterator iter, BashToken t) {
		BashStatementNode bsn = new BashSubShellExpressionNode(new BashNodePath(parent), iter.currentIndex());
		BashToken asToken = t;
		int nest = 0;
		while (true) {
			if (t.isEOF() || t.subShellEnd() || t.subShellStart()) {
				if (t.isEOF()) {
					bsn.setErrorInfo(26, asToken);
					break;
				}
				if (t.subShellEnd()) {
					nest--;
				} else {
					nest++;
				}
				if ( nest == 0 )
					break;
			} else {
				bsn.appendChild(new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
			}
			t = iter.next();
		}
		return bsn;
	}

	/**
	 * Parses '(( ... ))' with the same counting loop as parseSS. The outer start and end tokens
	 * are not stored as leaves.
	 */
	private BashStatementNode parseAS(final BashNode parent, final TokenIterator iter, BashToken t) {
		BashStatementNode bsn = new BashArithmeticExpressionNode(new BashNodePath(parent), iter.currentIndex());
		BashToken asToken = t;
		int nest = 0;
		while (true) {
			if (t.isEOF() || t.arithmeticExpressionEnd() || t.arithmeticExpressionStart()) {
				if (t.isEOF()) {
					bsn.setErrorInfo(26, asToken);
					break;
				}
				if (t.arithmeticExpressionEnd()) {
					nest--;
				} else {
					nest++;
				}
				if ( nest == 0 )
					break;
			} else {
				bsn.appendChild(new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
			}
			t = iter.next();
		}
		return bsn;
	}

	/**
	 * Collects the tokens of a simple command until a statement end, end of line, list terminator,
	 * reserved word or EOF. The stopping token is never a regular child.
	 */
	private BashCommandNode parseCommand(final BashNode parent, final TokenIterator iter, BashToken t) {
		BashCommandNode bsn = new BashCommandNode(new BashNodePath(parent), iter.currentIndex());
		// process command TOKENS until an end sequence token is found
		// end sequence statements are processed at the statement level
		for (;; t = iter.next()) {
			// Stopping on reserved words lets callers see keywords such as 'then' or 'do' that
			// follow a command on the same line.
			if (t.isEOF() || t.stmtEnd() || t.isListEnd() || t.isEOL() || t.isReservedWord()) {
				break;
			}
			BashLeafNode bln = null;
			if ( !t.isComment() && !t.isWhitespace()) {
				bln = new BashLeafNode(new BashNodePath(bsn), iter.currentIndex(), t);
				if ( bln.inError() ) {
					// An error on any leaf also marks the whole command.
					bsn.setErrorInfo(bln.getErrorInfo());
				}
			} else {
				// Comments and whitespace get a separate leaf type but still stay in the tree.
				bln = new BashWhitespaceLeafNode(new BashNodePath(bsn), iter.currentIndex(), t);
			}			
			bsn.appendChild(bln);
		}
		// if we found something add an empty leaf node
		if (!t.isEOF() && !t.isReservedWord() && !t.isListEnd()) {
			// The remaining case is a statement-end or end-of-line token. It is recorded as an
			// empty leaf marking where the command stopped, and stays consumed.
			bsn.appendChild(new BashEmptyLeafNode(new BashNodePath(bsn), iter.currentIndex(), t));
		}
		// reserved word, process at statement level
		if (t.isReservedWord() || t.isListEnd()) {
			// Puts the keyword back so the enclosing parser reads it next, e.g. parseConditional
			// waiting for 'then' or 'fi'.
			iter.putBackToken();

		}
		return bsn;
	}

	/**
	 * Collects one case pattern up to '|' or ')'. Either stopper is stored as an empty leaf. A ')'
	 * stays consumed, while a '|' is put back so parseCase's loop reads it and then parses the
	 * next alternative.
	 */
	private BashPatternNode parsePattern(final BashNode parent, final TokenIterator iter, BashToken t) {
		BashPatternNode bpn = new BashPatternNode(new BashNodePath(parent), iter.currentIndex());
		// process pattern TOKENS until a pipe or closing parenthesis is found
		for (;; t = iter.next()) {
			if (t.isEOF() || t.isPipe() || t.isCloseParen()) {
				break;
			}
			bpn.appendChild(new BashLeafNode(new BashNodePath(bpn), iter.currentIndex(), t));
		}

		// if we found something add an empty leaf node
		if (!t.isEOF()) {
			bpn.appendChild(new BashEmptyLeafNode(new BashNodePath(bpn), iter.currentIndex(), t));
		}
		// reserved word or pipe, process at the caller
		if (t.isReservedWord() || t.isPipe()) {
			iter.putBackToken();

		}
		return bpn;
	}

	private BashConditionalNode parseConditional(final BashNode parent, final TokenIterator iter, final BashToken t) {
		BashConditionalNode bfn = new BashConditionalNode(new BashNodePath(parent), iter.currentIndex());
		BashToken conditionalExpressionStartToken = t;
		String nextTok = null;
		int errorNum = 18; // error used when the "if" condition is missing
		BashToken t1;
		// process the "if" or "elif" construct
		do {
			// process conditional expression statement
			t1 = iter.nextNonWS();
			// No token left after 'if' or 'elif' means the condition is missing: error 18 for
			// 'if', or error 21 once the loop has moved on to an 'elif'.
			if (!iter.hasNext()) {
				bfn.setErrorInfo(errorNum, conditionalExpressionStartToken);
				return bfn;
			}
			final int conditionalIndex = iter.currentIndex();
			// Each 'if' or 'elif' branch opens a new condition list; its then list follows.
			bfn.createNextConditionList(iter, t1, conditionalIndex);
			BashToken expressionStartToken = t1;
			// Condition statements are parsed until 'then'. 'if a; b; then' yields two statements,
			// because parseCommand stops at each ';' and puts 'then' back.
			do {
				BashStatementNode ce = parseStatement(bfn, iter, t1);
				ce.chkErr();
				bfn.appendCurrentConditionList(ce, iter);
				t1 = iter.nextNonWS();
				if (t1.isEOF()) {
					bfn.setErrorInfo(19, expressionStartToken);
					return bfn;
				}
				nextTok = t1.getText();
			} while (!"then".equals(nextTok)); //$NON-NLS-1$

			// Index of the 'then' token, recorded before moving past it.
			final int thenIndex = iter.currentIndex();
			bfn.createNextThenList(iter, t1, thenIndex);
			t1 = iter.nextNonWS();
			nextTok = t1.getText();
			BashToken statementStartToken = t1;
			do {
				final BashStatementNode stmt = parseStatement(bfn, iter, t1);
				stmt.chkErr();
				bfn.appendCurrentThenList(stmt, iter);
				t1 = iter.nextNonWS();
				if (t1.isEOF()) {
					bfn.setErrorInfo(20, statementStartToken);
					return bfn;
				}
				nextTok = t1.getText();
			} while (!"else".equals(nextTok) && !"elif".equals(nextTok) //$NON-NLS-1$ //$NON-NLS-2$
					&& !"fi".equals(nextTok)); //$NON-NLS-1$

			// Another 'elif' repeats the outer loop, now with error 21 and the 'elif' token as the
			// reference if its condition is missing.
			if ( "elif".equals(nextTok)) //$NON-NLS-1$
			{
				errorNum = 21;
				conditionalExpressionStartToken = t1; //change the focus to elif
			}
		} while ("elif".equals(nextTok)); //$NON-NLS-1$

		if ("else".equals(nextTok)) { //$NON-NLS-1$
			BashToken elseToken = t1;
			// process else
			final int elseIndex = iter.currentIndex();
			t1 = iter.nextNonWS();
			// Input ending inside the else part, either right after 'else' or before 'fi', is
			// error 22.
			if (!iter.hasNext()) {
				bfn.setErrorInfo(22, elseToken);
				return bfn;
			}
			nextTok = t1.getText();
			bfn.createElseList(iter, elseIndex);
			do {
				final BashStatementNode stmt = parseStatement(bfn, iter, t1);
				bfn.appendElseList(stmt, iter);
				t1 = iter.nextNonWS();
				if (!iter.hasNext()) {
					bfn.setErrorInfo(22, elseToken);
					return bfn;
				}
				nextTok = t1.getText();
			} while (!"fi".equals(nextTok)); //$NON-NLS-1$
		}
		// The closing 'fi' has already been read by nextNonWS, so the caller continues after it.
		return bfn;
	}

	/**
	 * The token after 'for' chooses the form: an identifier selects the list form in
	 * BashForListNode, and anything else the C-style form in BashForLoopNode. Both node types
	 * parse their own header and block through this parser.
	 */
	private BashBlockNode parseFor(final BashNode parent, final TokenIterator iter, final BashToken t) {
		BashToken t1 = iter.nextNonWS();
		BashToken forToken = t1;
		// EOF right after 'for' falls through to the error node below.
		if (t1.isEOF())
			;
		else {
			BashBlockNode bfn = null;
			// process C or list based syntax
			//
			if (t1.isID()) {
				BashForListNode bfln = new BashForListNode(new BashNodePath(parent), iter.currentIndex());
				bfln.processHeader(this, iter, t1);
				bfn = bfln;
			} else {
				BashForLoopNode bfln = new BashForLoopNode(new BashNodePath(parent), iter.currentIndex());
				bfln.processHeader(this, iter, t1);
				bfn = bfln;
			}
			if (bfn != null) {

				// process the block
				if (bfn.processBlock(this, iter, t1) != null)
					return bfn;
			}
		}
		// Reached on EOF or when processBlock returns null. The partly built node is dropped, and
		// an error node with error 23 is returned, pointing at the token after 'for'.
		BashForListNode bfln = new BashForListNodeInError(new BashNodePath(parent), iter.currentIndex());
		bfln.setErrorInfo(23, forToken);
		return bfln;
	}

	private BashCaseNode parseCase(final BashNode parent, final TokenIterator iter, final BashToken t) {
		final BashCaseNode bcn = new BashCaseNode(new BashNodePath(parent), iter.currentIndex());
		BashToken caseToken = t;
		BashToken t1 = iter.nextNonWS();
		if (t1.isEOF()) {
			bcn.setErrorInfo(8, caseToken);
			return bcn;
		}
		// Index of the case word, recorded before parseStatement moves the iterator.
		int wordIndex = iter.currentIndex();
		BashStatementNode word = parseStatement(bcn, iter, t1);
		word.chkErr();
		bcn.setWord(word, iter, wordIndex);
		t1 = iter.nextNonWS();
		String nextTok = t1.getText();
		// The word must be followed by 'in', otherwise error 9.
		if (!"in".equals(nextTok)) { //$NON-NLS-1$
			bcn.setErrorInfo(9, caseToken);
			return bcn;
		}
		// Skips an optional '(' before the first pattern only, e.g. 'case x in (a) ...'. Peeking
		// consumes nothing when it is absent.
		t1 = iter.peekNonWS();
		if (t1.isOpenParen())
			t1 = iter.nextNonWS();
		BashToken casePatternStartToken = t1;
		do {
			// createNewCase runs once per clause, so 'a|b)' puts both patterns in the same clause.
			boolean firstPattern = true;
			// loop through pattern list
			do {
				t1 = iter.nextNonWS();
				if ( firstPattern )
					bcn.createNewCase(iter);
				int patternIndex = iter.currentIndex();
				final BashPatternNode bpn = parsePattern(bcn, iter, t1);
				bcn.appendCurrentPattern(bpn, iter, patternIndex);
				t1 = iter.nextNonWS();
				// parsePattern put any '|' back, so this reads it and the loop continues with the
				// next alternative. After ')' it reads the first body token instead.
				firstPattern = false;
			} while (t1.isPipe());

			if (!iter.hasNext()) {
				bcn.setErrorInfo(10, casePatternStartToken);
				return bcn;
			}
			// process body
			while (!t1.isListEnd() && !t1.isEOF()) {
				// can see a ;; on the same line or esac
				final BashStatementNode stmt = parseStatement(bcn, iter, t1);
				bcn.appendCurrentList(stmt, iter);
				t1 = iter.nextNonWS();
				nextTok = t1.getText();
				// An 'esac' right after a body statement ends the whole case, with 'esac' already
				// consumed.
				if (IBashReservedWord.Esac.equals(nextTok)) {
					return bcn;
				}
			}

			if (t1.isEOF()) {
				bcn.setErrorInfo(11, casePatternStartToken);
				return bcn;
			}
			// Peeks so that, if the next token is another pattern, the clause loop's nextNonWS
			// reads it. If it is 'esac', the loop ends and the token is consumed below.
			t1 = iter.peekNonWS();
			if (t1.isEOF()) {
				bcn.setErrorInfo(12, casePatternStartToken);
				return bcn;
			}
			nextTok = t1.getText();
		} while (!IBashReservedWord.Esac.equals(nextTok));
		iter.nextNonWS(); // consume esac
		return bcn;
	}

	/**
	 * Mirrors the list form of for. The token after 'select' must be an identifier, otherwise
	 * error 14. EOF there, or a null from processHeader or processBlock, gives error 13 at that
	 * token.
	 */
	protected BashStatementNode parseSelect(final BashNode parent, final TokenIterator iter, final BashToken t) {
		final BashSelectNode bsn = new BashSelectNode(new BashNodePath(parent), iter.currentIndex());
		BashToken t1 = iter.nextNonWS();
		if (!t1.isEOF()) {
			if (!t1.isID()) {
				bsn.setErrorInfo(14, t1);
				return bsn;
			}
			if (bsn.processHeader(this, iter, t1) != null)
				if (bsn.processBlock(this, iter, t1) != null)
					return bsn;
		}
		bsn.setErrorInfo(13, t1);
		return bsn;
	}

	/**
	 * Parses condition statements until 'do', then lets the node parse the block. 'while do'
	 * leaves the condition list empty. EOF inside the condition is error 16. EOF right after
	 * 'while', or a null block, is error 25.
	 */
	private BashWhileNode parseWhile(final BashNode parent, final TokenIterator iter, final BashToken t) {
		final BashWhileNode bfn = new BashWhileNode(new BashNodePath(parent), iter.currentIndex());
		BashToken whileToken = t;
		BashToken t1 = iter.nextNonWS();
		if (!t1.isEOF()) {
			String nextTok = t1.getText();

			// process statements
			final int conditionalIndex = iter.currentIndex();
			bfn.createConditionalList(iter, t1, conditionalIndex);
			while (!"do".equals(nextTok)) { //$NON-NLS-1$
				// process conditional statement
				final BashStatementNode conditionalExpression = parseStatement(bfn, iter, t1);
				conditionalExpression.chkErr();
				bfn.appendConditionalList(conditionalExpression, iter);
				t1 = iter.nextNonWS();
				if (t1.isEOF()) {
					bfn.setErrorInfo(16, whileToken);
					return bfn;
				}
				nextTok = t1.getText();
			}
			// process the block
			if (bfn.processBlock(this, iter, t1) != null)
				return bfn;
		}
		bfn.setErrorInfo(25, t1);
		return bfn;
	}

	/**
	 * Same structure as parseWhile, with error 17 for EOF inside the condition and error 15
	 * otherwise.
	 */
	private BashUntilNode parseUntil(final BashNode parent, final TokenIterator iter, final BashToken t) {
		final BashUntilNode bfn = new BashUntilNode(new BashNodePath(parent), iter.currentIndex());
		BashToken untilToken = t;
		BashToken t1 = iter.nextNonWS();
		if (!t1.isEOF()) {
			String nextTok = t1.getText();

			// process statements
			final int conditionalIndex = iter.currentIndex();
			bfn.createConditionalList(iter, t1, conditionalIndex);
			while (!"do".equals(nextTok)) { //$NON-NLS-1$
				// process the conditional statement
				final BashStatementNode conditionalExpression = parseStatement(bfn, iter, t1);
				conditionalExpression.chkErr();
				bfn.appendConditionalList(conditionalExpression, iter);
				t1 = iter.nextNonWS();
				if (t1.isEOF()) {
					bfn.setErrorInfo(17, untilToken);
					return bfn;
				}
				nextTok = t1.getText();
			}
			// process the block
			if (bfn.processBlock(this, iter, t1) != null)
				return bfn;
		}
		bfn.setErrorInfo(15, t1);
		return bfn;
	}

	private BashFunctionNode parseFunction(final TokenIterator iter) {
		BashToken t = iter.nextNonWSThisLine();
		// Function nodes hang directly under the root, not under the dummy node.
		final BashFunctionNode bfn = new BashFunctionNode(new BashNodePath(this.tree), iter.currentIndex());
		// process a function (name begin end)
		if (!t.isID()) {
			bfn.setErrorInfo(3, t);
			return bfn;
		}
		final String fnName = t.getText();
		bfn.setName(fnName);

		// Input ending right after the name returns a named node with no body and no error info.
		if (!iter.hasNext())
			return bfn;

		t = iter.nextNonWSThisLine();
		// Without '()' the function is still accepted with an informational message; the token is
		// put back so it can be read as the opening brace.
		if (!t.isParens()) {
			// this is allowed without the parenthesis
			bfn.setErrorInfo(5, t,Msg.Severity.Informational);
			iter.putBackToken();
		}
		// Refers to the parentheses, or to the put-back token when they are absent; used as the
		// reference for error 2.
		final BashToken openParensToken = t;

		t = iter.nextNonWS();
		if ( !iter.hasNext() ) {
			bfn.setErrorInfo(1, t);
			return bfn;
		}
		BashToken openBraceToken = t;
		if (!openBraceToken.openBrace()) {
			bfn.setErrorInfo(6, openBraceToken);
			return bfn;
		}

		// process all statements for the function
		t = iter.nextNonWSThisLine(); // statement
		if ( !iter.hasNext() ){
			bfn.setErrorInfo(2, openParensToken);
			return bfn;
		}
		// The token was only a check for remaining input; putting it back lets the loop below read
		// it again.
		iter.putBackToken();
		BashStatementNode bsn = null;
		do {

			t = iter.nextNonWSThisLine(); // statement
			// A single end-of-line token is skipped, so a statement may start on the following
			// line.
			if (t.isEOL())
				t = iter.nextNonWSThisLine(); // statement

			// A '}' ends the function; the token after it on the same line is consumed too.
			if (t.closeBrace()) {
				t = iter.nextNonWSThisLine();
				return bfn;
			}

			bsn = parseStatement(bfn, iter, t);
			bsn.chkErr();
			// Only non-empty statements are kept; an empty one also ends the loop.
			if (!bsn.empty())
				bfn.appendChild(bsn);
		} while (!bsn.empty());
		// an empty statement before the closing brace ends the function in error
		if (bsn.empty()) {
			bfn.setErrorInfo(7,openBraceToken);
		}

		return bfn;
	}

	/**
	 * Returns the root's function nodes, with the dummy node first.
	 */
	public BashNode[] getChildren() {
		return this.tree.getChildren();
	}

	/**
	 * @return the root node
	 */
	public BashRootNode rootNode() {
		return this.tree;
	}
	
	/**
	 * compress tree to reduce memory
	 */
	public void compress(){
		if ( this.tree != null ){
			this.tree.compress();
		}
		if ( this._dummyFunctionNode != null ){
			this._dummyFunctionNode.compress();
		}
	}
}
