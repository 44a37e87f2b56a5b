/*
 * Translates a DELAY statement into a model DelayStatement holding its single translated
 * expression. The statement's location covers the whole node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DelayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Visit helper for node {@link DelayStatement}.
 */
public class DelayStatementHelper implements VisitHelper<DelayStatement>
{

    public static PLINode getModelObject(DelayStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        com.ibm.etools.pli.application.model.pli.DelayStatement statement = PLIFactory.eINSTANCE.createDelayStatement();
        IExpression astExp = node.getExpression();
        // Assert.isNotNull throws an AssertionFailedException if the expression could not be
        // translated. This keeps a null from being parented.
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        // The parent link is set before the expression is attached, so the expression points back
        // to its statement.
        exp.setParent(statement);
        statement.setExpression(exp);
        TranslateUtils.setLocationAttributes(node, statement);
        return statement;
    }

}
