/*
 * Parse-tree node for an ESQL FOR loop. translate emits "FOR index AS path DO", then the
 * translated body indented one level deeper, then "END FOR;". The loop variable is declared in a
 * block scope that lives on the Scopes stack only while the loop is being translated.
 * getContentAssistInfo builds a matching scope for cursor-based completion.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ForStatement extends Expression {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected Identifier index;

  protected LeftValue path;

  protected StatementList statements;

  private static Method[] properties = null;

  public ForStatement(String discriminator,
                      SyntaxNode index,
                      SyntaxNode path,
                      SyntaxNode statements,
                      int start,
                      int end) {
    super(discriminator, start, end);

    // Each cast is guarded by instanceof, so an argument of the wrong node type leaves its field
    // null instead of throwing.
    if (index instanceof Identifier) {
      this.index = (Identifier) index;
    }

    if (path instanceof LeftValue) {
      this.path = (LeftValue) path;
    }

    if (statements instanceof StatementList) {
      this.statements = (StatementList) statements;
    }
  }

  /**
   * Example: index i, path X, and a body translating to B give "FOR i AS X DO\n", then B, then
   * "END FOR;\n". The FOR and END FOR lines share the current indentation. END FOR is added only
   * if something was emitted before it.
   */
  public String translate() {
    String str = "";
    String indentation = Scopes.getIndentString();

    // The new scope is pushed before any part is translated so the body can resolve the index
    // variable. It is popped afterwards so the index does not leak to statements after the loop.
    BlockSymbolTable scope = new BlockSymbolTable();
    Scopes.pushScope(scope);

    // The index variable declaration
    if (index != null) {
      scope.put(new Declare(xmiid, index, null, 0, 0));
      str += (indentation + "FOR " + index.translate());
    }

    // Sort out the path
    if (path != null) {
      str += (" AS " + path.translate() + " DO\n");
    }

    // Raising the indent just for the body nests its lines under FOR. Lowering it again before END
    // FOR lines that closing line up with FOR.
    Scopes.incrIndent();
    if (statements != null) {
      str += statements.translate();
    }

    Scopes.decrIndent();

    if (!str.equals("")) {
      str += (indentation + "END FOR;\n");
    }

    Scopes.popScope();

    reportSchemaScopeStatementError();

    return str;
  }

  /**
   * The index is declared only if its token ends before the cursor. The scope is popped only when
   * the whole statement ends before the cursor, so a cursor inside the loop leaves the scope on
   * the stack for later lookups. With a null symbol table the scope is built but never pushed.
   */
  public void getContentAssistInfo(int currentPos, ContentAssistSymbolTable symbolTable) {
    /* Use a ContentAssistInfo Block scope */
    BlockSymbolTable scope = new CaBlockSymbolTable();
      
    if (symbolTable != null) {
      symbolTable.pushScope(scope);
    }

    if (index != null && index.getTokenEnd() < currentPos) {
      scope.put(new Declare(xmiid, index, null, tokenStart, tokenStart));
    }

    if (statements != null) {
      statements.getContentAssistInfo(currentPos, symbolTable);
    }

    if (tokenEnd < currentPos && symbolTable != null) {
      symbolTable.popScope();
    }
  }

  public Identifier getIndex() {
    return index;
  }

  public LeftValue getPath() {
    return path;
  }

  public StatementList getStatements() {
    return statements;
  }

  /**
   * The getters are listed in the order index, path, statements. The array is built once and
   * shared by all instances.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[3];
        properties[0] = ForStatement.class.getMethod("getIndex",
                                                     null);
        properties[1] = ForStatement.class.getMethod("getPath",
                                                     null);
        properties[2] = ForStatement.class.getMethod("getStatements",
                                                     null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

}
