/*
 * Models an IF statement as a condition, the statements run when it holds, a list of else-if
 * clauses and the final else statements. The two constructors fill these four fields, and getters
 * expose them. `getPropertyGetters` hands the four getters out by reflection in a fixed order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IfThenElse extends Expression {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    protected Expression expr;
    protected StatementList ifs;
    protected ElseClauseList elseIfs;
    protected StatementList elses;

    /**
     * Each argument is stored only when it is an instance of the field's type. A null or any other
     * node kind fails the `instanceof` test, and that field stays null.
     */
    public IfThenElse(String xmiid, SyntaxNode expr, SyntaxNode ifs, SyntaxNode elseIfs, SyntaxNode elses, int start, int end) {
        super(xmiid, start, end);
        if(expr instanceof Expression)
            this.expr = (Expression)expr;
        if(ifs instanceof StatementList)
            this.ifs = (StatementList)ifs;
        if(elseIfs instanceof ElseClauseList)
            this.elseIfs = (ElseClauseList)elseIfs;
        if(elses instanceof StatementList)
            this.elses = (StatementList)elses;
    }

    /**
     * This form never sets `elseIfs`, so `getElseClauseList` returns null for nodes built this
     * way.
     */
    public IfThenElse(String xmiid, Expression expr, StatementList ifs, StatementList elses, int s, int e) {
        super(xmiid, s, e);
        this.expr=expr;
        this.ifs=ifs;
        this.elses=elses;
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

    private static Method[] properties = null;
    /**
     * The getter array is built once and cached in a static shared by every instance. The order is
     * expression, ifs, else-if list, elses. The array is assigned before the `getMethod` lookups,
     * so if a lookup throws, the error is logged and an array with null slots is kept and returned
     * from then on. A null parameter-type array is treated as "no parameters".
     */
    public Method[] getPropertyGetters() { 
        if(properties == null) { 
            try {
                properties = new Method[4];
                properties[0] = IfThenElse.class.getMethod("getExpr", null); //$NON-NLS-1$
                properties[1] = IfThenElse.class.getMethod("getIfs", null); //$NON-NLS-1$
                properties[2] = IfThenElse.class.getMethod("getElseClauseList", null); //$NON-NLS-1$
                properties[3] = IfThenElse.class.getMethod("getElses", null); //$NON-NLS-1$
            } catch(Exception exc) {
            	EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
}
