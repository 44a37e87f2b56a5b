/*
 * Represents an ESQL IF statement with a condition, a THEN body, optional ELSEIF clauses and an
 * optional ELSE body, and renders it back to indented ESQL text. Any part can be null, and
 * translate simply skips the parts that are missing. Translation relies on the shared indentation
 * and scope stack in Scopes. Each THEN and ELSE body is translated with the indent raised and a
 * fresh BlockSymbolTable pushed, so names declared inside one branch resolve only within it.
 * getPropertyGetters exposes the four children reflectively, in a fixed order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IfThenElse extends Expression {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    protected Expression expr;

    protected StatementList ifs;
    
    protected ElseClauseList elseIfs;

    protected StatementList elses;

    private static Method[] properties = null;
    static Class ifThenElseClass;

    /**
     * A child of the wrong node type is silently dropped, and its field stays null.
     */
    public IfThenElse(String text, SyntaxNode exprNode, SyntaxNode ifsNode, SyntaxNode elseIfsNode, SyntaxNode elsesNode, int tokenStart,
            int tokenEnd) {

        super(text, tokenStart, tokenEnd);

        if (exprNode instanceof Expression) {
            this.expr = (Expression) exprNode;
        }

        if (ifsNode instanceof StatementList) {
            this.ifs = (StatementList) ifsNode;
        }
        
        if (elseIfsNode instanceof ElseClauseList) {
            this.elseIfs = (ElseClauseList) elseIfsNode;
        }

        if (elsesNode instanceof StatementList) {
            this.elses = (StatementList) elsesNode;
        }
    }

    /**
     * This constructor never sets elseIfs, so it stays null and no ELSEIF clauses are emitted.
     */
    public IfThenElse(String text, Expression expr, StatementList ifs, StatementList elses, int tokenStart, int tokenEnd) {

        super(text, tokenStart, tokenEnd);
        this.expr = expr;
        this.ifs = ifs;
        this.elses = elses;
    }

    public StatementList getElses() {
        return elses;
    }

    public Expression getExpr() {
        return expr;
    }

    public StatementList getIfs() {
        return ifs;
    }
    
    public ElseClauseList getElseClauseList() {
        return elseIfs;
    }

    /**
     * Answer the property getters for this node.
     * 
     */
    public Method[] getPropertyGetters() {

        // The getters are built once and cached in a static shared by all instances. Their order
        // is condition, THEN body, ELSEIF list, ELSE body.
        if (properties == null) {
            try {
                properties = new Method[4];
                properties[0] = (ifThenElseClass==null?(ifThenElseClass=classForName("com.ibm.etools.mft.esql.parser.IfThenElse")):ifThenElseClass).getMethod("getExpr", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[1] = (ifThenElseClass==null?(ifThenElseClass=classForName("com.ibm.etools.mft.esql.parser.IfThenElse")):ifThenElseClass).getMethod("getIfs", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[2] = (ifThenElseClass==null?(ifThenElseClass=classForName("com.ibm.etools.mft.esql.parser.IfThenElse")):ifThenElseClass).getMethod("getElseClauseList", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[3] = (ifThenElseClass==null?(ifThenElseClass=classForName("com.ibm.etools.mft.esql.parser.IfThenElse")):ifThenElseClass).getMethod("getElses", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
            }

            catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

    /**
     * Translate this if statement
     * 
     */
    public String translate() {

        String result = ""; //$NON-NLS-1$

        String indent = Scopes.getIndentString();

        if (expr != null) {

            // The trailing comment carries the condition's token span. For example, a condition
            // covering tokens 12 to 15 yields "IF ... THEN -- (12, 15)". The indent was read
            // before any increment, so IF, ELSE and END IF line up at the outer level.
            result = indent + "IF " + expr.translate() + " THEN -- (" //$NON-NLS-2$ //$NON-NLS-1$
                    + expr.tokenStart + ", " + expr.tokenEnd + ")\n"; //$NON-NLS-2$ //$NON-NLS-1$
        }

        if (ifs != null) {
            Scopes.incrIndent();

            // The push and pop must stay paired around the body translation. Without the pop,
            // later identifier lookups would run in this branch's scope.
            BlockSymbolTable st = new BlockSymbolTable();
            Scopes.pushScope(st);

            result += ifs.translate();
            Scopes.popScope();

            Scopes.decrIndent();
        }

        // ELSEIF clauses are translated at the current indent, and no scope is pushed for them
        // here.
        if (elseIfs != null) {
             result += elseIfs.translate();
        }

        if (elses != null) {
            Scopes.incrIndent();

            BlockSymbolTable st = new BlockSymbolTable();
            Scopes.pushScope(st);

            // ELSE uses the outer indent captured before the increment, while the ELSE body is
            // translated one level deeper.
            result += indent + "ELSE\n" + elses.translate(); //$NON-NLS-1$

            Scopes.popScope();

            Scopes.decrIndent();
        }

        // This check runs after every branch has been translated and before END IF is appended.
        reportSchemaScopeStatementError();
        
        result += indent + "END IF;\n"; //$NON-NLS-1$

        return result;
    }
    
    /**
     * A missing class becomes NoClassDefFoundError, which is an Error rather than an Exception. It
     * therefore escapes the catch in getPropertyGetters instead of being logged.
     */
    static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
    

  
}
