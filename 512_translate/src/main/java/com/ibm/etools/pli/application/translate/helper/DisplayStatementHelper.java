/*
 * Converts a parser DisplayStatement into a model DisplayStatement. The result has a required
 * message expression, an optional reply expression, an optional list of ROUTCDE number constants
 * and a DESC list, which is reachable only through the ROUTCDE node. Every converted expression is
 * parented directly to the statement with no wrapper object. Location is set last, after all
 * children are attached.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DisplayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalDESC;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalROUTCDE;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalReply;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Transform DisplayStatement -> DisplayStatement, Expression, List<Expression>, List<Expression>, Expression
 */
public class DisplayStatementHelper implements VisitHelper<DisplayStatement> {
    public static PLINode getModelObject(DisplayStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

        com.ibm.etools.pli.application.model.pli.DisplayStatement s = PLIFactory.eINSTANCE.createDisplayStatement();

        { // Expression
            // The message expression is required; the assertion fails if its conversion returns
            // null.
            IExpression astExp = node.getExpression();
            Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
            Assert.isNotNull(exp);
            exp.setParent(s);
            s.setExpression(exp);
        }

        { // Reply
            // The reply clause may be absent, or present without an expression. Either case leaves
            // the reply unset, with no error.
            OptionalReply reply = node.getOptionalReply();
            if(reply!=null) {
                IExpression astExp2 = reply.getExpression();
                if(astExp2!=null) {
                    // The cast is redundant because astExp2 is already declared as IExpression.
                    Expression exp2 = TranslateUtils.transformExpression((IExpression) astExp2, info, visitor);
                    Assert.isNotNull(exp2);
                    exp2.setParent(s);
                    s.setReply(exp2);
                }
            }
        }
        
        { // Routcde and Desc
            OptionalROUTCDE optionalROUTCDE = node.getOptionalROUTCDE();
            if(optionalROUTCDE!=null) {
                // getArrayList exposes the repeatable's entries in source order, and that order is
                // copied into the routcde list.
                ArrayList<IExpression> constantList = optionalROUTCDE.getNumberConstantRepeatable().getArrayList();
                // This is the model's own list, so each add attaches directly to the statement.
                List<Expression> list = s.getRoutcde();
                for(IExpression constant : constantList) {
                    Expression RoutcdeExp = TranslateUtils.transformExpression((IExpression) constant, info, visitor);
                    Assert.isNotNull(RoutcdeExp);
                    RoutcdeExp.setParent(s);
                    list.add(RoutcdeExp);
                }
                // DESC is read only inside the ROUTCDE branch, so when ROUTCDE is null the desc
                // list stays empty.
                OptionalDESC optionalDESC = optionalROUTCDE.getOptionalDESC();
                if(optionalDESC!=null) {
                    // Both constantList and list are reused here, and list now refers to the
                    // statement's desc list rather than routcde.
                    constantList = optionalDESC.getNumberConstantRepeatable().getArrayList();
                    list = s.getDesc();
                    for(IExpression constant : constantList) {
                        Expression DescExp = TranslateUtils.transformExpression((IExpression) constant, info, visitor);
                        Assert.isNotNull(DescExp);
                        DescExp.setParent(s);
                        list.add(DescExp);
                    }
                }
            }
        }

        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }

}
