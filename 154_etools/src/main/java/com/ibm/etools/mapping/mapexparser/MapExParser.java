/*
 * Turns one mapping expression, read whole from a Reader, into a tree of AST nodes whose begin and
 * end columns locate each part in the source text. ReInit (also run by the constructor) buffers
 * the text; Start tokenizes it into a token list on first use, then the recursive-descent methods,
 * one per grammar level, read tokens through peek and next and link nodes with add. The index pos
 * and the end column lastEnd are shared by every method, and each node's span is closed with
 * lastEnd right after its last token is consumed. Keywords such as "for", "and" and "div" are name
 * tokens matched by their text.
 */
package com.ibm.etools.mapping.mapexparser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.mapping.msg.MsgTypeCast;

/**
 * Parser of mapping expressions (the XPath 2.0 subset of message maps, with the $db:, $mq: and
 * $esql: references): builds the parse tree that MapExVisitor turns into the expression model.
 * <pre>
 * Start        ::= Expr EOF
 * Expr         ::= ForExpr | OrExpr
 * ForExpr      ::= "for" "$" VarName "in" Expr ("," "$" VarName "in" Expr)* "return" Expr
 * OrExpr       ::= AndExpr ("or" AndExpr)*
 * AndExpr      ::= CompExpr ("and" CompExpr)*
 * CompExpr     ::= AddExpr (("=" | "!=" | "<" | "<=" | ">" | ">=" | "eq" | "ne" | "lt" | "le" | "gt" | "ge") AddExpr)?
 * AddExpr      ::= MulExpr (("+" | "-") MulExpr)*
 * MulExpr      ::= UnaryExpr (("*" | "div") UnaryExpr)*
 * UnaryExpr    ::= ("-" | "+") UnaryExpr | PathExpr
 * PathExpr     ::= StepExpr ("/" AxisStep)*
 * StepExpr     ::= Literal | VarRef | "(" Expr ")" | FunctionCall | AxisStep
 * AxisStep     ::= "@"? (KindTest | NameTest) ("[" Expr "]")?
 * VarRef       ::= "$" (db:... | mq:... | esql:... | VarName)
 * </pre>
 * Binary nodes are made only when an operator is present and always have two children (a chain
 * nests to the left); a path node only when there is more than one step. Columns are 1-based and
 * inclusive.
 */
public class MapExParser implements MapExParserTreeConstants {

  /**
   * Token kinds; T_SYM covers every operator and punctuation mark, while word operators stay
   * T_NAME.
   */
  private static final int T_EOF = 0, T_NAME = 1, T_INT = 2, T_DEC = 3, T_DBL = 4, T_STRING = 5, T_SYM = 6;

  /**
   * One token; image is the exact source text, so a string literal keeps its quotes and any
   * doubled quotes.
   */
  private static class Tok {
    int kind;
    String image;
    int begin; // 1-based column of the first character
    int end;   // 1-based column of the last character
    Tok(int kind, String image, int begin, int end) {
      this.kind = kind; this.image = image; this.begin = begin; this.end = end;
    }
  }

  /**
   * Null until Start tokenizes the text; ReInit clears it so the next Start tokenizes the new
   * text. pos indexes the next unread token.
   */
  private List toks;
  private int pos;
  /**
   * End column of the most recently consumed token, used to close the span of whatever node is
   * being built; 0 after ReInit.
   */
  private int lastEnd;

  public MapExParser(Reader stream) {
    ReInit(stream);
  }

  /** Starts again on a new expression. */
  public void ReInit(Reader stream) {
    // The whole stream is read into memory before anything is tokenized.
    StringBuffer sb = new StringBuffer();
    try {
      char[] buf = new char[512];
      int n;
      while ((n = stream.read(buf)) > 0) sb.append(buf, 0, n);
    } catch (IOException e) {
      // A read failure is reported as a lexical error rather than an IOException.
      throw new TokenMgrError("Cannot read the expression: " + e.getMessage()); //$NON-NLS-1$
    }
    toks = null;
    text = sb.toString();
    pos = 0;
    lastEnd = 0;
  }

  private String text;

  /** Parses the whole expression. */
  public ASTStart Start() throws ParseException {
    // Tokenizing is deferred to here, so a lexical error in the text surfaces from Start, not from
    // the constructor or ReInit.
    if (toks == null) toks = tokenize(text);
    // Resetting pos lets Start run again on the same tokens.
    pos = 0;
    ASTStart start = new ASTStart(this, JJTSTART);
    Tok first = peek();
    MapExNode e = expr();
    Tok t = peek();
    // The whole input must be used: "a b" parses "a", then fails on the name "b" expecting <EOF>.
    if (t.kind != T_EOF) throw unexpected(t, "<EOF>"); //$NON-NLS-1$
    add(start, e);
    // The root spans from the first token to the last consumed one; empty input never reaches
    // here, because stepExpr meets EOF and asks for an operand.
    start.setBeginColumn(first.begin);
    start.setEndColumn(lastEnd);
    return start;
  }

  // ---------------------------------------------------------------- tokenizer

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_';
  }

  private static boolean isNameChar(char c) {
    // Hyphen and dot are name characters, so "a-b" is one name; subtracting names needs spaces, as
    // in "a - b".
    return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == '\u00B7';
  }

  private static List tokenize(String s) {
    List l = new ArrayList();
    int i = 0, n = s.length();
    while (i < n) {
      char c = s.charAt(i);
      if (Character.isWhitespace(c)) { i++; continue; }
      int b = i;
      if (isNameStart(c)) {
        i++;
        while (i < n && isNameChar(s.charAt(i))) i++;
        // a QName: prefix ":" local part (or "*")
        if (i + 1 < n && s.charAt(i) == ':' && (isNameStart(s.charAt(i + 1)) || s.charAt(i + 1) == '*')) {
          // The colon is taken only when a name start or "*" follows, so "xs:int" and "p:*" are
          // single tokens, while in "a:1" the name stops at "a" and the colon later raises a
          // lexical error.
          i++;
          if (s.charAt(i) == '*') {
            i++;
          } else {
            while (i < n && isNameChar(s.charAt(i))) i++;
          }
        }
        // a name never ends with '.', which belongs to what follows
        while (i - 1 > b && s.charAt(i - 1) == '.') i--;
        // Columns are 1-based and inclusive: b is the 0-based start and i is one past the end, so
        // "ab" at offset 0 gets begin 1 and end 2. For "abc.." the trim loop moves i from 5 back
        // to 3, giving "abc".
        l.add(new Tok(T_NAME, s.substring(b, i), b + 1, i));
      } else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1)))) {
        // A number may start with a dot followed by a digit: ".5" is a decimal, "12" an integer,
        // "1." a decimal with no fraction digits.
        int kind = T_INT;
        while (i < n && Character.isDigit(s.charAt(i))) i++;
        if (i < n && s.charAt(i) == '.') {
          kind = T_DEC;
          i++;
          while (i < n && Character.isDigit(s.charAt(i))) i++;
        }
        // The exponent is taken only when at least one digit follows "e", an optional sign
        // allowed; in "2e" the token is the integer "2" and "e" becomes a name.
        if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
          int j = i + 1;
          if (j < n && (s.charAt(j) == '+' || s.charAt(j) == '-')) j++;
          if (j < n && Character.isDigit(s.charAt(j))) {
            kind = T_DBL;
            i = j;
            while (i < n && Character.isDigit(s.charAt(i))) i++;
          }
        }
        l.add(new Tok(kind, s.substring(b, i), b + 1, i));
      } else if (c == '"' || c == '\'') {
        i++;
        while (true) {
          // An unterminated string is reported at the column of its opening quote.
          if (i >= n) throw new TokenMgrError("Lexical error at column " + (b + 1) + ": unterminated string literal"); //$NON-NLS-1$ //$NON-NLS-2$
          if (s.charAt(i) == c) {
            // Two quotes of the delimiting kind stand for one quote inside the literal, so 'it''s'
            // is one token; the image is kept undecoded.
            if (i + 1 < n && s.charAt(i + 1) == c) { i += 2; continue; } // doubled quote
            i++;
            break;
          }
          i++;
        }
        l.add(new Tok(T_STRING, s.substring(b, i), b + 1, i));
      } else {
        // Two-character operators are checked first so "<=" is not split into "<" and "=".
        String two = i + 1 < n ? s.substring(i, i + 2) : null;
        if ("!=".equals(two) || "<=".equals(two) || ">=".equals(two)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          l.add(new Tok(T_SYM, two, b + 1, b + 2));
          i += 2;
        } else if ("=<>+-*/$@()[],".indexOf(c) >= 0) { //$NON-NLS-1$
          l.add(new Tok(T_SYM, String.valueOf(c), b + 1, b + 1));
          i++;
        } else {
          throw new TokenMgrError("Lexical error at column " + (b + 1) + ". Encountered: \"" + c + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
      }
    }
    // The EOF token sits one column past the last character, so errors at the end of the text name
    // that column.
    l.add(new Tok(T_EOF, "<EOF>", n + 1, n + 1)); //$NON-NLS-1$
    return l;
  }

  // ---------------------------------------------------------------- helpers

  private Tok peek() {
    return (Tok) toks.get(pos);
  }

  private Tok peek(int ahead) {
    // Lookahead past the end is clamped to the EOF token instead of running off the list.
    int i = Math.min(pos + ahead, toks.size() - 1);
    return (Tok) toks.get(i);
  }

  private Tok next() {
    Tok t = (Tok) toks.get(pos);
    // pos never moves past EOF, so reading at the end keeps returning EOF; lastEnd is still
    // updated.
    if (t.kind != T_EOF) pos++;
    lastEnd = t.end;
    return t;
  }

  private boolean isSym(Tok t, String s) {
    return t.kind == T_SYM && t.image.equals(s);
  }

  private boolean isWord(Tok t, String s) {
    return t.kind == T_NAME && t.image.equals(s);
  }

  private Tok expect(String sym) throws ParseException {
    Tok t = peek();
    if (!isSym(t, sym)) throw unexpected(t, "\"" + sym + "\""); //$NON-NLS-1$ //$NON-NLS-2$
    return next();
  }

  private ParseException unexpected(Tok t, String expected) {
    return new ParseException("Encountered \"" + t.image + "\" at line 1, column " + t.begin //$NON-NLS-1$ //$NON-NLS-2$
        + ". Was expecting: " + expected); //$NON-NLS-1$
  }

  private static void add(MapExNode parent, MapExNode child) {
    child.jjtSetParent(parent);
    // Appends as the last child, so children follow source order.
    parent.jjtAddChild(child, parent.jjtGetNumChildren());
  }

  /**
   * Span runs from the left operand's start to the right operand's end; because the callers loop,
   * "a - b - c" becomes Additive(Additive(a, b), c).
   */
  private MapExNode binary(MapExNode node, MapExNode left, MapExNode right, int op) {
    add(node, left);
    add(node, right);
    node.setOperator(op);
    node.setBeginColumn(left.getBeginColumn());
    node.setEndColumn(right.getEndColumn());
    return node;
  }

  // ---------------------------------------------------------------- grammar

  private MapExNode expr() throws ParseException {
    // "for" is a keyword only when "$" follows; otherwise it is parsed as a name step.
    if (isWord(peek(), "for") && isSym(peek(1), "$")) return forExpr(); //$NON-NLS-1$ //$NON-NLS-2$
    return orExpr();
  }

  private MapExNode forExpr() throws ParseException {
    Tok forTok = next();
    ASTForExpr node = new ASTForExpr(this, JJTFOREXPR);
    ASTSimpleForClause clause = new ASTSimpleForClause(this, JJTSIMPLEFORCLAUSE);
    // The clause starts at the first "$", after the "for" token.
    clause.setBeginColumn(peek().begin);
    while (true) {
      expect("$"); //$NON-NLS-1$
      add(clause, varName());
      Tok in = peek();
      if (!isWord(in, "in")) throw unexpected(in, "\"in\""); //$NON-NLS-1$ //$NON-NLS-2$
      next();
      // Each binding's source is a full expression and may itself be a for expression; a comma
      // after it starts the next binding, so the clause's children alternate between variable name
      // and source.
      add(clause, expr());
      if (isSym(peek(), ",")) { //$NON-NLS-1$
        next();
        continue;
      }
      break;
    }
    clause.setEndColumn(lastEnd);
    Tok ret = peek();
    if (!isWord(ret, "return")) throw unexpected(ret, "\"return\""); //$NON-NLS-1$ //$NON-NLS-2$
    next();
    // The for node's children are the clause, then the return expression.
    add(node, clause);
    add(node, expr());
    node.setBeginColumn(forTok.begin);
    node.setEndColumn(lastEnd);
    return node;
  }

  private MapExNode orExpr() throws ParseException {
    MapExNode left = andExpr();
    while (isWord(peek(), "or")) { //$NON-NLS-1$
      next();
      // or and and nodes carry no specific operator code.
      left = binary(new ASTOrExpression(this, JJTOREXPRESSION), left, andExpr(), MapExNode.UNKNOWN_EXPR);
    }
    return left;
  }

  private MapExNode andExpr() throws ParseException {
    MapExNode left = compExpr();
    while (isWord(peek(), "and")) { //$NON-NLS-1$
      next();
      left = binary(new ASTAndExpression(this, JJTANDEXPRESSION), left, compExpr(), MapExNode.UNKNOWN_EXPR);
    }
    return left;
  }

  private int comparisonOp(Tok t) {
    String s = t.image;
    if (t.kind == T_SYM) {
      if (s.equals("=")) return MapExNode.EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals("!=")) return MapExNode.NOT_EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals("<")) return MapExNode.LESS_THAN_EXPR; //$NON-NLS-1$
      if (s.equals(">")) return MapExNode.GREATER_THAN_EXPR; //$NON-NLS-1$
      if (s.equals("<=")) return MapExNode.LESS_THAN_OR_EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals(">=")) return MapExNode.GREATER_THAN_OR_EQUAL_EXPR; //$NON-NLS-1$
    } else if (t.kind == T_NAME) {
      if (s.equals("eq")) return MapExNode.EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals("ne")) return MapExNode.NOT_EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals("lt")) return MapExNode.LESS_THAN_EXPR; //$NON-NLS-1$
      if (s.equals("gt")) return MapExNode.GREATER_THAN_EXPR; //$NON-NLS-1$
      if (s.equals("le")) return MapExNode.LESS_THAN_OR_EQUAL_EXPR; //$NON-NLS-1$
      if (s.equals("ge")) return MapExNode.GREATER_THAN_OR_EQUAL_EXPR; //$NON-NLS-1$
    }
    // -1 marks a token that is no comparison operator.
    return -1;
  }

  private MapExNode compExpr() throws ParseException {
    MapExNode left = addExpr();
    // At most one comparison is taken, so "a = b = c" stops after "a = b" and Start then fails on
    // the second "=".
    int op = comparisonOp(peek());
    if (op > 0) {
      next();
      left = binary(new ASTComparisonExpression(this, JJTCOMPARISONEXPRESSION), left, addExpr(), op);
    }
    return left;
  }

  private MapExNode addExpr() throws ParseException {
    MapExNode left = mulExpr();
    while (isSym(peek(), "+") || isSym(peek(), "-")) { //$NON-NLS-1$ //$NON-NLS-2$
      int op = next().image.equals("+") ? MapExNode.PLUS_EXPR : MapExNode.MINUS_EXPR; //$NON-NLS-1$
      left = binary(new ASTAdditiveExpression(this, JJTADDITIVEEXPRESSION), left, mulExpr(), op);
    }
    return left;
  }

  private MapExNode mulExpr() throws ParseException {
    MapExNode left = unaryExpr();
    // "*" after an operand multiplies; at operand position stepExpr treats it as a wildcard step.
    while (isSym(peek(), "*") || isWord(peek(), "div")) { //$NON-NLS-1$ //$NON-NLS-2$
      int op = next().image.equals("*") ? MapExNode.TIMES_EXPR : MapExNode.DIVIDE_EXPR; //$NON-NLS-1$
      left = binary(new ASTMultiplicativeExpression(this, JJTMULTIPLICATIVEEXPRESSION), left, unaryExpr(), op);
    }
    return left;
  }

  private MapExNode unaryExpr() throws ParseException {
    Tok t = peek();
    if (isSym(t, "-") || isSym(t, "+")) { //$NON-NLS-1$ //$NON-NLS-2$
      next();
      ASTUnaryExpression node = new ASTUnaryExpression(this, JJTUNARYEXPRESSION);
      // A leading "+" reuses the additive plus code.
      node.setOperator(t.image.equals("-") ? MapExNode.UNARY_MINUS_EXPR : MapExNode.PLUS_EXPR); //$NON-NLS-1$
      // Recursion lets signs stack: "--a" gives two nested unary nodes, each spanning from its
      // sign to the end of the operand.
      add(node, unaryExpr());
      node.setBeginColumn(t.begin);
      node.setEndColumn(lastEnd);
      return node;
    }
    return pathExpr();
  }

  private MapExNode pathExpr() throws ParseException {
    Tok first = peek();
    MapExNode step = stepExpr();
    // A single step is returned bare, with no path node around it.
    if (!isSym(peek(), "/")) return step; //$NON-NLS-1$
    ASTRelativePathExpression path = new ASTRelativePathExpression(this, JJTRELATIVEPATHEXPRESSION);
    add(path, step);
    while (isSym(peek(), "/")) { //$NON-NLS-1$
      next();
      // After "/" only axis steps are allowed, so "a/1" fails in qName expecting a name.
      add(path, axisStep());
    }
    path.setBeginColumn(first.begin);
    path.setEndColumn(lastEnd);
    return path;
  }

  private MapExNode stepExpr() throws ParseException {
    Tok t = peek();
    switch (t.kind) {
      case T_INT:
      case T_DEC:
      case T_DBL:
      case T_STRING:
        return literal();
      case T_SYM:
        if (t.image.equals("$")) return varRef(); //$NON-NLS-1$
        if (t.image.equals("(")) return parenthesized(); //$NON-NLS-1$
        if (t.image.equals("@") || t.image.equals("*")) return axisStep(); //$NON-NLS-1$ //$NON-NLS-2$
        throw unexpected(t, "an operand"); //$NON-NLS-1$
      case T_NAME:
        // A name followed by "(" is a function call, except attribute and element, which are kind
        // tests handled by axisStep.
        if (isSym(peek(1), "(") && !t.image.equals("attribute") && !t.image.equals("element")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          return functionCall();
        }
        return axisStep();
      default:
        throw unexpected(t, "an operand"); //$NON-NLS-1$
    }
  }

  private MapExNode literal() {
    Tok t = next();
    ASTLiteral node = new ASTLiteral(this, JJTLITERAL);
    switch (t.kind) {
      case T_INT: node.setLiteralType(MapExNode.INT_LITRL); break;
      case T_DEC: node.setLiteralType(MapExNode.DEC_LITRL); break;
      case T_DBL: node.setLiteralType(MapExNode.DBL_LITRL); break;
      default: node.setLiteralType(MapExNode.STR_LITRL); break;
    }
    node.setBeginColumn(t.begin);
    node.setEndColumn(t.end);
    return node;
  }

  private MapExNode parenthesized() throws ParseException {
    Tok open = next();
    ASTParenthesizedExpression node = new ASTParenthesizedExpression(this, JJTPARENTHESIZEDEXPRESSION);
    // Empty parentheses are allowed and give a node with no children.
    if (!isSym(peek(), ")")) add(node, expr()); //$NON-NLS-1$
    expect(")"); //$NON-NLS-1$
    node.setBeginColumn(open.begin);
    node.setEndColumn(lastEnd);
    return node;
  }

  private MapExNode functionCall() throws ParseException {
    Tok name = next();
    ASTFunctionCall node = new ASTFunctionCall(this, JJTFUNCTIONCALL);
    node.setEntityName(name.image);
    // The name's end column is kept apart from the whole call's span.
    node.setFuncNameEndColumn(name.end);
    expect("("); //$NON-NLS-1$
    if (!isSym(peek(), ")")) { //$NON-NLS-1$
      add(node, expr());
      while (isSym(peek(), ",")) { //$NON-NLS-1$
        next();
        add(node, expr());
      }
    }
    expect(")"); //$NON-NLS-1$
    node.setBeginColumn(name.begin);
    node.setEndColumn(lastEnd);
    return node;
  }

  private MapExNode varRef() throws ParseException {
    Tok dollar = next();
    ASTVariableRef node = new ASTVariableRef(this, JJTVARIABLEREF);
    Tok t = peek();
    // The db:, mq: and esql: tests look at the whole name token, which the tokenizer has already
    // joined across the colon and any dots, so "$db:sch.tbl" yields one token here.
    if (t.kind != T_NAME) throw unexpected(t, "a variable name"); //$NON-NLS-1$
    MapExNode child;
    if (t.image.startsWith("db:")) { //$NON-NLS-1$
      next();
      child = new ASTRdbMapPath(this, JJTRDBMAPPATH);
      child.setEntityName(t.image);
    } else if (t.image.startsWith("mq:")) { //$NON-NLS-1$
      next();
      child = new ASTMqConstant(this, JJTMQCONSTANT);
      child.setEntityName(t.image);
    } else if (t.image.startsWith("esql:")) { //$NON-NLS-1$
      next();
      child = new ASTEsqlConstant(this, JJTESQLCONSTANT);
      child.setEntityName(t.image);
    } else {
      child = varName();
    }
    // The reference and its constant or RDB path both cover the "$".
    if (!(child instanceof ASTVarName)) {
      child.setBeginColumn(dollar.begin);
      child.setEndColumn(lastEnd);
    }
    add(node, child);
    node.setBeginColumn(dollar.begin);
    node.setEndColumn(lastEnd);
    return node;
  }

  private MapExNode varName() throws ParseException {
    ASTVarName node = new ASTVarName(this, JJTVARNAME);
    MapExNode q = qName();
    add(node, q);
    node.setEntityName(q.getEntityName());
    node.setBeginColumn(q.getBeginColumn());
    node.setEndColumn(q.getEndColumn());
    return node;
  }

  private MapExNode qName() throws ParseException {
    Tok t = peek();
    if (t.kind != T_NAME) throw unexpected(t, "a name"); //$NON-NLS-1$
    next();
    ASTQName node = new ASTQName(this, JJTQNAME);
    int colon = t.image.indexOf(':');
    // Split at the first colon; colon > 0 rules out an empty prefix.
    if (colon > 0) {
      node.setPrefixName(t.image.substring(0, colon));
      node.setlocalPartName(t.image.substring(colon + 1));
    } else {
      node.setlocalPartName(t.image);
    }
    node.setEntityName(t.image);
    node.setBeginColumn(t.begin);
    node.setEndColumn(t.end);
    return node;
  }

  private MapExNode axisStep() throws ParseException {
    Tok first = peek();
    ASTAxisStep step = new ASTAxisStep(this, JJTAXISSTEP);
    ASTForwardStep fwd = new ASTForwardStep(this, JJTFORWARDSTEP);
    boolean attribute = false;
    if (isSym(first, "@")) { //$NON-NLS-1$
      next();
      attribute = true;
    }
    Tok t = peek();
    MapExNode test;
    // Kind tests attribute(name) and element(name), each with an optional type name after a comma,
    // as in element(x, xs:int).
    if (t.kind == T_NAME && isSym(peek(1), "(") && (t.image.equals("attribute") || t.image.equals("element"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      boolean isAttr = t.image.equals("attribute"); //$NON-NLS-1$
      next();
      test = isAttr ? (MapExNode) new ASTAttributeTest(this, JJTATTRIBUTETEST) : (MapExNode) new ASTElementTest(this, JJTELEMENTTEST);
      expect("("); //$NON-NLS-1$
      MapExNode name = qName();
      add(test, name);
      test.setEntityName(name.getEntityName());
      if (isSym(peek(), ",")) { //$NON-NLS-1$
        next();
        MapExNode type = qName();
        add(test, type);
        test.setEntityType(type.getEntityName());
      }
      expect(")"); //$NON-NLS-1$
      // An attribute cast results from either the attribute kind test or a leading "@", so
      // "@element(x)" is still cast as an attribute.
      fwd.setTypeCast(isAttr || attribute ? MsgTypeCast.ATTRIBUTE_LITERAL : MsgTypeCast.ELEMENT_LITERAL);
      test.setBeginColumn(t.begin);
      test.setEndColumn(lastEnd);
    } else {
      ASTNameTest nameTest = new ASTNameTest(this, JJTNAMETEST);
      MapExNode inner;
      if (isSym(t, "*")) { //$NON-NLS-1$
        next();
        inner = new ASTWildcard(this, JJTWILDCARD);
        inner.setEntityName("*"); //$NON-NLS-1$
        inner.setBeginColumn(t.begin);
        inner.setEndColumn(t.end);
        // "@*" gives the attribute wildcard, a bare "*" the element wildcard.
        fwd.setTypeCast(attribute ? MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL : MsgTypeCast.WILDCARD_ELEMENT_LITERAL);
      } else {
        inner = qName();
        fwd.setTypeCast(attribute ? MsgTypeCast.ATTRIBUTE_LITERAL : MsgTypeCast.ELEMENT_LITERAL);
      }
      add(nameTest, inner);
      nameTest.setEntityName(inner.getEntityName());
      nameTest.setBeginColumn(inner.getBeginColumn());
      nameTest.setEndColumn(inner.getEndColumn());
      test = nameTest;
    }
    add(fwd, test);
    fwd.setBeginColumn(first.begin);
    fwd.setEndColumn(lastEnd);
    add(step, fwd);
    // At most one predicate per step; in "a[1][2]" the second "[" is left for the caller, and
    // Start fails on it.
    if (isSym(peek(), "[")) { //$NON-NLS-1$
      Tok open = next();
      ASTPredicate pred = new ASTPredicate(this, JJTPREDICATE);
      add(pred, expr());
      expect("]"); //$NON-NLS-1$
      pred.setBeginColumn(open.begin);
      pred.setEndColumn(lastEnd);
      add(step, pred);
    }
    // The step covers everything from an "@" through the predicate's closing "]".
    step.setBeginColumn(first.begin);
    step.setEndColumn(lastEnd);
    return step;
  }
}
