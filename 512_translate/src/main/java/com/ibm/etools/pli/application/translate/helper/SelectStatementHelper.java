/*
 * Converts the SELECT statement that opens a select group into a model SelectStatement. When a
 * selector expression is written, the statement carries its converted form, with the statement as
 * the expression's parent. The location attributes are set last, after any expression is attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectStatement;

import org.eclipse.core.runtime.Assert;

public class SelectStatementHelper implements VisitHelper<SelectStatement> {

    public static PLINode getModelObject(final SelectStatement node, final TranslationInformation info,
            AbstractVisitor visitor) throws PLITranslateException {

        // SelectStatement : 'SELECT' [ExpressionOptional]
        com.ibm.etools.pli.application.model.pli.SelectStatement s = PLIFactory.eINSTANCE.createSelectStatement();

        ExpressionOptional expOpt = node.getExpressionOptional();
        // SELECT with no expression leaves the expression unset. SELECT(x) converts x, asserts
        // that the result is not null and makes the statement its parent.
        if (expOpt != null) {
            IExpression astExp = expOpt.getExpression();
            Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
            Assert.isNotNull(exp);
            exp.setParent(s);
            s.setExpression(exp);
        }

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
